/*
 * The return type is inferred from the service's verCheckCaptcha declaration.
 */
package unnamed

suspend fun verCheckCaptcha(map: Map<String, Any?>) =
    ApiClient.apiService().verCheckCaptcha(map)

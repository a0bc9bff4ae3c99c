package unnamed

/** App-wide handling of API errors: when set, every repository call that fails with an ApiException reports it here. */
object CommonConfig {
    @JvmField
    var globalErrorHandler: ((ApiException) -> Unit)? = null
}

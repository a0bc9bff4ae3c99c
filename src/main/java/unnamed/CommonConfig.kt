package unnamed

/**
 * App-wide handling of API errors: every repository call that fails with an ApiException reports
 * it here (NetworkErrorHandler.errorHandler takes the re-login and ban codes to their dialogs).
 */
object CommonConfig {
    @JvmField
    var globalErrorHandler: ((Throwable) -> Unit)? = null
}

package unnamed

/**
 * Hooks told when a page that registered a lifecycle name is paused or resumed; each gets the
 * page's event name. Unset by default.
 */
object PageCallbacks {
    @JvmStatic
    var pauseCallback: ((String) -> Unit)? = null

    @JvmStatic
    var resumeCallback: ((String) -> Unit)? = null
}

package unnamed

/**
 * One flag for the whole home screen: while one of its popups (today's fate, first recharge,
 * sign-in reward, lottery, register gift ...) is showing, the others wait, so at most one shows.
 */
object HomePopupGate {
    @Volatile
    private var dialogShowing = false

    @JvmStatic
    fun canShowDialog(): Boolean = !dialogShowing

    @JvmStatic
    fun setDialogShowing(showing: Boolean) {
        dialogShowing = showing
    }
}

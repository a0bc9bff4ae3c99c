package unnamed

/**
 * Reports each time the home page comes back to the front.
 */
object HomePageTracker {
    @JvmStatic
    fun onHomeResume() {
        Analytics.trackEvent("home_page_resume")
    }
}

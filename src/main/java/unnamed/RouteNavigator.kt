package unnamed

import android.app.Activity
import android.content.Context

/**
 * Starts the screen of a route path through [Router], with the extras given (each put under its
 * own type), optional intent flags, and a request code for a result.
 */
object RouteNavigator {
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, extras: Map<String, *>? = null) {
        Router.getInstance().build(path).withAll(extras).navigation()
    }

    @JvmStatic
    @JvmOverloads
    fun navigate(context: Context?, path: String, extras: Map<String, *>? = null) {
        Router.getInstance().build(path).withAll(extras).navigation(context)
    }

    @JvmStatic
    fun navigateWithParams(path: String, params: Map<String, *>?) = navigate(path, params)

    @JvmStatic
    fun navigateWithExtras(path: String, extras: Map<String, *>?) = navigate(path, extras)

    @JvmStatic
    @JvmOverloads
    fun navigateWithFlags(path: String, extras: Map<String, *>? = null, flags: Int = 0) {
        Router.getInstance().build(path).withAll(extras).withFlags(flags).navigation()
    }

    @JvmStatic
    fun navigateFrom(activity: Activity?, path: String) {
        Router.getInstance().build(path).navigation(activity)
    }

    @JvmStatic
    @JvmOverloads
    fun navigateForResult(context: Context?, path: String, extras: Map<String, *>? = null, requestCode: Int) {
        Router.getInstance().build(path).withAll(extras).navigation(context, requestCode)
    }
}

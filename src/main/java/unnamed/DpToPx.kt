package unnamed

import com.torletor.lib_common.commonbase.utils.getAppContext

/** dp to whole pixels at the app's display density, rounded to the nearest pixel. */
fun Float.dpToPx(): Int = (this * getAppContext().resources.displayMetrics.density + 0.5f).toInt()

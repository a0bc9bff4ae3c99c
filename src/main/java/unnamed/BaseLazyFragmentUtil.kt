/*
 * Runs a block once an activity or a fragment's view reaches the resumed state, on the main
 * dispatcher. The job belongs to that lifecycle scope, so it is cancelled if the owner is
 * destroyed first.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BaseLazyFragmentUtil {

    fun lazyInit(activity: AppCompatActivity, function: () -> Unit) {
        activity.lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Main) {
                function.invoke()
            }
        }
    }

    /**
     * Must be called while the fragment has a view, since it reads viewLifecycleOwner. The block
     * follows the view's lifecycle, not the fragment's.
     */
    fun lazyInit(fragment: Fragment, function: () -> Unit) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Main) {
                function.invoke()
            }
        }
    }
}

/*
 * Runs work with a fallback on failure, and shows a LoadingDialog that the caller must dismiss
 * because it can't be cancelled.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import com.selvebex.meditate.view.weight.LoadingDialog

object ImageSaveHelper {
    /** Runs [block]; when it throws, runs [onFail]. */
    fun runWithLoading(activity: Activity, block: () -> Unit, onFail: () -> Unit) {
        // Only Exception is caught; an Error still propagates.
        try {
            block()
        } catch (e: Exception) {
            onFail()
        }
    }

    fun showLoading(activity: Activity): Dialog = LoadingDialog(activity).apply { show() }
}

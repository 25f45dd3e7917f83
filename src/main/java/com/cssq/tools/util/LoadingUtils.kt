/*
 * Keeps at most one loading dialog: showing another first dismisses the current one, and
 * closeDialog also clears the reference.
 */
package com.cssq.tools.util

import android.app.Activity
import com.selvebex.meditate.view.weight.LoadingDialog

object LoadingUtils {
    private var dialog: LoadingDialog? = null

    fun showLoadingDialog(activity: Activity, text: String) {
        closeDialog()
        dialog = LoadingDialog(activity, text).apply { show() }
    }

    fun closeDialog() {
        dialog?.dismiss()
        dialog = null
    }
}

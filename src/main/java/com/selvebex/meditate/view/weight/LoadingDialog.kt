/*
 * A blocking progress dialog that shows one line of text in the dialog_loading layout.
 */
package com.selvebex.meditate.view.weight

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.szfr.cxmy.R

/** A progress indicator with a line of text. */
class LoadingDialog(activity: Activity, text: String = "加载中...") : Dialog(activity) {
    init {
        setContentView(R.layout.dialog_loading)
        findViewById<TextView>(R.id.tv_loading).text = text
        // Neither back nor an outside tap can close it, so the caller must dismiss it.
        setCancelable(false)
    }
}

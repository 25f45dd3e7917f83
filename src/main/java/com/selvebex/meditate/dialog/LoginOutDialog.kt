/*
 * Confirm dialog on a shared two-button layout: onBindView fills in the title and message from the
 * constructor. Cancel only dismisses, while confirm runs the listener and then dismisses.
 */
package com.selvebex.meditate.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.szfr.cxmy.R

/** Asks to confirm signing out: confirm calls the listener, cancel only closes. */
open class LoginOutDialog(private val title: String, private val content: String) : QQClearDialog(R.layout.dialog_train_delete) {
    /**
     * The defaults ask to sign out; LoginCancelDialog passes its own pair.
     */
    constructor() : this("退出登录", "确定要退出当前账号吗？")
    constructor(activity: AppCompatActivity) : this()

    private var confirmListener: (() -> Unit)? = null
    fun setOnConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    override fun onBindView(viewLayout: View) {
        viewLayout.findViewById<TextView>(R.id.tv_title).text = title
        viewLayout.findViewById<TextView>(R.id.tv_content).text = content
        viewLayout.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        viewLayout.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // Runs before dismiss; with no listener set, confirm just closes the dialog.
            confirmListener?.invoke()
            dismiss()
        }
    }
}

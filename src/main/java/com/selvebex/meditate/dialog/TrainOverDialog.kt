/*
 * Shows a two-button prompt whose title, body and button labels come from the constructor, and
 * reports the tapped button to the listener as a Boolean. onBindView fills the texts and wires the
 * buttons, and each button calls the listener before it dismisses.
 */
package com.selvebex.meditate.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.szfr.cxmy.R

class TrainOverDialog : QQClearDialog {
    private var activity: AppCompatActivity? = null
    constructor() : super()
    /**
     * The Chinese defaults ask whether to continue the finished breathing training, with continue
     * and leave as the button labels.
     */
    constructor(activity: AppCompatActivity, title: String = "呼吸训练已结束", content: String = "当前呼吸训练已结束，是否继续训练？", confirm: String = "继续", cancel: String = "离开") : super(
        R.layout.dialog_train_delete) {
        this.activity = activity
        this.title = title
        this.content = content
        this.confirmText = confirm
        this.cancelText = cancel
    }
    private var title: String? = null
    private var content: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var resultListener: ((Boolean) -> Unit)? = null
    fun setOnResultListener(listener: (Boolean) -> Unit) {
        this.resultListener = listener
    }

    override fun onBindView(viewLayout: View) {
        super.onBindView(viewLayout)
        if (activity == null) {
            return
        }
        isCancelable = true
        val tvTitle = viewLayout.findViewById<TextView>(R.id.tv_title)
        // These fallbacks repeat the constructor defaults, so the prompt still shows text if the
        // fields are null.
        tvTitle.text = title ?: "呼吸训练已结束"
        val tvContent = viewLayout.findViewById<TextView>(R.id.tv_content)
        tvContent.text = content ?: "当前呼吸训练已结束，是否继续训练？"
        val llBottom = viewLayout.findViewById<View>(R.id.ll_bottom)
        val tvCancel = llBottom.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.text = cancelText ?: "离开"
        tvCancel.setOnClickListener(this::onNegativeClick)
        val tvConfirm = llBottom.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.text = confirmText ?: "继续"
        tvConfirm.setOnClickListener(this::onPositiveClick)
    }

    /**
     * Confirm reports true and cancel reports false. The listener is called only from these two
     * handlers, so closing the dialog any other way reports nothing.
     */
    private fun onPositiveClick(view: View) {
        resultListener?.invoke(true)
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        resultListener?.invoke(false)
        dismiss()
    }
}

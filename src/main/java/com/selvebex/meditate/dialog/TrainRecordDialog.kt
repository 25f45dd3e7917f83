/*
 * Shows one breathing record read-only: a title, the record's time, and its four phase durations,
 * each passed through TimeFormatUtils.formatTime. A close icon dismisses the dialog, and nothing
 * is reported back to the caller.
 */
package com.selvebex.meditate.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selvebex.meditate.model.BreatheNumItem
import com.szfr.cxmy.R
import unnamed.TimeFormatUtils

class TrainRecordDialog : QQClearDialog {
    private var activity: AppCompatActivity? = null
    constructor() : super()
    constructor(activity: AppCompatActivity, data: BreatheNumItem, title: String) : super(
        R.layout.dialog_train_record
    ) {
        this.activity = activity
        this.record = data
        this.title = title
    }
    private var title: String? = ""
    private var record: BreatheNumItem? = null
    override fun onBindView(viewLayout: View) {
        super.onBindView(viewLayout)
        if (activity == null) {
            return
        }
        isCancelable = true
        val tvTitle = viewLayout.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title ?: ""
        // With no record, only the title and close icon are set, and the time fields keep whatever
        // text the layout gives them.
        record?.let {
            val tvTime = viewLayout.findViewById<TextView>(R.id.tv_time)
            tvTime.text = TimeFormatUtils.formatTime(it.curTime).toString()
            viewLayout.findViewById<TextView>(R.id.tvInhale).text = TimeFormatUtils.formatTime(it.inhale).toString()
            viewLayout.findViewById<TextView>(R.id.tvBreathHolding).text = TimeFormatUtils.formatTime(it.breath_holding).toString()
            viewLayout.findViewById<TextView>(R.id.tvExhale).text = TimeFormatUtils.formatTime(it.exhale).toString()
            viewLayout.findViewById<TextView>(R.id.tvHoldBreath).text = TimeFormatUtils.formatTime(it.hold_breath).toString()
        }
        // The close icon is wired outside the record block, so the dialog can still be closed when
        // record is null.
        viewLayout.findViewById<View>(R.id.close_iv).setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}

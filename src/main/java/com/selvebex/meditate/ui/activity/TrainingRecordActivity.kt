/*
 * Lists stored runs as TextView rows in ll_records, newest first, each showing the title, day and
 * length formatted by TimeFormatUtils. A tap opens TrainRecordDialog for that run.
 */
package com.selvebex.meditate.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selvebex.meditate.dialog.TrainRecordDialog
import com.selvebex.meditate.model.BreatheNumItem
import com.szfr.cxmy.R
import unnamed.TimeFormatUtils

/** Lists the saved runs, newest first; a tap shows one run's phase times. */
class TrainingRecordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPage("训练记录", R.layout.activity_training_record)
        val list = findViewById<LinearLayout>(R.id.ll_records)
        // Read once in onCreate, so runs saved while this screen stays open do not appear until it
        // is reopened.
        val records = BreatheNumItem.all().asReversed()
        // With no records, a single placeholder row is shown instead.
        if (records.isEmpty()) list.addView(TextView(this, null, 0, R.style.Row).apply { text = "暂无记录" })
        records.forEach { record ->
            val title = record.title.ifEmpty { "训练记录" }
            list.addView(TextView(this, null, 0, R.style.Row).apply {
                text = "$title    ${record.day}    ${TimeFormatUtils.formatTime(record.curTime)}"
                setOnClickListener { TrainRecordDialog(this@TrainingRecordActivity, record, title).show(supportFragmentManager, "record") }
            })
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, TrainingRecordActivity::class.java))
        }
    }
}

/*
 * Feedback form: submit trims the text, rejects an empty one, and otherwise sends it through
 * getFeedbackApi().submit, whose boolean result picks the toast. On success the screen closes; on
 * failure the text stays for another try.
 */
package com.selvebex.meditate.ui.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selvebex.meditate.net.getFeedbackApi
import com.szfr.cxmy.R
import unnamed.ToastUtil

class FeedBackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPage("意见反馈", R.layout.activity_feedback)
        val content = findViewById<EditText>(R.id.et_content)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Input made only of whitespace trims to empty and is rejected.
            val text = content.text.toString().trim()
            if (text.isEmpty()) {
                ToastUtil.show("请输入反馈内容")
            } else if (getFeedbackApi().submit(text)) {
                ToastUtil.show("提交成功，感谢您的反馈")
                finish()
            } else {
                ToastUtil.show("提交失败，请稍后再试")
            }
        }
    }
}

package com.selvebex.meditate.ui.activity

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.szfr.cxmy.R

/** Shows a page with a back button, the title [title] and, when given, the text [text]. */
internal fun AppCompatActivity.showPage(title: Int, text: Int = 0) {
    setContentView(R.layout.activity_page)
    findViewById<TextView>(R.id.tv_page_title).setText(title)
    if (text != 0) findViewById<TextView>(R.id.tv_page_text).setText(text)
    findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
}

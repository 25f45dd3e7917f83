/*
 * Shared setup for simple screens: sets the layout and writes the title into tv_page_title. It
 * fills tv_page_text only for a non-zero string resource and makes tv_back finish the activity, so
 * any layout passed needs the title and back views.
 */
package com.selvebex.meditate.ui.activity

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.szfr.cxmy.R

/** Shows [layout], whose title bar gets [title] and a back button, and, when given, the text [text]. */
internal fun AppCompatActivity.showPage(title: CharSequence?, layout: Int = R.layout.activity_page, text: Int = 0) {
    setContentView(layout)
    findViewById<TextView>(R.id.tv_page_title).text = title
    if (text != 0) findViewById<TextView>(R.id.tv_page_text).setText(text)
    findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
}

/*
 * Plain page titled from title_mbti on showPage's default layout, with no body text.
 */
package com.selvebex.meditate.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.szfr.cxmy.R

class PersonActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPage(getString(R.string.title_mbti))
    }
}

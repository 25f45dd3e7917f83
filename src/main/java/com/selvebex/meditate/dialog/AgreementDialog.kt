/*
 * Consent dialog: the two links open WebViewActivity on the agreement and privacy URLs, and accept
 * calls the listener from setOnAcceptListener. Decline ends every activity in the task through
 * finishAffinity. Accept does not dismiss the dialog itself.
 */
package com.selvebex.meditate.dialog

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cssq.base.view.activity.WebViewActivity
import com.szfr.cxmy.R
import unnamed.SpHolder
import unnamed.UrlConfig

/** The user agreement and privacy policy: accept goes on, decline closes the app. */
class AgreementDialog() : QQClearDialog(R.layout.dialog_agreement) {
    constructor(activity: AppCompatActivity) : this()

    private var acceptListener: (() -> Unit)? = null
    fun setOnAcceptListener(listener: () -> Unit) {
        acceptListener = listener
    }

    override fun onBindView(viewLayout: View) {
        // Back presses and outside taps are ignored, so only the buttons end the dialog.
        isCancelable = false
        viewLayout.findViewById<View>(R.id.tv_agreement).setOnClickListener { openPage("is_serve_url", UrlConfig.agreementUrl()) }
        viewLayout.findViewById<View>(R.id.tv_privacy).setOnClickListener { openPage("is_privacy_url", UrlConfig.privacyUrl()) }
        viewLayout.findViewById<View>(R.id.tv_accept).setOnClickListener { acceptListener?.invoke() }
        viewLayout.findViewById<View>(R.id.tv_decline).setOnClickListener { requireActivity().finishAffinity() }
    }

    private fun openPage(flag: String, url: String) {
        // Stores true under the flag key each time the page is opened.
        SpHolder.put(flag, true)
        startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("url", url))
    }
}

/*
 * Non-cancelable dialog whose two buttons report through one listener: claim passes true and skip
 * passes false. Neither button dismisses it, so with no listener set the taps do nothing and the
 * dialog stays open.
 */
package com.selvebex.meditate.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.szfr.cxmy.R

/** Offers the member benefits: claim reports true, skip false. */
class MemberBenefitsDialog() : QQClearDialog(R.layout.dialog_member_benefits) {
    constructor(activity: AppCompatActivity) : this()

    private var claimListener: ((Boolean) -> Unit)? = null
    fun setOnClaimListener(listener: (Boolean) -> Unit) {
        claimListener = listener
    }

    override fun onBindView(viewLayout: View) {
        isCancelable = false
        viewLayout.findViewById<View>(R.id.tv_claim).setOnClickListener { claimListener?.invoke(true) }
        viewLayout.findViewById<View>(R.id.tv_skip).setOnClickListener { claimListener?.invoke(false) }
    }
}

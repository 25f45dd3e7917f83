/*
 * Binding for the user page, resolving each view by id from the root at construction, so a missing
 * id throws. It holds the avatar, nickname, user id and channel views, the login button, entries
 * for feedback, agreement, privacy, image saving, logout and account cancel, and a FrameLayout
 * adContainer.
 */
package com.selvebex.meditate.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.szfr.cxmy.R

class FragmentUserBinding(val root: View) {
    val avatar: ImageView = root.findViewById(R.id.avatar)
    val nickname: TextView = root.findViewById(R.id.nickname)
    val loginButton: View = root.findViewById(R.id.login_button)
    val userId: TextView = root.findViewById(R.id.user_id)
    val channel: TextView = root.findViewById(R.id.channel)
    val feedback: View = root.findViewById(R.id.feedback)
    val agreement: View = root.findViewById(R.id.agreement)
    val privacy: View = root.findViewById(R.id.privacy)
    val saveImage: View = root.findViewById(R.id.save_image)
    val logout: View = root.findViewById(R.id.logout)
    val cancelAccount: View = root.findViewById(R.id.cancel_account)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)
}

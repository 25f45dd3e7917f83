/*
 * Binding for the main screen, which bindView builds through its View constructor, finding each
 * view by id in the root once. A missing id yields null for a non-null field and construction
 * throws, so the layout must hold every id.
 */
package com.selvebex.meditate.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.szfr.cxmy.R

class ActivityMainBinding(val root: View) {
    val mainToolbar: View = root.findViewById(R.id.main_toolbar)
    val avatarView: ImageView = root.findViewById(R.id.avatar_view)
    val nicknameText: TextView = root.findViewById(R.id.nickname_text)
    val meritText: TextView = root.findViewById(R.id.merit_text)
    val userTab: View = root.findViewById(R.id.user_tab)
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    val bottomNav: BottomNavigationView = root.findViewById(R.id.bottom_nav)
}

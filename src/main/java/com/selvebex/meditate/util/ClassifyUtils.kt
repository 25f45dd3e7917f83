/*
 * Fills a shared list of bottom-menu titles from string resources whenever initData is called.
 */
package com.selvebex.meditate.util

import com.szfr.cxmy.R
import unnamed.Utils

/** The local list of page names: the bottom menu's titles. */
object ClassifyUtils {
    val pageNames = mutableListOf<String>()

    fun initData() {
        // Cleared first so that repeated calls don't append the titles twice.
        pageNames.clear()
        listOf(R.string.tab_home, R.string.tab_breathe, R.string.tab_user).mapTo(pageNames) { Utils.app.getString(it) }
    }
}

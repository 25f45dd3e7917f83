package com.selvebex.meditate.util

/** The local list of page names, from the bottom menu's titles. */
object ClassifyUtils {
    val pageNames = mutableListOf<String>()

    fun initData() {
        pageNames.clear()
        pageNames += listOf("首页", "呼吸", "我的")
    }
}

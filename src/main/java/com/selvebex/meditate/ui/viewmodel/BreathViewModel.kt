/*
 * Computes the home stats from stored runs in one synchronous pass and calls back with them; runs
 * of 30 s today and 60 s on an earlier day give totalNum 90, dayNum 30 and dayCount 2.
 */
package com.selvebex.meditate.ui.viewmodel

import com.cssq.base.base.BaseViewModel
import com.selvebex.meditate.model.BreatheNumItem

class BreathViewModel : BaseViewModel<Any>() {
    /** [totalNum]: all seconds; [dayNum]: today's seconds; [dayCount]: days with a record. */
    class HomeData(val totalNum: Int, val dayNum: Int, val dayCount: Int)

    fun fetchHomeData(callback: (HomeData?) -> Unit) {
        val records = BreatheNumItem.all()
        val today = BreatheNumItem.today()
        callback(HomeData(records.sumOf { it.curTime }, records.filter { it.day == today }.sumOf { it.curTime },
            records.map { it.day }.distinct().size))
    }
}

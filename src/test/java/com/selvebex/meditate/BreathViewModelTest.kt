package com.selvebex.meditate

import com.selvebex.meditate.model.BreatheNumItem
import com.selvebex.meditate.ui.viewmodel.BreathViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BreathViewModelTest {
    @Test
    fun totalsSplitTodayFromOtherDays() {
        BreatheNumItem.save(BreatheNumItem(120, 60, 0, 60, 0))
        BreatheNumItem.save(BreatheNumItem(60, 30, 0, 30, 0, day = "2020-01-01"))
        BreatheNumItem.save(BreatheNumItem(30, 15, 0, 15, 0))
        var d: BreathViewModel.HomeData? = null
        BreathViewModel().fetchHomeData { d = it }
        assertEquals(listOf(210, 150, 2), d!!.let { listOf(it.totalNum, it.dayNum, it.dayCount) })
    }
}

/*
 * Opens the breathe tab of MainActivity with three saved records, then checks the page totals and
 * which screen each button opens.
 */
package com.selvebex.meditate.ui.fragment

import android.view.View
import com.selvebex.meditate.idle
import com.selvebex.meditate.launch
import com.selvebex.meditate.model.BreatheNumItem
import com.selvebex.meditate.ui.activity.TrainingActivity
import com.selvebex.meditate.ui.activity.TrainingBenefitsActivity
import com.selvebex.meditate.ui.activity.TrainingQuestionsActivity
import com.selvebex.meditate.ui.activity.TrainingRecordActivity
import com.selvebex.meditate.ui.main.MainActivity
import com.szfr.cxmy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SpHolder

@RunWith(RobolectricTestRunner::class)
class BreatheFragmentTest {
    @Test
    fun pageTotalsSplitTodayFromOtherDaysAndButtonsOpenTheirScreens() {
        // Two records fall on today, 120 s and 30 s, and one falls on an earlier day.
        BreatheNumItem.save(BreatheNumItem(120, 60, 0, 60, 0))
        BreatheNumItem.save(BreatheNumItem(60, 30, 0, 30, 0, day = "2020-01-01"))
        BreatheNumItem.save(BreatheNumItem(30, 15, 0, 15, 0))
        // Stored before launch, as in the other main-screen tests.
        SpHolder.put("is_accept_agreement", true)
        val activity = launch(MainActivity::class.java).get()
        activity.binding.bottomNav.findViewById<View>(R.id.test_2).performClick()
        // Runs the fragment transaction that the tab click queued.
        idle()
        val b = activity.supportFragmentManager.fragments.filterIsInstance<BreatheFragment>().single().binding
        // 3 counts all records and 2 days counts distinct dates; 2 minutes is today's 150 s in
        // whole minutes, whereas all three records, 210 s, would give 3.
        assertEquals("3 2分钟 2天", listOf(b.tvTotalNum, b.tvDayNum, b.tvDayCount).joinToString(" ") { it.text })

        val opened = listOf(b.calm, b.record, b.benefitsButton, b.questions).map {
            it.performClick()
            // nextStartedActivity removes the intent it returns, so each click's target is read on
            // its own.
            shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(TrainingActivity::class.java, TrainingRecordActivity::class.java,
            TrainingBenefitsActivity::class.java, TrainingQuestionsActivity::class.java).map { it.name }, opened)
    }
}

/*
 * Checks the record list's empty state, its header, and the detail dialog that a row opens.
 */
package com.selvebex.meditate

import android.widget.LinearLayout
import android.widget.TextView
import com.selvebex.meditate.model.BreatheNumItem
import com.selvebex.meditate.ui.activity.TrainingRecordActivity
import com.szfr.cxmy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrainingRecordActivityTest {
    /**
     * Builds a fresh activity on each call, so the second build sees the records saved after the
     * first.
     */
    private fun rows() = Robolectric.buildActivity(TrainingRecordActivity::class.java).setup().get()
        .let { it to it.findViewById<LinearLayout>(R.id.ll_records) }

    @Test
    fun listsRecordsAndShowsOne() {
        assertEquals("暂无记录", (rows().second.getChildAt(0) as TextView).text)
        BreatheNumItem.save(BreatheNumItem(20, 8, 0, 12, 0, "平静"))
        BreatheNumItem.save(BreatheNumItem(75, 30, 15, 30, 0))
        val (a, list) = rows()
        // The header carries today's date and 01:15, which is 75 s written as mm:ss.
        assertEquals("训练记录    ${BreatheNumItem.today()}    01:15", (list.getChildAt(0) as TextView).text)
        // Child 1 is the 20 s record, and its dialog shows each time field as mm:ss.
        list.getChildAt(1).performClick()
        val v = a.dialogView("record")
        assertEquals("平静 00:20 00:08 00:00 00:12 00:00",
            listOf(R.id.tv_title, R.id.tv_time, R.id.tvInhale, R.id.tvBreathHolding, R.id.tvExhale, R.id.tvHoldBreath)
                .joinToString(" ") { v.findViewById<TextView>(it).text })
    }
}

/*
 * Checks two training dialogs on their own: the level dialog given an outside value, and how the
 * number dialog turns a position into its result.
 */
package com.selvebex.meditate

import android.widget.ImageView
import com.selvebex.meditate.dialog.TrainLevelDialog
import com.selvebex.meditate.dialog.TrainSelectNumberDialog
import com.selvebex.meditate.ui.activity.TrainingRecordActivity
import com.szfr.cxmy.R
import cn.forward.androids.views.ScrollPickerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrainDialogRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and got starts
     * at 0.
     */
    private val a = Robolectric.buildActivity(TrainingRecordActivity::class.java).setup().get()
    private var got = 0

    @Test
    fun levelOutsideRowsSelectsNoneAndIsReported() {
        // With 5 handed in, none of the three rows is marked, and confirming without a change
        // reports 5 back.
        TrainLevelDialog(a, 5, 3).apply { setOnLevelSelectedListener { got = it } }.show(a.supportFragmentManager, "t")
        val v = a.dialogView("t")
        assertEquals(listOf(false, false, false),
            listOf(R.id.iv_primary, R.id.iv_intermediate, R.id.iv_advanced).map { v.findViewById<ImageView>(it).isSelected })
        v.click(R.id.tv_confirm)
        assertEquals(5, got)
    }

    @Test
    fun numberPositionsAreOneBased() {
        TrainSelectNumberDialog(a, 2, 3, 10).apply { setOnResultListener { got = it } }.show(a.supportFragmentManager, "t")
        val v = a.dialogView("t")
        // For these arguments the picker starts at 2.
        assertEquals(2, v.findViewById<ScrollPickerView<*>>(R.id.picker_view).picker.value)
        v.pick(4)
        // The listener gets the position plus one, so pick(4) gives 5.
        v.click(R.id.tv_confirm)
        assertEquals(5, got)
    }
}

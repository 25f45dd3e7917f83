/*
 * Runs breathing sessions on the fake clock and checks the phase display, the saved record and the
 * dialog shown at the end of a run. open() reaches TrainingActivity through the intent that
 * TrainingRecordActivity fires, with the CALM tab and its title.
 */
package com.selvebex.meditate

import android.os.Looper
import android.widget.TextView
import com.selvebex.meditate.dialog.TrainOverDialog
import com.selvebex.meditate.model.BreatheNumItem
import com.selvebex.meditate.ui.activity.TrainingActivity
import com.selvebex.meditate.ui.activity.TrainingRecordActivity
import com.szfr.cxmy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TrainingActivityTest {
    /**
     * idleFor moves the fake clock forward, so timed phases run without real waiting.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    private fun open(): TrainingActivity {
        val host = Robolectric.buildActivity(TrainingRecordActivity::class.java).setup().get()
        TrainingActivity.startActivity(host, TrainingActivity.TranTabEnum.CALM, "平静")
        return Robolectric.buildActivity(TrainingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun text(a: TrainingActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun runSavesRecordAndLeaves() {
        val a = open()
        a.findViewById<TextView>(R.id.tv_level).performClick()
        a.dialogView("level").apply { click(R.id.cl_intermediate); click(R.id.tv_confirm) }
        a.findViewById<TextView>(R.id.tv_prepare).performClick()
        // Positions report one more than picked: pick(2) gives 3 s of preparation and pick(1)
        // gives 2 cycles.
        a.dialogView("prepare").apply { pick(2); click(R.id.tv_confirm) }
        a.findViewById<TextView>(R.id.tv_cycles).performClick()
        a.dialogView("cycles").apply { pick(1); click(R.id.tv_confirm) }
        assertEquals("等级：中级 准备时间：3秒 循环次数：2次",
            listOf(R.id.tv_level, R.id.tv_prepare, R.id.tv_cycles).joinToString(" ") { text(a, it) })
        a.findViewById<TextView>(R.id.tv_start).performClick()
        looper.idleFor(Duration.ofSeconds(7)) // 3 s preparation, 4 s inhale, no breath holding
        // After the 4 s inhale, the exhale starts with 6 on the counter.
        assertEquals("呼气 6", text(a, R.id.tv_phase) + " " + text(a, R.id.tv_time))
        // Two cycles of 4 + 0 + 6 s take 20 s, and with 3 s of preparation the run ends 23 s in,
        // which is 7 + 16.
        looper.idleFor(Duration.ofSeconds(16))
        assertTrue(a.supportFragmentManager.findFragmentByTag("over") is TrainOverDialog)
        // The totals leave preparation out: time 20, inhale 2 × 4 = 8, exhale 2 × 6 = 12, and
        // holds 0.
        assertEquals(listOf(BreatheNumItem(20, 8, 0, 12, 0, "平静")), BreatheNumItem.all())
        a.dialogView("over").click(R.id.tv_cancel)
        assertTrue(a.isFinishing)
    }

    @Test
    fun continueRunsAgain() {
        val a = open()
        a.findViewById<TextView>(R.id.tv_start).performClick()
        looper.idleFor(Duration.ofSeconds(33))
        // Confirm starts another run on the same screen.
        a.dialogView("over").click(R.id.tv_confirm)
        looper.idleFor(Duration.ofSeconds(33))
        assertEquals(2, BreatheNumItem.all().size)
        // The same tag is used again, and the dialog shows again after the second run.
        assertTrue((a.supportFragmentManager.findFragmentByTag("over") as TrainOverDialog).isShowing())
    }
}

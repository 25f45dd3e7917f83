/*
 * Runs a guided breathing exercise for the type given in the intent. start expands the run into
 * ticks, one per second, and tick walks through them on the main-looper handler, showing each
 * phase and the seconds left. end saves a BreatheNumItem counted from those ticks and offers
 * TrainOverDialog. The level, preparation and cycle dialogs only change fields that the next start
 * reads.
 */
package com.selvebex.meditate.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selvebex.meditate.dialog.TrainLevelDialog
import com.selvebex.meditate.dialog.TrainOverDialog
import com.selvebex.meditate.dialog.TrainSelectNumberDialog
import com.selvebex.meditate.model.BreatheNumItem
import com.szfr.cxmy.R

/** Counts down the preparation, then each cycle's phases second by second, and saves the run. */
class TrainingActivity : AppCompatActivity() {
    /** Each training's phase lengths in seconds: inhale, breath holding, exhale, hold breath. */
    enum class TranTabEnum(val inhale: Int, val breathHolding: Int, val exhale: Int, val holdBreath: Int) {
        /**
         * A zero skips that phase: RELAX keeps inhale 4, hold 7 and exhale 8, so one cycle lasts
         * 19 seconds.
         */
        CLEARMIND(4, 4, 4, 4),
        RELAX(4, 7, 8, 0),
        CALM(4, 0, 6, 0),
        ENERGY(2, 0, 2, 0),
        HARMONIOUS(5, 0, 5, 0),
        DECOMPRESSION(4, 2, 6, 0),
        REDUCEAPPETITE(3, 3, 6, 0),
        QUITSMOKING(4, 4, 6, 2)
    }

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var type: TranTabEnum
    /**
     * A 1-based index into the three level labels; a value outside 1..3 is shown as the plain
     * number.
     */
    private var level = 1
    private var prepare = 3
    private var cycles = 3
    /** One entry per second of the run: phase name and seconds left in it. */
    private var ticks = listOf<Pair<String, Int>>()
    /**
     * Index of the next tick to show, or -1 while no run is active.
     */
    private var pos = -1
    private var startedAt = 0L
    private var overPending = false
    private lateinit var phases: List<Pair<String, Int>>
    private lateinit var tvPhase: TextView
    private lateinit var tvTime: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPage(intent.getStringExtra("title"), R.layout.activity_training)
        // A missing extra falls back to CLEARMIND; a name outside the enum makes valueOf throw.
        type = TranTabEnum.valueOf(intent.getStringExtra("type") ?: TranTabEnum.CLEARMIND.name)
        phases = listOf("吸气" to type.inhale, "屏息" to type.breathHolding, "呼气" to type.exhale, "停息" to type.holdBreath)
            .filter { it.second > 0 }
        tvPhase = findViewById(R.id.tv_phase)
        tvTime = findViewById(R.id.tv_time)
        tvPhase.text = phases.joinToString(" · ") { "${it.first}${it.second}秒" }
        findViewById<TextView>(R.id.tv_level).setOnClickListener {
            TrainLevelDialog(this, level, 3).apply { setOnLevelSelectedListener { level = it; showSettings() } }
                .show(supportFragmentManager, "level")
        }
        findViewById<TextView>(R.id.tv_prepare).setOnClickListener {
            TrainSelectNumberDialog(this, 1, prepare, 10).apply { setOnResultListener { prepare = it; showSettings() } }
                .show(supportFragmentManager, "prepare")
        }
        findViewById<TextView>(R.id.tv_cycles).setOnClickListener {
            TrainSelectNumberDialog(this, 2, cycles, 10).apply { setOnResultListener { cycles = it; showSettings() } }
                .show(supportFragmentManager, "cycles")
        }
        findViewById<TextView>(R.id.tv_start).setOnClickListener { if (pos < 0) start() }
        showSettings()
    }

    private fun showSettings() {
        findViewById<TextView>(R.id.tv_level).text = "等级：${listOf("初级", "中级", "高级").getOrElse(level - 1) { "$level" }}"
        findViewById<TextView>(R.id.tv_prepare).text = "准备时间：${prepare}秒"
        findViewById<TextView>(R.id.tv_cycles).text = "循环次数：${cycles}次"
    }

    private fun start() {
        // Builds one cycle, counting each phase down by the second: CALM gives inhale 4..1 then
        // exhale 6..1, for 10 ticks.
        val cycle = phases.flatMap { (name, sec) -> (sec downTo 1).map { name to it } }
        // Preparation comes first, then the given number of cycle copies: prepare 3 and cycles 3
        // with CALM give 3 + 30 = 33 ticks.
        ticks = (prepare downTo 1).map { "准备" to it } + List(cycles) { cycle }.flatten()
        pos = 0
        startedAt = SystemClock.uptimeMillis()
        tick()
    }

    private fun tick() {
        if (pos == ticks.size) return end()
        // pos moves past the tick being shown, so the tick after tick k is due k+1 seconds after
        // startedAt.
        val (name, sec) = ticks[pos++]
        tvPhase.text = name
        tvTime.text = "$sec"
        // Timed from the start, so slow ticks do not add up.
        handler.postAtTime(::tick, startedAt + pos * 1000L)
    }

    private fun end() {
        pos = -1
        tvPhase.text = "训练结束"
        tvTime.text = ""
        // Seconds per phase, counted over the run's ticks.
        fun secs(name: String) = ticks.count { it.first == name }
        // curTime leaves out preparation, so 33 ticks with 3 of preparation store 30. Each phase
        // total spans all cycles, e.g. inhale 4 x 3 = 12.
        BreatheNumItem.save(BreatheNumItem(ticks.size - secs("准备"), secs("吸气"), secs("屏息"), secs("呼气"), secs("停息"),
            intent.getStringExtra("title") ?: ""))
        // Showing a DialogFragment after state is saved throws, so the dialog is deferred.
        if (supportFragmentManager.isStateSaved) overPending = true else showOver()
    }

    private fun showOver() {
        // true rebuilds the ticks with the current settings and runs again; false closes the
        // screen.
        TrainOverDialog(this).apply { setOnResultListener { if (it) start() else finish() } }
            .show(supportFragmentManager, "over")
    }

    override fun onResume() {
        super.onResume()
        // A run that ended in the background shows its dialog on return.
        if (overPending) { overPending = false; showOver() }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        fun startActivity(context: Context, type: TranTabEnum, title: String) {
            context.startActivity(Intent(context, TrainingActivity::class.java).putExtra("type", type.name).putExtra("title", title))
        }
    }
}

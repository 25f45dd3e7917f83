package com.selvebex.meditate.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class TrainingActivity : AppCompatActivity() {
    /** Each training's phase lengths in seconds: inhale, breath holding, exhale, hold breath. */
    enum class TranTabEnum(val inhale: Int, val breathHolding: Int, val exhale: Int, val holdBreath: Int) {
        CLEARMIND(4, 4, 4, 4),
        RELAX(4, 7, 8, 0),
        CALM(4, 0, 6, 0),
        ENERGY(2, 0, 2, 0),
        HARMONIOUS(5, 0, 5, 0),
        DECOMPRESSION(4, 2, 6, 0),
        REDUCEAPPETITE(3, 3, 6, 0),
        QUITSMOKING(4, 4, 6, 2)
    }

    companion object {
        fun startActivity(context: Context, type: TranTabEnum, title: String) {
            context.startActivity(Intent(context, TrainingActivity::class.java).putExtra("type", type.name).putExtra("title", title))
        }
    }
}

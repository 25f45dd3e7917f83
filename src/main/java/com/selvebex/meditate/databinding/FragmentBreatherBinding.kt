/*
 * Binding for the breathing page, built from the inflated root with each view found by id at
 * construction; a missing id makes construction throw. It gathers three stat texts, the record,
 * benefits and questions entries with their buttons, one view per training type, and a FrameLayout
 * named adContainer.
 */
package com.selvebex.meditate.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.szfr.cxmy.R

class FragmentBreatherBinding(val root: View) {
    val tvTotalNum: TextView = root.findViewById(R.id.tv_total_num)
    val tvDayNum: TextView = root.findViewById(R.id.tv_day_num)
    val tvDayCount: TextView = root.findViewById(R.id.tv_day_count)
    val record: View = root.findViewById(R.id.record)
    val benefits: View = root.findViewById(R.id.benefits)
    val benefitsButton: View = root.findViewById(R.id.benefits_button)
    val questions: View = root.findViewById(R.id.questions)
    val questionsButton: View = root.findViewById(R.id.questions_button)
    val clearMind: View = root.findViewById(R.id.clear_mind)
    val relax: View = root.findViewById(R.id.relax)
    val calm: View = root.findViewById(R.id.calm)
    val energy: View = root.findViewById(R.id.energy)
    val harmonious: View = root.findViewById(R.id.harmonious)
    val decompression: View = root.findViewById(R.id.decompression)
    val reduceAppetite: View = root.findViewById(R.id.reduce_appetite)
    val quitSmoking: View = root.findViewById(R.id.quit_smoking)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)
}

/*
 * Binding for the home page, resolving each view by id from the root at construction, so every id
 * must be present in the layout. It holds two LottieAnimationView views, entry views for the tap
 * items and for llTest, llAnswer, llMBTI and llWenhai, and a FrameLayout adContainer.
 */
package com.selvebex.meditate.databinding

import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.szfr.cxmy.R

class FragmentMainBinding(val root: View) {
    val lottieMain: LottieAnimationView = root.findViewById(R.id.lottie_main)
    val lottieLoop: LottieAnimationView = root.findViewById(R.id.lottie_loop)
    val homeBeadsLv: View = root.findViewById(R.id.home_beads_lv)
    val homeFishLv: View = root.findViewById(R.id.home_fish_lv)
    val fragrantCl: View = root.findViewById(R.id.fragrant_cl)
    val cryCl: View = root.findViewById(R.id.cry_cl)
    val catCl: View = root.findViewById(R.id.cat_cl)
    val happyCl: View = root.findViewById(R.id.happy_cl)
    val llTest: View = root.findViewById(R.id.ll_test)
    val llAnswer: View = root.findViewById(R.id.ll_answer)
    val llMBTI: View = root.findViewById(R.id.ll_MBTI)
    val llWenhai: View = root.findViewById(R.id.ll_wenhai)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)
}

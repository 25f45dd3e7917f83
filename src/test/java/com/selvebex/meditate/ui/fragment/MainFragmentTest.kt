/*
 * Drives the home page inside MainActivity: the wooden fish count reaching the header, the screen
 * each tile opens, and the channel rule for the sea tile. home() stores the agreement flag and
 * launches a new MainActivity on each call.
 */
package com.selvebex.meditate.ui.fragment

import android.view.View
import com.selvebex.meditate.idle
import com.selvebex.meditate.launch
import com.selvebex.meditate.ui.activity.AnwserOfBookActivity
import com.selvebex.meditate.ui.activity.PersonActivity
import com.selvebex.meditate.ui.activity.SeaActivity
import com.selvebex.meditate.ui.activity.TestListActivity
import com.selvebex.meditate.ui.activity.WoodenFishActivity
import com.selvebex.meditate.ui.main.MainActivity
import com.szfr.cxmy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppInfoHolder
import unnamed.SpHolder

@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {
    private fun home(): Pair<MainActivity, MainFragment> {
        SpHolder.put("is_accept_agreement", true)
        val activity = launch(MainActivity::class.java).get()
        // single() fails unless exactly one MainFragment is attached.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
    }

    @Test
    fun woodenFishTapsAddToTheHeaderTotal() {
        val (activity, page) = home()
        page.mDataBinding.homeFishLv.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val fish = launch(WoodenFishActivity::class.java, intent)
        repeat(3) { fish.get().findViewById<View>(R.id.iv_item).performClick() }
        fish.get().findViewById<View>(R.id.tv_back).performClick()
        // Robolectric doesn't run the lifecycle when an activity finishes, so the fish screen is
        // paused, stopped and destroyed by hand before the check.
        fish.pause().stop().destroy()
        idle()
        assertEquals("总功德: 3", activity.binding.meritText.text.toString())
        // A second MainActivity also shows 3, so the total is stored rather than held only in the
        // view.
        assertEquals("总功德: 3", launch(MainActivity::class.java).get().binding.meritText.text.toString())
    }

    @Test
    fun eachTileOpensItsScreen() {
        val (activity, page) = home()
        val b = page.mDataBinding
        val expected = listOf(
            b.homeBeadsLv to "BEADS", b.homeFishLv to "WOODENFISH", b.fragrantCl to "FRAGRANT",
            b.cryCl to "CRY", b.catCl to "CAT", b.happyCl to "HAPPY", b.llTest to TestListActivity::class.java.name,
            b.llAnswer to AnwserOfBookActivity::class.java.name, b.llMBTI to PersonActivity::class.java.name,
            b.llWenhai to SeaActivity::class.java.name
        )
        for ((tile, target) in expected) {
            tile.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            // All six practice tiles open WoodenFishActivity and differ only by the tab extra, so
            // that extra is compared; the other tiles are compared by class name.
            val opened = if (intent.component!!.className == WoodenFishActivity::class.java.name) intent.getStringExtra("tab")
            else intent.component!!.className
            assertEquals(target, opened)
        }
    }

    @Test
    fun seaTileIsHiddenOnChannel004() {
        // AppInfoHolder lives for the whole process, so the shipped info is kept aside first.
        val shipped = AppInfoHolder.info
        AppInfoHolder.info = shipped.copy(channel = "004")
        try {
            assertEquals(View.GONE, home().second.mDataBinding.llWenhai.visibility)
        } finally {
            AppInfoHolder.info = shipped
        }
        // With the shipped channel, the tile shows again.
        assertEquals(View.VISIBLE, home().second.mDataBinding.llWenhai.visibility)
    }
}

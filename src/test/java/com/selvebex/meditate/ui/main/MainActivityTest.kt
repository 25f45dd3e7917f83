/*
 * Robolectric tests of MainActivity's main screen. They cover the path in from the launcher
 * through WoodenfishSplashActivity, switching pages from the bottom nav and the user tab, and
 * keeping the selected page across recreate. They also cover the empty pager when banner_open is
 * false and the double back press that exits. Main-looper work is drained with idle after each
 * click, and the back-press test moves ShadowSystemClock so the gaps between presses are exact.
 */
package com.selvebex.meditate.ui.main

import android.os.Looper
import com.cssq.base.data.bean.UserBean
import com.selvebex.meditate.idle
import com.selvebex.meditate.launch
import com.selvebex.meditate.ui.activity.WoodenfishSplashActivity
import com.szfr.cxmy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.SpHolder
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun mainScreenSwitchesPagesAndKeepsTheSelectedOne() {
        val app = RuntimeEnvironment.getApplication()
        // Starts the splash from the package's launcher intent, as the system would.
        val splash = launch(WoodenfishSplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        // One second of main-looper time lets the splash start its next activity, and that intent
        // is then used to launch MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val controller = launch(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity)
        val binding = controller.get().binding
        assertEquals(3, binding.viewPager.adapter!!.itemCount)
        // Clicking the second nav item, test_2, moves the pager to page 1.
        binding.bottomNav.findViewById<android.view.View>(R.id.test_2).performClick()
        idle()
        assertEquals(1, binding.viewPager.currentItem)

        // the user tab opens the user page only when signed in
        binding.userTab.performClick()
        idle()
        // While signed out, the tap leaves the pager on page 1.
        assertEquals(1, binding.viewPager.currentItem)
        UserManager.getInstance().login(3, UserBean(nickname = "138****8000", token = "k"))
        binding.userTab.performClick()
        idle()
        assertEquals(2, binding.viewPager.currentItem)
        // The user-tab tap also selects test_3 in the bottom nav, so the nav and the pager stay in
        // step.
        assertEquals(R.id.test_3, binding.bottomNav.selectedItemId)

        // recreate rebuilds the activity, and both the pager page and the nav selection must
        // survive it.
        controller.recreate()
        idle()
        assertEquals(2, controller.get().binding.viewPager.currentItem)
        assertEquals(R.id.test_3, controller.get().binding.bottomNav.selectedItemId)
    }

    @Test
    fun startsWithTheBannerSwitchClosed() {
        SpHolder.put("banner_open", false)
        // With banner_open false, the adapter holds no pages.
        assertEquals(0, launch(MainActivity::class.java).get().binding.viewPager.adapter!!.itemCount)
    }

    @Test
    fun backTwiceWithinTwoSecondsCloses() {
        val activity = launch(MainActivity::class.java).get()
        // The first press comes 10 s into the test clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        activity.onBackPressed()
        // The first press only shows the exit prompt toast.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The second press comes 2.5 s after the first, outside the two-second window, so it only
        // counts as a new first press.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // The third press comes 1.5 s after the second, inside the window, so the activity
        // finishes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

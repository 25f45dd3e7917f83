package com.selvebex.meditate

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun <T : Activity> launch(cls: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(cls, intent).setup().also {
        it.get().window.decorView.viewRootImpl.dispatchAppVisibility(true)
        idle()
    }

/** The shown dialog fragment under [tag]. */
fun FragmentActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

fun DialogFragment.click(id: Int) {
    requireDialog().findViewById<View>(id).performClick()
    idle()
}

/** Waits for background work (the app's IO coroutines) until [done]. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        idle()
    }
}

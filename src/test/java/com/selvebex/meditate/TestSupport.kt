/*
 * Helpers that drive Robolectric activities and dialogs. idle runs main-looper work that is due
 * now without moving the fake clock. The click and dialog helpers call it so that pending fragment
 * transactions and posted results land before a test asserts.
 */
package com.selvebex.meditate

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.forward.androids.views.ScrollPickerView
import com.szfr.cxmy.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(cls, intent).setup().also {
        // As in StartApp, the window is marked visible, and then queued work runs.
        it.get().window.decorView.viewRootImpl.dispatchAppVisibility(true)
        idle()
    }

/** The dialog fragment under [tag]. */
fun FragmentActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

/** The view of the dialog shown under [tag]. */
fun FragmentActivity.dialogView(tag: String): View {
    // DialogFragment.show commits asynchronously, so the fragment exists only after the looper has
    // run.
    idle()
    return dialog(tag)!!.requireView()
}

/**
 * A wrong id gives a null view and then a NullPointerException.
 */
fun View.click(id: Int) = findViewById<View>(id).performClick()

fun DialogFragment.click(id: Int) {
    requireView().click(id)
    idle()
}

/** Scrolls the number dialog's picker to [position], as a user would, without confirming. */
fun View.pick(position: Int) {
    val np = findViewById<ScrollPickerView<*>>(R.id.picker_view).picker
    val old = np.value
    // Setting the value in code doesn't notify the listener, so the private listener is fetched
    // and called with the old and new values, as a user scroll would. The dialog must have set a
    // listener, or the cast throws.
    np.value = position
    val f = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
    (f.get(np) as NumberPicker.OnValueChangeListener).onValueChange(np, old, position)
}

/** Waits for background work (the app's IO coroutines) until [done]. */
fun waitFor(done: () -> Boolean) {
    // Gives up after 5 s of real time without failing; the caller's assertion then reports the
    // problem.
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        idle()
    }
}

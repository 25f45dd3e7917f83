package com.selvebex.meditate

import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import cn.forward.androids.views.ScrollPickerView
import com.szfr.cxmy.R
import org.robolectric.Shadows.shadowOf

/** The view of the dialog shown under [tag]. */
fun AppCompatActivity.dialogView(tag: String): View {
    shadowOf(Looper.getMainLooper()).idle()
    return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
}

/** Scrolls the number dialog's picker to [position], as a user would, without confirming. */
fun View.pick(position: Int) {
    val np = findViewById<ScrollPickerView<*>>(R.id.picker_view).picker
    val old = np.value
    np.value = position
    val f = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
    (f.get(np) as NumberPicker.OnValueChangeListener).onValueChange(np, old, position)
}

fun View.click(id: Int) = findViewById<View>(id).performClick()

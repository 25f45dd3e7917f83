/*
 * A debounced click listener that keeps the time of the last accepted tap in its closure.
 */
package unnamed

import android.os.SystemClock
import android.view.View

/** A click listener that ignores a second tap within [interval] ms. */
fun View.singleClick(interval: Long = 500, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Measured from the last accepted tap: with an interval of 500, taps at 1000, 1300 and
        // 1600 run, skip and run.
        if (last == 0L || now - last >= interval) {
            last = now
            action(it)
        }
    }
}

/*
 * Shows a short toast on the application context, so it needs no activity.
 */
package unnamed

import android.widget.Toast

object ToastUtil {
    fun show(text: String) = Toast.makeText(Utils.app, text, Toast.LENGTH_SHORT).show()
}

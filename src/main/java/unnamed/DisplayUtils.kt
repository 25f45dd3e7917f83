/*
 * Gives pixel sizes for layout: the screen width, rounding dp conversion and the status bar
 * height.
 */
package unnamed

import android.app.Activity
import android.content.Context

object DisplayUtils {
    fun getScreenWidth(activity: Activity) = activity.resources.displayMetrics.widthPixels
    /**
     * Adds 0.5 before truncating so the result rounds: 3 dp at density 1.5 is 4.5, which gives 5.
     */
    fun dp2px(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    fun dpToPx(context: Context, dp: Float) = dp2px(context, dp)
    fun statusBarHeight(): Int {
        val res = Utils.app.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen is missing, and 24 dp is used instead.
        return if (id > 0) res.getDimensionPixelSize(id) else dp2px(Utils.app, 24f)
    }
}

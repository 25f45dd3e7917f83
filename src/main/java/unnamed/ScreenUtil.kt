/*
 * Forwards screen width and dp conversion to DisplayUtils, with the same results.
 */
package unnamed

import android.app.Activity
import android.content.Context

object ScreenUtil {
    fun screenWidth(activity: Activity) = DisplayUtils.getScreenWidth(activity)
    fun dp2px(context: Context, dp: Float) = DisplayUtils.dp2px(context, dp)
}

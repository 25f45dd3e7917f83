/*
 * Returns the status bar height in pixels, taken from DisplayUtils.
 */
package unnamed

object StatusBarHelper {
    fun statusBarHeight() = DisplayUtils.statusBarHeight()
}

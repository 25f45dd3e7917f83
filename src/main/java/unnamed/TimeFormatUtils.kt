/*
 * Formats as mm:ss with no hour wrap: 75 gives 01:15 and 3725 gives 62:05.
 */
package unnamed

object TimeFormatUtils {
    /** "mm:ss" of [seconds]. */
    fun formatTime(seconds: Int): CharSequence = "%02d:%02d".format(seconds / 60, seconds % 60)
}

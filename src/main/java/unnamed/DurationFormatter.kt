/*
 * Gives whole minutes from seconds, truncated: 119 gives 1.
 */
package unnamed

object DurationFormatter {
    /** Whole minutes of [seconds]. */
    fun format(seconds: Int) = seconds / 60
}

/*
 * The immersion switch from SpHolder, on by default until false is stored.
 */
package unnamed

object BarConfig {
    fun isImmersionEnabled() = SpHolder.get("immersion_enabled", true) as Boolean
}

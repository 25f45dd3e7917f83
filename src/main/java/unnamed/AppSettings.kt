/*
 * Reports whether immersive bars are on, using BarConfig's stored flag.
 */
package unnamed

object AppSettings {
    fun isImmersiveEnabled() = BarConfig.isImmersionEnabled()
}

package unnamed

object AppSettings {
    fun isImmersiveEnabled() = SpHolder.get("immersive_enabled", true) as Boolean
}

/*
 * Hands out app-wide settings: build values come from the AppConfigSource passed to init, while
 * session flags and device ids live in SpHolder. init must run before getUmengKey or getChannel,
 * or the lateinit source throws.
 */
package unnamed

import android.provider.Settings
import java.util.UUID

/** App-wide values: those of the [AppConfigSource] handed in at start, and those kept in [SpHolder]. */
object AppConfig {
    private lateinit var source: AppConfigSource

    fun init(source: AppConfigSource) {
        this.source = source
    }

    fun getUmengKey() = source.umengKey
    fun getChannel() = source.channel

    fun getLoginStateKey() = "login_state"
    fun setLoginState(loggedIn: Boolean) = SpHolder.put(getLoginStateKey(), loggedIn)
    /**
     * Answered from the login type that UserManager stores.
     */
    fun isLoggedIn() = UserManager.getInstance().isLogin()

    fun shouldClearPages() = SpHolder.get("clear_pages", false) as Boolean
    fun setClearPages(clear: Boolean) = SpHolder.put("clear_pages", clear)

    /** The key the user key is stored under at login. */
    fun getKeyTarget() = "user_key"
    fun setUserKey(key: String) = SpHolder.put("current_user_key", key)

    fun isMemberOpen() = SpHolder.get("member_open", false) as Boolean

    fun setOaid(oaid: String) = SpHolder.put("oaid", oaid)
    fun getOaid() = SpHolder.get("oaid", "") as String

    /**
     * Empty when the platform returns no id.
     */
    fun getAndroidId(): String =
        Settings.Secure.getString(Utils.app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** A random id made once and kept. */
    fun getDeviceId(): String {
        // An empty stored value counts as absent, so the first call makes a UUID and stores it,
        // and every later call returns that same id.
        val id = SpHolder.get("device_id", "") as String
        if (id.isNotEmpty()) return id
        return UUID.randomUUID().toString().also { SpHolder.put("device_id", it) }
    }

    fun setBlackStatus(status: Int) = SpHolder.put("black_status", status)
    fun setAdRefreshSeconds(seconds: Int) = SpHolder.put("ad_refresh_seconds", seconds)
}

/*
 * Keeps the signed-in session in SpHolder as the user JSON, the login type and the token. login
 * writes all of these and then posts LoginEvent; logout and account cancellation ask the account
 * API and reset the type only when it reports success.
 */
package unnamed

import com.cssq.base.data.bean.UserBean
import com.google.gson.Gson
import com.selvebex.meditate.event.LoginEvent
import com.selvebex.meditate.net.getAccountApi
import org.greenrobot.eventbus.EventBus

/** The signed-in session. Login type: 0 signed out, 2 WeChat, 3 phone. */
class UserManager private constructor() {
    /**
     * Returns 0 when nothing is stored.
     */
    fun loginType() = SpHolder.get("login_type", 0) as Int

    /**
     * Null when no user JSON is stored.
     */
    fun getUser(): UserBean? =
        (SpHolder.get("user_bean", "") as String).takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, UserBean::class.java) }

    fun userBean() = getUser()

    fun isLogin() = loginType() == 2 || loginType() == 3

    fun login(type: Int, user: UserBean) {
        SpHolder.put("user_bean", Gson().toJson(user))
        SpHolder.put("login_type", type)
        SpHolder.put(AppConfig.getKeyTarget(), user.token)
        AppConfig.setLoginState(true)
        AppConfig.setClearPages(true)
        // Posted last so that subscribers read the new values.
        EventBus.getDefault().post(LoginEvent())
    }

    fun logout(callback: (Boolean) -> Unit) = end(getAccountApi().logout(getUser()?.token ?: ""), callback)

    fun cancelAccount(callback: (Boolean) -> Unit) = end(getAccountApi().cancelAccount(getUser()?.token ?: ""), callback)

    /**
     * callback gets the API's answer whether or not it succeeded.
     */
    private fun end(success: Boolean, callback: (Boolean) -> Unit) {
        if (success) {
            // The stored user stays, so the main header can show the login prompt in its place.
            SpHolder.put("login_type", 0)
            SpHolder.put(AppConfig.getKeyTarget(), "0")
            EventBus.getDefault().post(LoginEvent())
        }
        callback(success)
    }

    companion object {
        /**
         * A single instance, created together with the companion.
         */
        private val instance = UserManager()
        fun getInstance() = instance
    }
}

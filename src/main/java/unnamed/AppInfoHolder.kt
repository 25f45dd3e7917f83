/*
 * Reads the shipped properties once, when AppInfoHolder is first used; a missing key makes
 * construction fail, because getProperty returns null and AppInfo's fields are non-null.
 */
package unnamed

import java.util.Properties

/** The app's shipped settings, from assets/app_info.properties. */
data class AppInfo(val productId: String, val channel: String, val channelName: String, val version: String)

object AppInfoHolder {
    /**
     * Writable so that MainFragmentTest can swap the channel and restore it.
     */
    var info: AppInfo = Properties().run {
        Utils.app.assets.open("app_info.properties").use { load(it.reader()) }
        AppInfo(getProperty("productId"), getProperty("channel"), getProperty("channelName"), getProperty("version"))
    }

    /**
     * The different JVM name keeps this getter from clashing with the getChannel() function.
     */
    @get:JvmName("channelValue")
    val channel get() = info.channel
    val version get() = info.version

    fun getChannel() = info.channel
    fun userId() = UserManager.getInstance().run { if (isLogin()) getUser()?.id ?: 0 else 0 }
}

package unnamed

import android.content.Context
import com.cssq.ad.config.AdConfig

/** What the app hands to [AppConfig] at start. */
interface AppConfigSource {
    val umengKey2: String
    val appId: String
    val productId: String
    val channel: String
    val version: String
    val extraTag: String
    val appClient2: String
    val platformCode: String
    fun createAdConfig(context: Context): AdConfig
    fun isAcceptAgreement(): Boolean
}

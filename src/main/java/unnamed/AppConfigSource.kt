/*
 * Build-time values and hooks that the app supplies once at start; AppConfig reads umengKey and
 * channel from it through its getters.
 */
package unnamed

import android.content.Context
import com.cssq.ad.config.AdConfig

/** What the app hands to [AppConfig] at start. */
interface AppConfigSource {
    val umengKey: String
    val appId: String
    val productId: String
    val channel: String
    val version: String
    val extraTag: String
    val appClient: String
    val platformCode: String
    fun createAdConfig(context: Context): AdConfig
    fun isAcceptAgreement(): Boolean
}

/*
 * Supplies the app's identity values and advertising setup through the AppConfigSource contract.
 * Identity strings come from fixed literals, from AppInfoHolder, or from KeyEncoder applied to the
 * running app's package name. createAdConfig reads these same properties, the app name resource
 * and the stored agreement flag, and bundles them with fixed ad slot ids into one AdConfig.
 */
package unnamed

import android.content.Context
import com.selvebex.meditate.ui.activity.FrontActivity
import com.selvebex.meditate.ui.activity.WoodenfishSplashActivity
import com.cssq.ad.config.AdConfig
import com.cssq.ad.config.FeedAdConfig
import com.cssq.ad.config.FullAdConfig
import com.cssq.ad.config.InterstitialAdConfig
import com.cssq.ad.config.RewardVideoAdConfig
import com.cssq.ad.config.SplashAdConfig
import com.szfr.cxmy.R

class AppConfigProvider : AppConfigSource {

    /**
     * Derived from Utils.app's package name, so Utils.app must be available before the first read.
     */
    override val umengKey: String
        get() {
            return KeyEncoder.getUmengKey(Utils.app.packageName)
        }

    override val appId: String
        get() = "5616509"

    /**
     * productId, channel and version delegate to AppInfoHolder on each read, so they follow its
     * current values.
     */
    override val productId: String
        get() = AppInfoHolder.info.productId

    override val channel: String
        get() = AppInfoHolder.channel

    override val version: String
        get() = AppInfoHolder.version

    /**
     * Empty, and passed unchanged into AdConfig as its extraTag.
     */
    override val extraTag: String = ""

    /**
     * Recomputed from the package name on every read, like umengKey.
     */
    override val appClient: String
        get() {
            return KeyEncoder.getAppClient(Utils.app.packageName)
        }

    override val platformCode: String
        get() = "44"

    /**
     * The arguments after appName are positional, so channel, version, appClient, the agreement
     * flag, callback and platformCode must stay in the order AdConfig declares them.
     */
    override fun createAdConfig(context: Context): AdConfig {

        val appName = context.resources.getString(R.string.app_name)
        // The agreement flag is read once, so a later acceptance is not seen by the returned config.
        return AdConfig(
            appId = appId,
            appName = appName,
            channel,
            version,
            appClient,
            isAcceptAgreement(),
            AdConfigCallback(),
            platformCode,
            adType = 1,
            splashConfig = SplashAdConfig(
                "103178771",
                Int.MAX_VALUE,
                0,
                1,
                mainActivityClass = FrontActivity::class.java,
                adActivityClass = WoodenfishSplashActivity::class.java,
                loadTimeout = 1000L
            ),
            rewardVideoAdConfig = RewardVideoAdConfig(
                "103178770",
                fetchMaxCount = 1,
                0
            ),
            interstitialAdConfig = InterstitialAdConfig(
                "103179829",
                fetchMaxCount = 1,
                0
            ),
            feedSpaceId = FeedAdConfig(
                adId = "103179916",
                Int.MAX_VALUE,
                0
            ),
            fullAdConfig = FullAdConfig(
                "103178770",
                fetchMaxCount = 1,
                0
            ),
            extraTag = extraTag
        )
    }


    override fun isAcceptAgreement(): Boolean {
        // Yields false when nothing is stored under the key; the cast requires any stored value to
        // be a Boolean, otherwise it throws ClassCastException.
        return SpHolder.get("is_accept_agreement", defaultValue = false) as Boolean
    }

}

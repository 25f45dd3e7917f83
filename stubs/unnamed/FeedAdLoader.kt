// Stand-in for the ad SDK's feed loader: no ad network here, a load reports success with no ads.
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdLoader {
    interface LoadCallback {
        fun onError(s: String?)
        fun onSuccess(feedAds: MutableList<TTFeedAd>?)
    }

    interface AdClickListener

    fun loadFeedAd(width: Int, height: Int, count: Int, activity: Activity, callback: LoadCallback) =
        callback.onSuccess(mutableListOf())

    fun showFeedAd(ad: TTFeedAd, container: ViewGroup, activity: Activity, listener: AdClickListener) = Unit

    fun release(ads: List<TTFeedAd>?) = ads?.forEach { it.destroy() }
}

// Stand-in for the ad SDK's loader: no ad network here. A full-screen ad shows nothing and reports
// success; a feed load reports success with no ads.
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTFeedAd

class AdLoader {
    interface Callback {
        fun onError(error: String)
        fun onSuccess()
    }

    interface AdLoadListener {
        fun onSuccess(adlist: MutableList<TTFeedAd>?)
        fun onError(errorMessage: String?)
    }

    interface FeedAdCallback {
        fun onSuccess(ads: List<TTFeedAd>?)
        fun onError(error: String)
    }

    interface AdShowListener
    interface FeedAdShowListener

    fun load(activity: Activity, callback: Callback) = callback.onSuccess()

    fun loadAds(width: Int, height: Int, count: Int, activity: Activity, listener: AdLoadListener) =
        listener.onSuccess(mutableListOf())

    fun loadFeedAds(width: Int, height: Int, count: Int, activity: Activity, callback: FeedAdCallback) =
        callback.onSuccess(emptyList())

    fun showFeedAd(ad: TTFeedAd, container: ViewGroup, activity: Activity, listener: AdShowListener) = Unit
    fun showFeedAd(ad: TTFeedAd, container: ViewGroup, activity: Activity, listener: FeedAdShowListener) = Unit

    fun release(ads: List<TTFeedAd>?) = ads?.forEach { it.destroy() }

    companion object {
        private val instance = AdLoader()
        fun getInstance() = instance
    }
}

// Stand-in for the ad SDK's full-screen ad: no ad network here, it shows nothing and reports success.
package unnamed

import android.app.Activity

class AdManager {
    interface AdCallback {
        fun onSuccess()
        fun onError(error: String)
    }

    fun showAd(activity: Activity, callback: AdCallback) = callback.onSuccess()

    companion object {
        private val instance = AdManager()
        fun getInstance() = instance
    }
}

// Stand-in for the ad SDK's reward video: no ad network here, it shows nothing and reports success.
package unnamed

import android.app.Activity

class RewardAdLoader {
    interface Callback {
        fun onError(error: String)
        fun onSuccess()
    }

    fun load(activity: Activity, callback: Callback) = callback.onSuccess()

    companion object {
        private val instance = RewardAdLoader()
        fun getInstance() = instance
    }
}

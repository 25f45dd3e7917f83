// Stand-in for the ad SDK's gate before a locked item: no ad network here, it shows nothing and reports success.
package unnamed

import android.app.Activity

class AdGate {
    interface Callback {
        fun onSuccess()
        fun onError(error: String)
    }

    fun checkAndRun(activity: Activity, callback: Callback) = callback.onSuccess()

    companion object {
        private val instance = AdGate()
        fun getInstance() = instance
    }
}

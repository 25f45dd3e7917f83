// Stand-in for the Pangle ad SDK's feed ad: no ad network here.
package com.bytedance.sdk.openadsdk

interface TTFeedAd {
    fun destroy()
}

// Stand-in for the ad SDK's interstitial: no ad network here, it shows nothing.
package unnamed

interface AdViewCustomizer {
    fun loadInterstitialAd()
}

class DefaultAdViewCustomizer : AdViewCustomizer {
    override fun loadInterstitialAd() = Unit
}

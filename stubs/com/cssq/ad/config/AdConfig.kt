// Stand-in for the ad SDK's configuration classes: they only hold what the app hands in.
package com.cssq.ad.config

import unnamed.AdConfigCallback

class SplashAdConfig(
    val adId: String, val fetchMaxCount: Int, val fetchInterval: Int, val showType: Int,
    val mainActivityClass: Class<*>, val adActivityClass: Class<*>, val loadTimeout: Long
)

class RewardVideoAdConfig(val adId: String, val fetchMaxCount: Int, val fetchInterval: Int)

class InterstitialAdConfig(val adId: String, val fetchMaxCount: Int, val fetchInterval: Int)

class FeedAdConfig(val adId: String, val fetchMaxCount: Int, val fetchInterval: Int)

class FullAdConfig(val adId: String, val fetchMaxCount: Int, val fetchInterval: Int)

class AdConfig(
    val appId: String, val appName: String, val channel: String, val version: String, val appClient: String,
    val isAcceptAgreement: Boolean, val callback: AdConfigCallback, val platformCode: String, val adType: Int,
    val splashConfig: SplashAdConfig, val rewardVideoAdConfig: RewardVideoAdConfig,
    val interstitialAdConfig: InterstitialAdConfig, val feedSpaceId: FeedAdConfig, val fullAdConfig: FullAdConfig,
    val extraTag: String
)

// Stand-in for the ad SDK's configuration callback: no ad network here, nothing to answer.
package unnamed

class AdConfigCallback

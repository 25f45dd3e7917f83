/*
 * Asset file URLs; UserFragmentTest checks that both files exist and that each is passed as the
 * url extra.
 */
package unnamed

/** The user agreement and privacy pages, shipped in assets. */
object UrlConfig {
    fun agreementUrl() = "file:///android_asset/agreement.html"
    fun privacyUrl() = "file:///android_asset/privacy.html"
}

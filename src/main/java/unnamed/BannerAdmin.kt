/*
 * The banner switch from SpHolder, on until something stores false.
 */
package unnamed

object BannerAdmin {
    fun isOpen() = SpHolder.get("banner_open", true) as Boolean
}

/*
 * Hashes the package name with a purpose prefix using SHA-256, writes it as 64 lowercase hex
 * digits, and keeps the first 24 or 16.
 */
package unnamed

import java.security.MessageDigest

/** Values derived from the package name, as a digest. */
object KeyEncoder {
    private fun digest(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun getUmengKey(pkg: String) = digest("umeng:$pkg").take(24)
    fun getAppClient(pkg: String) = digest("client:$pkg").take(16)
}

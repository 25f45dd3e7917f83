/*
 * Trims leading and trailing whitespace from a nickname.
 */
package unnamed

object TextUtil {
    fun trimNickname(nickname: String): CharSequence = nickname.trim()
}

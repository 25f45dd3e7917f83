/*
 * Returns the one shared UserManager, not a new instance.
 */
package unnamed

object UserRepository {
    fun manager() = UserManager.getInstance()
}

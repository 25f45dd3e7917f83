/*
 * Checks which permissions are missing, requests only those through the activity's result
 * registry, and reports the merged outcome once. Call permissions() before request(); each request
 * compares against the grant state at that moment.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Asks for runtime permissions and calls back with (all granted, granted, denied). */
class PermissionHelper private constructor(private val activity: FragmentActivity) {
    private var permissions = arrayOf<String>()

    fun permissions(vararg permissions: String) = apply { this.permissions = arrayOf(*permissions) }

    fun request(callback: (Boolean, List<String>, List<String>) -> Unit) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // When nothing is missing, everything is reported as granted without asking.
        if (denied.isEmpty()) return callback(true, permissions.toList(), emptyList())
        // lateinit lets the callback unregister the launcher it belongs to.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // It is registered without a lifecycle owner, so it stays registered until the callback
        // calls unregister.
        launcher = activity.activityResultRegistry.register("permissions", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher.unregister()
            // Permissions already held count as granted: asking for A and B while holding A, then
            // having B refused, gives granted [A], refused [B] and all-granted false.
            val (granted, refused) = permissions.partition { it !in denied || result[it] == true }
            callback(refused.isEmpty(), granted, refused)
        }
        launcher.launch(denied.toTypedArray())
    }

    companion object {
        fun with(activity: FragmentActivity) = PermissionHelper(activity)
    }
}

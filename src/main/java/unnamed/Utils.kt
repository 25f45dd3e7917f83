/*
 * Holds the Application; it must be set before SpHolder, ToastUtil or AppInfoHolder is used.
 */
package unnamed

import android.app.Application

object Utils {
    lateinit var app: Application
}

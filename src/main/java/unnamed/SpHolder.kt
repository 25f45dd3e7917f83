/*
 * Every call looks up the app_settings file, which Android caches by name, so reads see values
 * written through put.
 */
package unnamed

import android.content.Context

/** Settings in SharedPreferences, read and written by the type of the value. */
object SpHolder {
    private val sp get() = Utils.app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /**
     * A default of a different type from the stored value makes the preferences getter throw
     * ClassCastException; types other than these four are stored and read back as strings.
     */
    fun get(key: String, defaultValue: Any): Any = when (defaultValue) {
        is Boolean -> sp.getBoolean(key, defaultValue)
        is Int -> sp.getInt(key, defaultValue)
        is Long -> sp.getLong(key, defaultValue)
        is Float -> sp.getFloat(key, defaultValue)
        else -> sp.getString(key, defaultValue.toString())!!
    }

    fun put(key: String, value: Any) {
        val editor = sp.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates memory at once and writes to disk later.
        editor.apply()
    }
}

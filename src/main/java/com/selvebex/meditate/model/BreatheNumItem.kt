/*
 * Record of one breathing run plus its storage: all records sit in SpHolder as one JSON array
 * under a single key. all parses that array with Gson, and save rewrites it whole.
 */
package com.selvebex.meditate.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.SpHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One finished breathing run: its length and each phase's length, in seconds, and its day (yyyy-MM-dd). */
data class BreatheNumItem(
    val curTime: Int,
    val inhale: Int,
    val breath_holding: Int,
    val exhale: Int,
    val hold_breath: Int,
    val title: String = "",
    val day: String = today()
) {
    companion object {
        private const val KEY = "breathe_records"

        fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

        /** The kept records, oldest first. */
        fun all(): List<BreatheNumItem> =
            Gson().fromJson(SpHolder.get(KEY, "[]") as String, object : TypeToken<List<BreatheNumItem>>() {}.type)

        /**
         * Reads every record before appending, so the order stays oldest first and each save
         * rewrites the full list.
         */
        fun save(item: BreatheNumItem) = SpHolder.put(KEY, Gson().toJson(all() + item))
    }
}

// Stand-in for the Umeng analytics SDK: the served one fails bytecode verification here. It keeps
// what it was started with and sends nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1
    var appKey: String? = null
        private set

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String?, deviceType: Int, pushSecret: String) {
        this.appKey = appKey
    }
}

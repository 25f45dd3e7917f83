// Stand-in for the OAID device SDK (MSA): no such SDK on this device, so it calls back with an empty OAID.
package com.selvebex.meditate.pangle

import android.content.Context

class DemoHelper(private val callback: (String) -> Unit, private val libName: String) {
    fun getDeviceIds(context: Context, isGetOAID: Boolean, isGetVAID: Boolean, isGetAAID: Boolean) = callback("")
}

// Stand-in for the ad backend: no server here. It keeps the devices it was told of in this process
// and answers code 200 with the device's blacklist status (1 blacklisted, 0 not).
package com.selvebex.meditate.net

class BlackData(val stauts: Int)

class ApiResult<T>(val code: Int, val data: T)

class AdApi {
    /** Devices (by OAID, Android id or device id) that are on the blacklist. */
    val blacklist = mutableSetOf<String>()
    val reported = mutableListOf<String>()
    val uploads = mutableListOf<String>()

    private fun status(vararg ids: String) = ApiResult(200, BlackData(if (ids.any { it in blacklist }) 1 else 0))

    fun addBlacklistCheck(oaid: String, androidId: String, channel: String, deviceId: String): ApiResult<BlackData> {
        reported += deviceId
        return status(oaid, androidId, deviceId)
    }

    fun getBlacklistCheck(oaid: String, androidId: String, channel: String, deviceId: String) =
        status(oaid, androidId, deviceId)

    fun adUploadLog(oaid: String, androidId: String, channel: String, deviceId: String, type: String, ua: String?): ApiResult<Any?> {
        uploads += type
        return ApiResult(200, null)
    }
}

private val adApi = AdApi()

fun getAdApi() = adApi

/*
 * Profile of the signed-in user; every field has a default, so UserBean() is a blank user.
 */
package com.cssq.base.data.bean

data class UserBean(
    var id: Int = 0,
    var nickname: String = "",
    var head_img_url: String? = null,
    /** The key the sign-in service gave at login. */
    var token: String = "",
    var merits_num: Int = 0
)

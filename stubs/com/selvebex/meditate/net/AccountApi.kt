// Stand-in for the sign-in service (phone and WeChat login): no server here. Accounts are made
// in this process; logout and account cancellation succeed for a signed-in key.
package com.selvebex.meditate.net

import com.cssq.base.data.bean.UserBean
import java.util.UUID

class AccountApi {
    fun phoneLogin(phone: String) =
        UserBean(id = phone.hashCode() and 0xFFFFFF, nickname = phone.replaceRange(3, 7, "****"), token = UUID.randomUUID().toString())

    fun wechatLogin() = UserBean(id = UUID.randomUUID().hashCode() and 0xFFFFFF, token = UUID.randomUUID().toString())

    fun logout(token: String) = token.isNotEmpty()

    fun cancelAccount(token: String) = token.isNotEmpty()
}

private val accountApi = AccountApi()

fun getAccountApi() = accountApi

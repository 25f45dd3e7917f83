/*
 * Sign-in screen: the phone button checks the number and logs in with type 3 and the account from
 * phoneLogin, while the other button uses type 2 with wechatLogin. login passes the type and
 * account to UserManager, shows a toast and closes the screen.
 */
package com.selvebex.meditate.ui.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cssq.base.data.bean.UserBean
import com.selvebex.meditate.net.getAccountApi
import com.szfr.cxmy.R
import unnamed.ToastUtil
import unnamed.UserManager

/** Phone and WeChat login through the sign-in service. */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPage("登录", R.layout.activity_login)
        val phone = findViewById<EditText>(R.id.et_phone)
        findViewById<TextView>(R.id.tv_phone_login).setOnClickListener {
            val number = phone.text.toString().trim()
            when {
                number.isEmpty() -> ToastUtil.show("请输入手机号")
                // Requires exactly 11 digits, starting with 1 followed by 3 to 9: 15 plus nine
                // digits passes, while 12 plus nine digits fails.
                !number.matches(Regex("1[3-9]\\d{9}")) -> ToastUtil.show("手机号格式不正确")
                else -> login(3, getAccountApi().phoneLogin(number))
            }
        }
        findViewById<TextView>(R.id.tv_wechat_login).setOnClickListener { login(2, getAccountApi().wechatLogin()) }
    }

    private fun login(type: Int, user: UserBean) {
        UserManager.getInstance().login(type, user)
        ToastUtil.show("登录成功")
        finish()
    }
}

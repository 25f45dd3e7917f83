/*
 * LoginOutDialog with the account-cancel title and message; the buttons behave the same.
 */
package com.selvebex.meditate.dialog

import androidx.appcompat.app.AppCompatActivity

/** Asks to confirm cancelling the account. */
class LoginCancelDialog() : LoginOutDialog("注销账号", "注销后账号数据将被清除，确定要注销吗？") {
    constructor(activity: AppCompatActivity) : this()
}

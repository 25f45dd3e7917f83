/*
 * Keeps the merit total apart from the user, under one storage key: meritTotal reads it with 0 as
 * the default, and addMerit writes the total plus one. getUserInfo returns a copy of the user
 * carrying that total.
 */
package com.selvebex.meditate.ui.viewmodel

import com.cssq.base.base.BaseViewModel
import com.cssq.base.data.bean.UserBean
import unnamed.SpHolder
import unnamed.UserManager

class WoodenFishViewModel : BaseViewModel<Any>() {
    /** The current user (a blank one when signed out) with the stored merit total. */
    fun getUserInfo(callback: (UserBean?) -> Unit) {
        val user = UserManager.getInstance().getUser() ?: UserBean()
        callback(user.copy(merits_num = meritTotal()))
    }

    companion object {
        fun meritTotal() = SpHolder.get("merits_num", 0) as Int

        /** Adds one merit to the stored total and returns the new total. */
        fun addMerit() = (meritTotal() + 1).also { SpHolder.put("merits_num", it) }
    }
}

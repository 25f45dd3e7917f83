/*
 * Exercises the user tab: phone and WeChat login through LoginActivity, logout and account
 * cancellation, feedback, the agreement pages, and the image save that needs permission.
 * controller and page are lazy, so the main screen launches and switches tabs only when a test
 * first touches them.
 */
package com.selvebex.meditate.ui.fragment

import android.Manifest
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.selvebex.meditate.click
import com.selvebex.meditate.dialog
import com.selvebex.meditate.idle
import com.selvebex.meditate.launch
import com.selvebex.meditate.net.getFeedbackApi
import com.selvebex.meditate.ui.activity.FeedBackActivity
import com.selvebex.meditate.ui.activity.LoginActivity
import com.selvebex.meditate.ui.main.MainActivity
import com.szfr.cxmy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SpHolder
import unnamed.UrlConfig

@RunWith(RobolectricTestRunner::class)
class UserFragmentTest {
    private val controller by lazy {
        SpHolder.put("is_accept_agreement", true)
        launch(MainActivity::class.java)
    }
    private val activity get() = controller.get()
    private val page by lazy {
        // test_3 is the bottom item that brings up UserFragment.
        activity.binding.bottomNav.findViewById<View>(R.id.test_3).performClick()
        idle()
        activity.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single().binding
    }

    /** Opens the screen that the main screen last started. */
    private fun <T : android.app.Activity> opened(cls: Class<T>) = launch(cls, shadowOf(activity).nextStartedActivity).get()

    private fun loginWith(action: (LoginActivity) -> Unit) {
        page.loginButton.performClick()
        val login = opened(LoginActivity::class.java)
        action(login)
        // The login screen must close itself after a successful login.
        assertTrue(login.isFinishing)
        // Pausing and resuming the main screen lets its onResume run before its views are checked.
        controller.pause().resume()
        idle()
    }

    private fun signOut(button: View, tag: String, toast: String) {
        button.performClick()
        // Lets the confirm dialog's show transaction commit.
        idle()
        activity.dialog(tag)!!.click(R.id.tv_confirm)
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        // Afterwards the page shows the login prompt and hides the logout button.
        assertEquals("施主，请登录", page.nickname.text.toString())
        assertEquals(View.GONE, page.logout.visibility)
    }

    @Test
    fun phoneAndWechatLoginLogoutAndCancel() {
        loginWith { login ->
            val phone = login.findViewById<EditText>(R.id.et_phone)
            phone.setText("123")
            login.findViewById<View>(R.id.tv_phone_login).performClick()
            // A 3-digit number is refused with a format toast, and the screen stays open.
            assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
            assertFalse(login.isFinishing)
            phone.setText("13800138000")
            login.findViewById<View>(R.id.tv_phone_login).performClick()
        }
        // The nickname keeps the first three and last four digits and masks the middle four.
        assertEquals("138****8000", page.nickname.text.toString())
        assertEquals("138****8000", activity.binding.nicknameText.text.toString())
        // The cancel button shows once the user is signed in.
        assertEquals(View.VISIBLE, page.cancelAccount.visibility)
        signOut(page.logout, "loginOut", "退出登录成功")
        // The main screen's header also returns to the login prompt.
        assertEquals("施主，请登录", activity.binding.nicknameText.text.toString())

        loginWith { it.findViewById<View>(R.id.tv_wechat_login).performClick() }
        // WeChat login shows its fixed nickname.
        assertEquals("微信用户-_-", page.nickname.text.toString())
        signOut(page.cancelAccount, "cancel", "注销帐号成功")
    }

    @Test
    fun feedbackIsSentUnlessEmpty() {
        page.feedback.performClick()
        val feedback = opened(FeedBackActivity::class.java)
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        // Empty content gets a toast asking for text.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.et_content).setText("很好用")
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        // The text reaches the feedback API's received list, and then the screen closes.
        assertEquals("很好用", getFeedbackApi().received.last())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun agreementAndPrivacyPagesOpen() {
        page.agreement.performClick()
        assertEquals(UrlConfig.agreementUrl(), shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        page.privacy.performClick()
        assertEquals(UrlConfig.privacyUrl(), shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        // Both files must ship in assets for the file URLs to resolve.
        assertTrue(activity.assets.list("")!!.toList().containsAll(listOf("agreement.html", "privacy.html")))
    }

    @Test
    fun imageIsSavedOnlyWithPermission() {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        page.saveImage.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Answers the recorded request with -1 for both permissions, which is
        // PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(request.requestCode, permissions, intArrayOf(-1, -1))
        idle()
        // A refusal ends in a toast asking for storage permission.
        assertEquals("请授予存储权限", ShadowToast.getTextOfLatestToast())

        // With both permissions granted, the second tap saves.
        shadowOf(activity.application).grantPermissions(*permissions)
        page.saveImage.performClick()
        idle()
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        // single() also shows that the refused attempt inserted nothing; the row carries
        // DrawableImageSaver's PNG values.
        val insert = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }
}

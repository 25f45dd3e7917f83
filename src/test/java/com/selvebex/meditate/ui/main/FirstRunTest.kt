/*
 * Robolectric tests of MainActivity's first-run dialogs. Each test launches the activity and works
 * the agreement or member dialog through the dialog and click helpers. It then checks what was
 * saved in SpHolder and what reached AdApi and UMConfigure. Values written after a network answer
 * arrive later, so those checks poll with waitFor first. The last test shows that the blacklist
 * result is reported through addBlacklistCheck only once SpHolder holds both page flags.
 */
package com.selvebex.meditate.ui.main

import com.cssq.base.view.activity.WebViewActivity
import com.selvebex.meditate.click
import com.selvebex.meditate.dialog
import com.selvebex.meditate.launch
import com.selvebex.meditate.net.getAdApi
import com.selvebex.meditate.waitFor
import com.szfr.cxmy.R
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import unnamed.SpHolder

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @Test
    fun acceptStoresTheFlagAndTheBlacklistAnswer() {
        val activity = launch(MainActivity::class.java).get()
        val agreement = activity.dialog("agreement")!!
        agreement.click(R.id.tv_privacy)
        // Tapping the privacy link must open WebViewActivity while the agreement is still
        // unanswered.
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        agreement.click(R.id.tv_accept)
        assertTrue(SpHolder.get("is_accept_agreement", false) as Boolean)
        // The blacklist answer is saved asynchronously, and -1 is only the default passed to get,
        // so polling ends once a real 0 or 1 has been written.
        waitFor { SpHolder.get("is_black_people", -1) != -1 }
        // 0 is the status AdApi gives when none of the checked ids is in its blacklist.
        assertEquals(0, SpHolder.get("is_black_people", -1))
        assertEquals("", SpHolder.get("is_oaid_data", "?"))
    }

    @Test
    fun declineClosesTheApp() {
        val activity = launch(MainActivity::class.java).get()
        activity.dialog("agreement")!!.click(R.id.tv_decline)
        assertTrue(activity.isFinishing)
        // Declining saves no acceptance, so a fresh launch shows the agreement dialog again.
        assertTrue(launch(MainActivity::class.java).get().dialog("agreement")!!.isVisible)
    }

    @Test
    fun memberDialogLeadsToTheAgreementEitherWay() {
        SpHolder.put("member_open", true)
        // Claim and skip are each tried on a new activity, and either one must bring up the
        // agreement dialog.
        for (button in listOf(R.id.tv_claim, R.id.tv_skip)) {
            val activity = launch(MainActivity::class.java).get()
            activity.dialog("memberBenefits")!!.click(button)
            assertNotNull(activity.dialog("agreement"))
        }
        launch(MainActivity::class.java).get().run {
            dialog("memberBenefits")!!.click(R.id.tv_skip)
            dialog("agreement")!!.click(R.id.tv_accept)
        }
        // UMConfigure.appKey holds the key its init last received, so this checks that accepting
        // started Umeng with AppConfig's key.
        assertEquals(AppConfig.getUmengKey(), UMConfigure.appKey)
    }

    @Test
    fun blacklistIsReportedOnlyWhenBothPagesWereOpened() {
        val api = getAdApi()
        api.blacklist += AppConfig.getDeviceId()
        SpHolder.put("is_accept_agreement", true)
        // With acceptance already stored, no agreement dialog is shown, yet the blacklist check
        // still runs.
        assertNull(launch(MainActivity::class.java).get().dialog("agreement"))
        waitFor { SpHolder.get("is_black_people", -1) != -1 }
        assertEquals(1, SpHolder.get("is_black_people", -1))
        // addBlacklistCheck is the only AdApi method that writes to reported, so the blacklisted
        // status was fetched without being reported while the page flags were unset.
        assertTrue(AppConfig.getDeviceId() !in api.reported)

        SpHolder.put("is_serve_url", true)
        SpHolder.put("is_privacy_url", true)
        launch(MainActivity::class.java)
        waitFor { AppConfig.getDeviceId() in api.reported }
        assertTrue(AppConfig.getDeviceId() in api.reported)
        waitFor { api.uploads.size >= 2 }
        // The latest two uploads both carry type "1".
        assertEquals(listOf("1", "1"), api.uploads.takeLast(2))
    }
}

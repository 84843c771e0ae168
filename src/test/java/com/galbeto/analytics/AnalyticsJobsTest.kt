/*
 * Checks the analytics pipeline through the app's launch and login screens: events land in the
 * local cache as JSON, are uploaded in batches and then removed, and a failed call and the device
 * check each add their own event. storedEvents reads up to 1000 cached rows and parses each row's
 * event JSON. Every check polls with waitFor, because events reach the cache asynchronously.
 */
package com.galbeto.analytics

import android.app.Activity
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alvalio.crossdresser.dating.belvatix.AppStart
import com.alvalio.crossdresser.dating.belvatix.AppTest
import com.galbeto.analytics.cache.AnalyticsCache
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.belvatix.module.login.R as LoginR

class AnalyticsJobsTest : AppTest() {

    private fun storedEvents(): List<JSONObject> =
        AnalyticsCache.getAll(1000).map { JSONObject(it.eventJson) }

    @Test
    fun eventsAreUploadedEvery30SecondsThenRemoved() {
        // The backend's batch count before launch is the baseline; passing needs a higher count
        // and an empty cache.
        val batches = AppStart.server.backend.batchEvents
        AppStart.open<Activity>(AppStart.launcherIntent())
        AppStart.idle(3000)
        assertTrue(AppStart.waitFor { storedEvents().any { it.optString("event") == "AppViewScreen" } })

        // Advancing the clock by 30 seconds reaches the upload interval named by the test.
        AppStart.idle(30_000)
        assertTrue(AppStart.waitFor { AppStart.server.backend.batchEvents > batches && AnalyticsCache.size() == 0L })
    }

    @Test
    fun aFailedCallIsRecordedAsAClientRequest() {
        // Set before the splash opens, so any read of the SIM country during start sees it.
        shadowOf(AppStart.app().getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")
        val splash = AppStart.open<Activity>(AppStart.launcherIntent()).get()
        AppStart.idle(3000)
        AppStart.tap(splash.findViewById<View>(LoginR.id.btn_login))
        val login = AppStart.follow<Activity>(splash).get()
        login.findViewById<EditText>(LoginR.id.et_phone_number).setText("5550002002")
        AppStart.idle(600)
        // The last SMS code is kept so the wait below can tell when a new code has been sent.
        val before = AppStart.server.lastSmsCode
        AppStart.tap(login.findViewById<View>(LoginR.id.btn_action))
        AppStart.waitFor { AppStart.server.lastSmsCode != before }
        // Picks whichever of the two codes differs from the one sent, so the entry is always
        // wrong. It is typed into the first box of the pin code group.
        val wrong = if (AppStart.server.lastSmsCode == "000000") "111111" else "000000"
        (login.findViewById<ViewGroup>(LoginR.id.pin_code).getChildAt(0) as EditText).setText(wrong)
        // The failed login call must be cached as a ClientRequest event that names the sms login
        // endpoint and carries error code 121.
        assertTrue(AppStart.waitFor {
            storedEvents().any { it.optString("event") == "ClientRequest" && it.optString("endpoint") == "api.user.sms.login" && it.optInt("error_code") == 121 }
        })
    }

    @Test
    fun theDeviceCheckReportsItsFailure() {
        AppStart.open<Activity>(AppStart.launcherIntent())
        // The AppNotActive event must carry an emulator key inside its properties object.
        assertTrue(AppStart.waitFor {
            storedEvents().any { it.optString("event") == "AppNotActive" && it.optJSONObject("properties")?.has("emulator") == true }
        })
    }
}

package com.example.speaktranslate.utils

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.example.speaktranslate.awaitMain
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeeklyNotificationRecieverTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun bootBroadcastReachesTheReceiverWhichReadsTheStoredState() {
        val app = RuntimeEnvironment.getApplication()
        WeeklyNotificationPrefs(app).hSetNotificationState(false)
        val receiver = shadowOf(app).registeredReceivers
            .single { it.intentFilter.hasAction(Intent.ACTION_BOOT_COMPLETED) }
            .broadcastReceiver as WeeklyNotificationReciever

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        awaitMain { receiver.weeklyNotificationPrefs != null }

        assertFalse(receiver.weeklyNotificationPrefs.hGetNotificationState())
    }
}

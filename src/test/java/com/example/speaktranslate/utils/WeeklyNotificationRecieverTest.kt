/*
 * Checks that the application registers one WeeklyNotificationReciever at startup and that an
 * explicit broadcast reaches that instance. It also checks that, on receipt, the receiver fills
 * weeklyNotificationPrefs, and that those prefs report the notification state stored through
 * WeeklyNotificationPrefs beforehand.
 */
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
    fun itsBroadcastReachesTheReceiverWhichReadsTheStoredState() {
        val app = RuntimeEnvironment.getApplication()
        // The state is written before the broadcast, so the receiver can only report it by reading
        // storage.
        WeeklyNotificationPrefs(app).hSetNotificationState(false)
        // single fails unless exactly one registered receiver has this type; that instance is kept
        // so its field can be read after delivery.
        val receiver = shadowOf(app).registeredReceivers
            .single { it.broadcastReceiver is WeeklyNotificationReciever }
            .broadcastReceiver as WeeklyNotificationReciever

        app.sendBroadcast(Intent(app, WeeklyNotificationReciever::class.java))
        // Waiting until the receiver has filled its field shows that delivery happened before the
        // assertion reads it.
        awaitMain { receiver.weeklyNotificationPrefs != null }

        assertFalse(receiver.weeklyNotificationPrefs.hGetNotificationState())
    }
}

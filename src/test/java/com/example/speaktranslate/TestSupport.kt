package com.example.speaktranslate

import android.os.Looper
import com.example.speaktranslate.stub.TranslationStubServer
import org.robolectric.Shadows.shadowOf

/** Starts the stub translation server once per test JVM and points the app's client at it. */
object TestServer {
    private var server: TranslationStubServer? = null

    fun start(): TranslationStubServer {
        val running = server ?: TranslationStubServer.start(0).also { server = it }
        System.setProperty("translation.baseUrl", running.baseUrl())
        return running
    }

    /** A closed loopback port: every request fails as with the service down. */
    fun down() {
        System.setProperty("translation.baseUrl", "http://127.0.0.1:9")
    }
}

/** Runs the main looper until [done] holds (background work posts back to it), at most ~5 s. */
fun awaitMain(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * FileProvider keeps its path roots in a static cache; each Robolectric test has other storage
 * folders, so a test that shares files starts with an empty cache.
 */
fun resetFileProviderCache() {
    androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
}

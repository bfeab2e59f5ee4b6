package com.telsaza.yqtb

import android.os.Looper
import backend.BackendServer
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.telsaza.yqtb.entity.AppInitConfig
import com.telsaza.yqtb.net.NetworkApi
import com.telsaza.yqtb.util.UserInfoManager
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * One backend replacement for the test JVM (NetworkApi keeps the host it first sees), and a fresh
 * device on it for each test: the saved user state is cleared, then a launch issues a guest.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("yqtb.host", it.url())
            System.setProperty("yqtb.h5pay.host", it.url())
        }
    }

    fun launchAsGuest(): AppInitConfig {
        server
        Utils.init(RuntimeEnvironment.getApplication())
        SPUtils.getInstance("userInfoConfig").clear()
        UserInfoManager.setToken(null)
        UserInfoManager.setUserInfo(null)
        UserInfoManager.setInitConfig(null)
        val config = runBlocking { NetworkApi.service.appConfig("", "") }.data!!
        UserInfoManager.saveInitConfig(config)
        return config
    }

    /** The crashes (uncaught exceptions) while block runs with the requests to path failing. */
    fun crashesWhileDropped(path: String, block: () -> Unit): List<Throwable> {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        server.drop(path, true)
        try {
            block()
        } finally {
            server.drop(path, false)
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        return crashes
    }

    /** Runs the main looper until done() holds, waiting for replies off the main thread. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}

// The start command's host: starts the backend replacement in-process, then runs the app under Robolectric (AppRun).
@file:JvmName("Start")
package host

import backend.BackendServer
import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** Args: visible texts to tap one after another once the app has started. */
fun main(args: Array<String>) {
    val server = BackendServer.start(0)
    System.setProperty("yqtb.host", server.url())
    System.setProperty("yqtb.h5pay.host", server.url())
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    System.setProperty(AppRun.TAPS, args.joinToString("\n"))
    println("backend at ${server.url()}")
    val result = JUnitCore.runClasses(AppRun::class.java)
    result.failures.forEach { println(it.trace) }
    server.stop()
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

// The start command's app run (not a test): launches the manifest's launcher as Android would, shows and taps screens.
package host

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppRun {
    companion object {
        const val TAPS = "yqtb.start.taps"
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private var shot = 0

    @Test
    fun run() {
        println("application: ${app.javaClass.name}")
        // The phone is on Wi-Fi, as at home, so casting can search for a TV.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
        show()
        // "-" reads further steps from the console, one a line, so a code seen in the log can be typed in.
        val steps = System.getProperty(TAPS).orEmpty().split("\n").filter { it.isNotEmpty() }.asSequence()
            .flatMap { if (it == "-") generateSequence { print("> "); readLine()?.trim() }.filter { s -> s.isNotEmpty() } else sequenceOf(it) }
        for (step in steps) {
            println("\n>>> $step")
            if (!act(step)) {
                println("no visible \"${step.substringBefore('=')}\" on this screen")
                continue
            }
            settle()
            show()
        }
    }

    private fun start(intent: Intent) {
        val name = intent.component?.className ?: return println("started $intent")
        val cls = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            return println("started $name (not in this build)")
        }
        // A singleTask activity already running is brought forward: those above it finish, it gets the intent.
        val running = stack.indexOfLast { it.get().javaClass == cls }
        if (running >= 0 && app.packageManager.getActivityInfo(ComponentName(app, cls), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            println("brought forward $name")
            stack.drop(running + 1).forEach { it.get().finish() }
            stack[running].newIntent(intent)
            return
        }
        println("started $name")
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper for a while, starting every activity the app asks for. */
    private fun settle() {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            shadowOf(app).nextStartedActivity?.let { start(it) }
            stack.removeAll { it.get().isFinishing.also { f -> if (f) it.pause().stop().destroy() } }
            Thread.sleep(20)
        }
    }

    /** The shown dialogs of the top activity. */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.activity() === top() }

    private fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun show() {
        val activity = top() ?: return println("(the app has closed)")
        println("screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
        dialogs().forEach { d -> println("dialog:"); texts(d.window!!.decorView).forEach { println("  $it") } }
        ShadowToast.shownToastCount().takeIf { it > toasts }?.let { toasts = it; toast() }?.let { println("toast: $it") }
        screenshot(activity)
    }

    private var toasts = 0

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() }
        ?: ShadowToast.getLatestToast()?.view?.let { texts -> all(texts).filterIsInstance<TextView>().joinToString(" ") { it.text } }

    /** The views on screen, in drawing order of the tree. */
    private fun visible(root: View): List<View> = all(root).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }

    private fun texts(root: View): List<String> = visible(root).mapNotNull {
        when (it) {
            is EditText -> "[${it.text.ifEmpty { it.hint ?: "" }}]"
            is TextView -> it.text?.toString()?.takeIf { t -> t.isNotBlank() }
            else -> null
        }
    }

    /**
     * "back" presses Back (on the top dialog, if one shows); "label=value" types value into the field showing label (its
     * hint or text); "#name" taps the view with that id (an icon without text); "@x,y" touches the screen at that pixel of
     * the screenshot (a drawn calendar day); "down" scrolls the largest scrollable view
     * by two thirds of its height; any other step taps a text.
     */
    private fun act(step: String): Boolean {
        if (step == "back") return (dialogs().lastOrNull()?.onBackPressed() ?: top()?.onBackPressed()) != null
        val roots = dialogs().reversed().map { it.window!!.decorView } + listOfNotNull(top()?.window?.decorView)
        if (step == "down") return roots.flatMap { visible(it) }.filter { it.canScrollVertically(1) }
            .maxByOrNull { it.width * it.height }?.run { scrollBy(0, height * 2 / 3) } != null
        if (step.startsWith("@")) {
            val (x, y) = step.drop(1).split(",").map { it.trim().toFloat() }
            val at = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                MotionEvent.obtain(at, at, action, x, y, 0).also { top()?.window?.decorView?.dispatchTouchEvent(it) }.recycle()
            return top() != null
        }
        if (step.startsWith("#")) return roots.flatMap { visible(it) }
            .firstOrNull { it.id > 0 && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == step.drop(1) }
            ?.let { tapRow(it) } != null
        val views = roots.flatMap { visible(it) }.filterIsInstance<TextView>()
        if ('=' in step) {
            val (label, value) = step.split("=", limit = 2)
            val field = views.filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == label || it.text.toString() == label }
            // Typed as a user would: into the focused field, which loses focus afterwards.
            field?.run { requestFocus(); setText(value); clearFocus() }
            return field != null
        }
        // A label inside a clickable row or card taps the row.
        views.firstOrNull { it.text.toString() == step }?.let { return tapRow(it) }
        for (v in views) {
            val spanned = v.text as? Spanned ?: continue
            spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
                .firstOrNull { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == step }
                ?.let { it.onClick(v); return true }
        }
        return false
    }

    private fun tapRow(view: View) = true.also {
        generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it.isClickable }?.performClick()
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The activity with each shown dialog drawn centred over it on a dimmed layer. */
    private fun screenshot(activity: Activity) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialogs().forEach { d ->
            val view = d.window!!.decorView
            canvas.drawColor(0x80000000.toInt())
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        val file = File("target/start-${++shot}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}

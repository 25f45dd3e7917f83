/*
 * Boots the launcher activity under Robolectric and follows every activity it starts. It then
 * saves a PNG of the last screen and prints the text that is visible on it. The qualifier gives a
 * window of 720 by 1280 pixels at density 2, and native graphics mode makes the drawn bitmap hold
 * real pixels.
 */
package com.selvebex.meditate

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Starts the app: mvn -q test -Dtest=StartApp [-Dshot=/abs/shot.png]. Not part of the test run. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun launchAndScreenshot() {
        val app = RuntimeEnvironment.getApplication()
        // Fails at once when the manifest declares no launcher activity.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) { // follow each started activity (the splash starts the main screen)
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            // Marks the window visible so that its views behave as if on screen.
            activity.window.decorView.viewRootImpl.dispatchAppVisibility(true)
            // Moving the fake clock on by 2 s lets delayed posts run, such as a hand-off to the
            // next screen; the loop ends at the first activity that starts nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
        // Real sleeps between idles give background threads about one second to post their
        // results.
        repeat(40) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        val decor = activity.window.decorView
        // The decor must already be laid out, because a width or height of zero makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File(System.getProperty("shot") ?: "target/shot.png")
        // absoluteFile gives a relative path such as target/shot.png a parent directory to create.
        out.absoluteFile.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartApp: ${activity.javaClass.simpleName} -> ${out.absolutePath}")
        // Collects the non-blank text of TextViews that are shown and on screen, in child order;
        // Buttons and EditTexts count as TextViews.
        fun texts(v: View): List<String> = when {
            !v.isShown || !v.getGlobalVisibleRect(android.graphics.Rect()) -> emptyList()
            v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Dialog fragments draw in their own windows outside the activity's decor, so their text
        // is printed separately.
        println("On screen: " + texts(decor).joinToString(" | "))
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()
            ?.forEach { println("Dialog: " + texts(it.requireDialog().window!!.decorView).joinToString(" | ")) }
    }
}

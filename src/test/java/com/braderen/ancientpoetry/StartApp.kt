/*
 * Runs the app once under Robolectric with native graphics, so drawing the views produces real
 * pixels. The launcher activity comes from the package manager's launch intent instead of being
 * named here. A dialog that is still showing is printed after the view tree and drawn centred over
 * the screenshot.
 */
package com.braderen.ancientpoetry

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start for a person (README): launches the manifest's MAIN/LAUNCHER activity with the manifest's
 * application, prints the view tree and writes target/start.png. Not a test: the normal test run skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Non-null asserted: if the manifest declares no launcher activity, this throws here.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start and resume and makes it visible, so the
        // decor view has a laid-out size.
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // Runs main-looper tasks posted during start-up, so their effects are on screen before
        // capture.
        ShadowLooper.idleMainLooper()
        val screen = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        println("${app.javaClass.simpleName} started ${activity.javaClass.simpleName}")
        print(screen, "")
        // Only the most recent dialog is considered, and only while it is showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            println("dialog:")
            print(dialog, "")
            // Shifting by half the size difference centres the dialog, e.g. a 1080x1920 screen and
            // a 900x600 dialog shift by 90 and 660.
            canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        // The path is relative, so the file lands under the test run's working directory.
        val png = File("target/start.png")
        // The quality of 100 has no effect for lossless PNG.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }

    /**
     * Prints the tree depth first, adding two spaces per level. Each line is the class name, then
     * the id's resource entry name, then the text in quotes for TextViews.
     */
    private fun print(view: View, indent: String) {
        val text = (view as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: ""
        // Views without an id have NO_ID, which is -1, so the check leaves them out.
        val id = if (view.id > 0) " #" + view.resources.getResourceEntryName(view.id) else ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }
}

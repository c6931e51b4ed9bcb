package ru.cyvolor.homemedkit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cyvolor.homemedkit.stubs.LookupServer
import ru.cyvolor.homemedkit.utils.Preferences

/**
 * Starts the app as a launcher would (its MAIN/LAUNCHER activity from the manifest), prints the
 * texts on the screen and saves a picture of it as target/start.png. Like every run, it first
 * starts the lookup service's stand-in and points the app's lookup address setting at it.
 * Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() throws unless the manifest declares exactly one launcher activity.
        val activity = context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        // The lookup service's stand-in runs on loopback for as long as the app does
        val lookup = LookupServer(File(LookupServer.DATA))
        Preferences(context).setLookupAddress(lookup.address())
        println("launching $activity, lookup service at ${lookup.address()}")
        // The class name is only known at run time, so the cast cannot be checked.
        @Suppress("UNCHECKED_CAST")
        val view = Ui.start(Class.forName(activity) as Class<out android.app.Activity>).get().window.decorView
        Ui.texts().forEach(::println)
        // The picture only has real pixels because of NATIVE graphics mode. Its size is the
        // laid-out window's.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/start.png")
        // Reached only if nothing above throws.
        lookup.stop()
    }
}

package ru.cyvolor.homemedkit.stubs

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.cyvolor.homemedkit.utils.Camera

/**
 * STAND-IN for the phone's camera, a device that cannot run here. Its preview is a plain dark box
 * (lighter while the torch is on), a picture it takes is a small solid-colour JPEG in the app's
 * cache, and the package codes it "reads" are the ones handed to it with show().
 */
object StubCamera : Camera {
    private val codes = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 16)

    // Whether the torch is lit, as the app last asked
    var torch = false
        private set

    // Puts a package code in front of the camera
    fun show(code: String) {
        codes.tryEmit(code)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Composable
    override fun Preview(torch: Boolean, onCode: (String) -> Unit, modifier: Modifier) {
        SideEffect { this.torch = torch }
        Box(modifier.background(if (torch) Color.DarkGray else Color.Black))
        LaunchedEffect(Unit) {
            codes.collect {
                codes.resetReplayCache()
                onCode(it)
            }
        }
    }

    override fun takePicture(context: Context): Uri {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.rgb(0x40, 0x80, 0xC0)) }
        val file = File(context.cacheDir, "camera.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }
}

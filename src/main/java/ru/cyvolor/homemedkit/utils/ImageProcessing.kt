package ru.cyvolor.homemedkit.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.util.UUID

// Keeps the medicines' pictures as small JPEG copies in the app's files
class ImageProcessing(private val context: Context) {

    // Stores a copy of the picture at most MAX_SIZE pixels on its longer side and returns its file name
    fun compressImage(image: Uri): String {
        val bitmap = context.contentResolver.openInputStream(image)!!.use(BitmapFactory::decodeStream)
        // Pictures are never enlarged: 4000×3000 gets scale 0.256 and becomes 1024×768, while
        // 800×600 stays as it is.
        val scale = minOf(1f, MAX_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height))
        // maxOf(1, …) keeps a very thin picture from scaling to a zero side, which
        // createScaledBitmap rejects.
        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
        val name = "${UUID.randomUUID()}.jpg"
        file(name).outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        return name
    }

    /**
     * Creates the directory on every call, so the returned file can be written at once.
     */
    fun file(name: String): File = File(context.filesDir, DIRECTORY).apply { mkdirs() }.resolve(name)

    companion object {
        const val DIRECTORY = "images"
        const val MAX_SIZE = 1024
        const val QUALITY = 80
    }
}

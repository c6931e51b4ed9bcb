package ru.cyvolor.homemedkit.utils

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// What the app needs of the device's camera
interface Camera {
    // The live picture; with the torch on while torch is true; every package code read goes to onCode
    @Composable
    fun Preview(torch: Boolean, onCode: (String) -> Unit, modifier: Modifier)

    // Takes a picture and returns where it was stored
    fun takePicture(context: Context): Uri
}

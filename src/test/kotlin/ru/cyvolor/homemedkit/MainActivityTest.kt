/*
 * Launches the app through Ui and requires the first screen to show the Medicines title and the
 * scanner icon's description.
 */
package ru.cyvolor.homemedkit

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTheMedicinesPage() {
        Ui.start()
        val shown = Ui.texts()
        assertTrue(shown.toString(), "Medicines" in shown)
        assertTrue(shown.toString(), "vector_scanner" in shown)
    }
}

/*
 * UI tests of the barcode scanner against a LookupServer serving LookupServer.DATA, with
 * StubCamera used to show codes and read the torch. start writes the server's address into
 * Preferences and grants the camera before launching, so the app uses both from its first screen;
 * scanner also opens the scanner page. The tests follow a code through the service: known codes
 * are saved and opened, stored codes are offered, unknown codes and a closed server show errors,
 * refusing the permission leaves the scanner, and Update refreshes a stored medicine.
 */
package ru.cyvolor.homemedkit

import android.Manifest
import android.content.pm.PackageManager
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.stubs.LookupServer
import ru.cyvolor.homemedkit.stubs.StubCamera
import ru.cyvolor.homemedkit.utils.Preferences

@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    /**
     * JUnit builds a new test instance for each test, so every test has its own server, stopped in
     * tearDown.
     */
    private val server = LookupServer(File(LookupServer.DATA))
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = server.stop()

    /**
     * The address is written before launch so that the app reads it from its first screen;
     * permitted false leaves the camera permission ungranted.
     */
    private fun start(address: String = server.address(), permitted: Boolean = true) {
        Preferences(RuntimeEnvironment.getApplication()).setLookupAddress(address)
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity = Ui.start().get() as MainActivity
    }

    private fun scanner(address: String = server.address(), permitted: Boolean = true) {
        start(address, permitted)
        Ui.click("vector_scanner")
    }

    /**
     * Only the Medicine rows are kept, without their relations.
     */
    private fun medicines() = runBlocking { activity.database.medicineDAO().getFlow().first() }.map { it.medicine }

    @Test
    fun knownCodeIsSavedAsScannedAndOpened() {
        scanner()
        // A device grants only what the manifest asks for: the camera to scan, the network to look the code up
        val asked = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        // orEmpty covers a null permission array.
        assertTrue(asked.orEmpty().toList().containsAll(listOf(Manifest.permission.CAMERA, Manifest.permission.INTERNET)))
        // Each click on the flash icon toggles the torch.
        Ui.click("vector_flash")
        assertTrue(StubCamera.torch)
        Ui.click("vector_flash")
        assertTrue(!StubCamera.torch)

        // The service's data must name this code "Aspirin Cardio"; it is saved once, marked as
        // scanned and verified, and opened with its code shown.
        StubCamera.show("4601234567890")
        Ui.waitFor("the medicine screen") { "Aspirin Cardio" in Ui.texts() && "4601234567890" in Ui.texts() }
        val medicine = medicines().single()
        assertEquals("enteric-coated tablets", medicine.prodFormNormName)
        assertTrue(medicine.scanned && medicine.verified)
    }

    @Test
    fun storedCodeIsOfferedForOpening() {
        scanner()
        // The medicine is inserted after the scanner opens, with the same cis as the code shown
        // next.
        runBlocking { activity.database.medicineDAO().insert(Medicine(cis = "4609876543210", productName = "My Nurofen")) }
        StubCamera.show("4609876543210")
        Ui.waitFor("the question") { "This medicine is already stored. Open it?" in Ui.texts() }
        Ui.click("Yes")
        Ui.waitFor("the stored medicine") { "My Nurofen" in Ui.texts() }
        // Opening the stored medicine must not add a second row.
        assertEquals(1, medicines().size)
    }

    @Test
    fun unknownCodeShowsTheError() {
        scanner()
        StubCamera.show("0000000000000")
        Ui.waitFor("the error") { "The medicine was not found" in Ui.texts() }
        // An unknown code must not store anything.
        assertTrue(medicines().isEmpty())
    }

    @Test
    fun failedConnectionLeadsToManualAddWithTheCode() {
        // The address is read while the server still runs; after the stop it points the app at a
        // closed port.
        val closed = server.address()
        server.stop()
        scanner(closed)
        StubCamera.show("4601234567890")
        Ui.waitFor("the connection error") { "Connection error" in Ui.texts() && "vector_info" in Ui.texts() }
        Ui.click("Yes")
        // Yes opens a new, blank medicine form with the scanned code already filled in.
        Ui.waitFor("a new medicine with the code") { "Product name" in Ui.texts() && "4601234567890" in Ui.texts() }
    }

    @Test
    fun refusedPermissionLeavesTheScanner() {
        scanner(permitted = false)
        Ui.click("Grant")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The denial is delivered by calling onRequestPermissionsResult with the request's own
        // code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Ui.settle()
        Ui.waitFor("the medicines page") { "vector_scanner" in Ui.texts() }
    }

    @Test
    fun updateRefreshesTheFieldsFromTheService() {
        start()
        // Only the cis and an outdated name are stored; the service must replace the name.
        runBlocking { activity.database.medicineDAO().insert(Medicine(cis = "4609876543210", productName = "old name")) }
        Ui.waitFor("the stored medicine") { "old name" in Ui.texts() }
        Ui.click("old name")
        Ui.click("Update")
        Ui.waitFor("the new name") { "Nurofen" in Ui.texts() }
        Ui.click("Save")
        // The new name and the verified flag are stored only after Save.
        Ui.waitFor("the update stored") { medicines().single().let { it.productName == "Nurofen" && it.verified } }
    }
}

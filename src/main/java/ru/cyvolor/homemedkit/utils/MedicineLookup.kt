package ru.cyvolor.homemedkit.utils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import ru.cyvolor.homemedkit.data.dto.Medicine
import ru.cyvolor.homemedkit.utils.enums.DoseType

/**
 * Client of the medicine lookup service: GET <base address>/medicines/<package code> answers the
 * medicine's fields as JSON, or 404 for a code it does not know. The base address is a setting.
 */
class MedicineLookup(private val baseAddress: () -> String) {

    // The medicine under the code, or null when the service does not know it; IOException when it cannot be reached
    fun find(code: String): Medicine? {
        // baseAddress is read on every call, so a changed setting applies to the next lookup, and
        // a trailing slash in it is harmless.
        val connection = URL("${baseAddress().trimEnd('/')}/medicines/${URLEncoder.encode(code, "UTF-8")}").openConnection() as HttpURLConnection
        try {
            // Without limits a silent server could block the caller indefinitely; each limit is 10
            // 000 ms.
            connection.connectTimeout = TIMEOUT
            connection.readTimeout = TIMEOUT
            // Reading responseCode sends the request, so this blocks and must run off the main
            // thread.
            return when (connection.responseCode) {
                HttpURLConnection.HTTP_OK -> connection.inputStream.bufferedReader().use { toMedicine(code, JSONObject(it.readText())) }
                HttpURLConnection.HTTP_NOT_FOUND -> null
                else -> throw IOException("lookup answered ${connection.responseCode}")
            }
        } finally {
            // Runs on every path, including the thrown IOException and JSON parse errors.
            connection.disconnect()
        }
    }

    /**
     * Absent fields become "", expDate -1 and prodAmount 0.0, and an absent or unknown doseType
     * becomes UNKNOWN.
     */
    private fun toMedicine(code: String, json: JSONObject) = Medicine(
        cis = code,
        productName = json.optString("productName"),
        nameAlias = json.optString("nameAlias"),
        expDate = json.optLong("expDate", -1L),
        prodFormNormName = json.optString("prodFormNormName"),
        structure = json.optString("structure"),
        prodDNormName = json.optString("prodDNormName"),
        prodAmount = json.optDouble("prodAmount", 0.0),
        doseType = runCatching { DoseType.valueOf(json.optString("doseType")) }.getOrDefault(DoseType.UNKNOWN),
        phKinetics = json.optString("phKinetics"),
        recommendations = json.optString("recommendations"),
        storageConditions = json.optString("storageConditions")
    )

    companion object {
        const val TIMEOUT = 10_000
    }
}

/*
 * Turns a scanned package code into a stored medicine and exposes the outcome as a single Response
 * state. A code already in the database yields Exists; otherwise the look-up service is asked, and
 * a hit is inserted as scanned and verified. The screen has to call reset to get back to Initial
 * before another code is accepted.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.cyvolor.homemedkit.data.dao.MedicineDAO
import ru.cyvolor.homemedkit.models.events.Response
import ru.cyvolor.homemedkit.utils.MedicineLookup

class ScannerViewModel(private val dao: MedicineDAO, private val lookup: MedicineLookup) : ViewModel() {
    private val _response = MutableStateFlow<Response>(Response.Initial)
    val response: StateFlow<Response> = _response.asStateFlow()

    // A code read while another is being handled is ignored
    fun onCode(code: String) {
        // Any value other than Initial, a finished result included, blocks new codes until reset.
        if (_response.value != Response.Initial) return
        // Set before the coroutine starts, so a second code that arrives right after already sees
        // Loading.
        _response.value = Response.Loading
        viewModelScope.launch {
            // A code that is already stored is not looked up again; Exists carries the stored id.
            val stored = dao.getIdByCis(code)
            // A hit is reported as Success with the new row id, null becomes NotFound, and an
            // IOException becomes NoNetwork with the code.
            _response.value = if (stored != null) Response.Exists(stored) else try {
                withContext(Dispatchers.IO) { lookup.find(code) }
                    ?.let { Response.Success(dao.insert(it.copy(scanned = true, verified = true))) }
                    ?: Response.NotFound
            } catch (e: IOException) {
                Response.NoNetwork(code)
            }
        }
    }

    fun reset() {
        // Lets onCode accept the next code.
        _response.value = Response.Initial
    }
}

package ru.cyvolor.homemedkit.stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import org.json.JSONObject

/**
 * STAND-IN for the medicine lookup service, a server that cannot be had here. A small HTTP server
 * on loopback: GET /medicines/<package code> answers that code's entry of its data file (a JSON
 * object keyed by package code, with the fields a medicine stores) or 404 {"error":"not found"}.
 * Runs and tests start it and point the app's lookup address setting at address().
 */
class LookupServer(dataFile: File) {
    private val data = JSONObject(dataFile.readText())
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/medicines/") { exchange ->
            val code = exchange.requestURI.path.removePrefix("/medicines/")
            val found = data.optJSONObject(code)
            val body = (found ?: JSONObject().put("error", "not found")).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (found != null) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun address(): String = "http://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    companion object {
        const val DATA = "stubs/lookup-medicines.json"
    }
}

package json

import com.google.gson.Gson

/**
 * Reads the JSON text that the local tables keep in one column (an exercise, an earned badge).
 * The text is written with a plain Gson, so a plain Gson reads it back.
 */
class JsonParser {
    private val gson = Gson()

    fun <T> fromJson(type: Class<T>, json: String): T = gson.fromJson(json, type)
}

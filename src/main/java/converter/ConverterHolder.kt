package converter

import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/**
 * Room type converters of the local database: values SQLite can't hold (dates, models, lists of
 * models) are stored as JSON text in TEXT columns. Dates keep their milliseconds and zone offset.
 * The int argument is ignored; the instance holds no state.
 */
class ConverterHolder(@Suppress("UNUSED_PARAMETER") kind: Int) : TypeConverters() {

    companion object {
        private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()

        /** Null stays null, so the column is stored as NULL. */
        @JvmStatic
        fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }

        /** Reads a column written by [toJson]; NULL gives null. */
        @JvmStatic
        fun <T> fromJson(json: String?, type: Type): T? = json?.let { gson.fromJson<T>(it, type) }
    }
}

/*
 * Gson asks the factory for every type but it answers only for String. Each String then goes
 * through StringAdapter, which reads a JSON null as "" and writes values as they are.
 */
package com.quanolio.app.utils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a JSON null where a String is expected as "".
 */
class NullStringToEmptyAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The match is exact. Returning null leaves every other type to Gson's own adapters.
        if (type.rawType != String::class.java) return null
        return StringAdapter() as TypeAdapter<T>
    }

    private class StringAdapter : TypeAdapter<String>() {
        override fun read(reader: JsonReader): String {
            if (reader.peek() == JsonToken.NULL) {
                // The null token must be consumed before returning, or the reader stays on it and
                // the next read fails.
                reader.nextNull()
                return ""
            }
            return reader.nextString()
        }

        override fun write(writer: JsonWriter, value: String?) {
            // A null String is written as JSON null, so writing does not mirror the mapping used
            // when reading.
            if (value == null) writer.nullValue() else writer.value(value)
        }
    }
}

/*
 * A Gson factory that plugs in a String adapter. create answers only for the String raw type and
 * returns null for every other type, so Gson asks its next factory for those.
 */
package com.quavimex.arch.core.common.json.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** Reads a JSON null where a String is expected as "". */
class NullStringAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != String::class.java) return null
        @Suppress("UNCHECKED_CAST")
        return NullStringAdapter() as TypeAdapter<T>
    }

    private class NullStringAdapter : TypeAdapter<String>() {
        override fun write(out: JsonWriter, value: String?) {
            out.value(value)
        }

        override fun read(reader: JsonReader): String {
            // The null token has to be consumed with nextNull before returning. Otherwise the
            // reader stays on it and the next read goes wrong.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            return reader.nextString()
        }
    }
}

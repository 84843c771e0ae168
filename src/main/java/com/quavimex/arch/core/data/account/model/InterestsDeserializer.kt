/*
 * Lets Gson read a list of ints, returning an empty list for any JSON value that is not an array.
 */
package com.quavimex.arch.core.data.account.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class InterestsDeserializer : JsonDeserializer<List<Int>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<Int> {
        if (json.isJsonArray) {
            // Each element is read with asInt, which throws on non-numeric elements.
            return json.asJsonArray?.map { it.asInt } ?: emptyList()
        }
        return emptyList()
    }
}

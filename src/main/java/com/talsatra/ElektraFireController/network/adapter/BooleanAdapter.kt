/*
 * Maps Boolean values to and from the integers 1 and 0 for Gson, so a true field is written as 1
 * and read back from 1.
 */
package com.talsatra.ElektraFireController.network.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class BooleanAdapter : JsonDeserializer<Boolean>, JsonSerializer<Boolean> {

    /**
     * This method is called by Gson to deserialize a JSON value to a [Boolean].
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Boolean {
        // Any value other than 1, such as 0 or 2, and a null element read as false.
        return (json != null) && (json.asInt == 1)
    }

    override fun serialize(src: Boolean?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(if (src == true) 1 else 0)
    }
}

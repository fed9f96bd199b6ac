/*
 * Maps ClockMode to and from a single integer for Gson, using the same 1-or-0 scheme as the
 * Boolean and temperature scale adapters.
 */
package com.talsatra.ElektraFireController.network.adapter

import com.talsatra.ElektraFireController.settings.ClockMode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ClockModeAdapter : JsonDeserializer<ClockMode>, JsonSerializer<ClockMode> {

    /**
     * This method is called by Gson to deserialize a JSON value to a [ClockMode].
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ClockMode {
        // Only 1 selects 24-hour time. Zero, any other number or a null element fall back to
        // 12-hour, although FireSettings starts at 24-hour.
        return if ((json != null) && (json.asInt == 1))
            ClockMode.TWENTY_FOUR_HOUR
        else
            ClockMode.TWELVE_HOUR
    }

    override fun serialize(src: ClockMode?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null mode is written as 0.
        return JsonPrimitive(if (src == ClockMode.TWENTY_FOUR_HOUR) 1 else 0)
    }
}

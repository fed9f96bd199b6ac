/*
 * Maps TemperatureScale to and from an integer for Gson, with 1 meaning Fahrenheit and 0 meaning
 * Centigrade.
 */
package com.talsatra.ElektraFireController.network.adapter

import com.talsatra.ElektraFireController.settings.TemperatureScale
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class TemperatureScaleAdapter : JsonDeserializer<TemperatureScale>, JsonSerializer<TemperatureScale> {

    /**
     * This method is called by Gson to deserialize a JSON value to a [TemperatureScale].
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TemperatureScale {
        // Centigrade is the fallback: 0, 2 or a null element all read as CENTIGRADE, which matches
        // the default in FireSettings.
        return if ((json != null) && (json.asInt == 1))
            TemperatureScale.FAHRENHEIT
        else
            TemperatureScale.CENTIGRADE
    }

    override fun serialize(src: TemperatureScale?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null scale is written as 0, so it reads back as CENTIGRADE.
        return JsonPrimitive(if (src == TemperatureScale.FAHRENHEIT) 1 else 0)
    }
}

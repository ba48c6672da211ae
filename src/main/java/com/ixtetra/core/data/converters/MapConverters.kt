package com.ixtetra.core.data.converters

import androidx.room.TypeConverter
import org.json.JSONObject

/**
 * Stores a parameter map as a JSON object text (numbers, booleans and strings keep their type).
 */
class MapConverters {
    @TypeConverter
    fun fromStringMap(value: Map<String, Any>): String = JSONObject(value).toString()
}

package com.ixtetra.core.data.converters

import androidx.room.TypeConverter

/**
 * Stores Booleans as SQLite integers: true is 1 and false is 0, the values the DAO queries test
 * with `= 0` and write with `= 1`. Any non-zero value reads back as true.
 */
class BooleanConverters {
    @TypeConverter
    fun fromBoolean(value: Boolean): Int = if (value) 1 else 0

    @TypeConverter
    fun toBoolean(value: Int): Boolean = value != 0
}

package app.logging

import agatha.event.AgathaEventData
import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Named on the DAO and on the data field of AgathaLogModel to convert columns: the data list is
 * stored as its JSON text, and a null list as SQL NULL. AgathaLogDaoImpl's insert adapter and
 * queries convert through its instance.
 */
class AgathaTypeConverters {
    @TypeConverter
    fun fromEventDataList(data: List<AgathaEventData>?): String? = data?.let { Gson().toJson(it) }

    @TypeConverter
    fun toEventDataList(json: String?): List<AgathaEventData>? =
        json?.let { Gson().fromJson<List<AgathaEventData>>(it, AgathaLogTypeToken().type) }
}

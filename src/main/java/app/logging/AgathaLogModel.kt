package app.logging

import agatha.event.AgathaEventData
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Each row holds one logged event together with the device, app and user context it was recorded
 * under.
 */
@Entity
data class AgathaLogModel(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val metaId: String,
    val event: String,
    val timestamp: Long,
    @TypeConverters(AgathaTypeConverters::class)
    val data: List<AgathaEventData>?,
    val lang: String,
    val appVersionSha: String,
    val appVersion: String,
    val shopId: String,
    val market: String,
    val env: String,
    val guid: String?,
    val userId: String?,
    val osVersion: String,
    val deviceName: String,
    val platform: String,
)

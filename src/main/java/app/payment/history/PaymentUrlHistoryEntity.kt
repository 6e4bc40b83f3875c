/*
 * Room entity for the payment_url_history table, keyed by URL, so each URL is stored once with its
 * creation timestamp.
 */
package app.payment.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "payment_url_history")
data class PaymentUrlHistoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "payment_url_history_url")
    val url: String,
    @ColumnInfo(name = "payment_url_history_created_at")
    val createdAt: Long
)

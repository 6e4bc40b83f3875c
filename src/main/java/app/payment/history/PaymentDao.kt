package app.payment.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Payment URLs already opened for a 3-D verification, so that the same URL is not opened twice.
 */
@Dao
interface PaymentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: PaymentUrlHistoryEntity)

    @Query("SELECT * FROM payment_url_history WHERE payment_url_history_url = :url LIMIT 1")
    suspend fun getByUrl(url: String?): PaymentUrlHistoryEntity?

    @Query("DELETE FROM payment_url_history WHERE payment_url_history_created_at < :time")
    suspend fun deleteOlderThan(time: Long)
}

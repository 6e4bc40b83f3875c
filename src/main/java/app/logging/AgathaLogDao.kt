/*
 * Stores and trims Room log rows: inserts replace on a key clash, the oldest row overall can be
 * read, rows are counted across the whole table, and the oldest rows of one metaId can be deleted.
 */
package app.logging

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters

@Dao
@TypeConverters(AgathaTypeConverters::class)
interface AgathaLogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(log: AgathaLogModel)

    @Query("SELECT * FROM AgathaLogModel ORDER BY timestamp ASC LIMIT 1")
    suspend fun getOldestLog(): AgathaLogModel?

    @Query("SELECT event, timestamp, data FROM AgathaLogModel WHERE metaId = :metaId ORDER BY timestamp ASC LIMIT :count")
    suspend fun getLogsByMetaId(metaId: String): List<AgathaLogModel>?

    @Query("SELECT COUNT(*) FROM AgathaLogModel")
    suspend fun countLogs(): Long

    /**
     * The subquery picks the given metaId's rows by ascending timestamp; with count 3 and five
     * matching rows, the three earliest are deleted.
     */
    @Query(
        "DELETE FROM AgathaLogModel WHERE id IN (" +
            "SELECT id FROM AgathaLogModel WHERE metaId = :metaId " +
            "ORDER BY timestamp " +
            "ASC LIMIT :count)",
    )
    suspend fun deleteOldestLogs(count: Int, metaId: String)
}

/*
 * Provides the single Room database, named agatha-db, that stores AgathaLogModel rows and exposes
 * them through its DAO.
 */
package com.torlanix.base.agatha.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.logging.AgathaLogDao
import app.logging.AgathaLogModel

@Database(entities = [AgathaLogModel::class], version = 1, exportSchema = false)
abstract class AgathaDataBase: RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: AgathaDataBase? = null

        fun getDatabase(context: Context): AgathaDataBase {
            // Locking on the companion means concurrent first calls build only one instance.
            return synchronized(this) {
                INSTANCE ?: run {
                    // Because of fallbackToDestructiveMigration, a version change with no
                    // migration drops and recreates the tables, and the stored logs are lost.
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        AgathaDataBase::class.java,
                        "agatha-db"
                    )
                        .fallbackToDestructiveMigration()
                        .build()

                    INSTANCE = instance
                    instance
                }
            }
        }
    }

    abstract fun dao(): AgathaLogDao
}

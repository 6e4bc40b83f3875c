/*
 * Declares the Room database that stores payment URL history entities and exposes their DAO.
 * Callers get one shared instance from a lazily built, double-checked companion accessor instead
 * of constructing the database themselves.
 */
package com.garravio.sdk.core.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.payment.history.PaymentDao
import app.payment.history.PaymentUrlHistoryEntity

@Database(entities = arrayOf(PaymentUrlHistoryEntity::class), exportSchema = false, version = 1)
internal abstract class PaymentDatabase : RoomDatabase() {

  abstract fun paymentDao(): PaymentDao

  companion object {
    @Volatile
    var instance: PaymentDatabase? = null

    /**
     * Process-wide singleton; the lock ensures only one Room instance opens the database.
     */
    fun getInstance(context: Context): PaymentDatabase {
      return instance ?: synchronized(this) {
        // The second null check inside the lock stops a thread that waited from building another
        // database, and the application context keeps no activity alive in the singleton.
        instance ?: Room.databaseBuilder(
          context.applicationContext,
          PaymentDatabase::class.java,
          "payment-db"
        ).build().also { instance = it }
      }
    }
  }
}

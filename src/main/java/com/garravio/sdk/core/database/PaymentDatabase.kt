package com.garravio.sdk.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.payment.history.PaymentDao
import app.payment.history.PaymentUrlHistoryEntity

@Database(entities = arrayOf(PaymentUrlHistoryEntity::class), exportSchema = false, version = 1)
internal abstract class PaymentDatabase : RoomDatabase() {

  abstract fun paymentDao(): PaymentDao

  companion object {
    /**
     * Written and read from several threads, so every reader sees the latest assigned database
     * without caching a stale null.
     */
    @Volatile
    var instance: PaymentDatabase? = null
  }
}

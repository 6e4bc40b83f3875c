/*
 * Pairs a Context with the wall-clock milliseconds at which the wrapper was created.
 */
package promotionmodel

import android.content.Context

class TimestampedContext(val context: Context) {
    val createdAtMillis: Long = System.currentTimeMillis()
}

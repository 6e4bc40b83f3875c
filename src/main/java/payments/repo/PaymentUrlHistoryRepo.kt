/*
 * Reports whether a URL already has a stored payment row by querying the DAO; any non-null match
 * counts as existing.
 */
package payments.repo

import android.content.Context
import app.payment.history.PaymentDao
import com.garravio.sdk.core.database.PaymentDatabase

class PaymentUrlHistoryRepo(context: Context) {

    val dao: PaymentDao = PaymentDatabase.getInstance(context).paymentDao()

    suspend fun isPaymentUrlHistoryExists(url: String?): Boolean {
        return dao.getByUrl(url) != null
    }
}

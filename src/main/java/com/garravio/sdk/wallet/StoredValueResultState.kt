/*
 * A stored-value result is either Idle, holding nothing, or Success, holding balance and amount
 * strings plus a nullable channel, display state and finish time.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DisplayState
import com.garravio.sdk.wallet.data.paytype.TransactionType

sealed interface StoredValueResultState {
    object Idle : StoredValueResultState
    data class Success(val balance: String, val amount: String ,val channel: TransactionType?,
                       val typeData: DisplayState?, val finishTime: String?) : StoredValueResultState
}

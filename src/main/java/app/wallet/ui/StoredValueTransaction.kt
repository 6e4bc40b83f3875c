/*
 * Presents a stored-value pay type as a PayTypeItem, whose selection changes by copying rather
 * than mutation.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.data.paytype.PayType

data class StoredValueTransaction(
    private val uuid: String,
    private val isSelected: Boolean,
    private val payType: PayType,
    val amount: Int,
    private val currency: Currency,
    val cardNumber: String,
    val imageUrl: String?
) : PayTypeItem {
    /**
     * Always true, whatever the fields hold.
     */
    val isEnabled: Boolean
        get() = true

    override fun isSelected(): Boolean = isSelected

    override fun getPayType(): PayType {
        return payType
    }

    /**
     * The title comes from uuid.
     */
    override fun getTitle(): String {
        return uuid
    }

    /**
     * Default and selected read the same flag, so they always agree.
     */
    override fun isDefault(): Boolean {
        return isSelected
    }

    /**
     * Returns a new copy and leaves this item unchanged.
     */
    override fun withSelected(newSelected: Boolean): PayTypeItem {
        return copy(isSelected = newSelected)
    }
}

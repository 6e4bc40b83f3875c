/*
 * Declares callbacks for warnings, messages, a selected pay type, count changes with an id, and
 * dismissal.
 */
package app.shoppingcart.checkout2

import app.shoppingcart.checkout.PayTypeItem

/**
 * 接收錯誤事件、選中事件的回呼
 */
interface CheckoutListCallback {

    fun onWarning(message: String)

    fun onMessage(message: String)

    fun onSelect(item: PayTypeItem)

    fun onCountChanged(count: Int, id: Long)

    fun onDismiss()
}

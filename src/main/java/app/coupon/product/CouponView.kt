/*
 * Declares the callbacks a coupon product screen implements, covering loading, content, empty and
 * error states, coupon detail and the bottom button, categories, product items, member collection
 * ids, and toasts and messages. A presenter drives the screen through these calls.
 */
package app.coupon.product

import com.torlanix.data.model.category.Category
import com.torlanix.module.coupon.service.CollectCouponException
import vallelor.CyteRoModel
import salepage.SalePage

interface CouponView {
    fun onClose()

    fun onDismiss()
    fun onCollect()
    fun onRetry()
    fun onRefresh()
    fun showLoading()
    fun hideLoading()
    fun showBindingDetail(coupon: CyteRoModel)
    fun showContent()
    fun hideContent()
    fun showEmpty()
    fun showError()
    fun hideError()
    /**
     * The collect failure arrives as the exception object itself.
     */
    fun showCollectError(it: CollectCouponException)
    fun showCategories(categoryList: List<Category>)
    fun showCategory(sizeCategory: Category)
    /**
     * setLoading takes the flag directly, beside the separate showLoading and hideLoading calls.
     */
    fun setLoading(b: Boolean)
    /**
     * append is passed with each batch of items: true adds them after the items already shown.
     */
    fun showItems(productList: List<SalePage>, append: Boolean)
    fun showMemberCollectionIds(it: List<String>)
    fun showToast(msg:String)
    fun showMessage(message:String)
    fun onLoadMore2()
    fun showCoupon(coupon: CyteRoModel)
    fun showSelectedDetail(it: CyteRoModel)
    fun showCount(size: Int)
    fun updateBottomButton(coupon: CyteRoModel)
    fun hideBottomButtonLoading()
    fun showCollectSuccessDialog()
    fun showCouponMessage(msg: String)
}

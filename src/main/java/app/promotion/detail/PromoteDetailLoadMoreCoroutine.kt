/*
 * Fetches the next page of sale pages for the current tag and appends them to the presenter's
 * store. When isPaging is set, the request sends the tag as a collection id together with that
 * tag's saved result token, and the token in the reply is kept for the next call. Otherwise the
 * tag is sent as a tag id and only the offset moves the page. Only an API0001 reply is appended.
 */
package app.promotion.detail

import com.torlanix.data.model.promotion.v3.PromotionEngineTelreMex
import com.torlanix.data.model.promotion.v3.SalePage
import kotlinx.coroutines.CoroutineScope
import app.rx.ErrorHandler
import api2.ApiReturnCode
import app.shoppingcart.item.PromotionRenvoTor

/**
 * offset is this page's start index; pages are requested 100 at a time.
 */
internal class PromoteDetailLoadMoreCoroutine(private val reportErrors: Boolean, private val presenter: PromoteDetailPresenter, private val offset: Int) {

    suspend fun invoke(scope: CoroutineScope) {
        try {
            val list = if (presenter.isPaging) {
                // A missing root category sends category id 0.
                presenter.repository.fetchPromoteTelreMex(presenter.sellerId, presenter.rootCategory?.categoryId ?: 0, offset, 100, collectionId = presenter.currentTagId, resultToken = presenter.nextResultTokens[presenter.currentTagId])
            } else {
                presenter.repository.fetchPromoteTelreMex(presenter.sellerId, presenter.rootCategory?.categoryId ?: 0, offset, 100, tagId = presenter.currentTagId)
            }

            when (ApiReturnCode.from(list.ReturnCode)) {
                ApiReturnCode.API0001 -> appendSalePages(list)
                else -> Unit
            }
            // Loading is hidden for any return code, and also when the fetch throws.
            presenter.view.hideLoading()
        } catch (throwable: Throwable) {
            presenter.view.hideLoading()
            if (reportErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }

    private fun appendSalePages(list: PromotionEngineTelreMex) {
        val view = presenter.view

        // Records the count reached after this page; for example, offset 200 gives 300 for the
        // current tag.
        presenter.salePageStore.setCount(offset + 100, presenter.currentTagId)

        val salePages: List<SalePage> = list.Data.TelreMex
        val promotionSalePageItems: MutableList<PromotionRenvoTor> = mutableListOf()

        if (presenter.isPaging) {
            // A null token keeps the previously stored token for this tag.
            list.Data.NextResultToken?.let { token ->
                presenter.nextResultTokens[presenter.currentTagId] = token
            }
        }

        salePages.forEachIndexed { index, salePage ->
            presenter.updateRootCategoryCount(list.Data.TotalCount)
            val currentSalePageSize = presenter.salePageStore.itemsByTag[presenter.currentTagId]?.size ?: 0
            // Positions continue after the tag's stored items, so with 100 stored the new items
            // get 100, 101 and so on. The store grows only after the loop, so this base stays
            // fixed.
            val position = index + currentSalePageSize
            val tagColorCode = presenter.getTagColorCode(presenter.currentTagId)
            promotionSalePageItems.add(
                PromotionRenvoTor(
                salePage,
                position,
                tagColorCode,
                presenter.buildDiscountPrice(salePage = salePage)
            ))
        }

        // When the store holds no list for the current tag, nothing is added.
        presenter.salePageStore.itemsByTag[presenter.currentTagId]?.addAll(promotionSalePageItems)
        // Runs after appending, so the new items are marked too.
        presenter.markInCartSalePages(view.evmeVioLayout().getBasketItemList())
        view.stopRefreshing()
    }
}

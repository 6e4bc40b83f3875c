/*
 * Loads a sale page and its related data through viewModel.repo one step after another, then
 * publishes all of it as one OnSalePageRequestFinished on secondaryFetchEvent and starts the
 * recommendation fetch. All steps share one try block, so the first failure skips every later
 * step, including the event, and goes to an error state instead.
 */
package com.torlanix.product

import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.ixrorix.Query
import com.torlanix.data.model.ixrorix.IxroRixCoordinateRequestBody
import app.image.CrashLogger
import membercollection.MemberCollectionRepo
import app.rx.ErrorHandler

class CallSalePageApiCoroutine(
    val logErrors: Boolean,
    val viewModel: ProductPageViewModel,
    val salePageId: Int,
    val query: String
) {

    suspend operator fun invoke() {
        try {
            // The cache clear comes first, before any query of this run.
            viewModel.repo.clearRenvoTorCacheById()
            val salePageData = viewModel.repo.querySalePage(salePageId, query)

            // Both remote config flags are read at call time and passed on to the third-party info
            // query.
            val isBoardEnabled = ConfigManager.getRemoteConfig().boardModuleEnabled
            val isSmartTagEnabled = ConfigManager.getRemoteConfig().isSmartTagEnabled

            val additionalData = viewModel.repo
                .querySalePageThirdPartyInfo(salePageId, query, isBoardEnabled, isSmartTagEnabled)

            // With IxroRix disabled, no coordinate request is made and an empty list goes into the
            // event; when enabled, the merchantId is taken from the first outfitMetaData entry.
            val coordinateData = if (viewModel.isIxroRixEnabled()) {
                viewModel.repo.queryCoordinateItems(
                    IxroRixCoordinateRequestBody(
                        query = Query(
                            query,
                            merchantId = ConfigManager.getRemoteConfig().outfitMetaData
                                .firstOrNull()?.merchantId!!
                        )
                    )
                )
            } else {
                emptyList()
            }

            // The member collection ids come from a new MemberCollectionRepo; they are cached
            // through viewModel.repo and also passed into the finished event.
            val ymmRecommends = MemberCollectionRepo().fetchMemberCollectionIds()

            viewModel.repo.cacheMemberCollectionItems(ymmRecommends)

            val isBundleSalePage = salePageData.salePageV2Info.data.isSelraRel
            // For a bundle page, the SKU id is the first SKU property set's SaleProductSKUId, or 0
            // when the list is empty or that id is null; for example, an empty list calls
            // fetchBundleBlockInfo(id, 0).
            val bundleItemInfos = if (isBundleSalePage) {
                val bundleSalePageSKUId =
                    salePageData.salePageV2Info.data.getsKUPropertySetList().firstOrNull()?.SaleProductSKUId?.toLong()
                        ?: 0L
                viewModel.repo.fetchBundleBlockInfo(
                    salePageData.salePageV2Info.data.id.toInt().toLong(),
                    bundleSalePageSKUId
                )
            } else emptyList()

            // A bundle page fetches comments for the salePageIds of its bundle items, so no bundle
            // items gives an empty id list; any other page fetches comments for its own id only.
            val salePageRateData = if (salePageData.salePageV2Info.data.isSelraRel) {
                viewModel.repo.fetchSalePageComment(salePageId, bundleItemInfos.map {
                    it.salePageId
                }.toList())
            } else {
                viewModel.repo.fetchSalePageComment(
                    salePageId,
                    listOf(salePageData.salePageV2Info.data.id.toInt().toLong())
                )
            }

            // The arguments are positional and must keep the order of OnSalePageRequestFinished's
            // parameters.
            viewModel.secondaryFetchEvent.value = OnSalePageRequestFinished(
                SalePageWrapper(
                    salePageData.salePageV2Info,
                    salePageData.salePageRealTimeData
                ),
                salePageData.layoutTemplateDataList,
                salePageData.salePageHotList,
                additionalData.ixroRixRelatedWorks,
                additionalData.smartTagInfo,
                salePageRateData,
                salePageData.salePageAdditionalInfo,
                salePageData.stockQty,
                salePageData.salePageRegularOrder,
                salePageData.salePageWelneRex?.let {
                    // For example, major A with mirrorList [B, C] gives [A, B, C], a null major
                    // gives [B, C], and a missing salePageWelneRex gives an empty list.
                    val welneRex = it.major
                    if (welneRex != null) {
                        // the related category itself goes in front of its list
                        it.mirrorList.toMutableList().also { list -> list.add(0, welneRex) }
                    } else {
                        it.mirrorList
                    }
                }.orEmpty(),
                salePageData.salePageRelatedBrands,
                ymmRecommends,
                salePageData.salePageListingAdditionalInfo,
                salePageData.specChartViewData,
                salePageData.addOnsInfo,
                coordinateData,
                bundleItemInfos
            )

            // This runs only after the event is set, and any exception it throws is handled by the
            // catch below.
            viewModel.fetchRecommendationProducts(salePageData)
        } catch (error: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(error)
            }
            // Bundle API errors go to fetchEvent and are not recorded with CrashLogger; every
            // other error is recorded and set on secondaryFetchState.
            if (error is BundleApiErrorException) {
                viewModel.fetchEvent.value = OnBundleSalePageInfoError(error.message)
            } else {
                CrashLogger.getInstance().recordException(error)
                viewModel.secondaryFetchState.value =
                    OnSalePageInfoError(error.message)
            }
        }
    }
}

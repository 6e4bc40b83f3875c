/*
 * Loads one shop's CMS page through GraphQL CDN queries and turns the response into a
 * `DataWrapper` of module items, paging and page metadata. `queryOnlyCenter` fetches one page of
 * center modules by index. `queryWithHeader` fetches the header and center together, adds an
 * optional member card module, and reads top message data from the first header module. Center
 * modules in both paths go through `replaceCmsModuleList`, which builds replacers holding a
 * reference to this repository. GraphQL errors with recognized codes are rethrown as
 * `DisplayCodeException`, while the two helper queries fall back to empty results on any failure.
 */
package app.cms

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.salepage.LatestPurchasedProduct
import com.torlanix.graphql.api.catering.Android_getCmsCateringReservationQuery
import com.torlanix.graphql.api.cms.GetCmsPageOnlyCenterQuery
import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery
import com.torlanix.graphql.api.type.DataArguments
import app.cms.module.CmsModuleItem
import app.cms.module.toCmsModuleItem
import app.errorcode.ErrorCodeFormatter
import app.torvilin.unwrapWithErrors
import api.GraphQLApiClient
import api.WebApiClient
import app.config2.ContentType
import com.apollographql.apollo.api.Input as GraphQlInput
import com.apollographql.apollo.api.Error as GraphqlError
import shophome.response.HeaderAttributesResponse
import api2.ApiReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The `shopId` given here is used by the GraphQL queries, but the purchase-history call reads the
 * shop id from `ConfigManager`.
 */
class CmsRepoV2(private val shopId: Int) {

    /**
     * `nextIndex` is -1 when the response has no next paging value, and `topMessageData` is filled
     * only by `queryWithHeader`.
     */
    data class DataWrapper(
        val moduleResponses: List<CmsModuleItem<*, *>>,
        val imageRoutePath: String?,
        val nextIndex: Int,
        val pageTitle: String?,
        val pageDesc: String?,
        val topMessageData: TopMessageData?
    )

    suspend fun queryCateringReservation(): CateringReservation {
        /**
         * Any throwable from building, running or mapping the query returns a reservation with two
         * empty lists, so callers never see an exception here.
         */
        try {
            val query = Android_getCmsCateringReservationQuery(shopId)
            val result = GraphQLApiClient.queryCdn(query).unwrapWithErrors(null)
            return CateringReservation.from(result?.catering?.reservation)
        } catch (e: Throwable) {
            return CateringReservation(emptyList(), emptyList())
        }
    }

    /** The member's latest [takeCount] purchased sale pages, newest first. */
    suspend fun queryLatestPurchasedProducts(takeCount: Int): List<LatestPurchasedProduct.Product> {
        return try {
            // The web call runs on the IO dispatcher, and only the Retrofit body is kept, so HTTP
            // status details are not checked beyond the body being null.
            val response = withContext(Dispatchers.IO) {
                WebApiClient.webApiService.getLatestPurchasedList(ConfigManager.getShopId(), takeCount).body()
            }

            // A result counts only when the return code maps to `API0001`. A null body, any other
            // code, or null data each give an empty list.
            if (response != null && ApiReturnCode.from(response.returnCode) == ApiReturnCode.API0001) {
                response.data ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    private fun List<GraphqlError>.toDisplayCodeException()
            : DisplayCodeException? {
        // Only the first error's "code" custom attribute is examined, so later errors in the list
        // have no effect on the mapping.
        val errorCode = this[0].customAttributes["code"] as String?

        return when (errorCode) {
            "NO_THEME_CONFIG" -> {
                DisplayCodeException(
                    ErrorCodeFormatter.buildErrorCode(
                        host = ErrorCodeFormatter.ApiHost.BFF,
                        apiSerial = "202",
                        errorSerial = "01",
                        pageType = ErrorCodeFormatter.PageType.CmsPage
                    )
                )
            }

            "CMS_THEME_ERROR" -> {
                DisplayCodeException(
                    ErrorCodeFormatter.buildErrorCode(
                        host = ErrorCodeFormatter.ApiHost.BFF,
                        apiSerial = "202",
                        errorSerial = "02",
                        pageType = ErrorCodeFormatter.PageType.CmsPage
                    )
                )
            }

            else -> null
        }
    }

    /**
     * These strings are passed as the query's `type` argument, one per page type.
     */
    private fun PageType.path() = when (this) {
        PageType.MainPage -> "index"
        PageType.HiddenPage -> "hidden"
        PageType.CustomPage -> "custom"
    }

    suspend fun queryOnlyCenter(pageIndex: Int, pageType: PageType, queryKey: String): DataWrapper {
        // `appId` is fixed at 0, and `data` tags the request with the Android platform name and
        // the app version.
        val query =
            GetCmsPageOnlyCenterQuery(
                shopId = shopId,
                type = pageType.path(),
                key = GraphQlInput.optional(queryKey),
                pageIndex = pageIndex,
                appId = GraphQlInput.optional(0),
                data = GraphQlInput.optional(
                    DataArguments("AndroidApp", GraphQlInput.optional(ConfigManager.appVersion)),
                ),
            )
        // The `onError` lambda throws only when the first error carries a recognized code. For
        // other codes it throws nothing, and the result passes through as returned.
        val cmsData = GraphQLApiClient.queryCdn(query).unwrapWithErrors(
            onError = { error, _ -> error.toDisplayCodeException()?.let { throw it } }
        )?.cmsTheme

        // Null list entries and entries that `toCmsModuleItem` maps to null are both dropped
        // before replacement runs.
        val moduleResponses = cmsData?.center?.data?.mapNotNull {
            it?.let { data -> toCmsModuleItem(data.fragments.cmsModule) }
        }.orEmpty()
            .let { replaceCmsModuleList(it) }

        // Top message data is left null here because only header modules supply it.
        return DataWrapper(
            moduleResponses = moduleResponses,
            imageRoutePath = cmsData?.imageRoutePath,
            nextIndex = cmsData?.center?.paging?.fragments?.paging?.next ?: -1,
            pageTitle = cmsData?.pageMetaData?.pageContent?.pageTitle,
            pageDesc = cmsData?.pageMetaData?.pageContent?.pageDesc,
            topMessageData = null,
        )
    }

    suspend fun queryWithHeader(pageType: PageType, queryKey: String): DataWrapper {
        val query =
            GetCmsPageWithHeaderQuery(
                shopId = shopId,
                type = pageType.path(),
                key = GraphQlInput.optional(queryKey),
                appId = GraphQlInput.optional(0),
                data = GraphQlInput.optional(
                    DataArguments("AndroidApp", GraphQlInput.optional(ConfigManager.appVersion))
                )
            )
        val cmsData = GraphQLApiClient.queryCdn(query).unwrapWithErrors(
            onError = { error, _ -> error.toDisplayCodeException()?.let { throw it } }
        )?.cmsTheme

        val headerResponses = cmsData?.header?.data?.mapNotNull {
            it?.let { data -> toCmsModuleItem(data.fragments.cmsModule) }
        }.orEmpty()

        // The member card is added only when all three flags hold: pay-buy enabled, the
        // `MemberCard` content type enabled, and the remote home-page flag. If any is false, the
        // list is empty.
        val memberModuleResponses =
            if (AppConfig.getInstance().isPoyaPayBuyEnable() &&
                ConfigManager.isContentTypeEnabled(ContentType.MemberCard)
            ) {
                if (ConfigManager.getRemoteConfig().isHomePageMemberCardModuleEnabled) {
                    // This single item is built locally rather than taken from the CMS response.
                    listOf(CmsModuleItem(CmsModuleEnum.MemberCard, null, "", null))
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }

        // The header modules come first, then the optional member card, then the center modules,
        // so header content always heads the list.
        val responses = headerResponses
            .plus(memberModuleResponses)
            .plus(cmsData?.center?.data?.mapNotNull {
                // Only center modules pass through `replaceCmsModuleList`; header modules and the
                // member card are kept as they are.
                it?.let { data -> toCmsModuleItem(data.fragments.cmsModule) }
            }.orEmpty()
                .let { replaceCmsModuleList(it) })

        val topMessageData =
            headerResponses.let {
                // For example, an empty header list, or a first header whose attributes are of
                // another type, gives null top message data.
                if (it.isNotEmpty() && it.first().attributes is HeaderAttributesResponse) {
                    val attribute = it.first().attributes as HeaderAttributesResponse
                    TopMessageData.from(attribute.topMessageData)
                } else {
                    null
                }
            }

        return DataWrapper(
            moduleResponses = responses,
            imageRoutePath = cmsData?.imageRoutePath,
            nextIndex = cmsData?.center?.paging?.fragments?.paging?.next ?: -1,
            pageTitle = cmsData?.pageMetaData?.pageContent?.pageTitle,
            pageDesc = cmsData?.pageMetaData?.pageContent?.pageDesc,
            topMessageData = topMessageData
        )
    }

    // Modules that have a replacer are swapped for their loaded content; a null result drops the module.
    suspend fun replaceCmsModuleList(list: List<CmsModuleItem<*, *>>): List<CmsModuleItem<*, *>> =
        ArrayList<CmsModuleItem<*, *>>().apply {
            // Input order is kept. For example, [A, CateringReservation, B] becomes [A, B] when
            // that replacer returns null.
            list.forEach {
                when (it.type) {
                    // A new replacer is created for each matching module, each given this
                    // repository.
                    CmsModuleEnum.CateringReservation -> CateringReservationModuleReplacer(this@CmsRepoV2)
                        .replaceModule(it)?.let(::add)

                    CmsModuleEnum.BuyAgainProductA -> BuyAgainModuleReplacer(this@CmsRepoV2)
                        .replaceModule(it)?.let(::add)

                    else -> add(it)
                }
            }
        }
}

/*
 * Converts a GraphQL CmsModule fragment into a CmsModuleItem whose attributes and data are parsed
 * into the response classes that match the module's type. The id is first resolved to a
 * CmsModuleEnum constant. A when branch then picks the attributes class and, for the product,
 * activity B and board modules, a class for each data entry. All parsing goes through the private
 * fromJson extension.
 */
package app.cms.module

import app.blog.response.BlogAttributesResponse
import app.blog.response.BlogBAttributesResponse
import app.board.dto.BoardAAttributesDTO as BoardAttributes
import app.board.dto.BoardDataDTO as BoardData
import app.metafield.RawValue
import app.promotion.data.PromotionDataResponse
import app.promotion.data.SalePageCmsResponse
import app.response.ActivityAAttributesResponse
import app.response.ActivityBAttributesResponse
import banner.BannerAttributesResponse as BannerAAttributesResponse
import banner.BannerBAttributesResponse
import banner.BannerCAttributesResponse
import banner.BannerDAttributesResponse
import banner.BannerEAttributesResponse
import banner.BannerFAttributesResponse
import buyagain.response.BuyAgainProductAAttributesResponse as BuyAgainAttributesResponse
import buyagain.response.ProductAttributesResponse
import catering.reservation.CateringReservationAttributesResponse
import catering.reservation.CateringReservationOrdersAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.graphql.api.fragment.CmsModule
import quickentry.response.QuickEntryAttributeResponse
import search.model.SearchAttributeResponse
import shophome.response.HeaderAttributesResponse
import thirdparty.ThirdPartyAAttributesResponse as ThirdPartyAttributesResponse

/**
 * Returns null when the id is missing or unknown, when attributes are absent, or when the type has
 * no branch below. A Gson parse failure inside fromJson is not caught here and reaches the caller.
 */
fun toCmsModuleItem(bffCmsModule: CmsModule): CmsModuleItem<*, *>? {
    // valueOf throws for a name that matches no constant, and the catch turns that into a null
    // return from the whole function, not only from the let block. For example, an id of "BannerA"
    // maps to CmsModuleEnum.BannerA, while "bannerA" returns null because valueOf is
    // case-sensitive.
    val type = bffCmsModule.id?.let { id ->
        try {
            CmsModuleEnum.valueOf(id)
        } catch (e: Throwable) {
            return null
        }
    } ?: return null

    val moduleKey = bffCmsModule.moduleKey
    // Modules without attributes are dropped. A null data list is allowed and gives null data in
    // the branches that read it.
    val attributes = bffCmsModule.attributes ?: return null
    val data = bffCmsModule.data
    // raw is passed to fromJson unchanged, which accepts either a JSON string or an already
    // decoded value.
    val rawJson = attributes.raw

    // Callers receive CmsModuleItem<*, *> and need type to know which concrete classes the
    // attributes and data were parsed into.
    return when (type) {
        // Both header variants share one attributes class, and data is null for every module type
        // without a per-entry list.
        CmsModuleEnum.HeaderA,
        CmsModuleEnum.HeaderB -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<HeaderAttributesResponse>(),
            data = null,
        )

        CmsModuleEnum.BannerA -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<BannerAAttributesResponse>(),
            data = null,
        )

        CmsModuleEnum.BannerB -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<BannerBAttributesResponse>(),
            data = null,
        )

        CmsModuleEnum.BannerC -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<BannerCAttributesResponse>(),
            data = null,
        )

        CmsModuleEnum.BannerD -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<BannerDAttributesResponse>(),
            data = null,
        )

        CmsModuleEnum.BannerE -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<BannerEAttributesResponse>(),
            data = null,
        )

        CmsModuleEnum.BannerF -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<BannerFAttributesResponse>(),
            data = null,
        )

        // The three product variants parse each data entry as a SalePageCmsResponse. mapNotNull
        // skips null entries and entries whose raw is null, so a list of [entry, null] yields one
        // item.
        CmsModuleEnum.ProductA,
        CmsModuleEnum.ProductB,
        CmsModuleEnum.ProductC -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<ProductAttributesResponse>(),
            data = data?.mapNotNull { it?.raw?.fromJson<SalePageCmsResponse>() },
        )

        CmsModuleEnum.BlogA -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<BlogAttributesResponse>(),
            data = null,
        )

        CmsModuleEnum.BlogB -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<BlogBAttributesResponse>(),
            data = null,
        )

        CmsModuleEnum.ActivityA -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<ActivityAAttributesResponse>(),
            data = null,
        )

        // Activity B is the only activity variant that carries data, parsed entry by entry as
        // PromotionDataResponse.
        CmsModuleEnum.ActivityB -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<ActivityBAttributesResponse>(),
            data = data?.mapNotNull { it?.raw?.fromJson<PromotionDataResponse>() },
        )

        // Board data entries are filtered the same way as product entries, with null entries and
        // null raw values skipped.
        CmsModuleEnum.BoardA -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<BoardAttributes>(),
            data = data?.mapNotNull { it?.raw?.fromJson<BoardData>() },
        )

        CmsModuleEnum.QuickEntryA -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<QuickEntryAttributeResponse>(),
            data = null,
        )

        CmsModuleEnum.SearchA -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<SearchAttributeResponse>(),
            data = null,
        )

        CmsModuleEnum.BuyAgainProductA -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<BuyAgainAttributesResponse>(),
            data = null,
        )

        CmsModuleEnum.CateringReservation -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<CateringReservationAttributesResponse>(),
            data = null,
        )

        CmsModuleEnum.CateringReservationOrders -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<CateringReservationOrdersAttributesResponse>(),
            data = null,
        )

        // Any CmsModuleEnum constant not listed in these branches falls through to else and yields
        // null.
        CmsModuleEnum.ThirdPartyA -> CmsModuleItem(
            type = type,
            moduleKey = moduleKey,
            attributes = rawJson.fromJson<ThirdPartyAttributesResponse>(),
            data = null,
        )

        else -> null
    }
}

// Parses a raw CMS JSON value with the shared Gson instance: a JSON string as it is, a parsed map or list written back to JSON first.
private inline fun <reified T> Any?.fromJson(): T =
    RawValue.gson.fromJson(if (this is String) this else RawValue.gson.toJson(this), T::class.java)

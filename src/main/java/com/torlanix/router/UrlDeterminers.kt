package com.torlanix.router

import determiner.RouteDeterminer
import java.net.MalformedURLException
import java.net.URL

/**
 * URL determiners of the app's own pages, and the path check they share. Plain URL determiners go
 * first, then the ref-URL ones, as in the module route lists.
 */
internal object UrlDeterminers {
    val urlDeterminers: List<RouteDeterminer<*>> = listOf(
        AddOnsDetailUrlDeterminer,
        AddOnsExtraPurchaseListUrlDeterminer,
        BindingFavoriteLocationUrlDeterminer,
        BrivaNorSettingUrlDeterminer,
        BrivaNorUrlDeterminer,
        CustomPageUrlDeterminer,
        FeverSocialUrlDeterminer,
        InviteCodeUrlDeterminer,
        MemberCardManagerDeterminer,
        MemberLoyaltyPointUrlDeterminer,
        MyEVoucherUrlDeterminer,
        MyInvoiceDetailUrlDeterminer,
        MyLocationBooksUrlDeterminer,
        MyNftUrlDeterminer,
        MyTradesOrderDeterminer,
        NewestTelreMexUrlDeterminer,
        O2OLocationListUrlDeterminer,
        ProductBrandUrlDeterminer,
        ProductPageCodeUrlDeterminer,
        ProductPageUrlDeterminer,
        QuestionInsertUrlDeterminer,
        QuestionUrlDeterminer,
        // Ref URLs
        MemberLoyaltyPointRefUrlDeterminer,
        MyTradesOrderRefDeterminer,
        O2OLocationListRefUrlDeterminer,
        ProductPageCodeRefUrlDeterminer,
        ProductPageRefUrlDeterminer,
        QuestionRefDeterminer,
        RegularOrderRefUrlDeterminer,
        RewardPointTabRefUrlDeterminer,
        TelreMexMallRefUrlDeterminer,
        TelreMexShopRefUrlDeterminer,
    )

    /**
     * True when the whole path of [url] (no query, no fragment) matches [pattern]; a string that
     * is not a URL never matches.
     */
    fun matchesPath(url: String, pattern: Regex): Boolean {
        return try {
            pattern.matches(URL(url).path)
        } catch (e: MalformedURLException) {
            false
        }
    }
}

/**
 * Extension form of [UrlDeterminers.matchesPath], for the determiners' matches checks.
 */
internal fun String.matchesPath(pattern: Regex): Boolean = UrlDeterminers.matchesPath(this, pattern)

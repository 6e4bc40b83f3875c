/*
 * Turns three kinds of navigation input, a push notification message, a layout template tile and a
 * raw link, into an ActivityAction the app can run, or null when no action is produced. Each entry
 * point asks NyRouter for a registered route first and uses its own mapping only when none is
 * found. toRoute and resolveLayoutRoute switch on a target-type enum matched without regard to
 * case, and both pass free-form links on to resolveUrlRoute. resolveUrlRoute accepts only hosts
 * that contain the shop's configured server names. It then sends those links either through a long
 * ordered chain of lowercase path patterns or, for this shop's referral paths, through a second
 * chain. The companion helpers pull ids, query flags and module titles out of links and
 * configuration at call time.
 */
package app.navi

import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.location.AccountGate
import app.navigation.ActivityAction
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.QuasaTraConfig
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.product.ProductAllReviewFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.DebugLog
import com.torlanix.web.PrivacyFragment
import com.torlanix.web.ThirdPartyPaymentRedirectFragment
import com.torlanix.web.WebViewWithControlsFragment
import app.image.ArrayFinder
import app.image.CrashLogger
import app.image.LinkTextClickHandler
import app.image.UrlMatchers
import app.config2.ContentType
import app.router.routes.LegacyDcWebRoutes
import app.actions.QuasaTraAppHolder
import app.actions.QuasaTraPathChecker
import firebase.DynamicLinkOpener
import app.work.ConfigFlags
import app.message.MessageType
import app.modules.DeepLinkResolver
import app.navigation2.ActivityNavigation
import app.navigation2.ContentFragmentNavigation
import app.order2.NotifyTargetType
import app.account.PageType
import app.navigation3.IntentNavigator
import app.navigation3.PageRoutes
import app.webview5.ThirdPartyPaymentType
import app.resources.ResourceProviderHolder
import resources.R
import app.routing.QuasaTraBundleWriter
import app.routing.ShoppingCartActivityArgsBinder
import router.RouteNavigationAction
import router.ShoppingCartNavigator
import api2.GsonHolder
import search.SearchFilterUtils
import android.content.Intent
import app.startup3.AppConfigAccessor
import com.torlanix.base.config.AppConfig
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds no state of its own. Every lookup reads ConfigManager, the resource provider and the other
 * holders at the moment of the call, so results change when the configuration changes.
 * resolveUrlRoute is the DeepLinkResolver entry point, and both other methods call it for
 * link-based targets.
 */
class NyNaviInfoClassifier : DeepLinkResolver {
    /**
     * Returns null for a null message, a missing or unknown TargetType, or a target type the
     * switch leaves unmapped. Any exception thrown while mapping, such as a non-numeric id or a
     * null CustomField1 hit by !!, is recorded and also yields null. The value of the when becomes
     * the value of the try and of the outer if.
     */
    fun toRoute(message: NotifyMessage?): ActivityAction? {
        return if (message == null) {
            null
        } else try {
            // A message without a target type cannot be routed.
            val notifyTarget = message.TargetType ?: return null
            // Case-insensitive lookup, so a TargetType of "article" or "ARTICLE" both select
            // NotifyTargetType.Article. A name with no matching constant returns null before any
            // routing.
            val targetType = ArrayFinder.findIgnoreCase(notifyTarget, NotifyTargetType.values()) ?: return null
            // CustomField1 is the single payload field. Depending on the target type it is read as
            // a numeric id, a full URL, a search keyword, a short code or a page hash code.
            val customField = message.CustomField1
            // A route registered in NyRouter wins even when the target type is also handled by the
            // switch below. Any non-null result is wrapped as is.
            val activityAction = NyRouter.findRouteFor(message)
            if (activityAction != null) {
                return RouteNavigationAction(activityAction)
            }

            when (targetType) {
                // A Shop notification opens the notification tab on the normal-message list rather
                // than a shop page. CustomField1 is not read.
                NotifyTargetType.Shop -> AppNavigator.navigateToNotifyTab(MessageType.NormalMessage)
                NotifyTargetType.HomePage -> {
                    val activityAction4 = AppNavigator.openMainActivityClearTop()
                    // The assignment replaces whatever flags the action already carried with
                    // FLAG_ACTIVITY_CLEAR_TOP alone. An existing main activity is then brought
                    // forward and the activities above it are finished.
                    activityAction4.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activityAction4
                }
                // The message carries only the short code, which is appended to a fixed short-link
                // base. The result is opened in the in-app web view.
                NotifyTargetType.ShortUrl -> AppNavigator.navigateToWebViewWithControls(
                    "https://goo.gl/$customField",
                    false
                )
                // The id is trimmed before parsing, so " 42 " becomes 42, while "abc" throws
                // NumberFormatException and the catch below returns null. The lowercased constant
                // name ("article") is passed as the page parameter, and the title comes from the
                // shop's module configuration.
                NotifyTargetType.Article -> PageRoutes.infoModuleDetailRoute(
                    customField!!.trim().toInt(),
                    targetType.name.lowercase(Locale.getDefault()),
                    contentTitle(ContentType.Article)
                )
                // Same shape as Article, with "video" as the page parameter and the video module's
                // title.
                NotifyTargetType.Video -> PageRoutes.infoModuleDetailRoute(
                    customField!!.trim().toInt(),
                    targetType.name.lowercase(Locale.getDefault()),
                    contentTitle(ContentType.Video)
                )
                NotifyTargetType.Album -> PageRoutes.infoModuleDetailRoute(
                    customField!!.trim().toInt(),
                    targetType.name.lowercase(Locale.getDefault()),
                    contentTitle(ContentType.Album)
                )
                NotifyTargetType.SearchResult -> {
                    // The keyword from CustomField1 is the only filter. The six other string
                    // filters are empty and the tag list is empty, so the search starts
                    // unfiltered.
                    val searchResultFragmentArgument =
                        SearchResultFragmentArgument(customField, "", "", "", "", "", "", ArrayList())
                    val searchResultFragmentBundle = Bundle()
                    // resolveUrlRoute's search branch uses the same key and argument type, so a
                    // search notification and a search link reach SearchResultFragment with the
                    // same kind of bundle.
                    searchResultFragmentBundle.putParcelable(
                        "com.torlanix.search.result.ARG",
                        searchResultFragmentArgument
                    )
                    val searchNavigation = ContentFragmentNavigation.of(SearchResultFragment::class.java)
                    searchNavigation.extras = searchResultFragmentBundle
                    searchNavigation
                }
                // The three category targets open the matching module list with the shop's title
                // for that module. CustomField1 is ignored.
                NotifyTargetType.ArticleCategory -> AppNavigator.navigateToInfoModuleList(
                    PageType.Article,
                    contentTitle(ContentType.Article)
                )
                NotifyTargetType.VideoCategory -> AppNavigator.navigateToInfoModuleList(
                    PageType.Video,
                    contentTitle(ContentType.Video)
                )
                NotifyTargetType.AlbumCategory -> AppNavigator.navigateToInfoModuleList(
                    PageType.Album,
                    contentTitle(ContentType.Album)
                )
                // Unlike the content ids above, this id is parsed without trimming, so the field
                // must be bare digits. Otherwise the NumberFormatException ends in null. The false
                // argument is passed unchanged to the promotion route.
                NotifyTargetType.PromotionList -> PageRoutes.promotionRoute(customField!!.toInt(), false)
                NotifyTargetType.ActivityList -> PageRoutes.promotionListRoute()
                // The activity id goes into the bundle under "activityId" and
                // ActivityDetailActivity is launched directly, without going through PageRoutes.
                // For example, " 15" is trimmed and stored as 15.
                NotifyTargetType.ActivityDetail -> {
                    val activityDetailBundle = Bundle()
                    activityDetailBundle.putInt(
                        "activityId",
                        customField!!.trim().toInt()
                    )
                    val activityActivityNavigation = ActivityNavigation()
                    activityActivityNavigation.activityClass = ActivityDetailActivity::class.java
                    activityActivityNavigation.extras = activityDetailBundle
                    activityActivityNavigation
                }
                // Each of these seven target types carries a complete URL in CustomField1 and
                // opens it in the controlled web view. A null field throws at !!, and the catch
                // returns null.
                NotifyTargetType.FsEventList, NotifyTargetType.StoreDetail, NotifyTargetType.AppForm, NotifyTargetType.FsEvent, NotifyTargetType.LineOAMessage, NotifyTargetType.StoreLandingTopHtml, NotifyTargetType.StoreLandingAllHtml -> AppNavigator.navigateToWebViewWithControls(
                    customField!!, false
                )
                // The payment type is always the same single ThirdPartyPaymentType constant,
                // whatever the message says. Its name and the raw CustomField1 are passed to the
                // redirect fragment as strings, and a null field is stored as a null string.
                NotifyTargetType.ThirdPartyPaymentPage -> {
                    val paymentType = ThirdPartyPaymentType.JKOPay
                    val paymentBundle = Bundle()
                    paymentBundle.putString("com.torlanix.thirdpartypaymentredirect.type", paymentType.name)
                    paymentBundle.putString("com.torlanix.thirdpartypaymentredirect.data", customField)
                    ContentFragmentNavigation.of(ThirdPartyPaymentRedirectFragment::class.java).apply { extras = paymentBundle }
                }
                // Pay-app returns: RouteUriAction puts the link's "url" (the shop's confirm, cancel
                // or return page) in CustomField1; the pay-ready page loads it, as the pay pages do
                // for a PayChannelReturn. Only the shop's own pages (ThirdPartyPayConfirmUrlOverrider).
                NotifyTargetType.LinePayConfirm, NotifyTargetType.LinePayCancel,
                NotifyTargetType.PayChannelReturn, NotifyTargetType.ICashPay,
                NotifyTargetType.ThirdPartyPayConfirm, NotifyTargetType.ThirdPartyPayCancel ->
                    customField?.takeIf { UrlMatchers.isTrustedUrl(it) }
                        ?.let { PageRoutes.shoppingCartPayReadyRoute(it) }
                // The scanned link is first resolved like any other link. Only when that yields no
                // action is it opened in the web view. A null field makes resolveUrlRoute return
                // null, then !! throws and the catch returns null.
                NotifyTargetType.ScanUrlCallback -> {
                    val link = resolveUrlRoute(customField)
                    link ?: AppNavigator.navigateToWebViewWithControls(customField!!, false)
                }
                // CustomField1 is the custom page hash code. It is stored under the same
                // "CustomPageHashCode" key that the referral cmscustompage branch of
                // resolveUrlRoute uses.
                NotifyTargetType.Custom -> {
                    val customPageBundle = Bundle()
                    customPageBundle.putString("CustomPageHashCode", customField)
                    val customPageNavigation = ContentFragmentNavigation.of(CustomPageFragment::class.java)
                    customPageNavigation.extras = customPageBundle
                    customPageNavigation
                }
                // The hidden sale page code is passed as a string, so non-numeric codes are
                // accepted. The promotion engine id on the next line must parse as an Int.
                NotifyTargetType.HiddenPageDetail -> AppNavigator.navigateToHiddenSalePage(customField!!)
                NotifyTargetType.PromotionEngineDetail -> PageRoutes.promotionPageRoute(customField!!.toInt(), false)
                else -> return null
            }
        } catch (e: Exception) {
            // Every failure in the mapping ends here and is reported to the crash logger. The
            // caller only ever sees null, never an exception.
            CrashLogger.instance.recordException(e)
            return null
        }
    }

    /**
     * Maps a layout tile's target to an action. Only NumberFormatException and
     * IllegalArgumentException are caught, and any other exception reaches the caller. The Custom
     * and Search branches can rewrite the tile's link in place on the data object the caller
     * passed in. layoutIndex plays no part in the result.
     */
    fun resolveLayoutRoute(data: LayoutTemplateData, layoutIndex: Int): ActivityAction? {
        // Shared by the Custom and Search branches. It stays null when the link cannot be parsed
        // as a URI.
        var link: URI? = null
        try {
            // The tile's target type string is matched against PageType names without regard to
            // case, and an unknown name returns null.
            val targetType = ArrayFinder.findIgnoreCase(data.getTargetInfo().getTargetType(), PageType.values()) ?: return null
            val activityAction = NyRouter.findRouteFor(data)
            // Unlike toRoute, a route that NyRouter reports as an unknown type is ignored here and
            // the PageType switch decides.
            if (activityAction != null && !activityAction.isUnknownType()) {
                return RouteNavigationAction(activityAction)
            }
            return when (targetType) {
                PageType.Shop -> AppNavigator.openMainActivityClearTop()
                PageType.Custom -> {
                    if (data.getLink() != null) {
                        try {
                            // URI.create throws IllegalArgumentException on bad syntax. The
                            // exception is swallowed so link stays null, which skips both the
                            // rewrite and the referral check below, and the raw link still goes to
                            // resolveUrlRoute.
                            link = URI.create(data.getLink())
                        } catch (exception: IllegalArgumentException) {
                        }
                        if (link != null && link.getHost() == null) {
                            data.setLink(("http://" + ConfigManager.getAppServer2()) + data.getLink())
                        }
                        // link still holds the URI parsed before any rewrite. A link that was
                        // relative therefore never reaches the referral check; only links that
                        // were absolute from the start do.
                        if (link != null && link.getHost() != null) {
                            // Group 1 is the host alternation and group 2 is the shop id after
                            // /ref/. Only http links on the web server, the official shop URL or
                            // the app server can match.
                            val refPattern = "http://(" + ConfigManager.getWebServer2() + "|" +
                                ConfigManager.officialShopUrl + "|" + ConfigManager.getAppServer2() +
                                ")/ref/(\\d+)(/{0,1}|/.*)"
                            if (data.getLink().matches(refPattern.toRegex())) {
                                val matcher = Pattern.compile(refPattern).matcher(data.getLink())
                                while (matcher.find()) {
                                    // A referral link to another shop opens this shop's home page
                                    val refShopId = matcher.group(2)
                                    if (refShopId != ConfigManager.getShopId().toString()) {
                                        return AppNavigator.openMainActivityClearTop()
                                    }
                                }
                            }
                        }
                        // Links that resolveUrlRoute cannot map, including relative links
                        // rewritten above, are opened in the web view using the possibly rewritten
                        // link.
                        val nav = resolveUrlRoute(data.getLink())
                        nav ?: AppNavigator.navigateToWebViewWithControls(data.getLink(), false)
                    } else {
                        // A Custom tile with no link opens the main activity.
                        AppNavigator.openMainActivityClearTop()
                    }
                }
                PageType.Article, PageType.Video, PageType.Album -> {
                    // The target id must parse as an Int. Otherwise NumberFormatException is
                    // caught below and the tile yields null.
                    val targetId = data.getTargetInfo().getTargetId().toInt()
                    val renewPageParamTitle = targetType.name.lowercase(Locale.getDefault())
                    val info = when (targetType) {
                        PageType.Article -> ContentType.Article
                        PageType.Video -> ContentType.Video
                        else -> ContentType.Album
                    }
                    return PageRoutes.infoModuleDetailRoute(
                        targetId,
                        renewPageParamTitle,
                        contentTitle(info)
                    )
                }
                // Handles the link like Custom, including the relative-link rewrite, but with no
                // referral check. A Search tile with no link yields null instead of opening the
                // main activity.
                PageType.Search -> {
                    if (data.getLink() != null) {
                        try {
                            link = URI.create(data.getLink())
                        } catch (exception: IllegalArgumentException) {
                        }
                        if (link != null && link.getHost() == null) {
                            data.setLink(("http://" + ConfigManager.getAppServer2()) + data.getLink())
                        }
                        val nav = resolveUrlRoute(data.getLink())
                        nav ?: AppNavigator.navigateToWebViewWithControls(data.getLink(), false)
                    } else {
                        null
                    }
                }
                // The remaining types all parse the target id as an Int, and the false flag is
                // passed unchanged to the promotion routes.
                PageType.Promotion -> PageRoutes.promotionRoute(data.getTargetInfo().getTargetId().toInt(), false)
                PageType.PromotionList -> PageRoutes.promotionListRoute()
                PageType.Activity -> AppNavigator.navigateToActivityDetail(data.getTargetInfo().getTargetId().toInt())
                PageType.PromotionEngine -> PageRoutes.promotionPageRoute(data.getTargetInfo().getTargetId().toInt(), false)
                else -> null
            }
        } catch (exception: NumberFormatException) {
            // NumberFormatException is a subclass of IllegalArgumentException, so this clause
            // takes bad ids and the next one takes the remaining argument errors. Both log through
            // DebugLog and return null.
            exception.message
            DebugLog.print()
            return null
        } catch (exception: IllegalArgumentException) {
            exception.message
            DebugLog.print()
            return null
        }
    }

    /**
     * The order of checks is: null, tel: links, a NyRouter route, decoding and parsing, the
     * dynamic link domain, then the host test. Hosts that are not the shop's end in null. The
     * shop's links run either through the page rules or, for this shop's own referral paths,
     * through the referral rules. A null result means no native action was produced for the link.
     */
    override fun resolveUrlRoute(url: String?): ActivityAction? {
        if (url == null) {
            return null
        }
        // Phone links are handed to a click handler before any decoding or URL parsing, which
        // would reject the tel: scheme.
        if (url.startsWith("tel:")) {
            return LinkTextClickHandler(url)
        }
        // The raw, undecoded link is tried against the router first. A known route overrides every
        // pattern below.
        val findRoute = NyRouter.findRouteByPath(url)
        if (!findRoute.isUnknownType()) {
            return RouteNavigationAction(findRoute)
        }
        try {
            // Everything after this point works on the decoded, lowercased link, which is why the
            // path patterns are written in lower case. A malformed percent escape throws
            // IllegalArgumentException, which is caught at the end and yields null.
            val decodedPath = URLDecoder.decode(
                url,
                Charsets.UTF_8.name()
            ).lowercase(
                Locale.getDefault()
            )
            // java.net.URL needs a protocol it knows. A bare path such as "/salepage/index/1"
            // throws MalformedURLException, which is caught at the end and yields null.
            val url2 = URL(decodedPath)
            if (url2.path == null) {
                return null
            }
            // Compared against the raw link, and only when a dynamic link domain is configured. A
            // link containing that domain becomes a DynamicLinkOpener whatever its host.
            if (dynamicLinkPrefix().let { it.isNotEmpty() && url.contains(it) }) {
                return DynamicLinkOpener(url)
            }
            // indexOf is a substring test, so any host containing a configured server name counts.
            // The host comes from the lowercased link, which is why the official shop URL and the
            // API host name are lowercased before comparing. An empty API host name is skipped.
            if ((url2.host != null && url2.host.indexOf(ConfigManager.getWebServer2()) >= 0) || (url2.host != null && url2.host.indexOf(
                    ConfigManager.officialShopUrl.lowercase(Locale.getDefault())
                ) >= 0) || (url2.host != null && url2.host.indexOf(
                    ConfigManager.getAppServer2()
                ) >= 0) || (url2.host != null && (!ConfigManager.api2ServerHostName.isEmpty()) && url2.host.indexOf(
                    ConfigManager.api2ServerHostName.lowercase(Locale.getDefault())
                ) >= 0)
            ) {
                // When isAppsPath accepts the decoded link, the first "/apps" segment is collapsed
                // to "/". For example, "/apps/salepage/index/5" becomes "/salepage/index/5", and
                // every pattern below sees the shortened path.
                val path = UrlMatchers.isAppsPath(decodedPath).let {
                    val path1 = url2.path
                    if (it) {
                        path1.replaceFirst(
                            "\\/apps(\\/|\\$)".toRegex(),
                            "/"
                        )
                    } else path1
                }
                // The Uri path is used only for the own-shop referral test below. The page rules
                // use path, taken from the java.net.URL.
                val safeParse = Uri.parse(decodedPath) ?: return null
                val pattern = safeParse.path
                // With shop id 123, "/ref/123" and "/v2/official/ref/123/article/5" skip the page
                // rules and go to the referral section after this block. "/ref/456/x" fails the
                // test and is checked against the page rules like any other path.
                if (pattern == null || !pattern.matches(
                        "/(ref|v2/official/ref)/${ConfigManager.getShopId()}(/|/\\S*|)".toRegex()
                    )
                ) {
                    // The order matters because patterns run from specific to general and the
                    // first match returns. Numeric sale page links produce no action here.
                    if (path.matches(".*/salepage/index/\\d+(/.*|)".toRegex())) {
                        return null
                    }
                    // [\d\S&&[^/]] is a class intersection meaning any non-space character except
                    // "/". This rule also catches sale page codes that are not numbers.
                    if (path.matches(
                            "(?i).*/salepage/index/([\\d\\S&&[^/]]+)(/.*|)".toRegex()
                        )
                    ) {
                        return null
                    }
                    // The sale page id is read from the lowercased link, so the query name is
                    // "salepageid". The review list URL built from it is handed to
                    // ProductAllReviewFragment under the extra-url key.
                    if (path.matches(".*/v2/salepagecomment/list(.*|)".toRegex())) {
                        val comment = safeParse.getQueryParameter("salepageid")
                        val shopId = Bundle()
                        shopId.putString(
                            "com.torlanix.extra.url",
                            GsonHolder.getSalePageCommentListUrl(comment)
                        )
                        return ContentFragmentNavigation.of(ProductAllReviewFragment::class.java).apply { extras = shopId }
                    }
                    // Shop root paths with a number, such as "/123" or "/v2/official/123/", open
                    // the main activity, as do the shop-home and home-category paths below.
                    if (path.matches("(/v2/official/\\d+/{0,1}|/\\d+/{0,1})".toRegex())) {
                        return AppNavigator.openMainActivityClearTop()
                    }
                    if (path.matches("/shop/home/\\d+(/.*|)".toRegex())) {
                        return AppNavigator.openMainActivityClearTop()
                    }
                    if (path.matches("/home/salepagecategory/\\d+(/.*|)".toRegex())) {
                        return AppNavigator.openMainActivityClearTop()
                    }
                    // This general category pattern comes after the more specific
                    // /home/salepagecategory rule above. Reordering them would turn home category
                    // links into null.
                    if (path.matches(".*/salepagecategory/\\d+(/.*|)".toRegex())) {
                        return null
                    }
                    if (path.matches(".*/coupon/detail/\\d+(/.*|)".toRegex())) {
                        return null
                    }
                    if (path.matches(".*/coupon/list(/.*|)".toRegex())) {
                        return null
                    }
                    // extractIntGroup takes the first slash-prefixed number anywhere in the path,
                    // so "/article/detail/15/" gives 15. A number too large for Int throws
                    // NumberFormatException, which the final IllegalArgumentException catch turns
                    // into null.
                    if (path.matches(".*/article/detail/\\d+(/.*|)".toRegex())) {
                        // If the id is the sentinel, this branch returns nothing and control skips
                        // the rest of the chain to the fallback after it.
                        val groupValue = extractIntGroup(1, "/(\\d+)/{0,1}", path)
                        if (isValidGroupValue(groupValue)) {
                            return PageRoutes.infoModuleDetailRoute(
                                groupValue,
                                "article".lowercase(Locale.getDefault()),
                                contentTitle(ContentType.Article)
                            )
                        }
                    } else if (path.matches(".*/video/detail/\\d+(/.*|)".toRegex())) {
                        val groupValue2 = extractIntGroup(1, "/(\\d+)/{0,1}", path)
                        if (isValidGroupValue(groupValue2)) {
                            return PageRoutes.infoModuleDetailRoute(
                                groupValue2,
                                "video".lowercase(Locale.getDefault()),
                                contentTitle(ContentType.Video)
                            )
                        }
                    } else if (path.matches(".*/album/detail/\\d+(/.*|)".toRegex())) {
                        val groupValue3 = extractIntGroup(1, "/(\\d+)/{0,1}", path)
                        if (isValidGroupValue(groupValue3)) {
                            return PageRoutes.infoModuleDetailRoute(
                                groupValue3,
                                "album".lowercase(Locale.getDefault()),
                                contentTitle(ContentType.Album)
                            )
                        }
                    } else {
                        // Everything below runs only when the path is not an article, video or
                        // album detail page. CMS page codes match the same any-character-but-slash
                        // class and produce no action.
                        if (path.matches(".*/page/([\\d\\S&&[^/]]+)(/.*|)".toRegex())) {
                            return null
                        }
                        // Whole-string match, so only paths ending in "/search" count. Filters are
                        // read from the raw link, which keeps the original case of the query.
                        if (path.matches(".*/search".toRegex())) {
                            var url3: String? = url
                            try {
                                // The raw link is decoded again without lowercasing. Only
                                // UnsupportedEncodingException is caught here; the link decoded
                                // once already, so this is not expected to fail.
                                url3 = URLDecoder.decode(url, Charsets.UTF_8.name())
                            } catch (exception: UnsupportedEncodingException) {
                                Log.e("NyNaviInfoClassifier", "Url String Decode error: $exception", exception)
                            }
                            // Filters placed after a "#!/f#" fragment are turned into query
                            // parameters. For example, "…/search?q=shoe#!/f#order=price" becomes
                            // "…/search?q=shoe&order=price", so order is read as "price".
                            // HTML-escaped ampersands are also restored.
                            val parse = Uri.parse(
                                url3!!.replace("#!/f#", "&").replace("&amp;", "&")
                            )
                            val queryParameter = parse.getQueryParameter("q")
                            val queryParameter2 = parse.getQueryParameter("shopCategoryId")
                            val queryParameter3 = parse.getQueryParameter("order")
                            val queryParameter4 = parse.getQueryParameter("minPrice")
                            val queryParameter5 = parse.getQueryParameter("maxPrice")
                            val queryParameter6 = parse.getQueryParameter("payType")
                            val queryParameter7 = parse.getQueryParameter("shippingType")
                            val queryParameter8 = parse.getQueryParameter("tags")
                            // Missing parameters become empty strings. Tags are split on commas
                            // with no limit, so a link without tags passes a one-element list
                            // holding an empty string to parseSelectedTags.
                            val resultFragmentArgument = SearchResultFragmentArgument(
                                queryParameter ?: "",
                                queryParameter2 ?: "",
                                queryParameter3 ?: "",
                                queryParameter4 ?: "",
                                queryParameter5 ?: "",
                                queryParameter6 ?: "",
                                queryParameter7 ?: "",
                                SearchFilterUtils.parseSelectedTags((if (queryParameter8 == null) "" else queryParameter8).split(",", limit = 0))
                            )
                            val matchRouteParam = Bundle()
                            matchRouteParam.putParcelable(
                                "com.torlanix.search.result.ARG",
                                resultFragmentArgument
                            )
                            val searchNavigation = ContentFragmentNavigation.of(SearchResultFragment::class.java)
                            searchNavigation.extras = matchRouteParam
                            return searchNavigation
                        }
                        // The cytero patterns go from specific to general. They all return null
                        // today, but they are kept apart so each one can be mapped on its own.
                        if (path.matches(".*/cytero/list/giftecoupon.*".toRegex())) {
                            // Each coupon and ranking rule from here to the hotsaleranking checks
                            // produces no action. The first hotsaleranking rule is anchored at the
                            // path start, and the second accepts any prefix.
                            return null
                        }
                        if (path.matches(".*/cytero/list/freeshippingecoupon.*".toRegex())) {
                            return null
                        }
                        if (path.matches(".*/cytero/list/coupon.*".toRegex())) {
                            return null
                        }
                        if (path.matches(".*/ecoupon/list(/.*|)".toRegex())) {
                            return null
                        }
                        if (path.matches(".*/ecoupon/detail/\\d+(/.*|)".toRegex())) {
                            return null
                        }
                        if (path.matches(".*/cytero/myecoupon/giftecoupon.*".toRegex())) {
                            return null
                        }
                        if (path.matches(".*/cytero/myecoupon/freeshippingecoupon.*".toRegex())) {
                            return null
                        }
                        if (path.matches(".*/cytero/myecoupon(/.*|)".toRegex())) {
                            return null
                        }
                        if (path.matches(".*/cytero/ecouponhistory(/.*|)".toRegex())) {
                            return null
                        }
                        if (path.matches("/hotsaleranking/\\w+(/.*|)".toRegex())) {
                            return null
                        }
                        if (path.matches(".*/hotsaleranking(/.*|)".toRegex())) {
                            return null
                        }
                        // The promotion id comes from the path. The shopping cart flag is read
                        // from the raw link's isShoppingCart parameter, where any casing of "true"
                        // counts.
                        if (path.matches(".*/promotion/detail/\\d+(/.*|)".toRegex())) {
                            val groupValue4 = extractIntGroup(1, "/(\\d+)/{0,1}", path)
                            // Read before the id is checked. If the id is the sentinel, no route
                            // is built and the fallback after the chain decides.
                            val tag1 = isFromShoppingCart(url)
                            if (isValidGroupValue(groupValue4)) {
                                return PageRoutes.promotionRoute(groupValue4, tag1)
                            }
                        } else if (path.matches(".*/hidden/([\\d\\S&&[^/]]+)(/.*|)".toRegex())) {
                            try {
                                val matcher = Pattern.compile(
                                    ".*/hidden/([\\d\\S&&[^/]]+)(/.*|)"
                                ).matcher(
                                    URL(url).path
                                )
                                if (matcher.find()) {
                                    return AppNavigator.navigateToHiddenSalePage(matcher.group(1))
                                }
                            } catch (exception2: MalformedURLException) {
                                exception2.printStackTrace()
                                return null
                            }
                        } else {
                            // Store list links produce no action. The bare root path "", "/" or
                            // "/v2/official" opens the main activity.
                            if (path.matches(".*/storelist/\\d+(/.*|)".toRegex())) {
                                return null
                            }
                            if (path.matches("(/v2/official/{0,1}|/{0,1})".toRegex())) {
                                return AppNavigator.openMainActivityClearTop()
                            }
                            // Two-number form where the second number is the content id. For
                            // example, "/articledetail/3/15" gives 15.
                            if (path.matches(".*/articledetail/\\d+/\\d+(/.*|)".toRegex())) {
                                val groupValue5 = extractIntGroup(2, "/(\\d+)/(\\d+)/{0,1}", path)
                                if (isValidGroupValue(groupValue5)) {
                                    return PageRoutes.infoModuleDetailRoute(
                                        groupValue5,
                                        "article".lowercase(Locale.getDefault()),
                                        contentTitle(ContentType.Article)
                                    )
                                }
                            } else if (path.matches(".*/videodetail/\\d+/\\d+(/.*|)".toRegex())) {
                                val groupValue6 = extractIntGroup(2, "/(\\d+)/(\\d+)/{0,1}", path)
                                if (isValidGroupValue(groupValue6)) {
                                    return PageRoutes.infoModuleDetailRoute(
                                        groupValue6,
                                        "video".lowercase(Locale.getDefault()),
                                        contentTitle(ContentType.Video)
                                    )
                                }
                            } else if (path.matches(".*/albumdetail/\\d+/\\d+(/.*|)".toRegex())) {
                                val groupValue7 = extractIntGroup(2, "/(\\d+)/(\\d+)/{0,1}", path)
                                if (isValidGroupValue(groupValue7)) {
                                    return PageRoutes.infoModuleDetailRoute(
                                        groupValue7,
                                        "album".lowercase(Locale.getDefault()),
                                        contentTitle(ContentType.Album)
                                    )
                                }
                            } else {
                                // Always returns once matched. The list type is chosen from the
                                // whole decoded link, query included, and anything that is not an
                                // article, album or video list opens the recommendation page
                                // through its scheme string.
                                if (path.matches(".*/infomodulelist.*".toRegex())) {
                                    return when {
                                        decodedPath.matches(".*/articlelist(/?.*|)".toRegex()) -> AppNavigator.navigateToInfoModuleList(
                                            PageType.Article,
                                            contentTitle(ContentType.Article)
                                        )
                                        decodedPath.matches(".*/albumlist(/?.*|)".toRegex()) -> AppNavigator.navigateToInfoModuleList(
                                            PageType.Album,
                                            contentTitle(ContentType.Album)
                                        )
                                        decodedPath.matches(".*/videolist(/?.*|)".toRegex()) -> AppNavigator.navigateToInfoModuleList(
                                            PageType.Video,
                                            contentTitle(ContentType.Video)
                                        )
                                        else -> IntentNavigator.IntentNavigatorBuilder(
                                            PageRoutes.resources.getString(
                                                R.string.scheme_infomodule_recommendation
                                            )
                                        ).build()
                                    }
                                }
                                // A numeric activity path opens the activity detail screen. An id
                                // that does not parse falls to the fallback after the chain.
                                if (path.matches(".*/activity/\\d+(/.*|)".toRegex())) {
                                    val groupValue8 = extractIntGroup(1, "/(\\d+)/{0,1}", path)
                                    if (isValidGroupValue(groupValue8)) {
                                        return AppNavigator.navigateToActivityDetail(groupValue8)
                                    }
                                } else {
                                    if (path.matches(".*/tradesorder/tradesorderlist(/.*|)".toRegex())) {
                                        return null
                                    }
                                    if (path.matches(".*/question/customerservicecenter(/.*|)".toRegex())) {
                                        return null
                                    }
                                    if (path.matches(".*/question/questioninsert/0".toRegex())) {
                                        return null
                                    }
                                    // Only the bare member page or its index, with an optional
                                    // trailing slash, matches here. Deeper paths are left to the
                                    // later rules.
                                    if (path.matches(".*/vipmember(/|)".toRegex()) || path.matches(
                                            ".*/vipmember/index(/|)".toRegex()
                                        )
                                    ) {
                                        return null
                                    }
                                    if (path.matches(".*/vipmember/profile(/.*|)".toRegex())) {
                                        return null
                                    }
                                    if (path.matches(
                                            ".*/loyaltypoint/ecouponlist(/.*|)".toRegex()
                                        )
                                    ) {
                                        return null
                                    }
                                    if (path.matches(".*/loyaltypoint/index(/.*|)".toRegex())) {
                                        return null
                                    }
                                    // The promotion list opens natively, while the loyalty and
                                    // member pages above it produce no action.
                                    if (path.matches(".*/promotion/list(/.*|)".toRegex())) {
                                        return PageRoutes.promotionListRoute()
                                    }
                                    // The gift page id is taken from the salePageId parameter or,
                                    // failing that, from a number after /promotion/gift/. When
                                    // neither yields an Int, the rules below still run.
                                    if (path.matches(".*/promotion/gift(/.*|)".toRegex())) {
                                        val resolveGiftPage = parseGiftSalePageId(
                                            url
                                        )
                                        if (resolveGiftPage != null) {
                                            return PageRoutes.promotionFreeGiftDetailRoute(resolveGiftPage)
                                        }
                                    }
                                    // Two-number store path where the second number is the store
                                    // id. For example, "/storedetail/2/88" opens
                                    // O2OStoreDetailFragment with 88 under the shopDetail key.
                                    if (path.matches(".*/storedetail/\\d+/\\d+(/.*|)".toRegex())) {
                                        val groupValue9 = extractIntGroup(2, "/(\\d+)/(\\d+)/{0,1}", path)
                                        if (isValidGroupValue(groupValue9)) {
                                            val sceneRoute = Bundle()
                                            sceneRoute.putInt(
                                                "com.torlanix.pelsato.shopDetail",
                                                groupValue9
                                            )
                                            val storeNavigation = ContentFragmentNavigation.of(O2OStoreDetailFragment::class.java)
                                            storeNavigation.extras = sceneRoute
                                            return storeNavigation
                                        }
                                    } else {
                                        // Without a previewType parameter, or with an empty one,
                                        // the navigator's ordinary cart action is used. With one,
                                        // the cart web view setting decides between the web view
                                        // cart route and the native cart route carrying the
                                        // preview type.
                                        if (path.matches(".*/shoppingcart/index.*".toRegex())) {
                                            val previewType: String? =
                                                Uri.parse(url).getQueryParameter("previewType")
                                            if (previewType == null || previewType.isEmpty()) {
                                                val context = ResourceProviderHolder.getInstance().provider.getContext()
                                                return ShoppingCartNavigator(context).createCartAction()
                                            }
                                            val context = ResourceProviderHolder.getInstance().provider.getContext()
                                            val contentDetailData = ShoppingCartNavigator(context)
                                            return RouteNavigationAction(
                                                if (ShoppingCartWebViewConfig(
                                                        context
                                                    ).isShoppingCartWebViewEnable
                                                ) {
                                                    contentDetailData.buildShoppingCartRoute("")
                                                } else {
                                                    val args = ShoppingCartActivityArgs(previewType)
                                                    // The native cart route is looked up by that string.
                                                    // Its extras are filled from
                                                    // ShoppingCartActivityArgs through the binder before
                                                    // the route is wrapped.
                                                    val routeMeta = NyRouter.findRouteByPath(
                                                        "com.torlanix.base.router.args.ShoppingCartActivity"
                                                    )
                                                    routeMeta.applyExtras(ShoppingCartActivityArgsBinder(args))
                                                    routeMeta
                                                }
                                            )
                                        }
                                        // Whole-string match, so the path must end in
                                        // "/frontline/sendtocart". With the cart web view enabled,
                                        // the send-to-cart page on the app server is loaded in the
                                        // cart route, carrying the code and this shop's id.
                                        if (path.matches(".*/frontline/sendtocart".toRegex())) {
                                            val context = ResourceProviderHolder.getInstance().provider.getContext()
                                            val cartNavigator = ShoppingCartNavigator(context)
                                            val sendToCartAction: ActivityAction?
                                            if (ShoppingCartWebViewConfig(context).isShoppingCartWebViewEnable) {
                                                val sendToCartCode = Uri.parse(url).getQueryParameter("sendToCartCode")
                                                val appServer = ConfigManager.getAppServer2()
                                                val shopId = ConfigManager.getShopId()
                                                val routeMeta = cartNavigator.buildShoppingCartRoute(
                                                    "https://" + appServer + "/V2/FrontLine/SendToCart?sendToCartCode=" +
                                                        sendToCartCode + "&shopId=" + shopId
                                                )
                                                sendToCartAction = RouteNavigationAction(routeMeta)
                                            } else {
                                                // With the native cart, the code travels in a
                                                // bundle. A logged-in user goes straight to the cart
                                                // scheme, and anyone else gets the login route with
                                                // the cart scheme as the next destination and the
                                                // same bundle.
                                                val sendToCartBundle = Bundle()
                                                sendToCartBundle.putString(
                                                    "sendToCartCode",
                                                    Uri.parse(url).getQueryParameter("sendToCartCode")
                                                )
                                                if (AccountGate.hasLoginSession()) {
                                                    val builder = IntentNavigator.IntentNavigatorBuilder(
                                                        PageRoutes.resources.getString(R.string.scheme_shoppingcart)
                                                    )
                                                    builder.extras = sendToCartBundle
                                                    sendToCartAction = builder.build()
                                                } else {
                                                    sendToCartAction = PageRoutes.loginRoute(
                                                        null,
                                                        ResourceProviderHolder.getInstance().provider.getContext()
                                                            .getString(R.string.scheme_shoppingcart),
                                                        sendToCartBundle
                                                    )
                                                }
                                            }
                                            return sendToCartAction
                                        }
                                        // Same id and shopping cart flag handling as the promotion
                                        // detail rule above, but this rule builds a promotion
                                        // engine page route.
                                        if (path.matches(".*/promotionengine/detail/\\d+(/.*|)".toRegex())) {
                                            val groupValue10 = extractIntGroup(1, "/(\\d+)/{0,1}", path)
                                            val tag2 = isFromShoppingCart(url)
                                            if (isValidGroupValue(groupValue10)) {
                                                return PageRoutes.promotionPageRoute(groupValue10, tag2)
                                            }
                                        } else {
                                            if (path.matches(
                                                    ".*/v2/vipmember/customlinkrelay.*".toRegex()
                                                )
                                            ) {
                                                return null
                                            }
                                            if (path.matches(".*/v2/partialpickup/(receiverelay|redirectrelay).*".toRegex())) {
                                                return null
                                            }
                                            if (path.matches(".*/fsevent/\\d+/(.*|)".toRegex())) {
                                                return null
                                            }
                                            // A logged-in user gets null for a game module link.
                                            // Anyone else is sent to login with the web view
                                            // fragment as the destination and the original link in
                                            // the extra-url key.
                                            if (path.matches(".*/v2/gamemodule/\\d+/(.*|)".toRegex())) {
                                                val sceneRoute2 = Bundle()
                                                sceneRoute2.putString(
                                                    "com.torlanix.extra.url",
                                                    url
                                                )
                                                return if (AccountGate.hasLoginSession()) null else PageRoutes.loginRoute(
                                                    WebViewWithControlsFragment::class.java.name,
                                                    null,
                                                    sceneRoute2
                                                )
                                            }
                                            if (path.matches(".*/myaccount/locationBooks(/|)".toRegex())) {
                                                return null
                                            }
                                            if (path.matches(".*/V2/Invoice/InvoiceDetail/.*".toRegex())) {
                                                return null
                                            }
                                            if (path.matches(
                                                    ".*/v2/location/bindingfavoritelocation.*".toRegex()
                                                )
                                            ) {
                                                return null
                                            }
                                            // The privacy page opens natively with an empty
                                            // bundle.
                                            if (path.matches(".*/myaccount/privacy.*".toRegex())) {
                                                return ContentFragmentNavigation.of(PrivacyFragment::class.java).apply { extras = Bundle() }
                                            }
                                            if (path.matches(
                                                    ".*/tracesalepagelist/tracesalepagelist.*".toRegex()
                                                )
                                            ) {
                                                // The three tracking lists open the same tab screen
                                                // and differ only in the tab index: 0 for traced
                                                // sale pages, 1 for browsing history and 2 for
                                                // back-in-stock alerts.
                                                return AppNavigator.openTraceListTab(0)
                                            }
                                            if (path.matches(".*/v2/browsinghistory.*".toRegex())) {
                                                return AppNavigator.openTraceListTab(1)
                                            }
                                            if (path.matches(".*/v2/backinstockalertlist.*".toRegex())) {
                                                return AppNavigator.openTraceListTab(2)
                                            }
                                            // Anchored, whole-string match of word characters and
                                            // commas. The split drops trailing empty keys, so
                                            // "/tagcategory/a,b," gives ["a","b"].
                                            // "/tagcategory/," gives an empty array and falls to
                                            // the fallback.
                                            if (path.matches("/tagcategory/([\\w,]+)".toRegex())) {
                                                val matcher2 = Pattern.compile("/tagcategory/([\\w,]+)").matcher(path)
                                                if (matcher2.find()) {
                                                    val tagCategoryKey = matcher2.group(1).split(",".toRegex())
                                                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                                                    if (tagCategoryKey.isNotEmpty()) {
                                                        val matchRouteParam2 = Bundle()
                                                        matchRouteParam2.putStringArray(
                                                            "com.torlanix.extra.tagCategoryKey",
                                                            tagCategoryKey
                                                        )
                                                        val tagCategoryNavigation = ContentFragmentNavigation.of(
                                                            TagCategoryFragment::class.java
                                                        )
                                                        tagCategoryNavigation.extras = matchRouteParam2
                                                        return tagCategoryNavigation
                                                    }
                                                }
                                            } else if (path.matches(".*/newestsalepage(/.*|)".toRegex())) {
                                                // The remaining rules mostly produce no action. The
                                                // login index rule applies only while ConfigFlags is
                                                // enabled; otherwise such links reach the fallback.
                                                return null
                                            } else if (ConfigFlags.isEnabled() && path.matches(
                                                    ".*(?i)login/index.*".toRegex()
                                                )
                                            ) {
                                                return null
                                            } else if (path.matches(
                                                    ".*/myaccount/invitingfriends(.*)".toRegex()
                                                )
                                            ) {
                                                return null
                                            } else if (path.matches(
                                                    ".*/myaccount/invitinghistory(.*)".toRegex()
                                                )
                                            ) {
                                                // The invitation history opens its fragment with no
                                                // extras.
                                                return ContentFragmentNavigation.of(
                                                    InviteCodeRecordFragment::class.java
                                                )
                                            } else if (path.matches(
                                                    ".*/addonssalepage/index/\\d+(/.*|)".toRegex()
                                                )
                                            ) {
                                                return null
                                            } else if (path.matches(
                                                    ".*/addonssalepage/extrapurchaselist/\\d+(/.*|)".toRegex()
                                                )
                                            ) {
                                                return null
                                            } else if (path.matches("/shop/\\d+/{0,1}".toRegex())
                                                && isValidGroupValue(
                                                    extractIntGroup(1, "/(\\d+)/{0,1}", path)
                                                )
                                            ) {
                                                // "/shop/123" or "/shop/123/" opens the main
                                                // activity, provided the number parses.
                                                return AppNavigator.openMainActivityClearTop()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Anything not matched above may still be a Design Cloud page
                    try {
                        // Reached by every shop-host link that no rule above returned for. A route
                        // is produced only when an app is held and QuasaTraPathChecker accepts the
                        // link. Any exception inside is swallowed and the method returns null.
                        return QuasaTraAppHolder.getApp()?.takeIf {
                            QuasaTraPathChecker.isQuasaTraPath(it, url)
                        }?.let {
                            val quasaTraConfig =
                                QuasaTraConfig(ResourceProviderHolder.getInstance().provider.getContext())
                            // With the feature off, the legacy web route is used. With it on,
                            // links in the remote force-web-view list still take the legacy route,
                            // and all others get the native QuasaTra route with the link as its
                            // argument.
                            val routeMeta = if (!quasaTraConfig.isQuasaTraEnabled) {
                                LegacyDcWebRoutes.legacyDcWebRoute(url)
                            } else {
                                val baseUrl = ConfigManager.appVersion
                                val remoteConfig = AppConfig.remoteConfig
                                // let is inline, so the return null on a missing force-web-view
                                // list ends resolveUrlRoute itself with null, not just this
                                // lambda.
                                if (QuasaTraPathChecker.isForceWebViewEnabled(
                                        it, baseUrl, url, remoteConfig.dcForceWebViewList ?: return null
                                    )
                                ) {
                                    LegacyDcWebRoutes.legacyDcWebRoute(url)
                                } else {
                                    val args = QuasaTraActivityArgs(url)
                                    val quasaTraMeta = NyRouter.findRouteByPath(
                                        "com.torlanix.base.router.args.QuasaTraActivity"
                                    )
                                    quasaTraMeta.applyExtras(QuasaTraBundleWriter(args))
                                    quasaTraMeta
                                }
                            }
                            RouteNavigationAction(routeMeta)
                        }
                    } catch (exception3: Exception) {
                    }
                    // Shop-host links that neither the rules nor the fallback mapped produce no
                    // action.
                    return null
                }
                // Referral links to this shop
                val refUri = Uri.parse(url.lowercase(Locale.getDefault()))
                // Referral section for this shop. It parses the lowercased raw link rather than
                // the decoded one, so refPath is for example "/ref/123/article/5". A route
                // NyRouter knows for that path wins.
                if (refUri != null) {
                    val refPath = refUri.path
                    if (refPath != null) {
                        val routeMeta = NyRouter.findRouteByPath(refPath)
                        if (!routeMeta.isUnknownType()) {
                            return RouteNavigationAction(routeMeta)
                        }
                        // The referral chain runs only when the path is not a numeric sale page. A
                        // numeric sale page, like any referral path the chain does not return for,
                        // ends in the main activity.
                        if (!matchesWithPrefix(
                                StringBuilder("(/v2/official|)"), "/salepage/\\d+/{0,1}",
                                "getWebPathRefShopSalePage(...)", refPath
                            )
                        ) {
                            if (matchesWithPrefix(
                                    StringBuilder("(/v2/official|)"), "(?i)/cmscustompage/([\\d\\S&&[^/]]+)(/.*|)",
                                    "getWebPathRefCustomPage(...)", refPath
                                )
                            ) {
                                // The page code is matched on the raw link's path so its case is
                                // kept. Group 2 of the combined pattern is taken as the hash code
                                // and stored under the same key as toRoute's Custom target.
                                val customPagePath = Uri.parse(url).path ?: return null
                                val customPageMatcher = Pattern.compile(
                                    "(/v2/official|)" + GsonHolder.getRefUrl() +
                                        "(?i)/cmscustompage/([\\d\\S&&[^/]]+)(/.*|)"
                                ).matcher(
                                    customPagePath
                                )
                                if (customPageMatcher.find()) {
                                    val customPageBundle = Bundle()
                                    customPageBundle.putString(
                                        "CustomPageHashCode",
                                        customPageMatcher.group(2)
                                    )
                                    val customPageNavigation = ContentFragmentNavigation.of(CustomPageFragment::class.java)
                                    customPageNavigation.extras = customPageBundle
                                    return customPageNavigation
                                }
                            } else if (matchesWithPrefix(
                                    StringBuilder("(/v2/official|)"), "(?i)/cmshiddenpage/([\\d\\S&&[^/]]+)(/.*|)",
                                    "getWebPathRefHiddenPage(...)", refPath
                                )
                            ) {
                                // Same raw-path matching as the custom page branch, with group 2
                                // passed on as the hidden sale page code.
                                val path6 = Uri.parse(url).path ?: return null
                                val matcher3 = Pattern.compile(
                                    "(/v2/official|)" + GsonHolder.getRefUrl() +
                                        "(?i)/cmshiddenpage/([\\d\\S&&[^/]]+)(/.*|)"
                                ).matcher(
                                    path6
                                )
                                if (matcher3.find()) {
                                    return AppNavigator.navigateToHiddenSalePage(matcher3.group(2))
                                }
                            } else {
                                // Referral links to sale page codes, categories, store and coupon
                                // lists and single coupons produce no action.
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "(?i)/salepage/([\\d\\S&&[^/]]+)/{0,1}",
                                        "getWebPathRefShopSalePageCode(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder(), "/mallsalepagecategory/\\d+/{0,1}",
                                        "getWebPathRefShopMallCategory(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/shopsalepagecategory/\\d+/{0,1}",
                                        "getWebPathRefShopShopCategory(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/locationlist/{0,1}",
                                        "getWebPathRefShopLocationList(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/couponlist/{0,1}",
                                        "getWebPathRefShopCouponList(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/coupon/\\d+/{0,1}",
                                        "getWebPathRefShopCoupon(...)", refPath
                                    )
                                ) {
                                    return null
                                }
                                // parsePathNumber returns the digits as a string, for example "45"
                                // from "/ref/123/article/45". A value beyond Int range throws at
                                // toInt and is caught at the end as an IllegalArgumentException,
                                // giving null.
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/article/\\d+/{0,1}",
                                        "getWebPathRefShopArticle(...)", refPath
                                    )
                                ) {
                                    val number = parsePathNumber("/article/(\\d+)/{0,1}", refPath)
                                    if (number != null) {
                                        return PageRoutes.infoModuleDetailRoute(
                                            number.toInt(),
                                            "article".lowercase(Locale.getDefault()),
                                            contentTitle(ContentType.Article)
                                        )
                                    }
                                    return null
                                }
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/video/\\d+/{0,1}",
                                        "getWebPathRefShopVideo(...)", refPath
                                    )
                                ) {
                                    val number = parsePathNumber("/video/(\\d+)/{0,1}", refPath)
                                    if (number != null) {
                                        return PageRoutes.infoModuleDetailRoute(
                                            number.toInt(),
                                            "video".lowercase(Locale.getDefault()),
                                            contentTitle(ContentType.Video)
                                        )
                                    }
                                    return null
                                }
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/album/\\d+/{0,1}",
                                        "getWebPathRefShopAlbum(...)", refPath
                                    )
                                ) {
                                    val number = parsePathNumber("/album/(\\d+)/{0,1}", refPath)
                                    if (number != null) {
                                        return PageRoutes.infoModuleDetailRoute(
                                            number.toInt(),
                                            "album".lowercase(Locale.getDefault()),
                                            contentTitle(ContentType.Album)
                                        )
                                    }
                                    return null
                                }
                                // Referral e-coupon and ranking pages produce no action. Some of
                                // these checks omit the /v2/official prefix, so only the bare form
                                // is tested for them.
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/ecoupon/\\d+/{0,1}",
                                        "getWebPathRefShopCytero(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/ecouponlist/{0,1}",
                                        "getWebPathRefShopCyteroList(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder(), "/myecoupon/{0,1}",
                                        "getWebPathRefShopMyCytero(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder(), "/hotsaledaily/{0,1}",
                                        "getWebPathRefRankingDaily(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/hotsaleweekly/{0,1}",
                                        "getWebPathRefRankingWeekly(...)", refPath
                                    )
                                ) {
                                    return null
                                }
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/promotion/\\d+/{0,1}",
                                        "getWebPathRegPromotion(...)", refPath
                                    )
                                ) {
                                    // A promotion referral builds the same route as a promotion
                                    // notification, with the shopping cart flag always false.
                                    val number = parsePathNumber("/promotion/(\\d+)/{0,1}", refPath)
                                    if (number != null) {
                                        return PageRoutes.promotionRoute(number.toInt(), false)
                                    }
                                    return null
                                }
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/articlelist/{0,1}",
                                        "getWebPathRegArticleList(...)", refPath
                                    )
                                ) {
                                    return AppNavigator.navigateToInfoModuleList(
                                        PageType.Article,
                                        contentTitle(ContentType.Article)
                                    )
                                }
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/videolist/{0,1}",
                                        "getWebPathRegVideoList(...)", refPath
                                    )
                                ) {
                                    return AppNavigator.navigateToInfoModuleList(
                                        PageType.Video,
                                        contentTitle(ContentType.Video)
                                    )
                                }
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/albumlist/{0,1}",
                                        "getWebPathRegAlbumList(...)", refPath
                                    )
                                ) {
                                    return AppNavigator.navigateToInfoModuleList(
                                        PageType.Album,
                                        contentTitle(ContentType.Album)
                                    )
                                }
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/activity/\\d+/{0,1}",
                                        "getWebPathRegActivity(...)", refPath
                                    )
                                ) {
                                    val number = parsePathNumber("/activity/(\\d+)/{0,1}", refPath)
                                    if (number != null) {
                                        return AppNavigator.navigateToActivityDetail(number.toInt())
                                    }
                                    return null
                                }
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/tradesorderlist/{0,1}",
                                        "getWebPathRegTradesOrderList(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/questionlist/{0,1}",
                                        "getWebPathRegQuestionList(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/locationrewardpoint/\\d+/{0,1}",
                                        "getWebPathRegLocationRewardPoint(...)", refPath
                                    )
                                ) {
                                    return null
                                }
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/promotionlist/{0,1}",
                                        "getWebPathRegPromotionList(...)", refPath
                                    )
                                ) {
                                    return PageRoutes.promotionListRoute()
                                }
                                // Loyalty point and regular order referrals produce no action.
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/loyaltypoint",
                                        "getWebPathRegLoyaltyPoint(...)", refPath
                                    ) || matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/regularorder/{0,1}",
                                        "getWebPathRegRegularOrder(...)", refPath
                                    )
                                ) {
                                    return null
                                }
                                if (matchesWithPrefix(
                                        StringBuilder("(/v2/official|)"), "/promotionengine/\\d+/{0,1}",
                                        "getWebPathRegPromotionEngine(...)", refPath
                                    )
                                ) {
                                    val number = parsePathNumber("/promotionengine/(\\d+)/{0,1}", refPath)
                                    if (number != null) {
                                        return PageRoutes.promotionPageRoute(number.toInt(), false)
                                    }
                                    return null
                                }
                            }
                            // Any own-shop referral path not returned for above falls back to the
                            // main activity.
                            return AppNavigator.openMainActivityClearTop()
                        }
                    }
                }
                // Reached only when the referral link has no path.
                return null
            }
            // Hosts that are not the shop's produce no action.
            return null
        } catch (exception: MalformedURLException) {
            // Each parse failure is printed and turned into null, so callers never see these
            // exceptions.
            exception.printStackTrace()
            return null
        } catch (exception2: UnsupportedEncodingException) {
            exception2.printStackTrace()
            return null
        } catch (exception3: IllegalArgumentException) {
            // A malformed percent escape in the link, such as a stray "%" in its query
            exception3.printStackTrace()
            // Covers NumberFormatException too, since it is a subclass of
            // IllegalArgumentException. Overflowing ids from extractIntGroup or toInt end here.
            return null
        }
    }

    companion object {
        /**
         * Returns group `group` of the first find of `regex` in `input` as an Int, or the sentinel
         * when nothing matches. The pattern must define that group, and a digit string too long
         * for Int throws NumberFormatException.
         */
        @JvmStatic
        fun extractIntGroup(group: Int, regex: String, input: String): Int {
            val compile = Pattern.compile(regex)
            val matchRouteParam = compile.matcher(input)
            if (matchRouteParam.find()) {
                return matchRouteParam.group(group)!!.toInt()
            }
            // -999 marks "no number found"
            return -999
        }

        @JvmStatic
        fun isValidGroupValue(groupValue: Int): Boolean {
            // The patterns passed to extractIntGroup capture only digits, so a parsed value is
            // never negative and cannot be mistaken for the sentinel.
            return groupValue != -999
        }

        /** Group 1 of [regex] in [path] (the id digits), or null when the path does not match. */
        @JvmStatic
        fun parsePathNumber(regex: String, path: String): String? {
            // Uses find, not a whole-string match, so the pattern may occur anywhere in the path.
            // The digits are returned unparsed, leaving range checks to the caller.
            val matcher = Pattern.compile(regex).matcher(path)
            return if (matcher.find()) matcher.group(1) else null
        }

        /** Whether a promotion link says it was opened from the shopping cart (isShoppingCart=true). */
        private fun isFromShoppingCart(url: String): Boolean =
            Uri.parse(url).getQueryParameter("isShoppingCart").equals("true", ignoreCase = true)

        /** The gift sale page of a promotion gift link: its salePageId parameter or trailing id. */
        private fun parseGiftSalePageId(url: String): Int? =
            Uri.parse(url).getQueryParameter("salePageId")?.toIntOrNull()
                ?: parsePathNumber("/promotion/gift/(\\d+)", url.lowercase(Locale.getDefault()))?.toIntOrNull()

        /** The title the shop gives a content module (article, video, album), "" when none. */
        private fun contentTitle(type: ContentType): String =
            ConfigManager.moduleMap[type.name]?.get("defaultDisplayName").orEmpty()

        /** The Firebase dynamic link domain of the app, "" when none is configured. */
        private fun dynamicLinkPrefix(): String =
            AppConfigAccessor.getFdlInfo(ConfigManager.context).dynamicLinkDomain
    }
}

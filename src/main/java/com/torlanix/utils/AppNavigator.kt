/*
 * Builds navigation requests to the app's screens and, in some functions, starts them right away.
 * Functions that return an ActivityNavigation, ContentFragmentNavigation, WebViewNavigation or
 * IntentNavigator only set the target and its extras, so the caller decides when and from where to
 * navigate. Functions that take a Context or FragmentActivity call navigate or startActivity
 * themselves before returning. Web-backed pages go through buildContentRedirect, which wraps a
 * fragment class and a bundle under the content-redirect action with login not required. Extras
 * travel under literal string keys, so a key changed here must be changed identically wherever
 * that bundle is read.
 */
package com.torlanix.utils

import app.account.PageType
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.CalendarContract
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.arguments.ArgumentsHolder
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.brivanor.v2.level.MemberLevelDescriptionFragment
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointRuleFragment
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.product.LargePicturePagerActivity
import com.torlanix.reward.RewardPointGiftListFragment
import com.torlanix.reward.fennoza.FennoZaRewardPointFragment
import com.torlanix.search.SearchViewNavContentsActivity
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.video.YoutubePlayerActivity
import com.torlanix.web.MemberRightFragment
import com.torlanix.web.ShopServiceIntroFragment
import com.torlanix.web.WebViewWithControlsFragment
import api2.GsonHolder
import app.message.MessageType
import app.navigation2.ActivityForResultNavigation
import app.navigation2.ActivityNavigation
import app.navigation2.ContentFragmentNavigation
import app.navigation2.WebViewNavigation
import app.resource.ids.StringRes
import app.navigation3.IntentNavigator
import app.navigation3.PageRoutes
import app.AppStringRes

/**
 * Builds and starts navigations to the screens of the app.
 */
object AppNavigator {

    /**
     * Navigate to [com.torlanix.activity.ActivityDetailActivity].
     *
     * @param activityId Id of activity.
     */
    fun navigateToActivityDetail(activityId: Int): ActivityNavigation {
        // Nothing is started here; the caller gets the configured navigation and must call
        // navigate on it.
        return ActivityNavigation().apply {
            activityClass = ActivityDetailActivity::class.java
            extras = bundleOf("activityId" to activityId)
        }
    }


    /**
     * Navigate to HiddenSalePageFragment
     * @param longCodeHashed Hashed code of the hidden sale page.
     */
    fun navigateToHiddenSalePage(longCodeHashed: String): ContentFragmentNavigation {
        // The hashed code is passed through unchanged, so an empty or malformed code is left for
        // the fragment to handle.
        return ContentFragmentNavigation.of(HiddenSalePageFragment::class.java).apply {
            extras = bundleOf("HiddenSalePageHashCode" to longCodeHashed)
        }
    }


    /**
     * Navigate to InfoModuleList Screen.
     *
     * @param type The PageType.
     * @param title ActionBarTitle
     */
    fun navigateToInfoModuleList(type: PageType, title: String): IntentNavigator {
        // Both arguments go into the builder's bundle under fully qualified string keys; type.name
        // stores the enum constant's declared name rather than its ordinal.
        val argumentsBuilder = ArgumentsHolder.Builder()
        argumentsBuilder.arguments.putString(
            "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type",
            type.name
        )
        argumentsBuilder.arguments.putString(
            "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
            title
        )

        // The route comes from the infomodule-list scheme string resource, and the bundle is
        // attached as extras before build(), so the built IntentNavigator carries both arguments.
        return IntentNavigator.IntentNavigatorBuilder(PageRoutes.resources.getString(StringRes.scheme_infomodule_list)).apply {
            extras = argumentsBuilder.arguments
        }.build()
    }

    /**
     * Navigate to the LoyaltyPoint rule screen.
     */
    fun navigateToLoyaltyPointRule(): WebViewNavigation {
        val shopId = ConfigManager.getShopId()
        val url = "https://" + GsonHolder.config.getLabel() + "/V2/LoyaltyPoint/Instruction?shopId=" + shopId
        return buildContentRedirect(LoyaltyPointRuleFragment::class.java,
            bundleOf("com.torlanix.extra.url" to url))
    }

    /**
     * Navigate to notify tab page
     */
    fun navigateToNotifyTab(defaultTab: MessageType): ContentFragmentNavigation {
        // The tab is stored as the text of defaultTab.toString(), not as the enum itself.
        val bundle = Bundle().apply {
            putString("com.torlanix.notifytab.tab", defaultTab.toString())
        }

        return ContentFragmentNavigation.of(NotifyTabFragment::class.java).apply {
            extras = bundle
        }
    }

    /**
     * Open CustomMap with the given shop list.
     */
    fun openCustomMap(
        activity:FragmentActivity,
        shopList: ArrayList<out Parcelable>,
        shopType: String
    ) {
        // Unlike most builders here, this one navigates at once using the given activity;
        // putParcelableArrayList accepts the ArrayList<out Parcelable> list as is.
        ContentFragmentNavigation.of(CustomMapFragment::class.java).apply {
            extras = Bundle().apply {
                putParcelableArrayList("com.torlanix.pelsato.shopList", shopList)
                putString("shopType", shopType)
            }
        }.navigate(activity)
    }



    /**
     * Open TraceListTabFragment on TabFragment by position
     *
     * @param position The position of TabFragment.
     */
    fun openTraceListTab(position: Int): ContentFragmentNavigation {
        // The position is not range-checked here; openTraceListFirstTab and openTraceListSecondTab
        // use 0 and 1 for the same key.
        return ContentFragmentNavigation.of(TraceListTabFragment::class.java).apply {
            extras = bundleOf("tracePagerSelectedPosition" to position)
        }
    }

    /**
     * Open TraceListTabFragment on TabFragment for first tab.
     *
     */
    fun openTraceListFirstTab(): ContentFragmentNavigation {
        // Differs from openTraceListTab(0) by also setting loadHomeBtn to false.
        return ContentFragmentNavigation.of(TraceListTabFragment::class.java).apply {
            extras = Bundle().apply {
                putBoolean("com.torlanix.extra.loadHomeBtn", false)
                putInt("tracePagerSelectedPosition", 0)
            }
        }
    }

    /**
     * Open TraceListTabFragment on TabFragment for second tab.
     *
     */
    fun openTraceListSecondTab(): ContentFragmentNavigation {
        return ContentFragmentNavigation.of(TraceListTabFragment::class.java).apply {
            extras = Bundle().apply {
                putBoolean("com.torlanix.extra.loadHomeBtn", false)
                putInt("tracePagerSelectedPosition", 1)
            }
        }
    }


    /**
     * Only CLEAR_TOP is set, whereas startMainActivity adds SINGLE_TOP; with CLEAR_TOP alone, a
     * standard-mode MainActivity already in the task is finished and recreated instead of
     * receiving onNewIntent.
     */
    fun openMainActivityClearTop(): ActivityNavigation {
        return ActivityNavigation().apply {
            activityClass = MainActivity::class.java
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    /**
     * Open shop service guide on ShopServiceIntroFragment
     *
     * @param shopId The id of shop.
     */
    fun navigateToShopServiceIntro(shopId: Int): WebViewNavigation {
        // The template from GsonHolder is filled with shopId and 1, in that order; if the template
        // has more than two format specifiers, String.format throws, while unused arguments are
        // ignored.
        return buildContentRedirect(
            ShopServiceIntroFragment::class.java,
            bundleOf("com.torlanix.extra.url" to String.format(GsonHolder.getShopIntroduceTemplateUrl(), shopId, 1))
        )
    }

    /**
     * Open Web url on WebViewWithControlsFragment
     */
    fun navigateToWebViewWithControls(url: String, openFromShoppingCart: Boolean): WebViewNavigation {
        // Both values go into one bundle, so the fragment receives the URL and the shopping-cart
        // flag together.
        return buildContentRedirect(
            WebViewWithControlsFragment::class.java,
            bundleOf(
                "com.torlanix.extra.url" to url,
                "com.torlanix.extra.is.open.from.shopping.cart" to openFromShoppingCart
            )
        )
    }

    /**
     * Start FennoZaRewardPoint with bundle
     */
    fun openFennoZaRewardPoint(
        activity:FragmentActivity,
        giftId: Int,
        activityName: String,
        activityImgUrl: String,
        barcode: String,
        barcodeType: String,
        activityId: Int
    ) {
        // All six values go into a single bundle under reward.location keys, and the fragment is
        // opened immediately from the given activity.
        ContentFragmentNavigation.of(FennoZaRewardPointFragment::class.java).apply {
            extras = bundleOf(
                "reward.location.activity.gift.id" to giftId,
                "reward.location.activity.name" to activityName,
                "reward.location.activity.imgurl" to activityImgUrl,
                "reward.location.barcode" to barcode,
                "reward.location.barcode.type" to barcodeType,
                "reward.location.activity.id" to activityId
            )
        }.navigate(activity)
    }

    fun openRewardPointGiftList(
        activity: FragmentActivity,
        myPoint: Int,
        giftList: ArrayList<out Parcelable>,
        myPointContent: String,
        activityId: Int
    ) {
        // The gift list, point total, title text and activity id are bundled together and the
        // fragment opens at once.
        ContentFragmentNavigation.of(RewardPointGiftListFragment::class.java).apply {
            extras = Bundle().apply {
                putInt("reward.point.gift.list.mypoint", myPoint)
                putParcelableArrayList("reward.point.gift.list.data", giftList)
                putString("reward.point.gift.list.title", myPointContent)
                putInt("reward.point.activity.id", activityId)
            }
        }.navigate(activity)
    }

    /**
     * Start android settings details page
     */
    fun openAppSettings(
        activity: FragmentActivity,
        requestCode: Int
    ) {
        // The data URI has the form package:<packageName>, which points the details screen at this
        // app.
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
            // Settings opens in this task, so the result for requestCode arrives when the user
            // comes back from it, not cancelled at once as a new task's would.
        }.run {
            activity.startActivityForResult(this, requestCode)
        }
    }

    /**
     * Add event to the calendar
     */
    fun addEventToCalendar(
        context: Context,
        eventTitle: String,
        salePageWrapper: SalePageWrapper,
        startDateUTC: String,
        eventBegin: String
    ) {
        Intent(eventTitle).apply {
            type = "vnd.android.cursor.item/event"
            putExtra(
                CalendarContract.Events.TITLE,
                context.getString(
                    AppStringRes.product_selling_event_title,
                    salePageWrapper.title?.toString()?.let {
                        // Only the event title is shortened: a 20-character title keeps its first
                        // 15 characters plus "…", giving 16, while a 15-character one is
                        // unchanged; a null title becomes "".
                        if (it.length > 15) it.substring(0, 15) + "…" else it
                    } ?: ""
                )
            )
            // The description uses the full, untruncated title next to the shop name and
            // eventBegin.
            putExtra(
                CalendarContract.Events.DESCRIPTION,
                context.getString(
                    AppStringRes.product_selling_event_description,
                    salePageWrapper.shopName,
                    salePageWrapper.title,
                    eventBegin
                )
            )
            // startDateUTC must be a numeric string; toLong() throws NumberFormatException on
            // anything else, before any activity is started.
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDateUTC.toLong())
            // The end time is the same value as the begin time, so the event starts and ends at
            // the same instant.
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, startDateUTC.toLong())
            putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
            putExtra(
                CalendarContract.Events.AVAILABILITY,
                CalendarContract.Events.AVAILABILITY_BUSY
            )
            // startActivity throws ActivityNotFoundException if no installed app resolves this
            // intent.
            context.startActivity(this)
        }
    }


    /**
     * Open main activity, clearing the activities above it.
     */
    @JvmStatic
    fun startMainActivity(context: Context) {
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing MainActivity and
        // delivers the intent to that instance instead of recreating it.
        ActivityNavigation().apply {
            activityClass = MainActivity::class.java
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.navigate(context)
    }

    @JvmStatic
    fun startMainActivityNewTask(context: Context) {
        // This bypasses ActivityNavigation and starts the intent straight from the given context,
        // with CLEAR_TOP as the only flag.
        context.startActivity(
            Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
    }

    /**
     * Open search view fragment.
     */
    fun openSearchView(
        context: Context,
        keyword: String,
        shippingType: String?,
        searchType: String?,
        searchByPartNumber: Boolean
    ) {
        // shippingType and searchType may be null; bundleOf stores them as null entries, so the
        // keys are always present.
        ActivityNavigation().apply {
            activityClass = SearchViewNavContentsActivity::class.java
            extras = bundleOf(
                "com.torlanix.searchview.SEARCH_KEYWORD" to keyword,
                "com.torlanix.searchview.SEARCH_TYPE" to searchType,
                "com.torlanix.search.SHIPPING_TYPE" to shippingType,
                "com.torlanix.search.by.part.number" to searchByPartNumber
            )
        }.navigate(context)
    }

    fun navigateToMemberLevelDescription(activity: FragmentActivity, memberCardType:String) {
        val bundle= bundleOf(
            "DescType" to memberCardType,
            "MemberCardName" to "",
            "com.torlanix.extra.url" to "https://" + GsonHolder.config.getLabel() +
                "/V2/CRMShopMemberCard/Description")

        ContentFragmentNavigation.of(MemberLevelDescriptionFragment::class.java).apply {
            extras = bundle
        }.navigate(activity)

    }

    /**
     * The benefits URL and back-button flag go through buildContentRedirect, so this page opens
     * without requiring login.
     */
    fun navigateToMemberRight(context: Context, needShowBackButton: Boolean) {
        val bundle = Bundle().apply {
            putString("com.torlanix.extra.url", "https://" + GsonHolder.config.getLabel() + "/V2/MyAccount/VipMemberBenefits")
            putBoolean("com.torlanix.extra.is.need.show.back", needShowBackButton)
        }
        buildContentRedirect(MemberRightFragment::class.java, bundle).navigate(context)
    }

    @JvmStatic
    fun  openWebUrl(context: Context, url: String, openFromShoppingCart: Boolean) {
        // Thin wrapper that builds the same navigation as navigateToWebViewWithControls and starts
        // it right away.
        navigateToWebViewWithControls(url, openFromShoppingCart).navigate(context)
    }

    @JvmStatic
    fun openYoutubePlayer(context: Context, videoName: String) {
        // Extras and target class are both set inside apply before navigate, so their order here
        // does not matter.
        ActivityNavigation().apply {
            extras = bundleOf("videoName" to videoName)
            activityClass = YoutubePlayerActivity::class.java
        }.navigate(context)
    }

    @JvmStatic
    fun buildContentRedirect(fragment: Class<*>, extras: Bundle?) = WebViewNavigation().apply {
        loginRequired = false
        targetClass = fragment
        action = "com.torlanix.CONTENT_REDIRECT"
        this.extras = extras
    }

    fun openLargePicturePager(activity:FragmentActivity, imgUrls: ArrayList<String>, position: Int, requestCode: Int) {
        // A for-result navigation, so when the pager finishes, its result reaches the given
        // activity under requestCode.
        ActivityForResultNavigation().apply {
            loginRequired = false
            activityClass = LargePicturePagerActivity::class.java
            this.requestCode = requestCode
            extras = Bundle().apply {
                // The pager receives the full URL list plus the index to show first, for example
                // position 2 opens the third image.
                putStringArrayList("com.torlanix.product.extra.imageUrls", imgUrls)
                putInt("com.torlanix.product.extra.imageIndex", position)
                putParcelable("com.torlanix.product.extra.pictureDescription", null)
            }
        }.navigate(activity)
    }

    @JvmStatic
    fun openLayoutTemplate(activity: FragmentActivity, shopId: Int, data: LayoutTemplateData) {
        // The holder activity is chosen by the LAYOUT_TEMPLATE_TARGET action; bundleOf accepts
        // data only if LayoutTemplateData is Parcelable or Serializable, otherwise it throws
        // IllegalArgumentException.
        ActivityNavigation().apply {
            activityClass = ContentFragmentHolderActivity::class.java
            action = "com.torlanix.LAYOUT_TEMPLATE_TARGET"
            extras = bundleOf(
                ".shopId" to shopId,
                "com.torlanix.extra.layoutTemplateData" to data
            )
        }.navigate(activity)
    }
}

/*
 * Turns a tapped member-center menu entry into its action. invoke switches on the entry's owner
 * item and, depending on the item, navigates to a route or content fragment, shows a dialog, logs
 * an analytics event, or posts an event to the fragment's view model. The handler holds no state
 * besides the fragment. It reads the menu entry, the view model's current state, and global config
 * and login holders. Branches that only post to view model LiveData leave the actual page change
 * to whatever observes it. Items with no branch reach the empty else and are ignored.
 */
package zenmetix

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import api2.GsonHolder
import app.barcode.BarcodeDialogHelper
import app.livedata.refreshIfObserved
import app.membercard.BrivaNorMenu
import app.membercard.BrivaNorMenu.MemberMenuItem
import app.config.LoginComponentHolder
import app.navigation2.ContentFragmentNavigation
import app.resource.ids.StringRes
import app.promotion.StringRes2
import app.route.login.AppRoutes
import app.router3.RoutingIds
import app.routing.RouteMetaFactory
import app.routing.memberLoyaltyPointRoute
import app.routing.webViewContentActivityRoute
import androidx.core.os.bundleOf
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ShopType
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.BrivanorConsumeRecordFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.PresentSourceType
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import com.torlanix.brivanor.v2.level.MemberLevelDescriptionFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.referee.EmployeeReferralCodePopup
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.utils.AppNavigator
import com.torlanix.web.CosmedWebViewWithControlsFragment
import com.torlanix.web.FamilyWebViewWithControlsFragment
import com.torlanix.web.MyCreditCardsFragment
import com.torlanix.web.MyInvoiceBooksFragment
import kotlinx.coroutines.launch
import member.settings.state.CouponPageEvent
import member.settings.state.ShowProgressBar

/**
 * Implements the function type (BrivaNorMenu) -> Unit, so an instance can be passed as a plain
 * menu-click callback. The fragment supplies what the branches need: the activity for navigation,
 * string lookups, the view model, and the parent fragment manager for the referral popup.
 */
class BrivaNorActionHandler(
    private val fragment: BrivaNorFragmentV3
) : (BrivaNorMenu) -> Unit {
    @Suppress("LongMethod", "ComplexMethod")
    override fun invoke(data: BrivaNorMenu) {
        // Dispatch is by the entry's owner only. The entry's displayLink, consumeInfos and binding
        // fields are read only by the branches that use them.
        when (data.owner) {
            MemberMenuItem.LoyaltyPoint -> AppRoutes.memberLoyaltyPointRoute()
                .navigate(fragment.activity, null)

            MemberMenuItem.CouponPointExchange -> NyRouter.findRouteByResId(RoutingIds.routingCouponPointExchangeListActivity)
                .navigate(fragment.activity, null)

            // Opens the store-credit URL from GsonHolder through AppNavigator rather than through
            // a route.
            MemberMenuItem.StoreCreditManagement -> {
                AppNavigator.openWebUrl(
                    fragment.activity,
                    GsonHolder.getStoreCreditUrl(), false
                )
            }

            MemberMenuItem.OpenCard -> {
                AnalyticsTracker.logGaEvent3(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_open_card_button_information_already)
                )
                val state = fragment.viewModel.getState()
                // SourceId arrives as a string and is parsed with toInt, so any non-numeric or
                // out-of-Int-range text becomes 0 before widening to Long. "123" gives 123L, "abc"
                // gives 0L, and "3000000000" also gives 0L because toInt overflows. A 0 is then
                // posted like any other id.
                val sourceId = state.secondPresentStatus.Data.SourceId.let {
                    try {
                        it.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                }.toLong()
                val sourceType = state.secondPresentStatus.Data.SourceType
                // Unlike ThirdPresent, the CyteRo type here opens the product page for sourceId
                // rather than the coupon list.
                if (sourceType == PresentSourceType.Coupon.toString()) {
                    // 顯示優惠券id
                    fragment.viewModel.couponPageEvent.postValue(CouponPageEvent.GoToCouponDetailPage(sourceId))
                } else if (sourceType == PresentSourceType.CyteRo.toString()) {
                    // 顯示電子票券商品id
                    fragment.viewModel.couponPageEvent.postValue(CouponPageEvent.GoToCouponProductPage(sourceId))
                } else {
                    // A source type that is neither Coupon nor CyteRo fires the fallback event,
                    // and only if something is observing it.
                    fragment.viewModel.presentSourceFallbackEvent.refreshIfObserved()
                }
            }

            MemberMenuItem.Birthday -> {
                // 生日禮資訊
                AnalyticsTracker.logGaEvent3(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_birthday_present_has_data)
                )
                val state = fragment.viewModel.getState()
                // Parsed the same way as in the open-card branch, but from thirdPresentStatus. The
                // parsed id is used only by the Coupon branch, since the CyteRo branch posts the
                // list-page event without an id.
                val sourceId = state.thirdPresentStatus.Data.SourceId.let {
                    try {
                        it.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                }.toLong()
                val sourceType = state.thirdPresentStatus.Data.SourceType
                if (sourceType == PresentSourceType.Coupon.toString()) {
                    // 顯示優惠券id
                    fragment.viewModel.couponPageEvent.postValue(CouponPageEvent.GoToCouponDetailPage(sourceId))
                } else if (sourceType == PresentSourceType.CyteRo.toString()) {
                    // 顯示電子票券page
                    fragment.viewModel.couponPageEvent.postValue(CouponPageEvent.CouponListPageEvent)
                } else {
                    fragment.viewModel.presentSourceFallbackEvent.refreshIfObserved()
                }
            }

            MemberMenuItem.MemberInfo -> {
                // Safe calls make vipStatus null when the member data, the VIP member or its
                // status is missing. The result only chooses which analytics label is logged; the
                // VIP card page opens in both cases.
                val vipStatus =
                    fragment.viewModel.getState().memberDataRoot.datum?.vipMember?.statusTypeDef
                if (!RegistrationSettingChecker.isNormalType(vipStatus)) {
                    // 已開卡
                    AnalyticsTracker.logGaEvent3(
                        fragment.getString(StringRes2.ga_category_ui_action),
                        fragment.getString(StringRes2.ga_action_member),
                        fragment.getString(StringRes2.ga_label_member_button_information_already)
                    )
                } else {
                    // 未開卡
                    AnalyticsTracker.logGaEvent3(
                        fragment.getString(StringRes2.ga_category_ui_action),
                        fragment.getString(StringRes2.ga_action_member),
                        fragment.getString(StringRes2.ga_label_member_button_missing_data)
                    )
                }
                BrivaNorFragmentV3.openVipCardPage(fragment)
            }

            MemberMenuItem.NonVIPOpenCard -> {
                // 未開卡
                AnalyticsTracker.logGaEvent3(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_open_card_button_missing_data)
                )
                // The message lookup uses activity!!, so this branch needs the fragment to be
                // attached or it throws NullPointerException. The dialog's button handling goes to
                // OpenVipCardDialogClickListener, which receives the fragment.
                val activity = fragment.activity
                val errorDialogBuilder = ErrorDialogFragment.Builder(activity)
                errorDialogBuilder.setTitle("")
                errorDialogBuilder.setMessage(activity!!.getString(StringRes.membercard_opencard_notice))
                errorDialogBuilder.setListener(OpenVipCardDialogClickListener(fragment))
                errorDialogBuilder.show()
            }

            MemberMenuItem.EInvoiceCarrier -> {
                // The carrier update dialog reports back through EInvoiceCarrierListener, which is
                // given the fragment.
                BarcodeDialogHelper().showUpdateEInvoiceCarrierDialog(
                    fragment.activity, EInvoiceCarrierListener(fragment)
                )
            }

            // This entry and the Question entry name their target by a string, so the compiler
            // does not check it. The Question route also carries the bundle of a default
            // QuestionInsertFragmentArgs.
            MemberMenuItem.ShopQA -> {
                AppRoutes.webViewContentActivityRoute(
                    WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment")
                ).navigate(fragment.activity, null)
            }

            MemberMenuItem.Question -> {
                RouteMetaFactory.fromBundle(
                    QuestionInsertFragmentArgs().toBundle(),
                    "com.torlanix.base.router.args.QuestionInsert"
                ).navigate(fragment.activity, null)
            }

            // Credit cards here and invoice books below both open as content fragments with an
            // empty argument bundle.
            MemberMenuItem.CreditCardCommon -> {
                val activity = fragment.activity
                AppNavigator.buildContentRedirect(
                    MyCreditCardsFragment::class.java, Bundle()
                ).navigate(activity)
            }

            MemberMenuItem.Invoice -> {
                val activity = fragment.activity
                AppNavigator.buildContentRedirect(
                    MyInvoiceBooksFragment::class.java, Bundle()
                ).navigate(activity)
            }

            MemberMenuItem.LocationBook -> {
                RouteMetaFactory.fromPath("com.torlanix.base.router.args.MyLocationBooksFragment")
                    .navigate(fragment.activity, null)
            }

            MemberMenuItem.ChangePassword -> {
                // Accounts signed in through a third party get an alert instead of the password
                // flow. ConfigManager.thirdPartyCustomAlert selects which of two message strings
                // the alert shows, and the confirm button is given a DismissDialogListener.
                if (LoginComponentHolder.loginComponent.getLoginManager().isThirdPartyLogin) {
                    AlertDialog.Builder(fragment.requireActivity())
                        .setTitle(fragment.getString(StringRes.brivanor_cant_change_password))
                        .setMessage(fragment.getString(
                            if (ConfigManager.thirdPartyCustomAlert) {
                                StringRes.brivanor_change_password_thirdparty_custom_alert
                            } else {
                                StringRes.brivanor_change_password_thirdparty_alert
                            }))
                        .setPositiveButton(
                            fragment.getString(StringRes2.login_process_confirm),
                            DismissDialogListener()
                        )
                        .show()
                } else {
                    // Inside with, this@with is the view model, while this inside launch is the
                    // coroutine scope handed to CellPhoneInfoLoader. The progress-bar event is
                    // posted before launching so the bar shows while the loader runs. Launching in
                    // viewModelScope ties the load to the view model's lifetime.
                    with(fragment.viewModel) {
                        eventQueue.postValue(ShowProgressBar(true))
                        viewModelScope.launch {
                            CellPhoneInfoLoader(true, this@with).invoke(this)
                        }
                    }
                }
            }

            MemberMenuItem.VipMemberDisplayLink -> {
                // 跳群組大頭頁
                val linkUrl = data.displayLink.groupName
                // The relay URL is built from the entry's group name. Shop type NONE opens it
                // through AppNavigator.openWebUrl, while COSMED and FAMILY open their own web-view
                // fragments with the URL under the same extra key. Any other shop type does
                // nothing.
                when (ConfigManager.shopType) {
                    ShopType.NONE -> {
                        AppNavigator.openWebUrl(
                            fragment.activity,
                            GsonHolder.getCustomLinkRelayUrl(linkUrl),
                            false
                        )
                    }

                    ShopType.COSMED -> {
                        val activity = fragment.activity
                        val url = GsonHolder.getCustomLinkRelayUrl(linkUrl)
                        val extra = Bundle().apply {
                            putString("com.torlanix.extra.url", url)
                        }
                        AppNavigator.buildContentRedirect(
                            CosmedWebViewWithControlsFragment::class.java,
                            extra
                        ).navigate(activity)
                    }

                    ShopType.FAMILY -> {
                        val activity = fragment.activity
                        val url = GsonHolder.getCustomLinkRelayUrl(linkUrl)
                        val extra = Bundle().apply {
                            putString("com.torlanix.extra.url", url)
                        }
                        AppNavigator.buildContentRedirect(
                            FamilyWebViewWithControlsFragment::class.java,
                            extra
                        ).navigate(activity)
                    }

                    else -> {
                        // no - op
                    }
                }
            }

            MemberMenuItem.CosmedVipMemberDisplayLink -> {
                // 跳群組大頭頁
                val activity = fragment.activity
                // Unlike the previous item, this one always uses the Cosmed web-view fragment,
                // whatever the shop type. Inside with, this@with is the relay URL string.
                with(GsonHolder.getCustomLinkRelayUrl(data.displayLink.groupName)) {
                    val extra = Bundle().apply {
                        putString("com.torlanix.extra.url", this@with)
                    }
                    AppNavigator.buildContentRedirect(
                        CosmedWebViewWithControlsFragment::class.java,
                        extra
                    ).navigate(activity)
                }
            }

            MemberMenuItem.VipMemberOtherInfo -> {
                // 消費記錄
                val activity = fragment.activity
                // putParcelableArrayList takes an ArrayList, so consumeInfos is cast and must be
                // one at runtime or the cast throws. The other-member list is put explicitly as
                // null, and the title comes from a string resource. The extras are attached to the
                // navigation object before navigate is called.
                val consumeInfos = data.consumeInfos as ArrayList<MemberConsumeInfo>
                val title = fragment.getString(StringRes.brivanor_member_other_info)
                val extra = Bundle().apply {
                    putParcelableArrayList("brivanor.cosumerecord.custommember.data", consumeInfos)
                    putParcelableArrayList("brivanor.cosumerecord.othermember.data", null)
                    putString("brivanor.cosumerecord.title", title)
                }
                val fragmentPage = ContentFragmentNavigation.of(
                    BrivanorConsumeRecordFragment::class.java
                ).apply {
                    extras = extra
                }
                fragmentPage.navigate(activity)
            }

            MemberMenuItem.RegularOrder -> {
                RouteMetaFactory.fromPath("com.torlanix.base.router.args.RegularOrderFragment")
                    .navigate(fragment.activity, null)
            }

            // Passes the DescType enum's string form as the description type. The card-description
            // item below is delegated entirely to the fragment.
            MemberMenuItem.LevelDescription -> {
                AppNavigator.navigateToMemberLevelDescription(
                    fragment.activity,
                    MemberLevelDescriptionFragment.DescType.MemberLevelDesc.toString()
                )
            }

            MemberMenuItem.CrmShopMemberCardDescription -> {
                fragment.openMemberLevelWebPage()
            }

            MemberMenuItem.RewardPoint -> {
                // The analytics event is logged first, then the reward point list opens with empty
                // extras.
                AnalyticsTracker.logGaEvent3(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_reward_point)
                )
                val activity = fragment.activity
                val fragmentPage = ContentFragmentNavigation.of(
                    RewardPointListFragment::class.java
                ).apply { extras = Bundle() }
                fragmentPage.navigate(activity)
            }

            MemberMenuItem.EmployeeReferralCodeInfo -> {
                val wrapper = data.binding
                // The name, code and image URL come from the entry's binding and are shown in a
                // popup on the parent fragment manager under a fixed tag.
                EmployeeReferralCodePopup.Factory
                    .newInstance(wrapper.name, wrapper.code, wrapper.imageUrl)
                    .show(fragment.parentFragmentManager, "EmployeeReferralCodePopup")
            }

            MemberMenuItem.Logout -> {
                // Logout is only confirmed here. The OK click goes to FragmentClickListener with
                // the fragment and 0, and cancel has no listener. The dialog is set
                // non-cancelable, so the user has to pick one of the two buttons.
                val builder = AlertDialogFragment.Builder(fragment.activity)
                builder.setMessage(StringRes.user_confirm_logout)
                builder.setPositiveButton(StringRes.ok, FragmentClickListener(fragment, 0))
                builder.setNegativeButton(StringRes.cancel, null)
                builder.setCancelable(false)
                builder.show()
            }

            MemberMenuItem.MemberRight -> {
                // The back event is posted only when member data exists; with memberDataRoot null,
                // the tap does nothing.
                if (fragment.viewModel.getState().memberDataRoot != null) {
                    fragment.viewModel.couponPageEvent.postValue(CouponPageEvent.CouponBackPageEvent)
                }
            }

            MemberMenuItem.DeleteAccountEntry -> {
                // Opens shop information with the customer-service tab preselected through the
                // default-tab extra.
                val extra = bundleOf(
                    "shop_information_default_tab" to
                    "shop_information_type_customer_service"
                )
                val fragmentPage = ContentFragmentNavigation.of(
                    ShopInformationTabFragment::class.java
                ).apply { extras = extra }
                fragmentPage.navigate(fragment.activity)
            }

            MemberMenuItem.AccountBinding -> {
                // Looked up through NyRouter by path, unlike the resource-id lookup used for
                // coupon point exchange.
                NyRouter.findRouteByPath("com.torlanix.base.router.args.AccountBindingActivity")
                    .navigate(fragment.activity, null)
            }

            else -> {}
        }
    }
}

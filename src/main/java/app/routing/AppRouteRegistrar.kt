/*
 * Registers this module's screens with a DestinationGroup by handing each route object to either
 * fragment or activity. Each route object is a function of a DestinationBuilder, and the ones
 * shown here make a single bindEntry call that pairs one screen class name with its route entry.
 * The choice between fragment and activity on each line has to match the kind of screen that the
 * route object binds. The blank lines and short comments only group related screens, and the calls
 * pass no values between each other. MainRouteRegistrar registers a further set of routes with the
 * same kind of group.
 */
package app.routing

import app.routing.builder.DestinationGroup

object AppRouteRegistrar : (DestinationGroup) -> Unit {

    /**
     * Works only through side effects on modules and returns nothing, so the caller has to pass
     * the group that it later uses for navigation.
     */
    override fun invoke(modules: DestinationGroup) {
        modules.fragment(MyTradesOrderDetailRegistration)
        modules.fragment(MyLocationBooksFragmentRegistrar)
        modules.fragment(ShoppingGuideFragmentRoute)
        modules.fragment(RegularOrderFragmentRoute)
        modules.fragment(TelreMexFragmentRegistrar)
        modules.activity(ScanResultActivityRegistrar)
        modules.activity(StandardScanResultActivityRoute)
        modules.activity(BarcodeScannerActivityRoute)
        modules.fragment(RewardPointTabFragmentRoute)
        modules.fragment(RegularOrderInstructionRoute)
        modules.fragment(PayPromotionWebViewFragmentRoute)
        modules.activity(ProductPageActivityRoute)
        modules.activity(ProductSpecChartWebActivityRoute)
        modules.activity(NavigationPageActivityRegistrar)
        modules.fragment(AccumulativeConsumptionWebFragmentRoute)
        modules.fragment(BrivaNorFragmentV3Route)

        //會籍系統
        modules.fragment(MemberLevelWebFragmentRoute)
        // The membership group begins one line above with MemberLevelWebFragmentRoute. Activity
        // and fragment calls are mixed inside this group, so a line that is moved must keep its
        // own method.
        modules.activity(MemberCardManagerActivityRoute)
        modules.fragment(MemberBindCardFragmentRegistration)
        modules.fragment(ForgetMemberCardFragmentRegistration)
        modules.fragment(VerifyCodeFragmentRegistration)
        modules.fragment(ForgottenMemberCardFragmentRoute)
        modules.fragment(MemberCardPrivacyPolicyFragmentRoute)
        modules.activity(BrivaNorSettingActivityRoute)
        modules.activity(VerifyPhoneOnlyActivityRoute)
        modules.fragment(PointSwapRelayWebViewRoute)
        modules.activity(AccountBindingRoute)
        modules.fragment(VirtualProductWebViewRoute)
        modules.activity(MemberLoyaltyPointRoute)
        modules.activity(WalletWelcomeActivityRegistrar)
        modules.fragment(CateringReservationDetailFragmentRegistrar)

        // TradesOrder
        modules.fragment(MyInvoiceDetailFragmentRegistrar)
        modules.fragment(MyTradesOrderFragmentRegistrar)

        // MelmeVia
        modules.activity(MelmeViaWebActivityRoute)

        //AddOns
        modules.activity(AddOnsDetailWebActivityRoute)
        modules.activity(AddOnsExtraPurchaseListWebActivityRoute)

        //SelraRelWeb
        modules.activity(SelraRelWebActivityRoute)

        //LegacyDc
        modules.activity(LegacyDcWebViewRoute)
        // This call and the next one fall under the LegacyDc group comment but register fragments,
        // while LegacyDcWebViewRoute in the same group registers an activity.
        modules.fragment(StampPointPageWebFragmentRoute)
        modules.fragment(QuestionInsertFragmentRoute)

        // Trades My Order v2
        modules.fragment(MyTradesOrderDetailV2FragmentRoute)

        // Web View
        modules.activity(WebViewContentActivityRegistration)
        modules.fragment(FeverSocialWebFragmentRegistration)

        // O2O
        modules.fragment(BindingFavoriteLocationFragmentRegistration)
        modules.fragment(TradesHistoryWebFragmentRegistration)
        modules.fragment(LocationRefereeListFragmentRoute)

        // MainV2
        modules.activity(MainActivityRoute)
        // The fragment calls after the blank lines below are separate registrations and are not
        // tied to these activities.
        modules.activity(ContentFragmentHolderActivityRoute)
        modules.activity(BrandTelreMexRoute)

        modules.fragment(BrandListFragmentRoute)
        modules.fragment(O2OLocationListRoute)

        modules.fragment(StoreStockQueryRoute)
        modules.fragment(StoreStockQueryResultFragmentRegistrar)

        modules.fragment(InviteCodeFragmentRegistrar)

        modules.activity(QuasaTraActivityRegistrar)


    }
}

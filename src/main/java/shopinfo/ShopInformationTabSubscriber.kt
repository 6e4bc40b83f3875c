/*
 * Turns a successful shop info result into the pages of a tabbed view pager on
 * ShopInformationTabFragment. onNext acts only when the return code matches API0001 and data is
 * present. It maps each tab from SidebarShopInfo.shopInfoTabs() to fragment options with a title
 * and an argument bundle. It then installs a StableFragmentStatePagerAdapter, links the tab
 * layout, hides the progress bar and selects the default tab named in the fragment's arguments.
 * Any other result leaves the views as they are.
 */
package shopinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import api2.ApiReturnCode
import app.coupon.detail.SidebarShopInfo
import app.rx.ResultObserver
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.shopinformation.ShopInformationWebFragment
import com.torlanix.shopinformation.ShopShoppingInfoWebFragment
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment

class ShopInformationTabSubscriber(private val fragment: ShopInformationTabFragment) : ResultObserver<MultiLangShopInfo>() {
    override fun onNext(multiLangShopInfo: MultiLangShopInfo?) {
        val multiLangShopInfo = multiLangShopInfo as MultiLangShopInfo?
        if (ApiReturnCode.API0001.toString() == multiLangShopInfo?.info?.returnCode) {
            val shopInformation = multiLangShopInfo.info.data ?: return
            // Each tab becomes options made of a fragment class name, a localized title, arguments
            // and a tab type string; the default-tab lookup below matches against that tab type.
            val tabs = SidebarShopInfo.shopInfoTabs().map {
                    when (it) {
                        ShopInformationTab.SHOP_INTRO -> BrandListFragmentOptions(
                            ShopInformationWebFragment::class.java.name,
                            fragment.getString(it.resourceId),
                            Bundle().apply {
                                // The intro page gets the shop introduction data and the
                                // multi-language summary, which is empty if loading failed.
                                putParcelable(
                                    "com.torlanix.shopintroduction.shop.introduction",
                                    multiLangShopInfo.info.data?.shopIntroduceData
                                )
                                putString(
                                    "com.torlanix.shopintroduction.shop.multi.lang.summary",
                                    multiLangShopInfo.multiLangShopSummary
                                )
                            },
                            "shop_information_type_shop_intro"
                        )

                        ShopInformationTab.SHOPPING_INFO -> BrandListFragmentOptions(
                            ShopShoppingInfoWebFragment::class.java.name,
                            fragment.getString(it.resourceId),
                            Bundle(),
                            "shop_information_type_shopping_intro"
                        )

                        ShopInformationTab.CUSTOMER_SERVICE -> BrandListFragmentOptions(
                            CustomerServiceFragment::class.java.name,
                            fragment.getString(it.resourceId),
                            Bundle().apply {
                                // The customer service page gets the service list and the shop
                                // function from the already null-checked data.
                                putParcelableArrayList(
                                    "com.torlanix.shopintroduction.customer",
                                    shopInformation.customerServiceList
                                )
                                putParcelable(
                                    "com.torlanix.shopintroduction.shopfunction",
                                    shopInformation.shopFunction
                                )
                            },
                            "shop_information_type_customer_service"
                        )
                    }
                }

            // With a single page, the tab strip is hidden.
            if (tabs.size == 1) {
                fragment.tabLayout.value?.visibility = View.GONE
            }

            val activity: FragmentActivity? = fragment.activity
            val adapter = StableFragmentStatePagerAdapter(fragment.childFragmentManager)
            adapter.activity = activity
            adapter.fragmentOptions = tabs
            fragment.viewPager.value?.adapter = adapter
            // This runs after the adapter is attached, since TabLayout builds its tabs from the
            // pager's current adapter.
            fragment.tabLayout.value?.setupWithViewPager(fragment.viewPager.value)
            fragment.tabLayout.value?.setSelectedTabIndicatorColor(
                ThemeColorManager.getInstance().getBlack20Color(ThemeColors.getNaviBarlineColor())
            )
            fragment.progressBar.value?.visibility = View.GONE

            fragment.viewPager.value?.apply {
                // A missing arguments bundle or a missing key falls back to the shop intro type.
                val defaultTabType: String = fragment
                    .arguments
                    ?.getString(
                        "shop_information_default_tab",
                        "shop_information_type_shop_intro"
                    )
                    ?: "shop_information_type_shop_intro"
                // Picks the last tab whose type matches the requested one, or else the first. For
                // example, with three tabs a request for customer service selects index 2, while
                // an unknown type selects 0.
                val defaultItem = tabs.indices.lastOrNull {
                    tabs[it].tabType == defaultTabType
                } ?: 0
                currentItem = defaultItem
            }
        }
    }
}

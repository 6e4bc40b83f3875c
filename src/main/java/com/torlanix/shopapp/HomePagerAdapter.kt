/*
 * Supplies the home screen's pager pages, one for each entry in the parallel tabKeys and tabTypes
 * lists, which HomeTabHelper.attach fills together. getItem turns each HomeTab into a new fragment
 * whose arguments come from shopId, shopIntroduction, ConfigManager and ModuleRegistry, and
 * getPageTitle turns the key into a title. instantiateItem hands lifecycleSubject to pages that
 * accept it and keeps the created fragments in the fragments list. shopId, shopIntroduction and
 * lifecycleSubject are read only when pages are created, so they must be set before the pager
 * builds them.
 */
package com.torlanix.shopapp

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.config2.ContentType
import app.image.ShopKind
import app.shopmain.SnackbarResult
import app.shopmain.SnackbarSubscriber
import app.startup2.AppInitializer
import app.startup3.AppContextHolder
import app.promotion.StringRes2
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.FbFanPageWebViewConfig
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.category.TelreMexFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.shopapp.HomeTabHelper.HomeTab
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3
import com.torlanix.web.FanPageWebFragment
import io.reactivex.subjects.ReplaySubject
import app.modules.ModuleRegistry

class HomePagerAdapter(
    private val context: Context,
    private val fm: FragmentManager
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var shopId = 0
    var shopIntroduction: ShopIntroduction? = null
    /**
     * Raw config keys, index-aligned with tabTypes; getItem and getPageTitle use them to look up
     * CMS page ids and titles.
     */
    @JvmField
    val tabKeys = ArrayList<String>()

    @JvmField
    val tabTypes = ArrayList<HomeTab>()
    @JvmField
    val fragments = ArrayList<Fragment>()
    var lifecycleSubject: ReplaySubject<SnackbarResult>? = null
    /**
     * The count comes from tabTypes alone, so tabKeys must be at least as long or getItem fails at
     * the missing index.
     */
    override fun getCount(): Int {
        return tabTypes.count()
    }

    override fun getItem(position: Int): Fragment {
        val tabType = tabTypes[position]
        val tabKey = tabKeys[position]

        return when (tabType) {
            HomeTab.Home -> {
                val factory = AppContextHolder.instance.fragmentFactory
                val fragment = ShopHomePageFragmentV3()
                val bundle = Bundle()
                // shopId is still 0 here if it was never set before the page is created.
                bundle.putInt("com.shop.main.fragment.v3", shopId)
                fragment.arguments = bundle
                // When the app context supplies a fragment factory, the page is whatever
                // factory.create returns for this fragment; otherwise the bare fragment is used.
                if (factory != null) {
                    factory.create(fragment)
                } else {
                    fragment
                }

            }

            HomeTab.TelreMex -> TelreMexFragment().apply {
                arguments = TelreMexFragmentArgs(
                    shopIntroduction?.ShopIntroduceEntity?.CategoryId ?: 0,
                    ShopKind.Shop,
                    null,
                    null,
                    ConfigManager.getShopId(),
                    true,
                    null
                ).toBundle()
            }

            // These tabs are created by class name through the FragmentManager's factory, using
            // names taken from ModuleRegistry.
            HomeTab.HotSaleRanking -> fm.fragmentFactory.instantiate(
                context.classLoader,
                ModuleRegistry.appStartupHook.name
            )

            HomeTab.InfoModule -> fm.fragmentFactory.instantiate(
                context.classLoader,
                ModuleRegistry.appInitializer.region
            )

            // A config flag chooses between a web view of the fan page URL and the native
            // FanPageFragment.
            HomeTab.FacebookPage -> if (FbFanPageWebViewConfig(context).isFBFanPageWebView) {
                FanPageWebFragment().apply {
                    this.arguments = Bundle().apply {
                        putString(
                            "com.torlanix.extra.url",
                            "https://www.facebook.com/" + ConfigManager.getSettings(ContentType.FacebookPage)?.displayName
                        )
                    }
                    this.arguments?.putBoolean("com.torlanix.extra.ismodifytitle", false)
                }
            } else {
                FanPageFragment().apply {
                    this.arguments = Bundle().apply {
                        putBoolean("bundle.ismodifytitle", false)
                    }
                }
            }

            HomeTab.Location -> fm.fragmentFactory.instantiate(
                context.classLoader,
                O2OLocationListFragment::class.java.name
            ).also {
                // Besides the shop id, the introduction is stored as a Parcelable under its class
                // name, as null if not loaded yet.
                it.arguments = O2OLocationListFragmentArgs(ConfigManager.getShopId()).toBundle().apply {
                    putParcelable(
                        ShopIntroduction::class.java.name, shopIntroduction
                    )
                }
            }

            HomeTab.PromotionList -> ModuleRegistry.brivaNorTabSource.let {
                fm.fragmentFactory.instantiate(context.classLoader, it.route)
            }

            // Both CMS tabs share one fragment type; each reads its page id from its own key's
            // module map entry, and a missing entry stores null.
            HomeTab.CmsCustomPage1, HomeTab.CmsCustomPage2 -> {
                CustomPageFragment().apply {
                    this.arguments = Bundle().apply {
                        putString(
                            "CustomPageHashCode",
                            (ConfigManager.moduleMap as Map<String, Map<String, String>>)[tabKey]?.get(
                                "CmsCustomPageId"
                            )
                        )
                        putBoolean("CustomPageShouldHideFloatingToolbox", false)
                        putBoolean("CustomPageShouldSetActionBarTitle", false)
                    }
                }
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Only the Home key gets the fixed string; for example the key "Home" yields
        // main_tab_home_whats_news, and any other key is resolved by TabNameResolver.
        val tabType: HomeTab = HomeTab.Home
        val tabType2: String = tabKeys.get(position)
        return if (tabType == HomeTab.fromKey(tabType2)) {
            context.getString(StringRes2.main_tab_home_whats_news)
        } else {
            HomeTabHelper.TabNameResolver.getDisplayName(context, tabKeys[position])
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // Items that are not Fragments are returned without being recorded.
        val fragment = item as? Fragment ?: return item
        lifecycleSubject?.let { (fragment as? SnackbarSubscriber)?.setSnackbarSubject(it) }
        // add(position, …) shifts later entries, so this list records instantiation order, not a
        // fixed index per page; a page instantiated again replaces its earlier entry.
        fragments.remove(fragment)
        // minOf keeps the insert index in range: if page 3 is created first into an empty list, it
        // goes in at index 0 instead of throwing.
        fragments.add(minOf(position, fragments.size), fragment)
        return item
    }
}

/*
 * Builds a fixed list of debug menu entries once, in the constructor, where each entry pairs a
 * title with a lambda that writes a setting, opens a screen or restarts the app when the user acts
 * on it. The alien-mode submenu is always added, and every other entry is added only when
 * ConfigManager.isDebug() returns true. The lambdas capture the constructor's context and run
 * against it later, whenever the menu invokes them. Some entries finish by relaunching the main
 * activity with clear-top flags, and others call restartApp, which ends the whole process.
 */
package app.debugmenu

import app.settings.AlienSettings
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import talvirel.CartPreviewPrefs
import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.CouponCenterConfig
import com.torlanix.base.config.DcConfig
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.settings.QaEnvSettingDialogFragment
import debug.ShopHomePageArrangeActivty
import app.actions.QuasaTraAppHolder
import hibernation.HibernationConfig
import hibernation.HibernationDebugHelper
import app.navigation2.ActivityNavigation
import productcard2.ProductCardConfig
import app.promotion.StringRes2
import app.routing.RouteMetaFactory
import productcard.feature.ExtraBuySwitch
import app.salepage3.ThemeColorManager
import app.wallet.WalletSwitchStore

/**
 * Builds the items of the in-app debug menu.
 */
class DebugMenu(context: Context) {
    /**
     * Filled only through add during init, so the order of the add calls below is the order of the
     * items.
     */
    private val itemList: ArrayList<DebugMenuItem> = arrayListOf()

    /**
     * Exposes the same list instance, not a copy, typed as read-only List so callers cannot add to
     * it.
     */
    val items: List<DebugMenuItem> = itemList

    init {
        // A single AlienSettings instance is shared by all four action lambdas in this submenu.
        val infoGen = AlienSettings(context)
        add(
            SubmenuItem(
                title = "我要成為火星人",
                options = listOf(
                    ActionMenuItem(
                        title = "火星人掰掰",
                    ) {
                        // Only turns the mode off and leaves the stored language and region as
                        // they were.
                        infoGen.setAlienModeEnable(false)
                    },
                    ActionMenuItem(
                        title = "我要看 KEY 值",
                    ) {
                        // Each enabling action turns the mode on and then sets a language and
                        // region code pair, here "kok" with "IN".
                        infoGen.setAlienModeEnable(true)
                        infoGen.alienLanguage = "kok"
                        infoGen.alienRegion = "IN"
                    },
                    ActionMenuItem(
                        title = "字串抽了沒",
                    ) {
                        infoGen.setAlienModeEnable(true)
                        infoGen.alienLanguage = "xh"
                        infoGen.alienRegion = "ZA"
                    },
                    ActionMenuItem(
                        title = "哪裡有破版",
                    ) {
                        infoGen.setAlienModeEnable(true)
                        infoGen.alienLanguage = "zu"
                        infoGen.alienRegion = "ZA"
                    },
                ),
            ),
        )
        // In non-debug builds the list ends up with just the one submenu added above.
        if (ConfigManager.isDebug()) {
            add(
                ActionMenuItem(context.getString(StringRes2.shop_home_page_config)) {
                    val activityNavigation = ActivityNavigation()
                    activityNavigation.activityClass = ShopHomePageArrangeActivty::class.java
                    activityNavigation.navigate(context)
                },
            )
            // Writes under a literal key straight into ThemeColorManager's prefs; if prefs is
            // null, the safe-call chain skips the write. commit() writes synchronously.
            add(
                SwitchDebugItem(context.getString(StringRes2.debug_cms_color_lock)) { isEnable: Boolean ->
                    ThemeColorManager.getInstance().prefs?.edit()?.putBoolean("com.torlanix.cms.cms_link_color_trigger", isEnable)?.commit()
                },
            )
            add(
                SwitchDebugItem("購物車 P0 開關") { isEnable ->
                    CartPreviewPrefs.getInstance(context).isPreviewPageEnable = isEnable
                },
            )
            add(
                ActionMenuItem("qa環境切換開關") {
                    // The dialog needs a FragmentManager, so when context is not a
                    // FragmentActivity the click does nothing.
                    if (context is FragmentActivity) {
                        QaEnvSettingDialogFragment().show(context.supportFragmentManager, "qa_env")
                    }
                },
            )
            add(
                ActionMenuItem("冬眠提醒測試開關") {
                    // resets the stored schedule date and switches the reminder delay between 1 and 60 days
                    HibernationDebugHelper().toggleTestInterval(context)
                    // Reads defaultInterval after toggleTestInterval has run, so the toast shows
                    // the new value.
                    Toast.makeText(
                        context,
                        "冬眠推播延遲設定為：${HibernationConfig.defaultInterval} 天",
                        Toast.LENGTH_LONG,
                    ).show()
                },
            )
            add(
                SubmenuItem(
                    title = "新版商品卡相關",
                    options = listOf(
                        SwitchDebugItem("新版購物車加價購開關") { isOn: Boolean ->
                            val extraBuySwitch = ExtraBuySwitch(context)
                            // A new ExtraBuySwitch is built on every toggle, and only the stored
                            // flag carries over between toggles.
                            extraBuySwitch.isNewVersionShoppingCartExtraBuyEnable = isOn
                        },
                        SwitchDebugItem("強制改變讓新版商品卡片價格在上，或者關起來強制在下，重開 App 失效") { isOn: Boolean ->
                            val productCardConfig = ProductCardConfig(context)
                            productCardConfig.setSuggestPriceFirstEnable(isOn)
                        },
                    ),
                ),
            )
            // Created once while the menu is built; the defaultValue of both input items is read
            // here, so it stays stale after a reset until a new DebugMenu is constructed.
            val shoppingCartWebViewConfig = ShoppingCartWebViewConfig(context)
            add(
                SubmenuItem(
                    title = "WebView測試設定",
                    options = listOf(
                        SwitchDebugItem("購物車WebView開關") { isOn: Boolean ->
                            shoppingCartWebViewConfig.isShoppingCartWebViewEnable = isOn
                        },
                        InputDebugItem(
                            title = "自訂WebView連結",
                            defaultValue = shoppingCartWebViewConfig.customWebViewLink,
                            execute = {
                                shoppingCartWebViewConfig.customWebViewLink = it
                            },
                        ),
                        InputDebugItem(
                            title = "自訂 Cookie Domain",
                            defaultValue = shoppingCartWebViewConfig.cookieDomain,
                            execute = {
                                shoppingCartWebViewConfig.cookieDomain = it
                            },
                        ),
                        ActionMenuItem("重設新車所有設定") {
                            // Clears every key in this config's prefs, which includes the WebView
                            // switch, the link and the cookie domain. apply() writes
                            // asynchronously.
                            shoppingCartWebViewConfig.prefs.edit().clear().apply()
                        },
                    ),
                ),
            )
            add(
                SwitchDebugItem("錢包測試開關") {
                    // The flag is stored before the main activity is relaunched below.
                    WalletSwitchStore(context).isEnable = it
                    Toast.makeText(context, if (it) "已開啟" else "已關閉", Toast.LENGTH_SHORT).show()
                    //  clear task top
                    RouteMetaFactory.mainActivityRoute(
                        MainActivityArgs(null),
                    ).applyExtras {
                        addRouteAction {
                            // CLEAR_TOP removes activities above an existing main activity, and
                            // NEW_TASK allows the start from a non-activity context.
                            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        }
                    }.navigateWithCallback(context, null)
                },
            )
            add(
                SwitchDebugItem("DC 測試開關") { enabled ->
                    val dcConfig = DcConfig(context)
                    // Set before the relaunch below.
                    dcConfig.isDCDomainEnabled = enabled
                    Toast.makeText(context, if (enabled) "已開啟" else "已關閉", Toast.LENGTH_SHORT).show()
                    //  need to reset QuasaTraApp
                    if (enabled) {
                        // Only the enabled path touches the shared QuasaTraApp, pointing its
                        // domain at the official shop URL; the disabled path reads initInfo and
                        // changes nothing.
                        val app: QuasaTraApp = QuasaTraAppHolder.getApp()
                        val domain = ConfigManager.getOfficialShopUrl()
                        // Updates the domain on the app object held by QuasaTraAppHolder, which is
                        // the object the relaunched screens then get from that holder.
                        app.appGlobal.updateDomain(domain)
                    } else {
                        val initInfo: DCInitInfo? = QuasaTraAppHolder.initInfo
                    }
                    //  clear task top
                    RouteMetaFactory.mainActivityRoute(
                        MainActivityArgs(null),
                    ).applyExtras {
                        addRouteAction {
                            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        }
                    }.navigateWithCallback(context, null)
                },
            )
            // The title text is built once with the environment current at construction, so it
            // does not change after one of these actions runs.
            add(
                SubmenuItem(
                    title = "DC Host切換(Now:${ConfigManager.getCloudServerEnv()})",
                    options = listOf(
                        ActionMenuItem("AWS") {
                            // restartApp ends the process right after this assignment; AWS, GCP
                            // and KERNEL_DEFAULT are the only values this menu writes to dcHost.
                            DcConfig(context).dcHost = "AWS"
                            restartApp(context)
                        },
                        ActionMenuItem("GCP") {
                            DcConfig(context).dcHost = "GCP"
                            restartApp(context)
                        },
                        ActionMenuItem("KERNEL_DEFAULT") {
                            DcConfig(context).dcHost = "KERNEL_DEFAULT"
                            restartApp(context)
                        },
                    ),
                ),
            )
            add(
                SwitchDebugItem("示範商店pay+buy總開關") {
                    // Writes a literal key directly into CmsConfig's preferences rather than going
                    // through a typed property. commit() writes synchronously.
                    CmsConfig.getInstance().preferences.edit().putBoolean("com.torlanix.cms.preference.poayPayBuyToggle", it)
                        .commit()
                },
            )

            // Only writes the flag, with no toast and no restart.
            add(
                SwitchDebugItem("新券中心") { enabled ->
                    CouponCenterConfig(context).isNewCouponCenterEnable = enabled
                },
            )
        }
    }

    /**
     * The only place itemList is changed, and it is called only from init.
     */
    private fun add(item: DebugMenuItem) {
        itemList.add(item)
    }

    private fun restartApp(context: Context) {
        // The restart goes to WelcomePageActivity, not to the main activity used by the
        // relaunching entries above.
        val startIntent = Intent(context, WelcomePageActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts the welcome page in a fresh task and drops the
        // current activity stack.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context, startIntent, null)
        // Ends the process with status 0 right after the start request, so no code after a
        // restartApp call runs, and in-memory state such as the updated QuasaTraApp domain is
        // lost.
        Runtime.getRuntime().exit(0)
    }
}

/*
 * Defines a closed set of navigation targets, each pairing a no-argument function that builds an
 * ActivityAction with a string event name. Targets without data are singleton objects that return
 * a shared action object. Targets with data are data classes whose action getter wraps their
 * fields in a new action instance on every read. Nothing is built until the action function is
 * invoked, and only then are the Bundle, shop id, config settings and string resource read, so
 * each call sees current values. Callers read action, invoke it and pass the result on, while
 * eventName can be read without invoking anything.
 */
package app.navigation5

import android.os.Bundle
import app.account.PageType
import app.arguments.ArgumentsHolder
import app.navigation2.ActivityNavigation
import app.navigation2.ContentFragmentNavigation
import app.navigation2.UrlNavigation
import app.navigation2.WebViewNavigation
import app.startup3.AppContextHolder
import app.navigation3.IntentNavigator
import app.navigation.ActivityAction
import app.resource.R
import app.image.ShopKind
import com.torlanix.base.router.args.TelreMexFragmentArgs
import routing.RouteMetaBuilder
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.utils.AppNavigator
import com.torlanix.web.FanPageWebFragment
import router.RouteNavigationAction

/**
 * Navigation targets, each with the action that opens it and the name of its event.
 */
sealed class NavigationDestination {
    /**
     * This holds a factory rather than a finished navigation. Invoking it does the building, so
     * reading action alone touches no config, resources or Bundles.
     */
    abstract val action: () -> ActivityAction
    /**
     * Event names all start with "TorlaNix."; destinations with parameters append a value so they
     * are told apart.
     */
    abstract val eventName: String

    /**
     * Assigns a new empty Bundle as extras, so the settings fragment gets no arguments from here.
     * The shop information, currency and language actions follow the same pattern.
     */
    internal object SettingAction : () -> ContentFragmentNavigation {
        override fun invoke(): ContentFragmentNavigation {
            val bundle = Bundle()
            return ContentFragmentNavigation.of(SettingsFragment::class.java).apply {
                this.extras = bundle
            }
        }
    }

    object SettingDestination : NavigationDestination() {
        override val action: () -> ActivityAction get() = SettingAction
        override val eventName: String get() = "TorlaNix.Setting"
    }
    // --- Category Logic ---

    // Captures the category id for the sale page list route
    private class CategoryAction(val categoryId: Int) : () -> RouteNavigationAction {
        /**
         * Runs at invoke time, so ConfigManager.getShopId() is read on each call and not when the
         * destination is created. The args carry the category id, ShopKind.Shop, the current shop
         * id and false, with the remaining slots null.
         */
        override fun invoke(): RouteNavigationAction {
            return RouteNavigationAction(
                RouteMetaBuilder.build(
                    "com.torlanix.base.router.args.TelreMexFragment",
                    TelreMexFragmentArgs(categoryId, ShopKind.Shop, null, null, ConfigManager.getShopId(), false, null).toBundle()
                )
            )
        }
    }

    // A new CategoryAction is created on each access of action
    data class CategoryDestination(val categoryId: Int) : NavigationDestination() {
        override val action: () -> ActivityAction get() = CategoryAction(categoryId)
        /**
         * The id is appended with no separator, e.g. categoryId 12 gives "TorlaNix.Category12", so
         * ids 1 and 12 stay distinct only by their full digits.
         */
        override val eventName: String get() = "TorlaNix.Category$categoryId"

        /**
         * Overrides the data-class default so logs show Category(categoryId=12) instead of
         * CategoryDestination(categoryId=12). Equality and hashCode still come from the data
         * class.
         */
        override fun toString(): String = "Category(categoryId=$categoryId)"
    }

    // --- Activity Logic ---
    internal class ActivityDetailAction(private val activityId: Int) : () -> ActivityNavigation {
        /**
         * Targets ActivityDetailActivity directly by class rather than by route, and passes the id
         * as an Int under the plain key activityId.
         */
        override fun invoke(): ActivityNavigation {
            val extras = Bundle().apply {
                putInt("activityId", activityId)
            }
            return ActivityNavigation().apply {
                this.activityClass = ActivityDetailActivity::class.java
                this.extras = extras
            }
        }
    }

    /**
     * Puts 0 under the reward point tab key. Changing that int changes the tab value the fragment
     * receives.
     */
    internal object RewardListAction : () -> ContentFragmentNavigation {
        override fun invoke(): ContentFragmentNavigation {
            val bundle = Bundle().apply {
                putInt("rewardpointFragment.tab.key", 0)
            }
            return ContentFragmentNavigation.of(RewardPointListFragment::class.java).apply {
                this.extras = bundle
            }
        }
    }

    object RewardListDestination : NavigationDestination() {
        override val action: () -> ActivityAction get() = RewardListAction
        override val eventName: String get() = "TorlaNix.RewardList"
    }

    data class ActivityDestination(val activityId: Int) : NavigationDestination() {
        /**
         * Because action is a getter, two reads return two distinct ActivityDetailAction instances
         * that carry the same id.
         */
        override val action: () -> ActivityAction get() = ActivityDetailAction(activityId)
        /**
         * As with categories, activityId 7 gives "TorlaNix.Activity7"; the event name carries the id
         * so each activity is counted separately.
         */
        override val eventName: String get() = "TorlaNix.Activity$activityId"

        /**
         * As with Category, this shortens the printed name, while equals still compares
         * activityId.
         */
        override fun toString(): String = "Activity(activityId=$activityId)"
    }

    // --- Logic for Invite Code ---
    internal object InviteCodeAction : () -> RouteNavigationAction {
        /**
         * Routes with an empty Bundle, so the invite code screen receives no arguments from this
         * action.
         */
        override fun invoke(): RouteNavigationAction {
            return RouteNavigationAction(
                RouteMetaBuilder.build("com.torlanix.base.router.args.InviteCodeFragment", Bundle())
            )
        }
    }

    object InviteCodeDestination : NavigationDestination() {
        override val action: () -> ActivityAction get() = InviteCodeAction
        override val eventName: String get() = "TorlaNix.InviteCode"
    }

    // --- Logic for Info & Shop Information ---
    internal class InfoAction(
        val title: String,
        val type: PageType
    ) : () -> ActivityAction {

        /**
         * The title and type come from the fields captured when the destination's action was read.
         * The scheme string is resolved through AppContextHolder.context at invoke time, so that
         * context must be available before invoke runs.
         */
        override fun invoke(): ActivityAction {
            // 1. Put the page title and type into the arguments
            val builder = ArgumentsHolder.Builder()
            // These fully qualified keys are the only link to the receiving side, so renaming
            // either key changes what that side finds.
            builder.arguments.putString(
                "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
                title
            )
            builder.arguments.putString(
                "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type",
                type.name
            )
            val extras = builder.arguments

            // 2. Open the info module list scheme with those arguments
            val navigatorBuilder = IntentNavigator.IntentNavigatorBuilder(
                AppContextHolder.context.getString(R.string.scheme_infomodule_list)
            )
            // Extras are set on the builder before build(), so the built action carries the title
            // and type.
            navigatorBuilder.extras = extras
            return navigatorBuilder.build()
        }
    }

    data class InfoDestination(val title: String, val type: PageType) : NavigationDestination() {
        override val action: () -> ActivityAction get() = InfoAction(title, type)
        /**
         * Only type.name enters the event name. Two InfoDestinations with different titles but the
         * same type therefore share one event name, even though equals compares both fields.
         */
        override val eventName: String get() = "TorlaNix.Info${type.name}"

        override fun toString(): String = "Info(title=$title, type=$type)"
    }

    /**
     * Same empty-Bundle pattern as SettingAction, pointed at ShopInformationTabFragment.
     */
    internal object ShopInformationAction : () -> ContentFragmentNavigation {
        override fun invoke(): ContentFragmentNavigation {
            val bundle = Bundle()
            return ContentFragmentNavigation.of(ShopInformationTabFragment::class.java).apply {
                this.extras = bundle
            }
        }
    }

    object ShopInformationDestination : NavigationDestination() {
        override val action: () -> ActivityAction get() = ShopInformationAction
        override val eventName: String get() = "TorlaNix.ShopInformation"
    }

    // --- Currency Logic ---

    internal object CurrencyAction : () -> ContentFragmentNavigation {
        /**
         * Opens SwitchCurrencyFragment with an empty Bundle and no extra arguments.
         */
        override fun invoke(): ContentFragmentNavigation {
            val bundle = Bundle()
            return ContentFragmentNavigation.of(SwitchCurrencyFragment::class.java).apply {
                this.extras = bundle
            }
        }
    }

    object CurrencyDestination : NavigationDestination() {
        override val action: () -> ActivityAction get() = CurrencyAction
        override val eventName: String get() = "TorlaNix.Currency"
    }

    // Language Logic

    internal object LangAction : () -> ContentFragmentNavigation {
        /**
         * Opens SwitchLangFragment with an empty Bundle and no extra arguments.
         */
        override fun invoke(): ContentFragmentNavigation {
            val bundle = Bundle()
            return ContentFragmentNavigation.of(SwitchLangFragment::class.java).apply {
                this.extras = bundle
            }
        }
    }

    object LangDestination : NavigationDestination() {
        override val action: () -> ActivityAction get() = LangAction
        override val eventName: String get() = "TorlaNix.Lang"
    }

    // LINE
    data class AddLineDestination(val url: String) : NavigationDestination() {
        // Create a lambda class that holds the URL
        private class UrlAction(private val url: String) : () -> UrlNavigation {
            /**
             * Passes the url through unchanged, with no check or encoding at this point.
             */
            override fun invoke(): UrlNavigation = UrlNavigation(url)
        }

        /**
         * UrlAction is private to this class, so outside code can reach it only through action.
         */
        override val action: () -> ActivityAction get() = UrlAction(url)
        /**
         * The url is left out of the event name, so every AddLine target shares one name, unlike
         * the Category and Activity destinations.
         */
        override val eventName: String get() = "TorlaNix.AddLine"

        override fun toString(): String = "AddLine(url=$url)"
    }

    // 1. Fanpage Web Logic
    internal object FanPageWebAction : () -> WebViewNavigation {
        override fun invoke(): WebViewNavigation {
            val bundle = Bundle()
            // The Facebook page setting is looked up on each invoke, so a config change takes
            // effect on the next navigation.
            val facebookPage = ConfigManager.getSettings(app.config2.ContentType.FacebookPage)
            // If no FacebookPage config is found, facebookPage?.displayName yields null and string
            // concatenation appends the text "null", so the URL is still built and the web view
            // still opens.
            bundle.putString("com.torlanix.extra.url", "https://www.facebook.com/" + facebookPage?.displayName)
            // Unlike the other fragment targets, this one is built through
            // AppNavigator.buildContentRedirect, with the page URL carried in the bundle under the
            // com.torlanix.extra.url key.
            return AppNavigator.buildContentRedirect(FanPageWebFragment::class.java, bundle)
        }
    }

    object FanPageWebDestination : NavigationDestination() {
        override val action: () -> ActivityAction get() = FanPageWebAction
        override val eventName: String get() = "TorlaNix.FanPageWeb"
    }

    // 2. FanPageNative Logic
    internal object FanPageNativeAction : () -> ContentFragmentNavigation {
        override fun invoke(): ContentFragmentNavigation {
            val bundle = Bundle()
            // Sets the title-modify flag to true for the native fan page fragment, which the other
            // fragment actions leave unset.
            bundle.putBoolean("bundle.ismodifytitle", true)
            return ContentFragmentNavigation.of(FanPageFragment::class.java).apply {
                this.extras = bundle
            }
        }
    }

    object FanPageNativeDestination : NavigationDestination() {
        override val action: () -> ActivityAction get() = FanPageNativeAction
        override val eventName: String get() = "TorlaNix.FanPageNative"
    }

    // O2OLocationList Logic

    internal object O2OLocationListAction : () -> RouteNavigationAction {
        override fun invoke(): RouteNavigationAction {
            // The shop id is read when the action runs, from the same ConfigManager source that
            // CategoryAction uses.
            val shopId = ConfigManager.getShopId()
            val meta = RouteMetaBuilder.build(
                "com.torlanix.base.router.args.O2OLocationListFragment",
                O2OLocationListFragmentArgs(shopId).toBundle()
            )
            return RouteNavigationAction(meta)
        }
    }

    /**
     * Like the other object targets, it has no state. It equals only itself, and its action always
     * returns the same O2OLocationListAction instance.
     */
    object O2OLocationListDestination : NavigationDestination() {
        override val action: () -> ActivityAction get() = O2OLocationListAction
        override val eventName: String get() = "TorlaNix.O2OLocationList"
    }
}

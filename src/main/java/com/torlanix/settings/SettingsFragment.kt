/*
 * Shows the app's settings as a list and acts as the view for a NotificationSettingsPresenter,
 * which builds the rows and calls back into this fragment to show them, open other screens and
 * raise dialogs. onCreate wires one shared NotifyEmailDependencies into a NotifyState, a
 * NotifyProfileManager and the presenter. On a fresh start it subscribes three network requests,
 * whose observers feed the profile manager, and asks the presenter for e-mail settings; on a
 * restore it only rebuilds the rows. Row clicks come through the adapter listener set in
 * onCreateView, and login screens return through onActivityResult. The presenter is null until
 * onCreate, and every use dereferences it with !!, so no callback may run before then.
 */
package com.torlanix.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.servicedescription.ServiceDescriptionFragment
import com.torlanix.settings.licenses.LicensesFragment
import com.torlanix.switchemaillang.SwitchCynoMexFragment
import com.torlanix.utils.AppNavigator
import com.torlanix.web.PrivacyFragment
import app.startup3.FlowableTransformers as ApiTransformers
import app.startup3.AppPreferences
import app.startup3.FlowableTransformers
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.startup3.MenuIds
import app.promotion.StringRes2
import app.debugmenu.DebugMenu
import app.debugmenu.DebugMenuClickListener
import app.debugmenu.OptionsDialogData
import app.dialogs.AlertDialogHelper
import app.settings.items.EditableSummaryItem as RefereeItem
import app.settings.items.SettingItem
import member.dialog.DialogClickListener
import app.location.AccountGate as LoginHelper
import app.navigation2.ContentFragmentNavigation
import app.notify.settings.CustomerServiceCallback
import app.notify.settings.CyteroCallback
import app.notify.settings.NotificationSettingsPresenter
import app.notify.settings.NotifyEmailCallbackHolder
import app.notify.settings.NotifyEmailDependencies
import app.notify.settings.NotifyEmailSettings
import app.notify.settings.NotifyEmailView
import app.notify.settings.NotifyProfileManager
import app.notify.settings.NotifyProfileObserver
import app.notify.settings.NotifyState
import app.notify.settings.PriceDropCallback
import app.notify.settings.PromotionCallback
import app.notify.settings.RefereeSettingCallback
import app.notify.settings.RefereeSettingObserver
import app.notify.settings.RefereeToggleObserver
import app.notify.settings.SettingsDialogClickListener
import app.notify.settings.TradesOrderCallback
import talvirel.AppVersionPrefs
import app.payment2.OrderNotifyType as NotifyType
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import app.rx.CompositeDisposableHelper
import app.datetime.DateFormats
import analyticsres.AnalyticsStrings
import app.image.ConnectionChecker
import app.image.ImageLoader
import app.image.ToastHelper

/**
 * Implements NotifyEmailView so the presenter, whose view is set to this instance in onCreate, can
 * drive the list, dialogs and navigation from here.
 */
@StabilityInferred(parameters = 0)
class SettingsFragment : RetrofitActionBarFragment(), NotifyEmailView {
    /**
     * Created with the fragment, so it outlives any one view: onCreateView attaches it to each new
     * RecyclerView and replaces its listener, and showProfiles swaps its items.
     */
    val adapter = SettingItemAdapter()
    /**
     * Null until onCreate assigns it. Every method here uses presenter!!, so a callback that
     * arrives earlier throws NullPointerException.
     */
    var presenter: NotificationSettingsPresenter? = null
    /**
     * Built once in onCreate and shared as the dependencies of the NotifyState and the profile
     * manager, and as the presenter's dataProvider, so all three read and write the same stored
     * preferences.
     */
    var settingsManager: NotifyEmailDependencies? = null

    /**
     * Opens the privacy screen through a content redirect with an empty argument bundle.
     */
    override fun openPrivacy() {
        val activity = requireActivity()
        AppNavigator.buildContentRedirect(PrivacyFragment::class.java, Bundle())
            .navigate(activity)
    }

    override fun openAppMarket() {
        val activity = requireActivity()
        // The market URI is built from this app's own package name, so the store page opened is
        // always this app's.
        val marketUri = "market://details?id=" + activity.packageName
        activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(marketUri)))
    }

    /**
     * The presenter calls this after a save. Rebuilding the rows makes the list show the values
     * that were just stored.
     */
    override fun onSaveSuccess() {
        presenter!!.buildSettingItems()
    }

    /**
     * The dialog is not cancellable, so only its positive button closes it. That click goes to a
     * DialogClickListener built with this fragment.
     */
    override fun showSmsPromoteAlert() {
        AlertDialog.Builder(requireContext())
            .setTitle(StringRes2.setting_sms_promote_alert_title)
            .setMessage(StringRes2.setting_sms_promote_alert_msg)
            .setPositiveButton(
                StringRes2.ok,
                DialogClickListener(this, 3)
            )
            .setCancelable(false)
            .show()
    }

    /**
     * The extra is set to false for the licenses screen, and the screen is opened as a content
     * fragment from the host activity.
     */
    override fun openLicenses() {
        val activity = requireActivity()
        val bundle = Bundle().apply {
            putBoolean("com.torlanix.extra.loadHomeBtn", false)
        }
        val navigation = ContentFragmentNavigation.of(LicensesFragment::class.java)
        navigation.extras = bundle
        navigation.navigate(activity)
    }

    /**
     * Follows the same steps as openLicenses, with the same false extra, for the service
     * description screen.
     */
    override fun openServiceDescription() {
        val activity = requireActivity()
        val bundle = Bundle().apply {
            putBoolean("com.torlanix.extra.loadHomeBtn", false)
        }
        val navigation = ContentFragmentNavigation.of(ServiceDescriptionFragment::class.java)
        navigation.extras = bundle
        navigation.navigate(activity)
    }

    /**
     * The whole data set is marked changed because showProfiles replaces the entire list rather
     * than single rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    override fun showNoUpdateDialog() {
        // A message-only dialog with a null listener: dismissing it triggers nothing further.
        AlertDialogHelper.showMessageDialog(
            requireContext(),
            requireContext().getString(StringRes2.setting_no_update_dialog_message),
            null
        )
    }

    override fun showUpdateDialog() {
        // Only the confirm button has a handler, a SettingsDialogClickListener bound to this
        // fragment. The cancel button has a null listener and only closes the dialog.
        AlertDialogHelper.showConfirmDialog(
            requireContext(),
            requireContext().getString(StringRes2.setting_update_dialog_message),
            true,
            requireContext().getString(StringRes2.setting_udpate_dialog_btn),
            SettingsDialogClickListener(this),
            requireContext().getString(StringRes2.cancel),
            null
        )
    }

    /**
     * Opens the referee list by its route name, with the bind flag packed into the fragment args.
     * The activity is started with request code 4, which onActivityResult does not match, so
     * nothing is refetched on return.
     */
    override fun openRefereeList(isNewRefereeBindMan: Boolean) {
        RouteMetaFactory.create(
            "com.torlanix.base.router.args.LocationRefereeListFragment",
            LocationRefereeListFragmentArgs(isNewRefereeBindMan).toBundle()
        ).withInfo { activity { requestCode = 4 } }.navigate(requireContext(), null)
    }

    /**
     * Uses the context rather than the activity, and passes empty extras.
     */
    override fun openSwitchCynoMex() {
        val context = requireContext()
        val bundle = Bundle()
        val navigation = ContentFragmentNavigation.of(SwitchCynoMexFragment::class.java)
        navigation.extras = bundle
        navigation.navigate(context)
    }

    /**
     * A null message falls back to the generic system-busy text, so the user always sees some
     * toast.
     */
    override fun showError(errorMsg: String?) {
        if (errorMsg != null) {
            Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().getText(StringRes2.alert_system_busy),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Clears the image loader's cache first, then the installed HTTP response cache.
     * getInstalled() returns null when no cache is installed. Any exception from deleting the
     * cache is printed and swallowed, so the confirmation toast still shows.
     */
    override fun clearCache() {
        ImageLoader.getInstance(requireActivity()).cache.clear()
        try {
            HttpResponseCache.getInstalled().delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastHelper.showToast(requireActivity(), getString(StringRes2.setting_clear_temp_msg))
    }

    override fun showNetworkDisabledDialog() {
        // show() returns the AlertDialog, so setCanceledOnTouchOutside applies to the dialog
        // already on screen. Its OK button has no listener.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(StringRes2.setting_network_disable_msg))
            .setPositiveButton(getString(StringRes2.ok), null)
            .show()
            .setCanceledOnTouchOutside(false)
    }

    /**
     * Differs from openLogin only in its request code. When the login returns, that code makes
     * onActivityResult re-check the referee state instead of the e-mail settings.
     */
    override fun openRefereeLogin() {
        val meta = AppRoutes.loginMainRoute()
        meta.withInfo {
            activity {
                requestCode = LOGIN_REQUEST_CODE
            }
        }
        meta.navigate(activity, null)
    }

    override fun openLogin() {
        val meta = AppRoutes.loginMainRoute()
        meta.withInfo {
            activity {
                requestCode = REQUEST_SAVE_SETTING
            }
        }
        meta.navigate(activity, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The action bar title is set once the host activity exists.
        setActionBarTitleRes(StringRes2.actionbar_title_setting)
    }

    /**
     * resultCode is ignored. After the save-setting login, the e-mail settings are refetched even
     * if the user backed out. Any other request code, such as 4 from the referee list, falls
     * through with no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SAVE_SETTING -> {
                presenter!!.fetchEmailNotificationSetting()
            }

            LOGIN_REQUEST_CODE -> {
                // The referee refresh runs only if the login actually left a session, so a
                // cancelled login does nothing.
                if (LoginHelper.hasLoginSession()) {
                    presenter!!.fetchHasReferee(true)
                }
            }
        }
    }

    /**
     * Build order matters: the dependencies must exist before the state and profile manager that
     * hold them, and the presenter must exist before the observers below capture it in their
     * callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val context = requireContext()
        val emailSettings = NotifyEmailSettings(requireContext())
        settingsManager = NotifyEmailDependencies(context, emailSettings)
        val notifyState = NotifyState(settingsManager!!)
        // This single helper gathers all three request subscriptions and is stored on the profile
        // manager so onDetach can clear it.
        val disposableHelper = CompositeDisposableHelper()
        val profileManager = NotifyProfileManager().apply {
            dependencies = settingsManager!!
            state = notifyState
            disposables = disposableHelper
        }
        presenter = NotificationSettingsPresenter().apply {
            view = this@SettingsFragment
            model = profileManager
            dataProvider = settingsManager!!
            guidStore = AppPreferences()
        }

        // Requests run only on first creation. After a configuration change, the rows are rebuilt
        // from what is already stored, with no new network calls.
        if (savedInstanceState == null) {
            // Reads the sidebar referee toggle from remote config for the current shop id and
            // hands the result to the profile manager.
            disposableHelper.add(
                TorlaNixApiClient.requestSecondary(
                    Android_remoteConfig_getSidebarRefereeToggleQuery(ConfigManager.getShopId())
                ).subscribeWith(RefereeToggleObserver(profileManager))
            )

            // Fetches the referee profile for the same shop id. The observer updates the profile
            // manager and reports through a callback bound to the presenter.
            disposableHelper.add(
                FlowableTransformers.applyDefaultTransformer(
                    TorlaNixApiClientV2.webApiService.getAppRefereeProfile(ConfigManager.getShopId()),
                    "compose(...)"
                )
                    .subscribeWith(
                        RefereeSettingObserver(
                            profileManager,
                            RefereeSettingCallback(presenter!!)
                        )
                    )
            )

            // Fetches the push profile data keyed by the device guid stored under
            // "com.torlanix.app.guid", and routes the result through a callback holder bound to
            // the presenter.
            disposableHelper.add(
                ApiTransformers.applyTransformer(
                    TorlaNixApiClient.instance.webApiService
                        .getAllAppPhshProfileDataV2(AppPreferences().getStringPreference("com.torlanix.app.guid"))
                )
                    .subscribeWith(
                        NotifyProfileObserver(
                            profileManager,
                            NotifyEmailCallbackHolder(presenter!!)
                        )
                    )
            )
            // This is called right after the subscriptions, so it does not wait for any of the
            // three responses.
            presenter!!.fetchEmailNotificationSetting()

            // Without a login session, all three e-mail preferences are forced on at every fresh
            // creation. commit() writes them synchronously on this thread.
            if (!LoginHelper.hasLoginSession()) {
                emailSettings.preferenceStore.prefs.edit()
                    .putBoolean("pref_email_promotion", true)
                    .putBoolean("pref_email_price_drop", true)
                    .putBoolean("pref_email_trades_order", true)
                    .commit()
            }
        } else {
            // Restore path: only the rows are rebuilt, from the restored state and stored
            // preferences.
            presenter!!.buildSettingItems()
        }
    }

    /**
     * The hidden menu item's icon gets a long-press that opens the same debug menu as selecting
     * the item. If the item, its action view or the icon is missing, the method returns quietly
     * and no long-press is added.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.setting_menu, menu)
        val hiddenMenuItem = menu.findItem(IdResources.action_hidden) ?: return
        val actionView = hiddenMenuItem.actionView ?: return
        val imgBtn = actionView.findViewById<View>(IdResources.main_icon) ?: return
        imgBtn.setOnLongClickListener {
            onOptionsItemSelected(hiddenMenuItem)
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment system attaches the view itself, so it is inflated with attachToRoot false.
        val rootView = inflater.inflate(LayoutIds.settings_fragment, container, false)
        val settingsRecyclerview =
            rootView.findViewById<RecyclerView>(IdResources.settings_recyclerview)
        settingsRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        settingsRecyclerview.adapter = adapter

        // A new listener is created with each view. Each handler reads the presenter at click
        // time, so it sees the instance built in onCreate.
        adapter.listener = object : SettingItemAdapter.SettingItemListener {
            override fun onClearCacheClick() {
                // Routes back through presenter.view, which is this fragment, so clearCache above
                // does the work.
                presenter!!.view.clearCache()
            }

            // Switch rows all follow one pattern: flip the local preference first, then send the
            // matching profile switch through the model with a callback bound to the presenter.
            override fun onCustomerServiceClick() {
                val settingsPresenter = presenter!!
                val model = settingsPresenter.model
                NotifyEmailSettings.toggleEmailPref(
                    "pref_serv_reply",
                    model.state.dependencies.settings.preferenceStore
                )
                model.setProfileSwitch(
                    NotifyType.CustomerService,
                    CustomerServiceCallback(settingsPresenter)
                )
            }

            // E-mail rows change and sync the preference only with a login session, then upload. A
            // logged-out user is sent to login with REQUEST_SAVE_SETTING, and its return refetches
            // the e-mail settings.
            override fun onEmailPromotionClick() {
                val settingsPresenter = presenter!!
                val dependencies = settingsPresenter.model.state.dependencies
                if (LoginHelper.hasLoginSession()) {
                    val settings = dependencies.settings
                    val preferenceStore = settings.preferenceStore
                    NotifyEmailSettings.toggleEmailPref("pref_email_promotion", preferenceStore)
                    settings.updateNotifyData("pref_email_promotion", preferenceStore)
                }
                if (LoginHelper.hasLoginSession()) {
                    settingsPresenter.uploadEmailNotificationSettings()
                } else {
                    settingsPresenter.view.openLogin()
                }
            }

            override fun onTradesOrderClick() {
                val settingsPresenter = presenter!!
                val model = settingsPresenter.model
                NotifyEmailSettings.toggleEmailPref(
                    "pref_trades_order",
                    model.state.dependencies.settings.preferenceStore
                )
                model.setProfileSwitch(
                    NotifyType.TradesOrder,
                    TradesOrderCallback(settingsPresenter)
                )
            }

            // The "pref_price_drop" key is paired with NotifyType.TraceList, as written.
            override fun onPriceDropClick() {
                val settingsPresenter = presenter!!
                val model = settingsPresenter.model
                NotifyEmailSettings.toggleEmailPref(
                    "pref_price_drop",
                    model.state.dependencies.settings.preferenceStore
                )
                model.setProfileSwitch(
                    NotifyType.TraceList,
                    PriceDropCallback(settingsPresenter)
                )
            }

            // Same toggle-then-switch pattern, for "pref_cytero" with NotifyType.CyteRo.
            override fun onCyteroClick() {
                val settingsPresenter = presenter!!
                val model = settingsPresenter.model
                NotifyEmailSettings.toggleEmailPref(
                    "pref_cytero",
                    model.state.dependencies.settings.preferenceStore
                )
                model.setProfileSwitch(
                    NotifyType.CyteRo,
                    CyteroCallback(settingsPresenter)
                )
            }

            // Compares the stored version name with the running one, each converted by
            // versionToInt. A positive difference means the stored version is newer than the
            // installed one.
            override fun onCheckVersionClick() {
                val settingsPresenter = presenter!!
                val dataProvider = settingsPresenter.dataProvider
                val currentVersion = ConfigManager.appVersion
                val context = dataProvider.context
                val versionDiff =
                    NotificationSettingsPresenter.versionToInt(
                        AppVersionPrefs.getInstance(context).appVersionName
                    ) - NotificationSettingsPresenter.versionToInt(currentVersion)
                val settingsView = settingsPresenter.view
                // If the difference is zero or negative, or the stored update is too recent, the
                // code falls through to the no-update dialog.
                if (versionDiff > 0) {
                    val now = DateFormats.now()
                    // The stored timestamp is in seconds; offer the update once it is at least 12 hours old
                    if (now - AppVersionPrefs.getInstance(context).updateTime * 1000L >= 43200000L) {
                        settingsView.showUpdateDialog()
                        return
                    }
                }
                settingsView.showNoUpdateDialog()
            }

            override fun onPrivacyClick() {
                presenter!!.view.openPrivacy()
            }

            override fun onSwitchCynoMexClick() {
                presenter!!.view.openSwitchCynoMex()
            }

            // Same pattern for the "pref_promotion" key with NotifyType.Activity.
            override fun onPromotionClick() {
                val settingsPresenter = presenter!!
                val model = settingsPresenter.model
                NotifyEmailSettings.toggleEmailPref(
                    "pref_promotion",
                    model.state.dependencies.settings.preferenceStore
                )
                model.setProfileSwitch(
                    NotifyType.Activity,
                    PromotionCallback(settingsPresenter)
                )
            }

            override fun onLicensesClick() {
                presenter!!.view.openLicenses()
            }

            // Offline, the click only changes the referee row's summary to an offline message and
            // redraws, with no navigation. Online, login is required only when isNewRefereeLogin
            // is set.
            override fun onRefereeClick() {
                val settingsPresenter = presenter!!
                val isLoggedIn = LoginHelper.hasLoginSession()
                val dataProvider = settingsPresenter.dataProvider
                val isNetworkAvailable = ConnectionChecker.isNetworkAvailable(dataProvider.context)
                val settingsView = settingsPresenter.view
                if (!isNetworkAvailable) {
                    val model = settingsPresenter.model
                    val message =
                        model.dependencies.context.resources.getString(StringRes2.setting_referee_msg3)
                    val refereeItem =
                        model.state.profileList.firstOrNull { it is RefereeItem } as SettingItem?
                    refereeItem?.setSummary(message)
                    settingsView.refreshList()
                    return
                }
                val settings = dataProvider.settings
                // Both branches that open the list pass the same isNewRefereeBindMan flag. The
                // only difference is whether a logged-out user is sent to login first.
                if (settings.isNewRefereeLogin()) {
                    if (isLoggedIn) {
                        settingsView.openRefereeList(settings.isNewRefereeBindMan())
                    } else {
                        settingsView.openRefereeLogin()
                    }
                } else {
                    settingsView.openRefereeList(settings.isNewRefereeBindMan())
                }
            }

            override fun onServiceDescriptionClick() {
                presenter!!.view.openServiceDescription()
            }

            // When logged in, an enabled SMS preference first shows the non-cancellable alert. A
            // disabled one is saved directly. Logged-out users go to login with
            // REQUEST_SAVE_SETTING.
            override fun onSmsPromoteClick() {
                val settingsPresenter = presenter!!
                val isLoggedIn = LoginHelper.hasLoginSession()
                val settingsView = settingsPresenter.view
                if (isLoggedIn) {
                    if (NotifyEmailSettings.isEmailPrefEnabled(
                            "pref_sms_promote",
                            settingsPresenter.model.state.dependencies.settings.preferenceStore
                        )
                    ) {
                        settingsView.showSmsPromoteAlert()
                    } else {
                        settingsPresenter.saveSettings()
                    }
                } else {
                    settingsView.openLogin()
                }
            }

            // Same login-gated toggle, sync and upload flow as onEmailPromotionClick, for the
            // trades-order e-mail key.
            override fun onEmailTradesOrderClick() {
                val settingsPresenter = presenter!!
                val dependencies = settingsPresenter.model.state.dependencies
                if (LoginHelper.hasLoginSession()) {
                    val settings = dependencies.settings
                    val preferenceStore = settings.preferenceStore
                    NotifyEmailSettings.toggleEmailPref("pref_email_trades_order", preferenceStore)
                    settings.updateNotifyData("pref_email_trades_order", preferenceStore)
                }
                if (LoginHelper.hasLoginSession()) {
                    settingsPresenter.uploadEmailNotificationSettings()
                } else {
                    settingsPresenter.view.openLogin()
                }
            }

            // Rows without an action are routed here and ignored.
            override fun onNoActionClick() {}

            // Same flow again, for the price-drop e-mail key.
            override fun onEmailPriceDropClick() {
                val settingsPresenter = presenter!!
                val dependencies = settingsPresenter.model.state.dependencies
                if (LoginHelper.hasLoginSession()) {
                    val settings = dependencies.settings
                    val preferenceStore = settings.preferenceStore
                    NotifyEmailSettings.toggleEmailPref("pref_email_price_drop", preferenceStore)
                    settings.updateNotifyData("pref_email_price_drop", preferenceStore)
                }
                if (LoginHelper.hasLoginSession()) {
                    settingsPresenter.uploadEmailNotificationSettings()
                } else {
                    settingsPresenter.view.openLogin()
                }
            }

            override fun onRateAppClick() {
                presenter!!.view.openAppMarket()
            }
        }

        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the helper holding the three onCreate subscriptions, so late responses stop
        // reaching a fragment that has left its activity.
        presenter!!.model.disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The hidden item shows the debug menu's entries as an untitled list dialog, with clicks
        // handled by DebugMenuClickListener. Returning true consumes the selection.
        if (item.itemId == IdResources.action_hidden) {
            val activity = requireActivity()
            val debugMenu = DebugMenu(activity)
            val activities = debugMenu.items
            val dialogData = OptionsDialogData(null, activities, activity)
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(null)
            builder.setItems(dialogData.optionTitles, DebugMenuClickListener(dialogData))
                .show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Rows are rebuilt on every resume, so changes made in screens opened from here, such as
        // login or the referee list, show up on return.
        presenter!!.buildSettingItems()
    }

    override fun onStart() {
        super.onStart()
        // Records the settings page view in analytics on every start.
        trackPage(getString(AnalyticsStrings.ga_screen_name_setting_page))
    }

    override fun showProfiles(profiles: ArrayList<SettingItem>) {
        // The previous list is emptied, the adapter's reference is replaced with the new list, and
        // all rows are redrawn.
        adapter.items.clear()
        adapter.items = profiles
        refreshList()
    }

    private companion object {
        // Request code of the login started before saving e-mail notification settings
        private const val REQUEST_SAVE_SETTING = 9999

        // Request code of the login started from the referee setting
        private const val LOGIN_REQUEST_CODE = 9998
    }
}

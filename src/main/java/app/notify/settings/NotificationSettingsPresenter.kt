/*
 * Builds the settings list for the view from local preferences and config, and runs the web
 * requests that load and save email notification settings and check for a referee. Each request
 * wraps a web API call with applySchedulers and subscribes an observer built around a callback
 * that holds this presenter. The returned subscription is added to model.disposables. The four
 * lateinit fields must all be assigned before any method runs, or reading them throws
 * UninitializedPropertyAccessException. saveSettings flips the SMS promotion preference and then
 * uploads the JSON stored under pref_email_notify_data, while the companion turns dotted version
 * strings into comparable integers.
 */
package app.notify.settings

import android.content.Context
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import app.location.AccountGate
import app.localization.LocaleCurrencyHelper
import app.settings.LanguageSettings
import app.startup3.AppPreferences
import app.startup3.DrawableResources
import app.startup3.FlowableTransformers
import app.resource.ids.StringRes
import app.config2.ContentType
import app.settings.items.*
import api2.GsonHolder
import talvirel.AppVersionPrefs
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.retrofit.TorlaNixApiClient

/**
 * Presenter for the notification settings list.
 */
class NotificationSettingsPresenter {
    /**
     * Receives the finished list through showProfiles, and is asked to open login when
     * saveSettings runs without a session.
     */
    lateinit var view: NotifyEmailView
    /**
     * Holds the state the list is built into, the dependencies most methods read, and the
     * disposables that collect every subscription made here.
     */
    lateinit var model: NotifyProfileManager

    /**
     * Only fetchHasReferee reads this field. buildSettingItems and saveSettings take their
     * dependencies from model.state instead.
     */
    lateinit var dataProvider: NotifyEmailDependencies
    /**
     * Source of the guid sent with the referee request.
     */
    lateinit var guidStore: AppPreferences

    /**
     * Loads the email notification settings when logged in.
     */
    fun fetchEmailNotificationSetting() {
        // With no login session nothing is requested and nothing is added to disposables.
        if (!AccountGate.hasLoginSession()) {
            return
        }
        val listener = EmailNotifyCallback(this)
        val model = model

        val listenerImpl = EmailNotificationObserver(model, listener)

        // subscribeWith returns the observer itself, and that observer is what gets added to the
        // model's disposables.
        val subscription = FlowableTransformers.applySchedulers(TorlaNixApiClient.instance.webApiService.getEmailNotificationSetting(ConfigManager.getSiteId()))
                .subscribeWith(listenerImpl)
        model.disposables.add(subscription)
    }

    /**
     * Requests whether the user has a referee.
     * @param isNewRefereeEnabled The settings referee enable.
     */
    fun fetchHasReferee(isNewRefereeEnabled: Boolean) {
        // The guid is sent as read, and unlike the email fetch this request is made whether or not
        // a login session exists.
        val uid = guidStore.getStringPreference("com.torlanix.app.guid")
        val isNewRefereeLogin = dataProvider.emailSettings.isNewRefereeLogin()
        val model = model
        val listener = RefereeCheckCallback(this)

        // isNewRefereeEnabled is not sent to the server; it is only passed to the observer.
        val subscription = FlowableTransformers.applySchedulers(TorlaNixApiClient.instance.webApiService.getIsHasReferee(ConfigManager.getSiteId(), uid, isNewRefereeLogin))
                .subscribeWith(RefereeInfoObserver(model, isNewRefereeEnabled, listener))
        model.disposables.add(subscription)
    }

    /**
     * Build setting items.
     */
    fun buildSettingItems() {
        val model = model
        model.run {
            with(state) {
                // A new list replaces the old one on each call, so calling again rebuilds the rows
                // instead of appending duplicates. Rows appear in the order they are added below.
                profileList = ArrayList<SettingItem>()
                with(dependencies) {
                    val hasLoginSession = AccountGate.hasLoginSession()
                    val context: Context = this.context
                    val emailSetting = emailSettings
                    // Show email language settings
                    if (hasLoginSession && emailSetting.languageProvider.prefs.getBoolean("com.torlanix.switch.email.lang.status", false) && LocaleCurrencyHelper.filterLanguages(LanguageSettings(context)).size > 1) {
                        // This section needs all three conditions: a login session, the switch
                        // preference set (it defaults to false), and more than one language after
                        // filtering. For example, a single filtered language hides the section.
                        profileList.add(SectionHeaderItem(getResString(StringRes.setting_email_lang_notify_title)))
                        val currentEmailLanguage = emailSetting.getEmailLanguageType()
                        val currentLang = LocaleCurrencyHelper.getDisplayNameOrDefault(LanguageSettings(context), currentEmailLanguage)
                        // The row shows the display name for the stored email language type, or
                        // the helper's fallback.
                        profileList.add(TitlePreferenceItem().apply { mTitle = currentLang })
                    }

                    // 推播設定區塊
                    profileList.add(SectionHeaderItem(getResString(StringRes.setting_notify_title)))
                    // Each toggle row gets its checked state from its own preference key through
                    // isEmailPrefEnabled, so a row and its key must stay paired.
                    profileList.add(OptionItem(DrawableResources.icon_common_sale, getResString(StringRes.setting_promotion_title), getResString(StringRes.setting_promotion_msg), NotifyEmailSettings.isEmailPrefEnabled("pref_promotion", dependencies.emailSettings.languageProvider)))
                    profileList.add(SwitchItem(DrawableResources.icon_common_progress, getResString(StringRes.setting_trades_order_title), getResString(StringRes.setting_trades_order_msg), NotifyEmailSettings.isEmailPrefEnabled("pref_trades_order", dependencies.emailSettings.languageProvider)))
                    profileList.add(CheckableItem(DrawableResources.ic_icon_common_heart, getResString(StringRes.product_notification), getResString(StringRes.product_notification_wording), NotifyEmailSettings.isEmailPrefEnabled("pref_price_drop", dependencies.emailSettings.languageProvider)))
                    profileList.add(ToggleItem(DrawableResources.icon_common_qa, getResString(StringRes.setting_qa_title), getResString(StringRes.setting_qa_msg), NotifyEmailSettings.isEmailPrefEnabled("pref_serv_reply", dependencies.emailSettings.languageProvider)))
                    // The CyteRo row exists only when that content type is enabled in config.
                    if (ConfigManager.isContentTypeEnabled(ContentType.CyteRo)) {
                        // E-Coupon 通知 switch
                        profileList.add(CheckItem(DrawableResources.icon_cytero_price, getResString(StringRes.setting_cytero_title), getResString(StringRes.setting_cytero_msg), NotifyEmailSettings.isEmailPrefEnabled("pref_cytero", dependencies.emailSettings.languageProvider)))
                    }

                    // Email 推播設定區塊
                    profileList.add(SectionItem(getResString(StringRes.setting_email_notify_title)))
                    profileList.add(ChoiceItem(DrawableResources.icon_common_sale, getResString(StringRes.setting_email_promotion_title), getResString(StringRes.setting_promotion_msg), NotifyEmailSettings.isEmailPrefEnabled("pref_email_promotion", emailSetting.languageProvider)))
                    profileList.add(DropdownItem(DrawableResources.icon_common_progress, getResString(StringRes.setting_email_trades_order_title), getResString(StringRes.setting_trades_order_msg), NotifyEmailSettings.isEmailPrefEnabled("pref_email_trades_order", emailSetting.languageProvider)))
                    profileList.add(RadioItem(DrawableResources.ic_icon_common_heart, getResString(StringRes.product_email), getResString(StringRes.product_notification_wording), NotifyEmailSettings.isEmailPrefEnabled("pref_email_price_drop", emailSetting.languageProvider)))
                    profileList.add(SectionHeaderItem(getResString(StringRes.frontend_vip_member_email_notification_sms_subscribe)))
                    profileList.add(SwitchTextItem(DrawableResources.icon_common_sale, getResString(StringRes.frontend_vip_member_email_notification_promotion_sms), getResString(StringRes.setting_sms_promote_msg), NotifyEmailSettings.isEmailPrefEnabled("pref_sms_promote", emailSetting.languageProvider)))
                    // The empty row sits between the SMS row and the "other" footer.
                    profileList.add(EmptyItem())

                    // 其他設定
                    profileList.add(FooterItem(getResString(StringRes.setting_other_title)))
                    // Shows the version string from config as is.
                    profileList.add(InfoItem(DrawableResources.icon_common_currentversion, getResString(StringRes.setting_version_title), ConfigManager.appVersion))
                    val appVersionPrefs = AppVersionPrefs.getInstance(context)
                    // Exactly one of these two rows is added: non-Google-Play installs get the
                    // update check row, all others get the rating row.
                    if (appVersionPrefs.isNonGooglePlay) {
                        profileList.add(IconTitlePreferenceItem(DrawableResources.icon_upgrade, getResString(StringRes.setting_update_check_title)))
                    } else {
                        profileList.add(SummaryEditItem(DrawableResources.icon_common_rate, getResString(StringRes.setting_rating_title), getResString(StringRes.setting_rating_msg)))
                    }
                    // No referee row is added at all when refereeToggleEnabled is false.
                    if (refereeToggleEnabled) {
                        val refereeName = emailSetting.languageProvider.prefs.getString("newrefereeStore", null)
                        // isEmpty is true for both null and "", so a missing newrefereeStore value
                        // gives the msg1 row. Otherwise msg2 is formatted with the store value and
                        // then the stored name.
                        if (!TextUtils.isEmpty(refereeName)) {
                            profileList.add(BaseItem(DrawableResources.icon_common_recommend, getResString(StringRes.referee), String.format(getResString(StringRes.setting_referee_msg2), refereeName, emailSetting.languageProvider.prefs.getString("newrefereeName", null))))
                        } else {
                            profileList.add(EditableSummaryItem(DrawableResources.icon_common_recommend, getResString(StringRes.referee), getResString(StringRes.setting_referee_msg1)))
                        }
                    }
                    profileList.add(ActionItem(DrawableResources.icon_common_privacy, getResString(StringRes.setting_privacy_announcement)))
                    if (ConfigManager.serviceAnnouncementEnabled) {
                        profileList.add(HeaderItem(DrawableResources.icon_common_service, getResString(StringRes.setting_service_announcement)))
                    }
                    profileList.add(LabelItem(DrawableResources.icon_common_clean, getResString(StringRes.setting_clear_temp_title)))
                    profileList.add(TitleItem(DrawableResources.icon_common_opensource, getResString(StringRes.setting_3rd_party_sorfware_notice)))
                }
            }
        }
        // The view gets the list only after every row has been added.
        view.showProfiles(model.state.profileList)
    }

    /**
     * Toggles the SMS promotion setting and uploads the email notification settings;
     * when not logged in, the view is told instead.
     */
    fun saveSettings() {
        // Without a session, the view is sent to login and neither the preference nor the server
        // is changed.
        if (!AccountGate.hasLoginSession()) {
            view.openLogin()
            return
        }
        val dataProvider = model.state.dependencies
        if (AccountGate.hasLoginSession()) {
            val prefs = dataProvider.emailSettings.languageProvider
            run {
                // The toggle and the update with the same key both run before the upload at the
                // end, so the upload reads preferences after both changes.
                NotifyEmailSettings.toggleEmailPref("pref_sms_promote", prefs)
                dataProvider.emailSettings.updateNotifyData("pref_sms_promote", prefs)
            }
        }
        uploadEmailNotificationSettings()
    }

    /**
     * Makes no login check of its own.
     */
    fun uploadEmailNotificationSettings() {
        val model = model
        val listener = UpdateEmailProfileCallback(this)
        // Falls back to "" when nothing is stored. Gson returns null for empty input, so no
        // request is made in that case. Malformed JSON makes fromJson throw JsonSyntaxException,
        // which is not caught here.
        val emailDataRemoteString = model.state.dependencies.emailSettings.languageProvider.prefs.getString("pref_email_notify_data", "")
        val entity = GsonHolder.gson.fromJson(emailDataRemoteString, EmailNotificationData::class.java)
        if (entity != null) {
            val subscription =
                    FlowableTransformers.applySchedulers(TorlaNixApiClient.instance.webApiService.updateEmailNotificationSetting(ConfigManager.getSiteId(), entity))
                            .subscribeWith(UpdateEmailObserver(listener))
            model.disposables.add(subscription)
        }
    }

    companion object {
        /**
         * Parse version. ex: 1.1.1 = 1001001
         * @param version string
         * @return parse to int
         */
        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun parseVersion(version: String): Int {
            // Splits on a literal dot and drops trailing empty parts, so "1.2." becomes ["1",
            // "2"].
            val temp = version.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()

            // Anything other than exactly three parts yields 0. "1.2.3" gives 1×1,000,000 + 2×1000
            // + 3 = 1002003, while "1.2" gives 0. A non-numeric part such as "3b" makes toInt
            // throw NumberFormatException. Parts of 1000 or more overlap the next place:
            // "1.1000.0" and "2.0.0" both give 2000000.
            return if (temp.size == 3) {
                temp[0].toInt() * 1000 * 1000 + temp[1].toInt() * 1000 + temp[2].toInt()
            } else 0
        }

        /** Same as [parseVersion], under the name the settings screen uses. */
        @JvmStatic
        fun versionToInt(version: String): Int = parseVersion(version)
    }
}

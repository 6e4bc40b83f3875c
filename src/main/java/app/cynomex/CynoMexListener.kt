/*
 * Reacts to a radio selection by saving the chosen button's tag as the e-mail language, recording
 * an analytics event and sending the stored notification data to the web API again. The request's
 * result goes to EmailUpdateSubscriber, and its disposable is added to the fragment's composite
 * helper.
 */
package app.cynomex

import android.widget.RadioButton
import android.widget.RadioGroup
import analytics.AnalyticsTracker
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.switchemaillang.SwitchCynoMexFragment
import api2.GsonHolder
import app.localization.LocaleCurrencyHelper
import com.torlanix.R
import app.startup3.FlowableTransformers as RxHelper
import app.settings.LanguageSettings

internal class CynoMexListener(
    private val fragment: SwitchCynoMexFragment
) : RadioGroup.OnCheckedChangeListener {

    // Stores the newly chosen e-mail language and sends the saved notification settings again.
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A RadioGroup reports -1 when its check is cleared, so nothing runs then.
        if (checkedId > -1) {
            val radioButton = group.findViewById<RadioButton>(checkedId)
            // Each button's tag must be a String, or this cast throws.
            val value = radioButton.tag as String
            // Returning here when the tag matches the stored language or the fragment is detached
            // means no save, no event and no request.
            if (value == fragment.cynoMexPreference.value.emailLanguageType || fragment.context == null) {
                return
            }
            val cynoMexPreference = fragment.cynoMexPreference.value
            val preferenceStore = cynoMexPreference.preferenceStore
            // commit() writes synchronously, before the key and store are handed to
            // updateNotifyData.
            preferenceStore.prefs.edit().putString("com.torlanix.email.lang.type", value).commit()
            cynoMexPreference.updateNotifyData("com.torlanix.email.lang.type", preferenceStore)
            AnalyticsTracker.getInstance().trackSideBarItemClick(
                fragment.getString(R.string.fa_view_type_switch_notification_language),
                value,
                LocaleCurrencyHelper.getDisplayNameOrDefault(LanguageSettings(fragment.requireContext()), value),
                fragment.getString(R.string.fa_view_type_switch_notification_language),
                null, null
            )

            val dataJson = preferenceStore.prefs
                .getString("pref_email_notify_data", "")
            val notifyData = GsonHolder.gson.fromJson(dataJson, EmailNotificationData::class.java)
            // A null parse result, such as when nothing is stored under the key, skips the
            // request.
            if (notifyData != null) {
                val ret = ConfigManager.getSiteId()
                val updateNotifySubscriber = RxHelper.applySchedulers(
                    TorlaNixApiClient.getWebApiService().updateEmailNotificationSetting(
                        ret,
                        notifyData
                    )
                ).subscribeWith(EmailUpdateSubscriber(fragment))

                // Adding the subscriber to the fragment's composite ties the request's disposal to
                // that helper.
                fragment.compositeDisposableHelper.value.add(updateNotifySubscriber)
            }
        }
    }
}

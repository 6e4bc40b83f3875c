package com.torlanix.switchemaillang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.cynomex.CynoMexListener
import app.localization.LocaleCurrencyHelper
import app.notify.settings.NotifyEmailSettings
import app.resource.ids.StringRes
import app.rx.CompositeDisposableHelper
import app.settings.LanguageSettings
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * Lets the member pick the language of notification e-mails: one radio button per available
 * language, the stored e-mail language checked. The choice is stored and sent by [CynoMexListener].
 */
class SwitchCynoMexFragment : ActionBarFragment() {

    /** The e-mail notification settings (stored e-mail language and notify data). */
    val cynoMexPreference = lazy { NotifyEmailSettings(requireContext()) }

    /** Holds the update request, so it is disposed with this screen. */
    val compositeDisposableHelper = lazy { CompositeDisposableHelper() }

    lateinit var mView: ViewGroup

    lateinit var mRadioGroup: RadioGroup

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(StringRes.setting_email_lang_notify_title))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        app.startup3.R.layout.switch_lang_fragment, container, false
    ).also {
        mView = it as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRadioGroup = mView.findViewById(app.startup3.R.id.switch_lang_radio_group)
        val languages = LocaleCurrencyHelper.filterLanguages(LanguageSettings(requireContext()))
        val currentLanguage = cynoMexPreference.value.getEmailLanguageType()
        // The tag keeps the language key, which the check listener stores as the e-mail language.
        for ((key, value) in languages) {
            val radioButton = LayoutInflater.from(context)
                .inflate(app.startup3.R.layout.switch_lang_radio_option, mView, false) as RadioButton
            radioButton.text = value["display"]
            radioButton.tag = key
            mRadioGroup.addView(radioButton)
            if (key == currentLanguage) {
                mRadioGroup.check(radioButton.id)
            }
        }
        // Set last so only user taps reach the listener.
        mRadioGroup.setOnCheckedChangeListener(CynoMexListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (compositeDisposableHelper.isInitialized()) {
            compositeDisposableHelper.value.clear()
        }
    }
}

/*
 * Shows a language picker: the host toolbar gets a themed back icon, and a radio group is filled
 * with one button per language from LocaleCurrencyHelper.filterLanguages, with the saved language
 * checked. onCreateView stores the inflated root in mView, which onViewCreated then searches for
 * the group, so onCreateView must run first. Selection changes go to LanguageCheckListener, and
 * each resume reports a screen view.
 */
package com.torlanix.switchlang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import analytics.AnalyticsTracker
import app.localization.LocaleCurrencyHelper
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.settings.LanguageSettings
import app.ui.listeners2.LanguageCheckListener
import app.ui.listeners2.ViewClickListener
import com.torlanix.base.views.appcompat.ActionBarFragment

@StabilityInferred(parameters = 0)
class SwitchLangFragment : ActionBarFragment() {

  lateinit var mView: ViewGroup

  lateinit var mRadioGroup: RadioGroup

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setActionBarTitle(getString(app.startup3.R.string.actionbar_title_switch_lang))
    // The toolbar is looked up in the host activity, not in this fragment's layout; if it is
    // missing, the safe calls leave the icon and click listener unset.
    val toolbar: Toolbar? = activity?.findViewById(app.startup3.R.id.toolbar)
    val navigationIcon = createStateIconDrawable(
      context,
      app.resource.ids.R.string.ico_chevron_left,
      null,
      null,
      0,
      ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), app.resource.ids.R.color.default_sub_theme_color),
      0
    )
    toolbar?.navigationIcon = navigationIcon
    toolbar?.setNavigationOnClickListener(ViewClickListener(this, 0))
    tintOverflowIcon(toolbar)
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

  override fun onResume() {
    super.onResume()
    AnalyticsTracker.getInstance().trackView(
      getString(app.resource.ids.R.string.fa_view_type_switch_language),
      getString(app.startup3.R.string.actionbar_title_switch_lang),
      null
    )
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    mRadioGroup = mView.findViewById(app.startup3.R.id.switch_lang_radio_group)
    val languageSettings = LanguageSettings(requireContext())
    val languages = LocaleCurrencyHelper
      .filterLanguages(languageSettings)

    // Each key is stored as the button tag and compared with switchLanguage2 to pick the checked
    // button; the value map supplies the label under display.
    for ((key, value) in languages) {
      // mView is passed as parent only to get layout params; attachToRoot is false because the
      // radio group adds the button itself.
      val radioButton = LayoutInflater
        .from(context)
        .inflate(
          app.startup3.R.layout.switch_lang_radio_option,
          mView,
          false
        ) as RadioButton

      radioButton.text = value["display"]
      radioButton.tag = key
      mRadioGroup.addView(radioButton)

      if (key == languageSettings.switchLanguage2) {
        mRadioGroup.check(radioButton.id)
      }
    }
    // The listener is attached after the loop, so the check() call for the saved language is not
    // reported to LanguageCheckListener as a selection change.
    mRadioGroup.setOnCheckedChangeListener(LanguageCheckListener(this))
  }
}

package com.torlanix.switchCurrency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import analytics.AnalyticsTracker
import app.currency.CurrencyRadioListener
import app.localization.LocaleCurrencyHelper
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.settings.LanguageSettings
import com.torlanix.base.views.appcompat.ActionBarFragment
import coupon.display.ClickAction

/**
 * The sidebar's currency page: one radio option per available currency; picking another one
 * stores it and returns to the home page (CurrencyRadioListener).
 */
@StabilityInferred(parameters = 0)
class SwitchCurrencyFragment : ActionBarFragment() {

  lateinit var mView: ViewGroup

  lateinit var mRadioGroup: RadioGroup

  lateinit var mLocaleConfig: LanguageSettings

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setActionBarTitle(getString(app.startup3.R.string.sidebar_currency))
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
    // The navigation tap goes to ClickAction with kind 1: back.
    toolbar?.setNavigationOnClickListener(ClickAction(this, 1))
    tintOverflowIcon(toolbar)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(
    app.startup3.R.layout.switch_currency_fragment, container, false
  ).also {
    mView = it as ViewGroup
  }

  override fun onResume() {
    super.onResume()
    AnalyticsTracker.getInstance().trackView(
      getString(app.resource.ids.R.string.fa_view_type_switch_currency),
      getString(app.startup3.R.string.sidebar_currency),
      null
    )
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    mRadioGroup = mView.findViewById(app.startup3.R.id.switch_currency_radio_group)
    mLocaleConfig = LanguageSettings(requireContext())
    val currencies = LocaleCurrencyHelper.filterCurrencies(mLocaleConfig)

    // One radio button per available currency; the tag keeps the currency code, which the check
    // listener reads.
    for ((key, value) in currencies) {
      val radioButton = LayoutInflater
        .from(context)
        .inflate(
          app.startup3.R.layout.switch_currency_radio_option,
          mView,
          false
        ) as RadioButton

      radioButton.text = value.display
      radioButton.tag = key
      mRadioGroup.addView(radioButton)

      // Checked before the listener is set, so the initial check does not switch the currency.
      if (key == mLocaleConfig.switchCurrency2) {
        mRadioGroup.check(radioButton.id)
      }
    }
    mRadioGroup.setOnCheckedChangeListener(CurrencyRadioListener(this))
  }
}

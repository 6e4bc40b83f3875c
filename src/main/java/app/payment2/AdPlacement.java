/*
 * Names ad slots: one banner, themes A to D in Ad and Pd forms, hotspots A, B, E and F in Ad and
 * Text forms, and two official slots.
 */
package app.payment2;

public enum AdPlacement {
  SpBanner,
  SpThemeAAd,
  SpThemeAPd,
  SpThemeBAd,
  SpThemeBPd,
  SpThemeCAd,
  SpThemeCPd,
  SpThemeDAd,
  SpThemeDPd,
  SpHotSpotAAd,
  SpHotSpotAText,
  SpHotSpotBAd,
  SpHotSpotBText,
  SpHotSpotEAd,
  SpHotSpotEText,
  SpHotSpotFAd,
  SpHotSpotFText,
  SpBlogOfficial,
  SpRcmdCatOfficial
}

/*
 * Names the theme color slots; their name() strings are the keys for cached and stored color
 * values.
 */
package app.salepage3;

public enum ThemeColorKey {
    mainThemeColor, subThemeColor, regularColor, moneyColor, discountMoneyColor, linkColor, generalTagTextColor, emphasisTagBgColor, generalTagBgColor, emphasisTagTextColor, secondBtnBgColor, primaryBtnTextColor, secondBtnTextColor, primaryBtnBgColor, secondBtnBorderColor, secondBtnVariant, keyWordTagTextColor, primaryHeartBtnBgColor, secondHeartBtnBgColor;
}

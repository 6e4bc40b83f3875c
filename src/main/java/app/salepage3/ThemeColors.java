/*
 * Static getters that return fixed colors from resources through the shared resource provider,
 * plus a check for six-digit hex color strings; no stored or CMS values are consulted.
 */
package app.salepage3;

import app.resource.ids.ColorRes2;
import app.resources.ResourceProviderHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike ThemeColorManager, these getters ignore CMS settings and stored colors, so
 * getDefaultColor and getSubThemeColor match the resource fallbacks ThemeColorManager uses for its
 * main and sub theme keys.
 */
@Deprecated
public final class ThemeColors {

    public static int getBorderStyleColor() {
        // Each getter reads the resource through the provider on every call; nothing is cached.
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.color_borderstyle);
    }

    public static int getCommonHeaderColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.bg_common_header);
    }

    public static int getSideBadgeFontColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.font_side_badge);
    }

    public static int getBodyBgColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.bg_body);
    }

    public static int getNaviBgColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.bg_navi);
    }

    public static int getNaviFontColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.font_navi);
    }

    public static int getNaviIconBgColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.bg_navi_icon);
    }

    public static int getSideMemberBgColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.bg_side_member);
    }

    public static int getNaviBarlineColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.bg_navi_barline);
    }

    public static int getPriceFontColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.font_color_price);
    }

    /** The default main theme color (the color used before any CMS theme color is known). */
    public static int getDefaultColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.default_main_theme_color);
    }

    /** The default sub theme color (the color used before any CMS theme color is known). */
    public static int getSubThemeColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.default_sub_theme_color);
    }

    public static int getTabItemListFontColor() {
        return ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.font_tab_itemlist);
    }


    /**
     * Accepts only #RRGGBB, so #AARRGGBB strings, which Color.parseColor also accepts, are
     * rejected; a null argument throws NullPointerException from matcher().
     */
    public static boolean isHexColor(String color) {
        // matches() requires the whole string: "#FFAA00" passes, while "FFAA00", "#FA0" and
        // "#80FFAA00" fail.
        final String COLOR_PATTERN = "#([A-F]|[a-f]|[0-9]){6}"; //for hex color
        // The pattern is compiled anew on each call.
        Pattern pattern = Pattern.compile(COLOR_PATTERN);
        Matcher matcher = pattern.matcher(color);
        return matcher.matches();
    }
}

/*
 * Maps ad placement labels to analytics label strings loaded from Android resources through the
 * shared AppContextHolder.context, which must be set before either method runs. resolveLabel
 * expects the full "MobileHome_" plus placement name form and folds several placements into one
 * grouped label, falling back to an empty-label resource. resolveLegacyLabel strips everything up
 * to the first underscore, parses the rest as an AdPlacement and returns a per-placement legacy
 * resource, or an empty string for placements it does not list. Both methods are static and keep
 * no state.
 */
package app.analytics.label;

import app.payment2.AdPlacement;
import app.promotion.StringRes2;
import app.startup3.AppContextHolder;

public final class GaLabelResolver {

    /**
     * Builds each candidate by prefixing "MobileHome_" to a placement's enum name and compares
     * with equals, so matching is exact and case-sensitive: "MobileHome_SpBanner" picks the banner
     * resource, while "SpBanner" alone or "mobilehome_SpBanner" falls through to the empty-label
     * resource. A null label matches no branch and gets that resource too.
     */
    public static String resolveLabel(String label) {
        if (("MobileHome_" + AdPlacement.SpBanner.name()).equals(label)) {
            return AppContextHolder.context.getResources().getString(StringRes2.ga_label_sp_banner);

        } else if (("MobileHome_" + AdPlacement.SpThemeAAd.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpThemeBAd.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpThemeCAd.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpThemeDAd.name()).equals(label)) {
            // The four theme ad placements A to D share one resource, so the returned label does
            // not say which theme it came from.
            return AppContextHolder.context.getResources().getString(StringRes2.ga_label_sp_theme_ad);

        } else if (("MobileHome_" + AdPlacement.SpThemeAPd.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpThemeBPd.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpThemeCPd.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpThemeDPd.name()).equals(label)) {
            return AppContextHolder.context.getResources().getString(StringRes2.ga_label_sp_theme_pd);

        } else if (("MobileHome_" + AdPlacement.SpHotSpotAAd.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpHotSpotBAd.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpHotSpotEAd.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpHotSpotFAd.name()).equals(label)) {
            return AppContextHolder.context.getResources().getString(StringRes2.ga_label_sp_hotspot_ad);

        } else if (("MobileHome_" + AdPlacement.SpHotSpotAText.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpHotSpotBText.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpHotSpotEText.name()).equals(label) ||
                ("MobileHome_" + AdPlacement.SpHotSpotFText.name()).equals(label)) {
            return AppContextHolder.context.getResources().getString(StringRes2.ga_label_sp_hotspot_text);

        } else if (("MobileHome_" + AdPlacement.SpBlogOfficial.name()).equals(label)) {
            return AppContextHolder.context.getResources().getString(StringRes2.ga_label_sp_blog_official);

        } else if (("MobileHome_" + AdPlacement.SpRcmdCatOfficial.name()).equals(label)) {
            return AppContextHolder.context.getResources().getString(StringRes2.ga_label_sp_rcmd_cat_official);

        } else {
            // Reached by any label not listed above, including null, so this method always returns
            // a resource string rather than throwing on an unknown label.
            return AppContextHolder.context.getResources().getString(StringRes2.ga_label_sp_empty);
        }
    }


    /**
     * Takes everything after the first underscore as an enum constant name. For
     * "MobileHome_SpBanner" the underscore is at index 10, so startIndex is 11 and subLabel is
     * "SpBanner". With no underscore, indexOf gives -1, startIndex becomes 0 and the whole label
     * is used. Unlike resolveLabel, any prefix is accepted.
     */
    public static String resolveLegacyLabel(String label) {
        String legacyLabel;
        int startIndex = label.indexOf("_") + 1;
        String subLabel = label.substring(startIndex);
        // valueOf throws IllegalArgumentException when subLabel names no AdPlacement constant, and
        // a null label already throws NullPointerException at indexOf, so only real constants
        // reach the cases.
        switch (AdPlacement.valueOf(subLabel)) {
            case SpThemeAAd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_sp_theme_a_ad);
                break;
            case SpThemeBAd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_sp_theme_b_ad);
                break;
            case SpThemeCAd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_sp_theme_c_ad);
                break;
            case SpThemeDAd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_sp_theme_d_ad);
                break;
            case SpThemeAPd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_sp_theme_a_pd);
                break;
            case SpThemeBPd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_sp_theme_b_pd);
                break;
            case SpThemeCPd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_sp_theme_c_pd);
                break;
            case SpThemeDPd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_sp_theme_d_pd);
                break;
            case SpHotSpotAAd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_hotspot_a_ad);
                break;
            case SpHotSpotBAd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_hotspot_b_ad);
                break;
            // The E and F hotspot placements take the c and d legacy resources, for both the ad
            // and the text variants.
            case SpHotSpotEAd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_hotspot_c_ad);
                break;
            case SpHotSpotFAd:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_hotspot_d_ad);
                break;
            case SpHotSpotAText:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_hotspot_a_text);
                break;
            case SpHotSpotBText:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_hotspot_b_text);
                break;
            case SpHotSpotEText:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_hotspot_c_text);
                break;
            case SpHotSpotFText:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_hotspot_d_text);
                break;
            case SpBlogOfficial:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_blog_official);
                break;
            case SpRcmdCatOfficial:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_rcmd_official);
                break;
            case SpBanner:
                legacyLabel = AppContextHolder.context.getResources().getString(StringRes2.fa_old_banner);
                break;
            // Reached by AdPlacement constants that have no case above; they get an empty string
            // and no resource lookup.
            default:
                legacyLabel = "";
        }
        return legacyLabel;
    }
}

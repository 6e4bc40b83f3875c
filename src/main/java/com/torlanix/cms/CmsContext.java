/*
 * Picks the home page fragment and persists theme colors from a string map. create returns a new
 * ShopHomePageFragmentV4 when AppConfig enables the CMS home page, and otherwise it hands back the
 * fragment it was given. storeColorSettings sorts each String entry into
 * ThemeColorManager.colorCache or colorOverrides and also writes it to the manager's
 * SharedPreferences when they exist.
 */
package com.torlanix.cms;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.torlanix.base.config.AppConfig;
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3;

import app.cms.HomePageFragmentFactory;

import java.util.Map;
import java.util.regex.Pattern;

import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColorKey;

/**
 * Chooses the CMS home page fragment and stores theme color settings
 */
public class CmsContext implements HomePageFragmentFactory {

    @Override
    public final Fragment create(ShopHomePageFragmentV3 mainPageFragment) {
        if (AppConfig.getInstance().isCmsHomePageEnabled()) {
            return new com.torlanix.cms.ShopHomePageFragmentV4();
        } else {
            return mainPageFragment;
        }
    }

    /**
     * A null map does nothing. Entries whose value is not a String are skipped and stored nowhere.
     */
    public static void storeColorSettings(Map<String, ?> customThemeColor) {
        ThemeColorManager manager = ThemeColorManager.getInstance();
        if (customThemeColor != null) {
            for (Map.Entry<String, ?> entry : customThemeColor.entrySet()) {
                if (entry.getValue() instanceof String) {
                    String key = entry.getKey();
                    String value = entry.getValue().toString();
                    boolean isColorKey = false;
                    // Matches the key exactly, with case, against each ThemeColorKey constant
                    // name.
                    for (ThemeColorKey colorKey : ThemeColorKey.values()) {
                        if (key.equals(colorKey.name())) {
                            isColorKey = true;
                            break;
                        }
                    }
                    // Only known color keys with a #RRGGBB value are stored as colors
                    if (isColorKey && Pattern.compile("#([A-F]|[a-f]|[0-9]){6}").matcher(value).matches()) {
                        ThemeColorManager.colorCache.put(key, value);
                    } else {
                        // Unknown keys land here. So do color keys with a value such as "#FFF" or
                        // "#FF112233", since matches() needs exactly six hex digits after the
                        // hash.
                        ThemeColorManager.colorOverrides.put(key, value);
                    }
                    SharedPreferences preferences = manager.prefs;
                    if (preferences != null) {
                        // commit() writes at once, one entry at a time, so each value is saved
                        // before the next entry is handled.
                        preferences.edit().putString(key, value).commit();
                    }
                }
            }
        }
    }
}

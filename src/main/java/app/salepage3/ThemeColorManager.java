/*
 * Resolves theme colors by key, looking first in a process-wide string cache, then in a private
 * SharedPreferences file, and otherwise in color resources, and styles TextViews with
 * GradientDrawable backgrounds built from those colors. resolveColor and resolveColorWithDefault
 * override the caller's color only when AppConfig reports CMS colors enabled, while
 * resolveColorByKey always resolves. Button and tag styling share the useCornerRadius flag, fixed
 * per instance from a feature flag at construction. The cache is static and shared by all
 * instances; the no-argument constructor used by getInstance leaves prefs null, so unless prefs is
 * assigned, that instance reads the cache alone.
 */
package app.salepage3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.ConfigManager;

import app.util.DimensionUtils;

import app.image.CrashLogger;
import app.resource.ids.ColorRes2;
import app.resources.ResourceProviderHolder;

import java.util.HashMap;

public final class ThemeColorManager {

    /**
     * Evaluated once per instance at construction; when the feature flag is on, tags and buttons
     * get square corners.
     */
    public final boolean useCornerRadius = !ConfigManager.FeatureFlags.isFeatureFlagOn();
    @Nullable
    public static volatile ThemeColorManager instance;
    /**
     * Keyed by ThemeColorKey names; values are color strings as stored, and a key may map to null
     * after a lookup that found nothing.
     */
    public static final HashMap<String, String> colorCache = new HashMap<String, String>();
    public static final HashMap<String, String> colorOverrides = new HashMap<String, String>();

    @Nullable
    public SharedPreferences prefs;

    /**
     * Stored colors are read with getString, using ThemeColorKey names as keys.
     */
    public ThemeColorManager(Application application) {
        prefs = application.getSharedPreferences("com.torlanix.cms.cms_color_setting", Context.MODE_PRIVATE);
    }

    public ThemeColorManager() {

    }

    /**
     * Double-checked locking on the volatile field; the singleton is built with the no-argument
     * constructor, so its prefs stays null.
     */
    public static ThemeColorManager getInstance() {
        if (ThemeColorManager.instance == null) {
            synchronized (ThemeColorManager.class) {
                if (ThemeColorManager.instance == null) {
                    ThemeColorManager.instance = new ThemeColorManager();
                }
            }
        }
        return ThemeColorManager.instance;
    }


    /**
     * All six regular-color getters pass the regularColor key, which getCachedColorValue never
     * resolves, so with CMS colors enabled they return the named resource color, and otherwise the
     * caller's color.
     */
    public final int getRegularRedColor(@ColorInt int color) {
        String name = ThemeColorKey.regularColor.name();
        return resolveColor(color,ColorRes2.cms_color_regularRed,name);
    }

    public final int getRegularBlueColor(@ColorInt int color) {
        String name = ThemeColorKey.regularColor.name();
        return resolveColor(color,ColorRes2.cms_color_regularBlue,name);
    }
    public final int getBlackColor(@ColorInt int color) {
        String name = ThemeColorKey.regularColor.name();
        return resolveColor(color,ColorRes2.cms_color_black,name);
    }

    public final int getBlack20Color(@ColorInt int color) {
        String name = ThemeColorKey.regularColor.name();
        return resolveColor(color,ColorRes2.cms_color_black_20,name);
    }

    public final int getWhiteColor(@ColorInt int color) {
        String name = ThemeColorKey.regularColor.name();
        return resolveColor(color,ColorRes2.cms_color_white,name);
    }
    public final int getRegularRedAlpha8Color(@ColorInt int color) {
        String name = ThemeColorKey.regularColor.name();
        return resolveColor(color,ColorRes2.cms_color_regularRed_alpha_8,name);
    }

    /**
     * Static and independent of CMS settings: fixed resource colors and a 5dp radius, applied
     * regardless of useCornerRadius.
     */
    public static void styleBlackTag(@NonNull TextView textView) {
        textView.setTextColor(ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.cms_color_black_40));
        Context context = textView.getContext();
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.cms_color_black_350));
        shape.setCornerRadius(DimenUtils.dpToPx(5, context.getResources().getDisplayMetrics()));
        textView.setBackground(shape);
    }

    /**
     * Text color and background resolve independently, and a new background drawable is created on
     * each call.
     */
    public final void applyPrimaryButtonStyle(@NonNull TextView btnView) {
        btnView.setTextColor(getPrimaryButtonTextColor());

        GradientDrawable shape = createPrimaryButtonDrawable(btnView.getContext());
        btnView.setBackground(shape);
    }

    public final void applySecondaryButtonStyle(@NonNull TextView btnView) {
        btnView.setTextColor(getSecondaryButtonTextColor());

        GradientDrawable shape = createSecondaryButtonDrawable(btnView.getContext());
        btnView.setBackground(shape);
    }

    public final void applyEmphasisTagStyle(@NonNull TextView target) {
        // Text falls back to the white resource and background to regular red when no value is
        // found for the respective key.
        target.setTextColor(resolveColorByKey(ColorRes2.cms_color_white, ThemeColorKey.emphasisTagTextColor.name()));
        Context context = target.getContext();
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(resolveColorByKey(ColorRes2.cms_color_regularRed, ThemeColorKey.emphasisTagBgColor.name()));
        if (this.useCornerRadius) {
            // Emphasis, general and stroke tags use a radius of 2 here, while both button
            // drawables use 5.
            shape.setCornerRadius(DimensionUtils.toPx(context, 2));
        }
        target.setBackground(shape);
    }

    public final void applyGeneralTagStyle(@NonNull TextView target) {
        target.setTextColor(resolveColorByKey(ColorRes2.cms_color_regularRed_alpha_60, ThemeColorKey.generalTagTextColor.name()));
        Context context = target.getContext();
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(resolveColorByKey(ColorRes2.cms_color_regularRed_alpha_8, ThemeColorKey.generalTagBgColor.name()));
        if (this.useCornerRadius) {
            shape.setCornerRadius(DimensionUtils.toPx(context, 2));
        }
        target.setBackground(shape);
    }


    /**
     * Color.parseColor throws on a malformed string; a null strokeColor uses the fallback below
     * for both text and stroke.
     */
    public final void applyStrokeTag(@NonNull TextView target, @Nullable String strokeColor) {
        Context context = target.getContext();
        int color = strokeColor != null
                ? Color.parseColor(strokeColor)
                : resolveColorByKey(ColorRes2.cms_color_regularRed_alpha_8, ThemeColorKey.generalTagBgColor.name());
        target.setTextColor(color);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The fill stays white; only the text and the 1dp stroke take the resolved color, and with
        // a null strokeColor that is the general-tag background color rather than its text color.
        shape.setColor(Color.WHITE);
        shape.setStroke(DimenUtils.dpToPx(1, context.getResources().getDisplayMetrics()), color);
        if (this.useCornerRadius) {
            shape.setCornerRadius(DimensionUtils.toPx(context, 2));
        }
        target.setBackground(shape);
    }


    public final int getMainThemeColor() {
        String name = ThemeColorKey.mainThemeColor.name();
        return resolveColorByKey(ColorRes2.default_main_theme_color,name);
    }

    public final int getMainThemeColorRes(@ColorInt int color, @ColorRes int res) {
        return resolveColor(color, res, ThemeColorKey.mainThemeColor.name());
    }

    public final int getMainThemeDarkColor(@ColorInt int color, @ColorRes int dark) {
        int mainThemeColor = this.resolveColor(color, dark, ThemeColorKey.mainThemeColor.name());
        // Each channel is divided by 1.2 and truncated, e.g. 240 becomes 200 and 100 becomes 83;
        // Color.rgb then returns an opaque color, dropping any alpha.
        float red = (float) (Color.red(mainThemeColor) / 1.2);
        float green = (float) (Color.green(mainThemeColor) / 1.2);
        float blue = (float) (Color.blue(mainThemeColor) / 1.2);
        boolean cmsColorEnabled = AppConfig.getInstance().isCmsColorEnabled();
        // With CMS colors disabled, resolveColor has already returned the caller's color, and it
        // comes back undarkened.
        return cmsColorEnabled ? Color.rgb((int) red, (int) green, (int) blue) : mainThemeColor;
    }

    public final int getSubThemeColor() {
        String name = ThemeColorKey.subThemeColor.name();
        return resolveColorByKey(ColorRes2.default_sub_theme_color,name);
    }

    public final int getSubThemeColorRes(@ColorInt int color, @ColorRes int dark) {
        return resolveColor(color, dark, ThemeColorKey.subThemeColor.name());
    }

    public final int getLinkColor(@ColorInt int color) {
        // The linkColor key is used only when the stored trigger flag is true; otherwise
        // regularColor is passed, which resolves to the regular-blue resource when CMS colors are
        // enabled.
        if (this.prefs != null && this.prefs.getBoolean("com.torlanix.cms.cms_link_color_trigger", false)) {
            return this.resolveColor(color, ColorRes2.cms_color_regularBlue, ThemeColorKey.linkColor.name());
        }

        return this.resolveColor(color, ColorRes2.cms_color_regularBlue, ThemeColorKey.regularColor.name());
    }

    public final int getMoneyColor(@ColorInt int color) {
        String name = ThemeColorKey.moneyColor.name();
        return resolveColor(color,ColorRes2.cms_color_regularRed,name);
    }

    public final int getPrimaryButtonBgColor() {
        String name = ThemeColorKey.primaryBtnBgColor.name();
        return resolveColorByKey(ColorRes2.cms_color_regularRed,name);
    }
    @NonNull
    public final GradientDrawable createPrimaryButtonDrawable(@NonNull Context context) {
        GradientDrawable shape = new GradientDrawable();
        // Returns a new drawable on each call, so styled views do not share one; corners are
        // rounded only when useCornerRadius holds.
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(getPrimaryButtonBgColor());
        if (this.useCornerRadius) {
            shape.setCornerRadius(DimensionUtils.toPx(context, 5));
        }
        return shape;
    }

    public final int getPrimaryButtonTextColor() {
        String name = ThemeColorKey.primaryBtnTextColor.name();
        return resolveColorByKey(ColorRes2.cms_color_white,name);
    }

    @NonNull
    public final GradientDrawable createSecondaryButtonDrawable(@NonNull Context context) {
        GradientDrawable secondaryButton = new GradientDrawable();
        secondaryButton.setShape(GradientDrawable.RECTANGLE);
        int strokeWidth = DimensionUtils.toPx(context, 1);
        // Border, fill and text of the secondary button resolve from three separate keys,
        // defaulting to regular red, white and regular red.
        int strokeColor = resolveColorByKey(ColorRes2.cms_color_regularRed,ThemeColorKey.secondBtnBorderColor.name());
        secondaryButton.setStroke(strokeWidth, strokeColor);
        secondaryButton.setColor(resolveColorByKey(ColorRes2.cms_color_white,ThemeColorKey.secondBtnBgColor.name()));
        if (this.useCornerRadius) {
            secondaryButton.setCornerRadius(DimensionUtils.toPx(context, 5));
        }
        return secondaryButton;
    }

    public final int getSecondaryButtonTextColor() {
        return resolveColorByKey(ColorRes2.cms_color_regularRed,ThemeColorKey.secondBtnTextColor.name());
    }



    public final int resolveColor(@ColorInt int color, @ColorRes int res, String key) {
        // With CMS colors disabled, the incoming color is returned untouched, and neither the
        // cache nor prefs is consulted.
        if (AppConfig.getInstance().isCmsColorEnabled()) {
            String colorValue = this.getCachedColorValue(key);
            // A malformed stored string makes Color.parseColor throw IllegalArgumentException,
            // which propagates to the caller.
            int fallbackResult = colorValue != null
                    ? Color.parseColor(colorValue)
                    : ResourceProviderHolder.getInstance().provider.getResources().getColor(res);
            color = fallbackResult;
            // A key is cached only on first sight, possibly with a null value; because
            // getCachedColorValue treats a cached null like a miss, such keys are looked up in
            // prefs again on each call.
            if (!ThemeColorManager.colorCache.containsKey(key)) {
                ThemeColorManager.colorCache.put(key, colorValue);
            }
        }
        return color;
    }


    /**
     * Same flow as resolveColor, but the fallback is the parsed defaultHex string instead of a
     * resource.
     */
    public final int resolveColorWithDefault(@ColorInt int color, String key, String defaultHex) {
        if (AppConfig.getInstance().isCmsColorEnabled()) {
            String colorValue = this.getCachedColorValue(key);
            int fallbackResult = colorValue != null
                    ? Color.parseColor(colorValue)
                    : Color.parseColor(defaultHex);
            color = fallbackResult;
            if (!ThemeColorManager.colorCache.containsKey(key)) {
                ThemeColorManager.colorCache.put(key, colorValue);
            }
        }
        return color;
    }

    /**
     * Unlike resolveColor, this ignores the CMS switch; defaultColor is a color resource id passed
     * to getColor, not a color value.
     */
    public final int resolveColorByKey(int defaultColor, String key) {
        int resultColor = defaultColor;
        String colorValue = this.getCachedColorValue(key);
        if (colorValue != null) {
            resultColor = Color.parseColor(colorValue);
        } else if (ResourceProviderHolder.getInstance() != null) {
            resultColor = ResourceProviderHolder.getInstance().provider.getResources().getColor(defaultColor);
        }
        if (!ThemeColorManager.colorCache.containsKey(key)) {
            ThemeColorManager.colorCache.put(key, colorValue);
        }
        return resultColor;
    }

    public final String getCachedColorValue(String key) {
        // regularColor always falls back to the resource colors
        if (ThemeColorKey.regularColor.name().equals(key)) {
            return null;
        }
        String output;
        // Order is cached string, then prefs; a prefs hit is returned but not cached here, because
        // the callers do the caching.
        String value = ThemeColorManager.colorCache.containsKey(key) ? ThemeColorManager.colorCache.get(key) : null;

        if (value != null) output = value;
        else {
            if (this.prefs != null) value = this.prefs.getString(key, null);

            if (value != null) output = value;
            else {
                // Each miss in both cache and prefs records a non-fatal exception before returning
                // null, so repeated lookups of an unset key log repeatedly.
                CrashLogger.Companion.getInstance().recordException(new Exception("Use CMS Default Color!"));
                output = null;
            }
        }
        return output;
    }
}

/*
 * Static helpers that build or recolor drawables and text colors for themed UI. Most paths go
 * through createColorStateList, which maps pressed, active, selected and checked states to one
 * color and every other state to a second. That list is applied as a tint on a wrapped, mutated
 * drawable, so other drawables loaded from the same resource keep their colors. Colors come either
 * from callers or from ThemeColorManager with a color resource fallback. Sizes are converted from
 * dp by DimenUtils using the app context's display metrics.
 */
package app.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.drawable.DrawableCompat;

import app.resource.ids.ColorRes2;

import app.resources.ResourceProviderHolder;

import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorKey;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

import app.startup3.AppContextHolder;
import app.startup3.DrawableResources;

public final class TintUtils {

    // pressed, active, selected and checked states use the first color, all others the second
    public static ColorStateList createColorStateList(int pressedColor, int defaultColor) {
        // ColorStateList uses the first row whose states all match, so the empty set must stay
        // last; a view that is both selected and disabled still gets the first color, because
        // disabled is not tested.
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_active},
                        new int[]{android.R.attr.state_selected},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        pressedColor,
                        pressedColor,
                        pressedColor,
                        pressedColor,
                        defaultColor
                }
        );
    }

    /**
     * Tints the add-to-cart drawable with pressed and normal colors read from the resource
     * provider's Resources.
     */
    public static Drawable createAddToCartDrawable() {
        return createTintedDrawable(DrawableResources.btn_item_addtocart,
                ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.btn_item_addtocart_pressed),  // btn_item_addtocart_pressed
                ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.btn_item_addtocart)); // btn_item_addtocart
    }

    public static Drawable createTintedDrawable(int drawableRes, int activeColor, int normalColor) {
        // Uses the one-argument getDrawable on the app context, which resolves the resource
        // without an activity theme.
        Drawable drawable = AppContextHolder.context.getResources().getDrawable(drawableRes);
        drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        // mutate after wrap gives this drawable its own state, so the tint does not spread to
        // other drawables from the same resource.
        drawable = drawable.mutate();
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, createColorStateList(activeColor, normalColor));
        return drawable;
    }

    @SuppressLint({"RestrictedApi"})
    public static Drawable createTintedAppDrawable(Context context, @DrawableRes int drawableRes, int activeColor, int normalColor) {
        // Unlike createTintedDrawable, this loads through AppCompatDrawableManager with the
        // caller's context; the RestrictedApi warning is suppressed because that class is
        // restricted to the library.
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableRes);
        drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        drawable = drawable.mutate();
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, createColorStateList(activeColor, normalColor));
        return drawable;
    }

    public static Drawable tintDrawable(Drawable drawable, int activeColor, int normalColor) {
        // Callers must use the returned drawable, since the tint list is set on the wrapped
        // object, which may differ from the one passed in.
        drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        drawable = drawable.mutate();
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, createColorStateList(activeColor, normalColor));
        return drawable;
    }


    public static void applyOutlineBackground(TextView view) {
        DisplayMetrics displayMetrics = AppContextHolder.context.getResources().getDisplayMetrics();
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Outline tag: a 1 dp stroke in the main theme color, a fill in the sub theme color, 2 dp
        // corners and a 32 x 19 dp size.
        gradientDrawable.setStroke(DimenUtils.dpToPx(1.0F, displayMetrics), ThemeColorManager.getInstance().getMainThemeColorRes(-1, ColorRes2.default_main_theme_color));
        gradientDrawable.setColor(ThemeColorManager.getInstance().getSubThemeColorRes(Color.parseColor("#FF5353"), ColorRes2.default_sub_theme_color));
        gradientDrawable.setCornerRadius(DimenUtils.dpToPx(2.0F, displayMetrics));
        gradientDrawable.setSize(DimenUtils.dpToPx(32.0F, displayMetrics), DimenUtils.dpToPx(19.0F, displayMetrics));
        view.setBackground((Drawable) gradientDrawable);
    }

    public static void tintImageView(ImageView view, int activeColor, int normalColor) {
        Drawable drawable = view.getDrawable();
        drawable = DrawableCompat.wrap(drawable);
        drawable.mutate();
        DrawableCompat.setTintList(drawable, createColorStateList(activeColor, normalColor));
        // Setting the drawable back makes the ImageView show the wrapped, tinted instance.
        view.setImageDrawable(drawable);
    }

    public static void setLayerColor(ImageView view, int layerId, int color) {
        // Expects the ImageView to hold a LayerDrawable whose layer with layerId is a
        // GradientDrawable; otherwise a cast throws ClassCastException, and an unknown layer id
        // yields null and then a NullPointerException.
        LayerDrawable layerDrawable = (LayerDrawable) view.getDrawable();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(layerId);
        gradientDrawable.setColor(color);
    }

    /**
     * activeColor comes before the view in the argument list. An existing background is tinted in
     * place, as tintImageView does; without one, a StateListDrawable of two solid ColorDrawables
     * is built with the same state order as createColorStateList.
     */
    public static void tintViewBackground(int activeColor, View view, int normalColor) {
        if (view.getBackground() != null) {
            Drawable drawable = view.getBackground();
            drawable = DrawableCompat.wrap(drawable);
            drawable.mutate();
            DrawableCompat.setTintList(drawable, createColorStateList(activeColor, normalColor));
            view.setBackground(drawable);
        } else {
            Drawable drawableActive = (Drawable) (new ColorDrawable());
            ((ColorDrawable) drawableActive).setColor(activeColor);
            Drawable drawableNormal = (Drawable) (new ColorDrawable());
            ((ColorDrawable) drawableNormal).setColor(normalColor);
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableActive);
            stateListDrawable.addState(new int[]{android.R.attr.state_active}, drawableActive);
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawableActive);
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawableActive);
            // The empty state set is added last because StateListDrawable uses the first match;
            // added earlier, it would shadow the four active states.
            stateListDrawable.addState(new int[0], drawableNormal);
            view.setBackground((Drawable) stateListDrawable);
        }
    }

    public static void applyGeneralTagBackground(TextView view) {
        DisplayMetrics displayMetrics = AppContextHolder.context.getResources().getDisplayMetrics();
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Active and normal colors are resolved identically from the generalTagBgColor key, with a
        // hex fallback and a resource fallback.
        tintDrawable(gradientDrawable, ThemeColorManager.getInstance().resolveColor(Color.parseColor("#FF5353"), ColorRes2.cms_color_regularRed_alpha_8, ThemeColorKey.generalTagBgColor.name()), ThemeColorManager.getInstance().resolveColor(Color.parseColor("#FF5353"), ColorRes2.cms_color_regularRed_alpha_8, ThemeColorKey.generalTagBgColor.name()));
        // The 2 dp corners and 32 x 19 dp size match applyOutlineBackground.
        gradientDrawable.setCornerRadius(DimenUtils.dpToPx(2.0F, displayMetrics));
        gradientDrawable.setSize(DimenUtils.dpToPx(32.0F, displayMetrics), DimenUtils.dpToPx(19.0F, displayMetrics));
        view.setBackground((Drawable) gradientDrawable);
    }

    public static void applyDotBackground(TextView view) {
        DisplayMetrics displayMetrics = AppContextHolder.context.getResources().getDisplayMetrics();
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Gradient type 1 is GradientDrawable.RADIAL_GRADIENT.
        gradientDrawable.setGradientType(1);
        gradientDrawable.setColor(ThemeColorManager.getInstance().getRegularRedColor(Color.parseColor("#FF5353")));
        // A 100 px radius exceeds half of the 19 dp square at common densities, so the shape draws
        // as a circle.
        gradientDrawable.setCornerRadius(100.0F);
        gradientDrawable.setSize(DimenUtils.dpToPx(19.0F, displayMetrics), DimenUtils.dpToPx(19.0F, displayMetrics));
        view.setBackground((Drawable) gradientDrawable);
        // The background set just above is non-null, so tintViewBackground takes its tinting
        // branch: sub theme color when pressed, active, selected or checked, regular red
        // otherwise.
        tintViewBackground(ThemeColorManager.getInstance().getSubThemeColorRes(Color.parseColor("#FF5353"), ColorRes2.default_sub_theme_color), view, ThemeColorManager.getInstance().getRegularRedColor(Color.parseColor("#FF5353")));
    }

    public static void setTextTint(TextView view, int activeColor, int normalColor) {
        // Text color follows the same four-state mapping as the drawable tints.
        view.setTextColor(createColorStateList(activeColor, normalColor));
    }

    public static final void tintSearchIcon(SearchView view, int iconId) {
        // Finds the icon inside the SearchView by id and tints its drawable with the sub theme
        // navigation icon color; the view must be an AppCompatImageView, or the cast fails.
        DrawableCompat.setTint(
                DrawableCompat.wrap(
                        ((AppCompatImageView) view.findViewById(iconId)).getDrawable()),
                ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color));
    }
}

/*
 * ToolbarConfigurator that themes a Toolbar. It tints the toolbar's collapse icon with the sub
 * theme navigation icon color and sets the background to the main theme navigation color. Each
 * color is resolved through ThemeColorManager, with a color resource as the default.
 */
package app.theme;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.reflect.Field;

import app.resource.ids.ColorRes2;

import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

import app.toolbar.ToolbarConfigurator;

public final class ImageLoaderFactory implements ToolbarConfigurator {

    @Override
    public final void configure(Toolbar toolbar) {
        try {
            // mCollapseIcon is private in Toolbar, so it is reached by reflection; any exception
            // from the lookup or the tint is swallowed, so the background step below runs
            // regardless.
            Field declaredField = toolbar.getClass().getDeclaredField("mCollapseIcon");  // reflection
            declaredField.setAccessible(true);
            DrawableCompat.setTint(DrawableCompat.wrap(
                    (Drawable) declaredField.get(toolbar)),
                    ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color));
        } catch (Exception ex) {
            // do nothing
        }

        toolbar.setBackgroundColor(ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getNaviBgColor(), ColorRes2.default_main_theme_color));
    }
}

/*
 * Implements the login screen's toolbar actions on the activity's toolbar and action bar.
 * Navigation icons are built from icon string resources tinted with the theme's navigation colour.
 * Setting an icon or enabling the custom bar requires a non-null toolbar or action bar, whereas
 * clearing or restoring is skipped when the toolbar is null.
 */
package app.login

import app.resource.ids.R
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.salepage3.createStateIconDrawable
import com.torlanix.module.login.LoginMainActivity
import refresh.ToolbarActions

class LoginToolbarController(private val activity: LoginMainActivity) : ToolbarActions {
    override fun enableCustomActionBar() {
        activity.supportActionBar!!.setDisplayShowCustomEnabled(true)
    }

    override fun setBackIcon() {
        setNavigationIconRes(R.string.ico_chevron_left)
    }

    override fun setCloseIcon() {
        setNavigationIconRes(R.string.ico_close)
    }

    /**
     * The tint is the sub-theme colour for the navigation icon background, falling back to
     * default_sub_theme_color; the icon resource goes in as the unchecked state.
     */
    fun setNavigationIconRes(iconRes: Int) {
        val iconDrawable = createStateIconDrawable(
            context = activity,
            iconUnchecked = iconRes,
            textColor = ThemeColorManager.getInstance().getSubThemeColorRes(
                ThemeColors.getNaviIconBgColor(),
                R.color.default_sub_theme_color
            )
        )
        activity.toolbar!!.navigationIcon = iconDrawable
    }

    override fun clearNavigationIcon() {
        activity.toolbar?.navigationIcon = null
    }

    override fun clearLogo() {
        activity.toolbar?.logo = null
    }

    override fun restoreLogo() {
        // Reloads the drawable from the activity's logoRes each time rather than keeping the one
        // cleared earlier.
        activity.toolbar?.logo = activity.resources.getDrawable(activity.logoRes)
    }
}

package app.shoppingcart.style

import android.content.Context
import android.graphics.drawable.Drawable
import app.login.StringIds
import app.salepage3.ThemeColorManager

/**
 * Button style whose text colour and background come from the current theme on each read, so theme
 * changes show without rebuilding.
 */
class PrimaryButtonStyle(context: Context) : LoginItem(context) {
    override val titleRes = StringIds.login_fb_phonecheck_nextstep
    override val count: Int
        get() = ThemeColorManager.getInstance().primaryButtonTextColor
    override val background: Drawable
        get() = ThemeColorManager.getInstance().createPrimaryButtonDrawable(context)
    /**
     * Zero means the style supplies no icon.
     */
    override val icon: Int
        get() = 0
}

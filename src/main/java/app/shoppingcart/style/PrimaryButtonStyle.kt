/*
 * LoginItem style with the next-step title, ThemeColorManager's primary button text color returned
 * from getCount, a primary button drawable built for the context, and icon 0.
 */
package app.shoppingcart.style

import android.content.Context
import android.graphics.drawable.Drawable
import app.login.StringIds
import app.salepage3.ThemeColorManager

class PrimaryButtonStyle(context: Context) : LoginItem(context) {
    override fun getTitleRes(): Int = StringIds.login_fb_phonecheck_nextstep
    override fun getCount(): Int =
        ThemeColorManager.getInstance().primaryButtonTextColor
    override fun getBackground(): Drawable =
        ThemeColorManager.getInstance().createPrimaryButtonDrawable(context)
    override fun getIcon(): Int = 0
}

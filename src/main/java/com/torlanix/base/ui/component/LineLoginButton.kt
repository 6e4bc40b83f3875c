package com.torlanix.base.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.widget.LoginButton

/**
 * The app's LINE login button: the SDK button plus the names the login and binding screens use.
 * It may be used off-screen: performClick starts the LINE login with the channel, parameters and
 * delegate set on it.
 */
class LineLoginButton : LoginButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The button's own click, which starts the LINE login; a wrapping listener calls it first. */
    val clickListener: View.OnClickListener = View.OnClickListener { onLoginClick(this) }

    /** Whether the login may go through the installed LINE app instead of the browser. */
    var isLineAppAuthEnabled: Boolean
        get() = isLineAppAuthenticationEnabled
        set(value) = enableLineAppAuthentication(value)

    fun addLineLoginListener(listener: LoginListener) {
        addLoginListener(listener)
    }

    companion object {
        /** Starts the LINE login of the button, as its own click does. */
        @JvmStatic
        fun onLoginClick(button: LineLoginButton) {
            LoginButton.a(button, button)
        }
    }
}

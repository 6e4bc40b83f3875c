package coupon3

import com.torlanix.module.login.LoginMainActivity

/**
 * Hooks of the login screen: [resume] when it comes back to the front, [route] to go on to the
 * target given in its arguments.
 */
interface RouteCallback {
    fun resume()
    fun route(activity: LoginMainActivity?)
}

package com.torlanix.base.config

/**
 * How the member signed in; [value] is what is stored in the login preferences
 * ("com.torlanix.login.loginType"), so existing values must not change.
 */
enum class LoginType(val value: Int) {
    None(0),
    Torlanix(1),
    Facebook(2),
    ThirdParty(3),
    Line(4),
}

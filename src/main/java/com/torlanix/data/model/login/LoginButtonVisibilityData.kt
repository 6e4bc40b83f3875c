/*
 * Flags which social logins appear and whether each needs cellphone verification; logins default
 * off and verification defaults on.
 */
package com.torlanix.data.model.login

data class LoginButtonVisibilityData(
    val isEnableFaceBookLogin: Boolean = false,
    val isEnableLineLogin: Boolean = false,
    val isFacebookVerifyCellphone: Boolean = true,
    val isLineVerifyCellphone: Boolean = true
)

package auth.flow

import androidx.annotation.StringRes
import app.promotion.StringRes2

/**
 * Each constant carries an optional string resource id used as an analytics action label;
 * TorlaNixReset has none, so gaResId is null for it.
 */
enum class LoginFlowType(@StringRes val gaResId: Int? = null) {
    TorlaNixLogin(StringRes2.ga_data_action_login_phone),
    TorlaNixRegister(StringRes2.ga_data_action_register_phone),
    TorlaNixRegisterOpenFlow(StringRes2.ga_data_action_register_phone),
    FacebookLogin(StringRes2.ga_data_action_login_fb),
    FacebookRegister(StringRes2.ga_data_action_register_fb),
    FacebookRegisterOpenFlow(StringRes2.ga_data_action_register_fb),
    LineLogin(StringRes2.ga_data_action_login_line),
    LineRegister(StringRes2.ga_data_action_register_line),
    LineRegisterOpenFlow(StringRes2.ga_data_action_register_line),
    /**
     * The three ThirdParty constants all share the login label, so register and login are not told
     * apart by gaResId here.
     */
    ThirdPartyLogin(StringRes2.ga_data_action_login_thirdparty),
    ThirdPartyRegister(StringRes2.ga_data_action_login_thirdparty),
    ThirdPartyRegisterOpenFlow(StringRes2.ga_data_action_login_thirdparty),
    TorlaNixReset;

    /**
     * True only for the four RegisterOpenFlow constants; every open flow is also a register flow.
     */
    fun isOpenFlow(): Boolean {
        return when (this) {
            ThirdPartyRegisterOpenFlow,
            LineRegisterOpenFlow,
            FacebookRegisterOpenFlow,
            TorlaNixRegisterOpenFlow -> true
            else -> false
        }
    }

    /**
     * Covers both plain register and open-flow register constants; login constants and TorlaNixReset
     * return false.
     */
    fun isRegisterFlow(): Boolean {
        return when (this) {
            ThirdPartyRegisterOpenFlow,
            LineRegisterOpenFlow,
            FacebookRegisterOpenFlow,
            TorlaNixRegisterOpenFlow,
            TorlaNixRegister,
            FacebookRegister,
            LineRegister,
            ThirdPartyRegister -> true
            else -> false
        }
    }
}

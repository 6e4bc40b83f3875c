package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * The signed-in member's VIP state: outer member code, binding/sync marks, the member card flag
 * (memberFlagTwo), the wallet (stored value) switch and name, stamp points and the cached VIP
 * display settings JSON.
 */
class MemberPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE)

    var outerMemberCode: String by PreferenceDelegate(prefs, "com.torlanix.member.outerMemberCode", "")

    var isMemberBound: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.isMemberBound", false)

    var isMemberSynced: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.isMemberSynced", false)

    var memberFlag: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.memberFlag", false)

    var isMemberFlagTwo: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.isMemberFlagTwo", false)

    var walletSwitch: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.walletSwitch", false)

    var isWalletEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.isWalletEnabled", false)

    var walletName: String by PreferenceDelegate(prefs, "com.torlanix.member.walletName", "")

    var vipMemberDisplaySettings: String by PreferenceDelegate(prefs, "com.torlanix.member.vipMemberDisplaySettings", "")

    /** Whether the member has an e-invoice carrier code on file (member dashboard data). */
    var hasCarrierCode: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.hasCarrierCode", false)

    /** Whether the member picked TalsaRo as pay method; the scanner then hands wallet URLs to the wallet. */
    var selectedPayMethodTalsaRo: Boolean by PreferenceDelegate(prefs, "com.torlanix.member.selectedPayMethodTalsaRo", false)

    /** Drops every stored value of the member (used when the member leaves). */
    fun clear() {
        prefs.edit().clear().apply()
    }
}

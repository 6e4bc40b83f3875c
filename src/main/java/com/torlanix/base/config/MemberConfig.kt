/*
 * Groups member settings in one lazily opened private SharedPreferences file. Only
 * shouldTrackingOuterMemberCode can be set through this class. The other properties are read-only,
 * with false or empty-string defaults, and this class offers no way to write them.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

import app.sharedprefs.PreferenceDelegate

class MemberConfig(context: Context) {
    private val memberPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.torlanix.member",
            Context.MODE_PRIVATE
        )
    }
    var shouldTrackingOuterMemberCode: Boolean by
        PreferenceDelegate(memberPrefs, "com.torlanix.member.should.tracking.outer.member.code", false)
    val outerMemberCode: String by
        PreferenceDelegate(memberPrefs, "com.torlanix.member.outer.member.code", "")
    /**
     * Unlike the neighbouring keys, this key has no member segment; renaming it would orphan
     * values that are already stored.
     */
    val isEnableMembershipCard: Boolean by
        PreferenceDelegate(memberPrefs, "com.torlanix.membership.card.enable", false)
    val isEnableStoredValue: Boolean by
        PreferenceDelegate(memberPrefs, "com.torlanix.member.stored.value.enable", false)
    val isWalletEnabled: Boolean by
        PreferenceDelegate(memberPrefs, "com.torlanix.member.wallet.enable", false)
    val walletName: String by
        PreferenceDelegate(memberPrefs, "com.torlanix.member.wallet.name", "")
    /**
     * Held as an uninterpreted string, so callers decode any structure it carries.
     */
    val displaySettings: String by
        PreferenceDelegate(memberPrefs, "com.torlanix.member.display_settings", "")
}

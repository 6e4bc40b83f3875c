/*
 * Keeps the member id under the key "member.mid" in the app's inner data store; clean deletes that
 * key.
 */
package com.quasatra.app.morpheus.member

import com.quasatra.app.morpheus.core.AppGlobal

class MemberManager(private val appGlobal: AppGlobal) {

    private fun cleanMemberId() {
        appGlobal.innerDataStore.deleteData("member.mid")
    }

    fun clean() {
        cleanMemberId()
    }

    /**
     * Called with no argument, it writes an empty string rather than deleting the key.
     */
    fun updateMemberId(mId: String = "") {
        appGlobal.innerDataStore.setData("member.mid", mId)
    }
}

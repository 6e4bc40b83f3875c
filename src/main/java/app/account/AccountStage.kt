/*
 * Lists account flow stages; from returns the constant whose value exactly equals the given
 * string, or Unknown for null or no match.
 */
package app.account

import kotlin.jvm.JvmStatic

enum class AccountStage(val value: String) {
    Register("Register"),
    CellPhoneVerify("CellPhoneVerify"),
    ResetPassword("ResetPassword"),
    BindPhone("BindPhone"),
    BindPhoneAndSetPassword("BindPhoneAndSetPassword"),
    Unknown("");

    companion object {
        @JvmStatic
        fun from(value: String?) = entries.find { it.value == value } ?: Unknown
    }
}

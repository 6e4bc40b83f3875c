/*
 * Exception carrying only a display code, with equality and hashing based solely on that code.
 */
package com.torlanix.base.retrofit

/**
 * 當出現錯誤時，只顯示錯誤代碼給終端使用者，而非錯誤訊息。
 */
class DisplayCodeException(val code: String) : Exception() {
    override val message: String?
        get() = super.message

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun equals(obj: Any?): Boolean {
        return try {
            // A null or non-DisplayCodeException argument fails the cast and is caught, giving
            // false.
            code == (obj as DisplayCodeException).code
        } catch (e: Exception) {
            false
        }
    }
}

/*
 * Checks password length with a regex built as ^.{min,max}$. For example, with min 6 and max 12,
 * passwords of 6 to 12 characters match, and '.' does not match line terminators.
 */
package app.ui

import com.torlanix.data.model.login.RegexNumbers

object PasswordValidator {
    /**
     * 檢查密碼長度是否介於 passwordNumbers 的最小與最大值之間
     */
    @JvmStatic
    fun isPasswordValid(password: String, passwordNumbers: RegexNumbers): Boolean {
        val pattern = "^.{${passwordNumbers.minNumber},${passwordNumbers.maxNumber}}$"
        val regex = Regex(pattern)
        return regex.matches(password)
    }
}

/*
 * Wraps the androidx BiometricPrompt so a Cipher can be unlocked by the user's biometric, and
 * reads Base64-encoded byte values from a SharedPreferences store. Callers must set executor,
 * promptInfo and availability before calling authenticate, and prefs before readBytes. The prompt
 * is shown only when availability is Success. AuthCallback returns the unlocked CryptoObject on
 * success and sorts prompt error codes into TransactionDetails groups for the caller.
 */
package app.wallet.ui

import android.content.SharedPreferences
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.CryptoObject
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor
import javax.crypto.Cipher

class BiometricHelper {

    var prefs: SharedPreferences? = null
    var availability: BiometricStatus? = null
    var biometricManager: BiometricManager? = null
    lateinit var executor: Executor
    lateinit var promptInfo: PromptInfo

    /**
     * The BiometricPrompt is built even when availability is not Success, so an unset executor
     * still throws; in that case nothing is shown and no callback ever fires.
     */
    internal fun authenticate(
            ownerFragment: Fragment,
            cipher: Cipher,
            onError: (TransactionDetails) -> Unit,
            onSucceedButError:(Exception) -> Unit,
            onSucceed: (CryptoObject) -> Unit
    ) {
        val callback = AuthCallback(
            onError = onError,
            onSucceedButError = onSucceedButError,
            onSucceed = onSucceed
        )
        BiometricPrompt(ownerFragment, executor, callback).run {
            if (availability == BiometricStatus.Success) {
                authenticate(promptInfo, CryptoObject(cipher))
            }
        }
    }

    internal class AuthCallback(
        private val onSucceed: (CryptoObject) -> Unit,
        private val onSucceedButError: (Exception) -> Unit,
        private val onError: (TransactionDetails) -> Unit
    ) : AuthenticationCallback() {

        /**
         * If the result carries no CryptoObject, no callback runs. Exceptions thrown inside
         * onSucceed itself are also caught and passed to onSucceedButError.
         */
        override fun onAuthenticationSucceeded(result: AuthenticationResult) {
            try {
                val cryptoResult = result.cryptoObject
                if (cryptoResult != null) onSucceed.invoke(cryptoResult)
            }catch (e: Exception){
                onSucceedButError.invoke(e)
            }
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
        }

        /**
         * Each listed code picks one category; for example, ERROR_TIMEOUT becomes Current and
         * ERROR_LOCKOUT becomes Lockout. Any code not listed falls through with no callback.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            when {
                errorCode == BiometricPrompt.ERROR_HW_UNAVAILABLE
                        || errorCode == BiometricPrompt.ERROR_NO_SPACE
                        || errorCode == BiometricPrompt.ERROR_CANCELED
                        || errorCode == BiometricPrompt.ERROR_VENDOR
                        || errorCode == BiometricPrompt.ERROR_HW_NOT_PRESENT
                -> onError.invoke(TransactionDetails.Permanent)

                errorCode == BiometricPrompt.ERROR_UNABLE_TO_PROCESS
                        || errorCode == BiometricPrompt.ERROR_TIMEOUT
                -> onError.invoke(TransactionDetails.Current)

                errorCode == BiometricPrompt.ERROR_LOCKOUT
                        || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> onError.invoke(TransactionDetails.Lockout)

                errorCode == BiometricPrompt.ERROR_USER_CANCELED
                        || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                -> onError.invoke(TransactionDetails.Cancel)

                errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS
                        || errorCode == BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL
                -> onError.invoke(TransactionDetails.UserSettings)
            }
        }

    }
    /**
     * Returns null when the key is absent. It throws when prefs was never set, and Base64.decode
     * throws IllegalArgumentException on a malformed stored string.
     */
    internal fun readBytes(key: String): ByteArray? {
        if (prefs == null)
            throw IllegalArgumentException("did you Biometrics yet?")
        val encodedString = prefs!!.getString(key, null)
        return if (encodedString != null) Base64.decode(encodedString, Base64.DEFAULT) else null
    }

    /**
     * Does nothing when prefs is null; apply commits the removal asynchronously.
     */
    internal fun clear() {
        prefs?.edit()?.clear()?.apply()
    }

    /**
     * Throws until availability has been assigned, instead of returning null.
     */
    internal fun getAvailability(): BiometricStatus{
        return availability ?: throw IllegalArgumentException("biometrics should be init first!")
    }
}

/*
 * Stores a password for biometric unlock. BiometricAuth builds a BiometricHelper with a
 * strong-biometric prompt, a main-thread executor and per-uuid preferences, and records whether
 * strong biometrics can be used. authenticate first checks that the keystore key can start an
 * AES/CBC encrypt cipher, deleting the key if it is permanently invalidated, and then hands a
 * fresh cipher to the helper's prompt. When the prompt succeeds, the unlocked cipher encrypts the
 * password, and the ciphertext and IV are saved as Base64 under bio.k1 and bio.k2. Every reported
 * outcome reaches the caller through onResult as a NextAction.
 */
package app.wallet.ui

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.WalletEntryPoints
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import javax.crypto.Cipher

class BiometricAuth(activity: FragmentActivity, uuid: String) : WalletEntryPoints {

    internal val state: BiometricHelper =
        BiometricHelper().also {
            it.promptInfo =
                BiometricPrompt.PromptInfo.Builder().setTitle(activity.getString(
                    StringResources.biometrics_prompt_title)).setNegativeButtonText(
                        activity.getString(StringResources.cancel)).setAllowedAuthenticators(
                            androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
                        ).build()
            it.biometricManager = androidx.biometric.BiometricManager.from(activity.applicationContext)
            it.executor = ContextCompat.getMainExecutor(activity)
            // The file name includes the uuid, so each uuid keeps its own stored ciphertext and
            // IV.
            it.prefs =
                activity.applicationContext.getSharedPreferences("payment.sdk.bios-" + uuid, Context.MODE_PRIVATE)

            // No enrolled biometric, an unknown status and a required security update all map to
            // NeedUserSetting. Any code not listed leaves availability as BiometricHelper set it.
            when (it.biometricManager?.canAuthenticate(
                androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
            )) {
                androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS -> {
                    it.availability = BiometricStatus.Success
                }

                androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    it.availability = BiometricStatus.TemporaryError
                }

                androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN,
                androidx.biometric.BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                    it.availability = BiometricStatus.NeedUserSetting
                }

                androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
                androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                    it.availability = BiometricStatus.DeviceNotSupported
                }

                androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    it.availability = BiometricStatus.NeedUserSetting
                }
            }

        }
    private val keyStoreHelper: KeyStoreHelper = KeyStoreHelper()

    fun authenticate(
        fragment: Fragment,
        password: String,
        onResult: (NextAction) -> Unit
    ) {
        // This trial init finds an unusable key before any prompt is shown. Exceptions other than
        // the two caught here propagate to the caller.
        val keyStatus = try {
            Cipher.getInstance("AES/CBC/PKCS7Padding").also { cc ->
                cc.init(Cipher.ENCRYPT_MODE, keyStoreHelper.getOrCreateKey())
            }
            KeyStatus.Valid
        } catch (e: KeyPermanentlyInvalidatedException) {
            // Deleting the alias makes the next getOrCreateKey generate a new key, for example
            // after a newly enrolled fingerprint invalidated the old one.
            KeyStore.getInstance("AndroidKeyStore").also {
                it.load(null)
                it.deleteEntry("91payment")
            }
            KeyStatus.KeyPermanentlyInvalidated
        } catch (e: InvalidAlgorithmParameterException) {
            KeyStatus.InvalidAlgorithmParameter
        }

        when (keyStatus) {
            KeyStatus.Valid -> {
                // A second cipher goes to the prompt. Its IV is picked at init and read back after
                // encryption.
                val c = Cipher.getInstance("AES/CBC/PKCS7Padding").also { cc ->
                    cc.init(Cipher.ENCRYPT_MODE, keyStoreHelper.getOrCreateKey())
                }

                // onSucceedButError drops the keystore entry, as the invalidated-key path does,
                // and asks for a reset.
                state.authenticate(ownerFragment = fragment,
                    cipher = c,
                    onError = { type ->
                        onResult(NextAction.from(type))
                    },
                    onSucceedButError = {
                        KeyStore.getInstance("AndroidKeyStore").also {
                            it.load(null)
                            it.deleteEntry("91payment")
                        }
                        onResult(NextAction.ResetBiometrics)
                    },
                    onSucceed = { c ->
                        c.cipher?.let { cc ->
                            val bytes = cc.doFinal(password.toByteArray(Charsets.UTF_8))
                            // The lambda's c shadows the outer cipher. Because the key needs user
                            // authentication, encryption uses the cipher carried by the prompt
                            // result.
                            if (bytes != null) {
                                // A null prefs throws IllegalArgumentException inside the
                                // callback, before onResult is reached.
                                state.prefs?.edit()
                                    ?.putString(
                                        "bio.k1", Base64.encodeToString(
                                            bytes, Base64.DEFAULT
                                        )
                                    )?.apply()
                                    ?: throw IllegalArgumentException("did you init Biometrics yet?")
                            }

                            // CBC decryption needs this IV together with the ciphertext, so both
                            // are saved.
                            val ivKey = cc.iv
                            if (ivKey != null) {
                                state.prefs?.edit()
                                    ?.putString(
                                        "bio.k2", Base64.encodeToString(
                                            ivKey, Base64.DEFAULT
                                        )
                                    )?.apply()
                                    ?: throw IllegalArgumentException("did you init Biometrics yet?")
                            }
                            onResult(NextAction.Success)
                        }
                    }
                )
            }

            // Either key failure asks for a biometric reset without showing a prompt.
            KeyStatus.KeyPermanentlyInvalidated,
            KeyStatus.InvalidAlgorithmParameter -> {
                onResult(NextAction.ResetBiometrics)
            }
        }

    }

    fun isAvailable(): Boolean {
        // This uses the status recorded at construction and does not check the device again.
        return state.availability == BiometricStatus.Success
    }

    fun hasStoredKey(): Boolean {
        // Only the ciphertext entry is checked, not the IV under bio.k2.
        return state.readBytes("bio.k1") != null
    }


}

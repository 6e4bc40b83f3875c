/*
 * Returns the AES key under the alias 91payment in the Android keystore, creating it on first use,
 * for the CBC/PKCS7 ciphers that BiometricAuth builds.
 */
package app.wallet.ui

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class KeyStoreHelper {
    fun getOrCreateKey(): SecretKey {
        val keystore = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
        if (!keystore.containsAlias("91payment")) {
            // The key works only after user authentication. Enrolling a new biometric invalidates
            // it, which later shows up as KeyPermanentlyInvalidatedException when a cipher is
            // initialised with it.
            val gen = KeyGenParameterSpec.Builder(
                "91payment",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true).build()
            KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
            ).also {
                it.init(gen)
                it.generateKey()
            }
        }
        return keystore.getKey("91payment", null) as SecretKey
    }

}

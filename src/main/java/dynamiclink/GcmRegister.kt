/*
 * Registers the device's push token with the notification API and keeps the stored registration in
 * sync. First registration serializes device, shop and app details to JSON, AES-encrypts it, signs
 * it with HMAC-SHA512, posts it, and then saves the returned GUID, the token and the auth cookie.
 * Later calls check the stored GUID, the stored token and the advertising-ID flag, then
 * re-register, send a lighter update keyed by the GUID, or do nothing. Both paths hand the token
 * to the Emarsys SDK when it is enabled.
 */
package dynamiclink

import talvirel.CookieStore
import analytics.AdvertisingIdProvider
import api.WebApiClient
import android.content.Context
import android.provider.Settings
import android.util.Base64
import api2.ApiReturnCode
import api2.GsonHolder
import app.errorcode.unwrapResponseBody
import app.errorcode2.ErrorCodeMappers
import app.sdkinit.EmarsysSdkManager
import app.startup3.AppContextHolder
import app.startup3.AppPreferences
import app.startup3.MigrationPreferences
import app.promotion.StringRes2
import com.emarsys.Emarsys
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.aes.CipherData
import com.torlanix.data.model.notify.NotifyRegister
import com.torlanix.utils.CookieUtils
import valvanix.ValvaNix
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class GcmRegister(val context: Context) {
    /**
     * Supplies the mappers that turn failed responses and non-success return codes into thrown
     * exceptions.
     */
    private val registerStore = ErrorCodeMappers()

    /**
     * Posts the encrypted, signed payload. Only on return code API0001 does it save the GUID and
     * token, set the auth cookie and clear the advertising-ID flag; any other code throws.
     */
    suspend fun registerFirstTime(token: String, advertisingId: String) {
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val shopId = ConfigManager.getShopId()
        val appVer = ConfigManager.appVersion
        val registerData = NotifyRegister()
        registerData.UDID = androidId
        registerData.ShopID = shopId
        registerData.PlatformID = "Android"
        registerData.token = token
        registerData.AdvertisingId = advertisingId
        registerData.appVer = appVer
        var registerDataStr = GsonHolder.gson.toJson(registerData)

        var key = ConfigManager.getKeyBytes()
        var iv = ConfigManager.getIVBytes()
        var algorithm: String? = null

        val valvaNix = ValvaNix().apply {
            this.key = key
            this.iv = iv
            try {
                algorithm = String(
                    ConfigManager.getAlgorithmBytes(),
                    Charset.forName("UTF-8")
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            this.algorithm = algorithm
        }

        // Encrypt
        var cipherText = "" // Base64 format, need decode if plain text needed
        // If any step throws, cipherText stays the empty string and the request is still sent with
        // it.
        try {
            // The JSON is encoded as UTF-16LE, so each character takes two bytes: "{}" becomes 7B
            // 00 7D 00.
            val text = registerDataStr.toByteArray(
                Charset.forName(
                    "UTF-16LE"
                )
            )

            val secretKey = SecretKeySpec(key, "AES")
            val ips = IvParameterSpec(key, 0, 16)
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ips)
            val enc = cipher.doFinal(text)
            // NO_WRAP keeps line breaks out of the Base64 text sent as a form field.
            cipherText = String(
                Base64.encode(enc, Base64.NO_WRAP),
                Charset.forName("UTF-8")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sign
        var signText = ""
        val cipherData = CipherData()
        cipherData.setCipherTextByString(cipherText)

        val expireHour = 8

        // Unix seconds shifted 8 hours ahead, so 1,000,000 becomes "1028800"; the same string is
        // both sent and signed.
        val timeStamp = (System.currentTimeMillis() / 1000 +
                3600 * expireHour).toString()
        cipherData.setTimeStampByString(timeStamp)

        try {
            // The HMAC key is the IV bytes, and the signed text is the timestamp, the algorithm
            // name and the Base64 ciphertext joined with no separator.
            val sha512Key = SecretKeySpec(iv, "HmacSHA512")
            var mac = Mac.getInstance("HmacSHA512")
            mac.init(sha512Key)
            val hmacString = String.format("%s%s%s", timeStamp, algorithm, cipherText)
            val hash = mac.doFinal(hmacString.toByteArray(Charset.forName("UTF-8")))
            val stringBuffer = StringBuffer()
            hash.indices.forEach {
                // Adding 0x100 forces three hex digits, so dropping the first leaves exactly two:
                // byte -1 gives 511, "1ff", "ff"; byte 5 gives 261, "105", "05".
                val a = (hash[it].toInt() and 0xff) + 0x100
                val tohex = a.toString(16).substring(1)
                stringBuffer.append(tohex)
            }
            signText = stringBuffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        cipherData.setSignByString(signText)

        val params = HashMap<String, String>()
        params["timeStamp"] = cipherData.getTimeStampByString()
        params["cipherText"] = cipherData.getCipherTextByString()
        params["signature"] = cipherData.getSignByString()

        val apiReturnCode =
            WebApiClient.getWebApiService().getNotifyRegisterRequest(params).unwrapResponseBody(
                registerStore.apiErrorMapper011
            )

        // The date is written before the return code is checked, so it is stored even when the
        // server reports failure.
        var formatter: DateFormat =
            SimpleDateFormat(
                AppContextHolder.appContext.resources.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm)
            )
        val date = Date()

        val migrationPreferences = MigrationPreferences.getInstance()
        migrationPreferences.putStringPreference(
            "appRegisterDate",
            formatter.format(date)
        )

        if (ApiReturnCode.API0001.toString() != apiReturnCode.returnCode) {
            throw registerStore.gcmRegisterErrorMapper.invoke(Exception("Error when register GCM token"))
        }

        // updateRegisterToken treats a non-empty stored GUID as meaning the device is already
        // registered.
        val appPreferences = AppPreferences()
        appPreferences.putStringPreference(
            "com.torlanix.app.guid",
            apiReturnCode.data
        )
        appPreferences.putStringPreference("com.torlanix.gcm.token", token)
        registerPushToken(token)

        // save cookie
        CookieStore.getInstance(context).setUauthCookie(apiReturnCode.uAUTH)
        // Runs after the uAUTH cookie is stored so that later requests send it.
        CookieUtils.refreshCookieHeader(context)

        // Advertising Id no longer needs to be updated
        val advertisingProvider = AdvertisingIdProvider.getInstance()
        advertisingProvider.setNeedUpdate(false)
    }

    /**
     * The push SDK always gets the token first. A missing GUID leads to full registration, and an
     * unchanged token with no advertising-ID update returns early.
     */
    suspend fun updateRegisterToken(token: String, advertisingId: String) {

        val appPreferences = AppPreferences()
        val newGuid =
            appPreferences.getStringPreference("com.torlanix.app.guid")
        val advertisingProvider = AdvertisingIdProvider.getInstance()
        val needUpdateAdvertisingId = advertisingProvider.getNeedUpdate()
        registerPushToken(token)
        // Handle the case not registered yet.
        if (newGuid == null || newGuid.isEmpty()) {
            registerFirstTime(token, advertisingId)
            return
        }

        // Handle the case already registered.
        // If token is the same as token in preference and not need update advertisingId, not need to update.
        if (token == appPreferences.getStringPreference("com.torlanix.gcm.token") && !needUpdateAdvertisingId) {
            return
        }

        // update register token
        val appVer = ConfigManager.appVersion
        // If the code is not API0001 this throws before the new token is saved, so the next call
        // sends the update again.
        val apiReturnCode = WebApiClient.getWebApiService()
            .getNotifyUpdateTokenRequest(newGuid, token, advertisingId, appVer)
            .unwrapResponseBody(registerStore.apiErrorMapper012)

        if (apiReturnCode.returnCode != ApiReturnCode.API0001.toString()) {
            throw registerStore.gcmUpdateErrorMapper.invoke(Exception("Error when update GCM token"))
        }

        appPreferences.putStringPreference("com.torlanix.gcm.token", token)

        if (needUpdateAdvertisingId) {
            // Advertising Id no longer needs to be updated
            advertisingProvider.setNeedUpdate(false)
        }
    }

    companion object {
        /**
         * Does nothing unless the SDK manager reports Emarsys enabled.
         */
        private fun registerPushToken(token: String) {
            if (EmarsysSdkManager.isEnabled()) {
                Emarsys.push.setPushToken(token)
            }
        }
    }
}

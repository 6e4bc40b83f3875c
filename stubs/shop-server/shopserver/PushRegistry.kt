// The shop's push registration (web API APPNotification) for the shop server stand-in.
package shopserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * `POST /webapi/APPNotification/APPRegister` (JSON `timeStamp`, `cipherText`, `signature`): checks the HMAC-SHA512
 * signature of timeStamp + algorithm + cipherText and the time stamp, decrypts the cipher text (AES/CBC, UTF-16LE JSON
 * of the device's UDID, ShopID, PlatformID, token, AdvertisingId, appVer) and answers a guid of its own making for
 * the device's push token, with a device cookie of its own making in the reply's `uAUTH` field (which the app keeps,
 * and by which a later start sends a token update instead of registering afresh). `POST /webapi/APPNotification/UpdateToken` (form `GUID`, `token`, `advertisingId`, `appVer`)
 * sets the token of a guid it handed out. The key, the signing key and the algorithm name are the server's copy of
 * the build's app_setting values (pushRegisterKey, pushRegisterIV, pushRegisterAlgorithm).
 */
object PushRegistry {
    private const val REGISTER = "/webapi/APPNotification/APPRegister"
    private const val UPDATE_TOKEN = "/webapi/APPNotification/UpdateToken"

    /** The guids handed out since the JVM started, each with the push token last registered for it. */
    val tokens: MutableMap<String, String> = ConcurrentHashMap()

    /** What was done and the JSON reply, for a push registration request (its body's [fields]); null for any other request. */
    fun answer(method: String, path: String, fields: () -> JsonObject?): Pair<String, String>? = when {
        !method.equals("POST", ignoreCase = true) -> null
        path.equals(REGISTER, ignoreCase = true) -> register(fields())
        path.equals(UPDATE_TOKEN, ignoreCase = true) -> updateToken(fields())
        else -> null
    }

    private class PushConfig(val key: ByteArray, val signingKey: ByteArray, val algorithm: String)

    /** The server's copy of the request's keys (data/rest/push-register-config.json, the build's app_setting values). */
    private val config: PushConfig by lazy {
        val setting = JsonParser.parseString(
            File(ShopServer.dataDir, "rest/push-register-config.json").readLines().dropWhile { it.trimStart().startsWith("//") }.joinToString("\n")
        ).asJsonObject
        PushConfig(
            setting["pushRegisterKey"].asString.toByteArray(Charsets.UTF_8),
            setting["pushRegisterIV"].asString.toByteArray(Charsets.UTF_8),
            setting["pushRegisterAlgorithm"].asString
        )
    }

    /** AES/CBC with the key, its first 16 bytes the IV, as the app's register request encrypts. */
    private fun decrypter(): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        .apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(config.key, "AES"), IvParameterSpec(config.key, 0, 16)) }

    private fun field(fields: JsonObject?, name: String): String =
        fields?.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun register(fields: JsonObject?): Pair<String, String> {
        val timeStamp = field(fields, "timeStamp")
        val cipherText = field(fields, "cipherText")
        val mac = Mac.getInstance("HmacSHA512").apply { init(SecretKeySpec(config.signingKey, "HmacSHA512")) }
        val sign = mac.doFinal("$timeStamp${config.algorithm}$cipherText".toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
        if (!MessageDigest.isEqual(sign.toByteArray(), field(fields, "signature").toByteArray())) {
            return "push register: bad signature" to reply("API0002", "", "signature does not match")
        }
        if ((timeStamp.toLongOrNull() ?: 0L) < System.currentTimeMillis() / 1000) {
            return "push register: expired" to reply("API0002", "", "time stamp expired")
        }
        val register = runCatching {
            JsonParser.parseString(
                String(decrypter().doFinal(Base64.getDecoder().decode(cipherText)), Charsets.UTF_16LE)
            ).asJsonObject
        }.getOrNull()
        val token = field(register, "token")
        if (token.isEmpty()) return "push register: no token" to reply("API0002", "", "no push token")
        val guid = UUID.randomUUID().toString()
        tokens[guid] = token
        val uAuth = "device-" + UUID.randomUUID().toString().replace("-", "")
        return "push register: guid $guid for token $token" to reply("API0001", guid, "", uAuth)
    }

    private fun updateToken(fields: JsonObject?): Pair<String, String> {
        val guid = field(fields, "GUID")
        val token = field(fields, "token")
        if (guid !in tokens || token.isEmpty()) return "push token update: unknown guid $guid" to reply("API0002", "", "unknown GUID")
        tokens[guid] = token
        return "push token update: guid $guid token $token" to reply("API0001", guid, "")
    }

    private fun reply(code: String, data: String, message: String, uAuth: String? = null): String = JsonObject().apply {
        addProperty("ReturnCode", code)
        addProperty("Data", data)
        addProperty("Message", message)
        uAuth?.let { addProperty("uAUTH", it) }
    }.toString()
}

/*
 * Reads a referral deep link and records what it carries. handleUrl types the link by the word
 * after Action= or, failing that, fr=. A binding link sets the location and employee IDs and the
 * click time on RefereeStore and queues a RefereeWorker with the same data. A scan-code link sets
 * the IDs on ScanCodeFlowStore, and a LINE link stores the fr2 query value in LineFrCodeStore.
 * Null links and unknown types change nothing.
 */
package app.image

import talvirel.SharedPreferencesWrapper
import android.content.Context
import android.net.Uri
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.config2.LineFrCodeStore
import app.config2.RefereeStore
import app.config2.ScanCodeFlowStore
import app.work.NetworkConstraints
import com.torlanix.base.work.RefereeWorker
import java.util.regex.Pattern

class RefereeLinkHandler(private val context: Context) {

    fun handleUrl(deepLink: String?) {
        if (deepLink == null) {
            return
        }
        // Action= is checked before fr=, so a link with both is typed by Action. E.g.
        // "?Action=ScanCode&LocationId=12&EmployeeId=7" gives EMPLOYEE_REFERRAL_CODE with IDs 12
        // and 7.
        val linkType = when {
            actionPattern.containsMatchIn(deepLink) ->
                deepLink.findLinkType("(?<=(?i)Action=)$GET_KEY")
            frPattern.containsMatchIn(deepLink) ->
                deepLink.findLinkType("(?<=(?i)fr=)$GET_KEY")
            else -> ReferralLinkType.NONE
        }
        when (linkType) {
            ReferralLinkType.BIND_REFEREE -> {
                // bind referee
                RefereeStore(context).apply {
                    // Missing or unparsable IDs become -1, and the GUID is an empty string when
                    // none is stored.
                    getInputData(listOf("ShopId", "LocationId", "EmployeeId"), deepLink)
                        .apply { put("RefereeClickTime", System.currentTimeMillis()) }
                        .apply {
                            put(
                                "GUID_Key",
                                SharedPreferencesWrapper(context).prefs.getString("com.torlanix.app.guid", "").orEmpty()
                            )
                        }
                        .also {
                            // The map holds an Int for every requested key and a Long for the
                            // time, so these safe casts read them back; -1 marks an ID the link
                            // lacked.
                            locationId = it["LocationId"] as? Int ?: INVALID_ID
                            locationEmployeeId = it["EmployeeId"] as? Int ?: INVALID_ID
                            clickTime = it["RefereeClickTime"] as? Long ?: 0L
                            hasInfo = true

                            // REPLACE under the fixed REFEREE_WORK_ID means a newer link replaces
                            // a still-pending referee job. The worker receives the same IDs, click
                            // time and GUID as its input.
                            WorkManager
                                .getInstance(context)
                                .enqueueUniqueWork(
                                    REFEREE_WORK_ID,
                                    ExistingWorkPolicy.REPLACE,
                                    OneTimeWorkRequest.Builder(RefereeWorker::class.java)
                                        .setInputData(
                                            Data.Builder()
                                                .putAll(it)
                                                .build()
                                        )
                                        .setConstraints(NetworkConstraints(context).constraints)
                                        .build()
                                )
                        }
                }
            }
            ReferralLinkType.EMPLOYEE_REFERRAL_CODE -> {
                // scan qrcode
                ScanCodeFlowStore(context).apply {
                    getInputData(listOf("LocationId", "EmployeeId"), deepLink)
                        .apply { put("RefereeClickTime", System.currentTimeMillis()) }
                        .also {
                            locationId = it["LocationId"] as? Int ?: INVALID_ID
                            locationEmployeeId = it["EmployeeId"] as? Int ?: INVALID_ID
                            clickScanCodeTime = it["RefereeClickTime"] as? Long ?: 0L
                            isInScanCodeFlow = true
                        }
                }
            }
            ReferralLinkType.LINE_FR -> {
                // A link without fr2 stores an empty string, which overwrites any earlier code.
                val fr2Record = Uri.parse(deepLink).getQueryParameter("fr2") ?: ""
                LineFrCodeStore(context).frCode = fr2Record
            }
            ReferralLinkType.NONE -> {
                // do nothing
            }
        }
    }

    // Reads the numeric value of each key from the url
    private fun getInputData(keyList: List<String>, url: String): LinkedHashMap<String, Any> {
        val inputData = LinkedHashMap<String, Any>()
        keyList.forEach { key ->
            inputData[key] = getIdValue(key, url)
        }
        return inputData
    }

    companion object {
        private const val INVALID_ID = -1
        private const val GET_KEY = "(\\w+)"
        private const val REFEREE_WORK_ID = "referee_work"

        @JvmField
        val actionPattern = Regex(".*\\?(.*|)(?i)Action=(.*|)")
        @JvmField
        val frPattern = Regex(".*\\?(.*|)(?i)fr=(.*|)")

        @JvmStatic
        fun String.findLinkType(regexString: String): ReferralLinkType {
            val matcher = Pattern.compile(regexString).matcher(this)
            return if (matcher.find()) {
                // The word after the key is mapped by getEnum; no match or an unknown word gives
                // NONE.
                matcher.group(1)?.let { ReferralLinkType.getEnum(it) } ?: ReferralLinkType.NONE
            } else {
                ReferralLinkType.NONE
            }
        }

        @JvmStatic
        fun getIdValue(key: String, path: String): Int {
            // Takes the digits right after the first key=, matching the key regardless of case.
            // E.g. "LocationId=12" gives 12, while "LocationId=abc" or digits beyond Int range
            // give -1.
            val matcher = Pattern.compile("(?<=(?i)$key=)(\\d+)").matcher(path)
            return if (matcher.find()) {
                (matcher.group(1) ?: "0").toIntOrNull() ?: INVALID_ID
            } else {
                INVALID_ID
            }
        }
    }

    enum class ReferralLinkType(val value: String) {
        BIND_REFEREE("ReferrerBindingLink"),
        EMPLOYEE_REFERRAL_CODE("ScanCode"),
        LINE_FR("lineshopping"),
        NONE("None");
        companion object {
            /**
             * Compares exactly with each constant's value, so a case difference such as "scancode"
             * yields NONE.
             */
            fun getEnum(type: String): ReferralLinkType =
                values().find { it.value == type } ?: NONE
        }
    }
}

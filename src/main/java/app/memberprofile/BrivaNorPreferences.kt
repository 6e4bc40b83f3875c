/*
 * Keeps a logged-in member's profile (member type, names, gender, card barcode, e-invoice carrier,
 * contact details) in the BrivaNor prefs file, and passes some of these values to analytics and
 * marketing SDKs as they are saved. On construction it copies a fixed set of keys from the legacy
 * preferences once, unless the migration flag is already set. onDataLoaded is the VipDataCallback
 * entry point. It takes a loaded VipMemberDataRoot and writes IDs into AppPreferences. It updates
 * the tracker member ID, outer member code and Emarsys contact. It then saves the barcode fields,
 * stores the whole root as JSON and posts a sidebar badge event. Getters return "" for missing
 * keys, and most string savers write "" for null or empty input.
 */
package app.memberprofile

import analytics.AnalyticsTracker
import analytics.EmarsysTracker
import android.content.Context
import app.actions.QuasaTraAppHolder
import app.config2.ContentType
import app.prefs2.PrefsFile
import app.prefs2.PrefsProvider
import app.sdkinit.AdobeSdkManager
import app.sdkinit.EmarsysSdkManager
import app.sharedprefs.PreferenceType
import app.sharedprefs.SharedPreferenceDataType
import app.sharedprefs.migrate
import app.startup3.AppContextHolder
import app.startup3.AppPreferences
import app.startup3.R
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipShopMemberCard
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import api2.GsonHolder
import de.greenrobot.event.EventBus
import talvirel.SharedPreferencesWrapper
import login.VipDataCallback

class BrivaNorPreferences(
    private val context: Context
) : VipDataCallback {

    /**
     * Backing store for every getter and saver below, so migrated, loaded and manually saved
     * values all share these keys.
     */
    val preferences = PrefsProvider.getPrefs(
        context,
        PrefsFile.BrivaNor
    )

    init {
        // One-time copy of the member values from the legacy preferences
        if (!preferences.getBoolean("com.torlanix.sharepreference.migration.hasmigrated", false)) {
            val legacyPrefs = SharedPreferencesWrapper(context)
            // Each key is paired with its stored type: gender is Long and the rest are String. The
            // keys are the same ones the getters read, so migrated values come back through them
            // unchanged.
            val prefsTypes = arrayListOf<SharedPreferenceDataType>().apply {
                add(SharedPreferenceDataType("com.login.member.typedef", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.fullname", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.gender", PreferenceType.Long))
                add(SharedPreferenceDataType("com.login.member.barcode", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.barcodetype", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.einvoicecarrier", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.first.name", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.last.name", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.email", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.birthday", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.cellphone", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.country.code", PreferenceType.String))
                add(SharedPreferenceDataType("com.login.member.country.profile.id", PreferenceType.String))
            }

            preferences.migrate(legacyPrefs, prefsTypes)
        }
    }

    /**
     * Requires root.datum and datum.vipMember to be non-null, because the !! on the member ID line
     * throws otherwise. By then only the member type has been saved. The member type is written
     * first, on every load.
     */
    override fun onDataLoaded(root: VipMemberDataRoot) {
        saveMemberType(root)
        AppPreferences().apply {
            // The card ID is written only when a card is present, so a load without a card leaves
            // any earlier card ID in place.
            root.datum!!.vipShopMemberCard?.let { putLongPreference("com.login.member.member.cardid", it.id) }
            putLongPreference("com.login.member.member.id", root.datum!!.vipMember!!.memberId)
            // With a null memberCode, neither code is stored and the member manager is not
            // updated. vipMemberCode is stored only inside this branch.
            root.datum!!.memberCode?.let {
                AnalyticsTracker.getInstance().setMemberId(it)
                putStringPreference("com.login.member.member.code", it)
                putStringPreference("com.torlanix.member.vip.member.code", root.datum!!.vipMemberCode)
                QuasaTraAppHolder.getApp().memberManager.updateMemberId(it)
            }
        }
        // Runs on every load, after the member ID may have been set above.
        AnalyticsTracker.getInstance().init(AppContextHolder.application)
        root.datum!!.vipMember?.let { _vipMember ->
            _vipMember.statusTypeDef?.let {
                root.datum!!.vipMemberInfo?.let { _vipMemberInfo ->
                    saveFullName(_vipMemberInfo.fullName)
                    saveGender(_vipMemberInfo.gender.toLong())
                }

                // A null outerId stores "" instead of keeping a previous outer code.
                _vipMember.outerId?.let {
                    ConfigManager.setOuterMemberCode(it)
                } ?: kotlin.run {
                    ConfigManager.setOuterMemberCode("")
                }

                // The outer code becomes the Emarsys contact only when merchantId matches
                // "OuterID", ignoring case.
                if (ConfigManager.hasOuterMemberCode() && EmarsysSdkManager.isEnabled()) {
                    if (EmarsysSdkManager.merchantId.equals("OuterID", true)) {
                        EmarsysTracker.setContact(
                            ConfigManager.getOuterMemberCode()
                        )
                    }
                }
            }
        }

        // This check is separate from the outer-ID branch. When merchantId matches "MemberCode",
        // ignoring case, the member code becomes the contact.
        if (EmarsysSdkManager.isEnabled()) {
            if (EmarsysSdkManager.merchantId.equals("MemberCode", true)) {
                root.datum!!.memberCode?.let { EmarsysTracker.setContact(it) }
            }
        }
        if (AdobeSdkManager.isEnabled) {
            root.datum!!.memberCode?.let { AnalyticsTracker.getInstance().setMemberId(it) }
        }

        // The barcode and its type are rewritten on every load, and a null card clears both to "".
        saveBarcode(root.datum!!.vipShopMemberCard)
        saveBarcodeType(root.datum!!.vipShopMemberCard)
        saveEinvoiceCarrier(root.datum!!.vipMemberInfo?.carrierCode)
        // The full root is serialized with Gson and stored under a single key in
        // BrivaNorDataSaver.
        BrivaNorDataSaver.putString(
            "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot",
            GsonHolder.gson.toJson(root)
        )
        AnalyticsTracker.getInstance().productTracker?.updateLocale()
        // Posted last, after every write above has been made.
        EventBus.getDefault().post(SideBarBrivaNorBadgeEvent())
    }

    /**
     * With member flag two, the default card code takes priority and the plain barcode is the
     * fallback. For example, a default of "" and a barcode of "123" give "123". Without the flag,
     * only the barcode is read.
     */
    fun getCardBarcode(): String {
        return if (ConfigManager.isMemberFlagTwo()) {
            val barcode = preferences.getString("com.login.member.default.card.code", "") ?: ""
            if (barcode.isEmpty()) preferences.getString("com.login.member.barcode", "") ?: "" else barcode
        } else {
            preferences.getString("com.login.member.barcode", "") ?: ""
        }
    }

    /** Code of the member's default membership card (written when the member card data loads). */
    var defaultCardCode: String
        get() = preferences.getString("com.login.member.default.card.code", "") ?: ""
        set(value) {
            preferences.edit().putString("com.login.member.default.card.code", value).apply()
        }

    fun getBarcodeType(): String {
        return preferences.getString("com.login.member.barcodetype", "") ?: ""
    }

    fun getEinvoiceCarrier(): String {
        return preferences.getString("com.login.member.einvoicecarrier", "") ?: ""
    }

    fun getCountryCode(): String {
        return preferences.getString("com.login.member.country.code", "") ?: ""
    }

    fun getEmail(): String {
        return preferences.getString("com.login.member.email", "") ?: ""
    }

    fun getCellphone(): String {
        return preferences.getString("com.login.member.cellphone", "") ?: ""
    }

    /**
     * Uses the member-zone title when either location-member or member-module content is enabled,
     * and the BrivaNor title otherwise.
     */
    fun getBrivaNorTitle(): String {
        return if (
            ConfigManager.isContentTypeEnabled(ContentType.LocationMember) ||
            ConfigManager.isContentTypeEnabled(ContentType.MemberModule)
        ) {
            context.getString(R.string.frontend_common_vip_member_zone)
        } else {
            context.getString(R.string.actionbar_title_brivanor)
        }
    }

    fun getMemberTypeDef(): String {
        return preferences.getString("com.login.member.typedef", "") ?: ""
    }

    /**
     * A missing card or a null barcodeValue both store "", so getCardBarcode never returns an
     * earlier member's barcode.
     */
    fun saveBarcode(vipShopMemberCard: VipShopMemberCard?) {
        val editor = preferences.edit()
        if (vipShopMemberCard == null || vipShopMemberCard.barcodeValue == null) {
            editor.putString("com.login.member.barcode", "")
        } else {
            editor.putString("com.login.member.barcode", vipShopMemberCard.barcodeValue)
        }
        editor.apply()
    }

    fun saveBarcodeType(vipShopMemberCard: VipShopMemberCard?) {
        val editor = preferences.edit()
        if (vipShopMemberCard == null || vipShopMemberCard.barcodeTypeDef == null) {
            editor.putString("com.login.member.barcodetype", "")
        } else {
            editor.putString("com.login.member.barcodetype", vipShopMemberCard.barcodeTypeDef
            )
        }
        editor.apply()
    }

    /**
     * Null and empty input both store "".
     */
    fun saveEinvoiceCarrier(carrier: String?) {
        val editor = preferences.edit()
        if (!carrier.isNullOrEmpty()) {
            editor.putString("com.login.member.einvoicecarrier", carrier)
        } else {
            editor.putString("com.login.member.einvoicecarrier", "")
        }
        editor.apply()
    }

    /**
     * A non-empty code is sent with the stored cellphone before it is written. Example:
     * saveCountryCode("886") with no phone stored skips tracking, because syncMemberContact needs
     * both values. A later saveCellphone("912") then reads "886" and tracks the pair.
     */
    fun saveCountryCode(code: String?) {
        val editor = preferences.edit()
        if (code.isNullOrEmpty()) {
            editor.putString("com.login.member.country.code", "")
        } else {
            syncMemberContact(code, getCellphone())

            editor.putString("com.login.member.country.code", code)
        }
        editor.apply()
    }

    /**
     * A non-empty name is also passed to crmTracker when that tracker exists. An empty name is
     * stored as "" and not tracked.
     */
    fun saveFullName(fullName: String?) {
        val editor = preferences.edit()
        if (!fullName.isNullOrEmpty()) {
            AnalyticsTracker.getInstance().crmTracker?.setName(
                fullName
            )
            editor.putString("com.login.member.fullname", fullName)
        } else {
            editor.putString("com.login.member.fullname", "")
        }
        editor.apply()
    }

    /**
     * Every gender value is tracked and stored as given, with no range check.
     */
    fun saveGender(gender: Long) {
        val editor = preferences.edit()
        AnalyticsTracker.getInstance().trackGender(gender)
        editor.putLong("com.login.member.gender", gender)
        editor.apply()
    }

    /**
     * Mirrors saveCountryCode: a non-empty phone is synced with the stored country code before it
     * is written.
     */
    fun saveCellphone(phone: String?) {
        val editor = preferences.edit()
        if (phone.isNullOrEmpty()) {
            editor.putString("com.login.member.cellphone", "")
        } else {
            syncMemberContact(getCountryCode(), phone)

            editor.putString("com.login.member.cellphone", phone)
        }
        editor.apply()
    }

    /** The stored member fields, "" when not stored (read by the welcome page's member check). */
    val memberFullName: String get() = preferences.getString("com.login.member.fullname", "") ?: ""
    val memberFirstName: String get() = preferences.getString("com.login.member.first.name", "") ?: ""
    val memberLastName: String get() = preferences.getString("com.login.member.last.name", "") ?: ""
    val memberEmail: String get() = getEmail()
    val memberBirthday: String get() = preferences.getString("com.login.member.birthday", "") ?: ""
    val memberPhoneNumber: String get() = getCellphone()
    val memberCountryCode: String get() = getCountryCode()
    val memberCountryProfileId: String @JvmName("memberCountryProfileIdValue") get() = getMemberCountryProfileId()

    fun getMemberCountryProfileId(): String {
        return preferences.getString("com.login.member.country.profile.id", "") ?: ""
    }

    fun saveFirstName(firstName: String?) {
        saveStringOrEmpty("com.login.member.first.name", firstName)
    }

    fun saveLastName(lastName: String?) {
        saveStringOrEmpty("com.login.member.last.name", lastName)
    }

    fun saveEmail(email: String?) {
        saveStringOrEmpty("com.login.member.email", email)
    }

    fun saveBirthday(birthday: String?) {
        saveStringOrEmpty("com.login.member.birthday", birthday)
    }

    fun saveCountryProfileId(countryProfileId: String?) {
        saveStringOrEmpty("com.login.member.country.profile.id", countryProfileId)
    }

    /**
     * A null or empty value stores "", like the other member fields, so a getter never returns a
     * stale value.
     */
    private fun saveStringOrEmpty(key: String, value: String?) {
        val editor = preferences.edit()
        editor.putString(key, if (value.isNullOrEmpty()) "" else value)
        editor.apply()
    }

    /**
     * The null-safe chain means a missing datum, vipMember or statusTypeDef stores "" instead of
     * throwing.
     */
    fun saveMemberType(root: VipMemberDataRoot) {
        val editor = preferences.edit()
        if (root.datum?.vipMember?.statusTypeDef == null) {
            editor.putString("com.login.member.typedef", "")
        } else {
            editor.putString("com.login.member.typedef", root.datum!!.vipMember!!.statusTypeDef)
        }
        editor.apply()
    }

    /**
     * Nothing is tracked unless both the country code and the phone are non-empty.
     */
    fun syncMemberContact(countryCode: String, phone: String) {
        if (countryCode.isNotEmpty() && phone.isNotEmpty()) {
            AnalyticsTracker.getInstance().trackPhone(
                countryCode,
                phone
            )

            // The email is read through a new instance of this class, whose init block repeats the
            // migration-flag check. An empty email is passed on as null.
            AnalyticsTracker
                .setFacebookUserData(context, BrivaNorPreferences(context).getEmail().run {
                    if (isNullOrEmpty()) null else this
                }, phone, countryCode)
        }
    }
}

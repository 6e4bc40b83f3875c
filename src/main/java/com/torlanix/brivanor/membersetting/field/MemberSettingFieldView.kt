/*
 * Hosts a member-profile form inside a scrolling view: it loads the member's fields, binds them
 * into a MemberForm together with country and city address data, validates what the user typed and
 * packs it into post data. Control starts in initialize, which either builds the fields locally
 * from the registration setting's required-profile columns or starts network requests. The local
 * path goes through loadLocationCountry, which picks a country alias itself or asks the server for
 * a default one before calling showMemberData. fieldGroup, members and countryCityList are shared
 * by every step. initialize must run before the other methods do anything, and a listener must be
 * set before data arrives for the form to be bound.
 */
package com.torlanix.brivanor.membersetting.field

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import app.config2.ContentType
import app.util.DimensionUtils
import app.image.StringUtils
import app.image.ToastHelper
import app.memberprofile.BrivaNorPreferences
import app.memberprofile.VipMemberSaver
import app.brivanor.ui.MemberForm
import app.brivanor.ui.MemberSettingVipItemSubscriber
import app.brivanor.ui.MemberSettingVipInfoItemSubscriber
import app.brivanor.ui.SetCountryCityListLambda
import app.brivanor.ui.VipItemBiFunction
import app.brivanor.ui.VipMemberZipFunction
import app.rx.CompositeDisposableHelper
import app.rx.SubscriberFactory
import app.settings.LanguageSettings
import app.startup3.AppPreferences
import app.login5.RegistrationSettingHolder
import app.startup3.DrawableResources
import app.startup3.FlowableTransformers
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import analytics.AnalyticsTracker
import api2.ApiReturnCode
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.CityArea
import com.torlanix.data.model.brivanor.CityList
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.DistrictList
import com.torlanix.data.model.apiresponse.ReturnCode as MemberCountryAliasCode
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.data.model.brivanor.VipKeyInData
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.AppUtils
import com.torlanix.views.OptionsCheckGroup
import io.reactivex.Flowable
import java.util.Locale

/**
 * ScrollView whose inflated layout supplies the LinearLayout that holds the header and every form
 * row.
 */
class MemberSettingFieldView(context: Context, attrs: AttributeSet) :
    ScrollView(context, attrs) {

    /**
     * Set once in init; setHeaderView inserts into it, and showMemberData makes it the form's
     * container.
     */
    private val rootLayout: LinearLayout?

    val memberCardIdStore = AppPreferences()
    /**
     * The list from the last showMemberData call; buildPostData may append a country-alias entry
     * to this same list.
     */
    private var members: MutableList<VipMemberItemCommon>? = null
    /**
     * Set by initialize; every request subscription in this view is added to it.
     */
    var mCompositeDisposableHelper: CompositeDisposableHelper? = null
    /** `true` once the form was populated with the loaded data. */
    var layoutInitialized = false
        private set
    private var registrationSettingMember: RegistrationSettingMember? = null
    /**
     * Null until initialize runs; most public methods return early or do nothing while it is null.
     */
    internal var fieldGroup: MemberForm? = null
    /**
     * Countries with their address forms and cities; it is matched by display name or alias code,
     * and an empty or null list makes loadLocationCountry always request the default country.
     */
    var countryCityList: ArrayList<CountryCityEntity>? = null
    /**
     * showMemberData only binds the form and marks it initialized when a listener is present.
     */
    private var listener: Listener? = null
    /** Whether any of [requiredColumnNames] had a non-empty value in the loaded data. */
    var hasRequiredInput = false
        private set

    /**
     * Seven columns checked by showMemberData; a filled cellphone alone does not set
     * hasRequiredInput, because CELLPHONE is not listed.
     */
    private val requiredColumnNames = listOf(
        VipMemberItemCommon.TYPE.FIRST_NAME.toString(),
        VipMemberItemCommon.TYPE.LAST_NAME.toString(),
        VipMemberItemCommon.TYPE.BIRTHDAY.toString(),
        VipMemberItemCommon.TYPE.EMAIL.toString(),
        VipMemberItemCommon.TYPE.IDENTITY.toString(),
        VipMemberItemCommon.TYPE.LOCAL_PHONE.toString(),
        VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString(),
    )

    init {
        // Attaching to this view makes the returned view this ScrollView itself, so the lookup
        // below searches the inflated children.
        val view = ToastHelper.getLayoutInflater(context).inflate(LayoutIds.brivanor_scrollview_layout, this, true)
        rootLayout = view.findViewById<LinearLayout>(IdResources.brivanor_scrollview_root)
    }

    // ── Form setup ──

    fun setupOptionsCheckGroup(isNotifiable: Boolean, isNotifyChecked: Boolean) {
        // Without a form (initialize not yet called) no options group is created.
        val form = fieldGroup ?: return
        // The split flag comes from this view's own setting and defaults to false; the agreement
        // pre-set below reads the global RegistrationSettingHolder instead.
        val isEnableSplit = registrationSettingMember?.registrationSettingEntity?.isEnableOptInSplit ?: false

        val optionsCheckGroup = OptionsCheckGroup(form.context)
        form.optionsGroup = optionsCheckGroup

        // 12 dp top padding and 6 dp on each side, with no bottom padding.
        val checkGroupHeight = DimensionUtils.dpToPx(form.context, 12f)
        val optionMarginLeft = DimensionUtils.dpToPx(form.context, 6f)
        val optionMarginRight = DimensionUtils.dpToPx(form.context, 6f)
        optionsCheckGroup.setPadding(optionMarginLeft, checkGroupHeight, optionMarginRight, 0)

        if (isNotifiable) {
            optionsCheckGroup.setMode(OptionsCheckGroup.CheckMode.All, isEnableSplit)
            optionsCheckGroup.setAllAgreed(isNotifyChecked)

            // Terms and privacy start as agreed only when the global setting enables the opt-in
            // split; a missing setting counts as false.
            val isAgree = RegistrationSettingHolder.registrationSetting?.registrationSettingEntity?.isEnableOptInSplit == true
            optionsCheckGroup.optionsStatus.isTermsPrivacyAgree = isAgree
            // The status was changed directly, so the icons are redrawn to match it.
            optionsCheckGroup.refreshIcons()
        } else {
            if (isNotifiable) {
                optionsCheckGroup.setMode(OptionsCheckGroup.CheckMode.Notify, isEnableSplit)
                optionsCheckGroup.setAllAgreed(isNotifyChecked)
            } else {
                // The non-notifiable case shows terms and privacy only, with the same agreement
                // pre-set as above.
                optionsCheckGroup.setMode(OptionsCheckGroup.CheckMode.TermsAndPrivacy, isEnableSplit)

                val isAgree = RegistrationSettingHolder.registrationSetting?.registrationSettingEntity?.isEnableOptInSplit == true
                optionsCheckGroup.optionsStatus.isTermsPrivacyAgree = isAgree
                optionsCheckGroup.refreshIcons()
            }
        }

        // Added after any rows already bound, so it appears below them.
        form.container.addView(optionsCheckGroup)
    }

    // ── Input and validation ──

    fun buildPostData(): VipMemberPostData {
        val members = members
        val fieldGroup = fieldGroup

        val countryAlias = fieldGroup?.countryAlias
        // Makes sure the stored members hold a COUNTRY_ALIAS_CODE entry carrying the form's
        // current alias; an existing entry keeps its value, and nothing is added before members
        // load. The map below is built from fieldGroup.items, not from this list.
        var member = members?.firstOrNull {
            it.columnName == VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString()
        }
        if (member == null && members != null) {
            val countryAliasItem = VipMemberItemCommon()
            countryAliasItem.columnName = VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString()
            countryAliasItem.value = countryAlias
            members.add(countryAliasItem)
        }

        // Stays null when there is no form, so the post data then carries a null map.
        var map: HashMap<String, String?>? = null
        if (this.fieldGroup != null) {
            map = HashMap()
            val members1 = this.fieldGroup!!.items
            // Items that have an input view take their value from its text; all others send their
            // stored value.
            for (item in members1) {
                val inputViews = this.fieldGroup!!.inputViews
                var value: String? = ""
                if (inputViews.containsKey(item.columnName)) {
                    val realText = inputViews[item.columnName]!!.inputView.realText
                    val originValue = if (realText != null) {
                        // Identity is upper-cased with the default locale, e.g. "a123456789"
                        // becomes "A123456789", which is why validateInputs may accept lower case.
                        if (VipMemberItemCommon.TYPE.IDENTITY.toString() == item.columnName) {
                            realText.toString().uppercase(Locale.getDefault())
                        } else if (VipMemberItemCommon.TYPE.CELLPHONE.toString() == item.columnName) {
                            // For the cellphone the item's stored value is sent, not the text in
                            // its view.
                            item.value
                        } else {
                            // Month-year birthdays get day 1 appended, e.g. "1990-05" splits into
                            // ["1990", "05"] and becomes "1990-05-1"; the text must contain a
                            // hyphen, or split[1] throws.
                            if (ConfigManager.isMonthYearBirthday() && VipMemberItemCommon.TYPE.BIRTHDAY.toString() == item.columnName) {
                                val dateString = realText.toString()
                                val split = dateString.split("-")
                                split[0] + "-" + split[1] + "-1"
                            } else {
                                realText.toString()
                            }
                        }
                    } else {
                        ""
                    }
                    // For dropdown/address fields, map display text back to API value
                    item.display?.let { display ->
                        val entity = display.dropDownEntities.firstOrNull {
                            it.desc == originValue
                        }
                        // A dropdown sends the value of the entry whose desc equals the shown
                        // text; text that matches no entry, including empty text, sends "".
                        value = if (entity != null) entity.value else ""
                    } ?: run {
                        value = originValue
                    }
                } else {
                    // Null stored values are sent as "".
                    value = item.value ?: ""
                }
                // If two items share a column name, the later one overwrites the earlier.
                map[item.columnName] = value
            }
        }

        val shopId = ConfigManager.shopId
        val memberCardId = memberCardIdStore.getMemberCardId()
        return VipMemberPostData(map, shopId, memberCardId)
    }

    // ── Data loading ──

    fun showMemberData(data: VipMemberItemData?, countryAlias: String) {
        // Null data or a null datum leaves the form untouched and the listener uncalled.
        val data = data ?: return
        val datum = data.datum ?: return
        // Throws if the datum has no members list; one non-empty value in any required column is
        // enough, e.g. only EMAIL filled gives true.
        hasRequiredInput = datum.members!!.any {
            it.columnName in requiredColumnNames && !it.value.isNullOrEmpty()
        }
        if (fieldGroup != null) {
            if (countryAlias.isNotEmpty()) {
                fieldGroup!!.countryAlias = countryAlias
            }
        }
        // This same list is the one bound below, so later edits to it are seen by buildPostData.
        members = datum.members

        fieldGroup?.applyCustomNames(this.members.orEmpty())
        VipMemberSaver(context).saveMemberItems(data)
        // The three profile values are read after the save, and empty strings are passed to
        // analytics as null.
        val profile = BrivaNorPreferences(context).getEmail()
        val profile2 = BrivaNorPreferences(context).getCellphone()
        val profile3 = BrivaNorPreferences(context).getCountryCode()
        AnalyticsTracker.setFacebookUserData(context, profile.ifEmpty { null }, profile2.ifEmpty { null }, profile3.ifEmpty { null })
        if (fieldGroup != null) {
            // The form's rows go into the inflated root layout; a layout without that id makes
            // this throw.
            fieldGroup!!.container = rootLayout!!
        }
        if (fieldGroup != null) {
            var countryAlias: String = countryAlias
            // A blank alias falls back to the sales-market country code, and the alias is only set
            // when the result is not empty.
            if (countryAlias.isBlank()) {
                countryAlias = LanguageSettings(this.context).salesMarketCountryCode2
            }
            if (countryAlias.isNotEmpty()) {
                fieldGroup!!.countryAlias = countryAlias
            }
        }
        // Empty members or a missing listener skip binding entirely, leaving layoutInitialized
        // false.
        if (this.members != null && this.members!!.isNotEmpty()) {
            if (listener != null) {
                if (fieldGroup != null) {
                    // If no alias could be set above, the sales-market code is used to pick the
                    // city areas.
                    val currentCountryAlias = fieldGroup!!.countryAlias ?: LanguageSettings(this.context).salesMarketCountryCode2
                    fieldGroup!!.bindItems(
                        this.members!!, buildCityAreas(
                            currentCountryAlias,
                            countryCityList
                        ), countryCityList
                    )
                }
                // The listener hears about loaded data first, then submission is enabled, and only
                // then is the form marked initialized.
                listener!!.onDataLoaded()
                listener!!.onSubmitStateChanged(true)
                layoutInitialized = true
            }
        }
    }

    fun initialize(
        memberForm: MemberForm,
        status: Int,
        compositeDisposableHelper: CompositeDisposableHelper,
        isNotifiable: Boolean,
        registrationSettingMember: RegistrationSettingMember?,
    ) {
        // Stored first, because loadLocationCountry and showMemberData read fieldGroup and the
        // disposable helper.
        this.registrationSettingMember = registrationSettingMember
        this.mCompositeDisposableHelper = compositeDisposableHelper
        this.fieldGroup = memberForm
        // When the required profile is missing, the fields come from the setting's
        // required-profile columns and no member-item request is made.
        if (isNotifiable && RegistrationSettingChecker.hasMissingRequiredProfile(registrationSettingMember)) {
            val list =
                registrationSettingMember?.registrationSettingEntity?.requiredProfile?.columnList
                    ?: emptyList()
            val itemCommon = mutableListOf<VipMemberItemCommon>()
            // Destructuring is positional, so the order of these six names must follow the column
            // type's component order.
            list.forEach { (profileColumn, isOn, profileValue, profileHint, profileName, profileDisplay) ->
                itemCommon.add(
                    VipMemberItemCommon().apply {
                        columnName = profileColumn
                        // A missing on flag counts as on, and both the using and the required
                        // flags follow it.
                        isIsUsing = isOn ?: true
                        value = profileValue
                        isIsRequire = isOn ?: true
                        columnHint = profileHint
                        customName = profileName
                        display = profileDisplay
                    },
                )
            }

            val data = VipKeyInData()
            data.members = itemCommon

            var mData = VipMemberItemData()
            mData.datum = data
            // Runs right away with whatever countryCityList holds now; an empty list sends it to
            // the default-country request.
            loadLocationCountry(mData)
        } else {
            // Both request Flowables are built before branching and handed to whichever chain runs
            // below.
            val memberResp = TorlaNixApiClientV2.getVIPMemberItem(
                ConfigManager.shopId,
                memberCardIdStore.getMemberCardId().toLong(),
                status,
                AppUtils.getVersionName(),
                true,
            )
            val countryCityResp = TorlaNixApiClientV2.getCountryCityList(
                ConfigManager.shopId,
                memberCardIdStore.getMemberCardId().toLong(),
            )
            // With a positive member card id the member items and the country list are zipped
            // directly; otherwise the VIP info request goes first and its result is flat-mapped
            // into the zip function, which gets both requests and this view.
            if (memberCardIdStore.getMemberCardId().toLong() > 0) {
                Flowable.zip(memberResp, countryCityResp, VipItemBiFunction(SetCountryCityListLambda(this))).subscribeWith(MemberSettingVipItemSubscriber(this)).let {
                    mCompositeDisposableHelper?.add(it)
                }
            } else {
                FlowableTransformers.applyTransformer(
                    TorlaNixApiClient.getInstance().webApiService.getVipInfo(
                        ConfigManager.shopId, ConfigManager.isContentTypeEnabled(
                            ContentType.LocationMember
                        )
                    )
                ).flatMap(
                    VipMemberZipFunction(
                        memberResp,
                        countryCityResp,
                        this
                    )
                ).subscribeWith(MemberSettingVipInfoItemSubscriber(this)).let {
                    mCompositeDisposableHelper?.add(it)
                }
            }
        }
    }

    fun validateInputs(): Boolean {
        // Stays false when there is no form.
        var pass = false
        fieldGroup?.let { fieldGroup ->
            with(fieldGroup.itemNames) {
                // names collects the custom names of invalid items and is cleared so each run
                // starts empty.
                names.clear()
            }
            fieldGroup.hasInvalidInput = false
            fieldGroup.hasLengthError = false
            fieldGroup.items.forEach { item ->
                if (item == null || item.columnName == null || !fieldGroup.isItemActive(item)) return@forEach
                val inputView = fieldGroup.inputViews[item.columnName] ?: return@forEach
                var value: CharSequence? = inputView.inputView.realText
                val required = fieldGroup.isItemRequired(item)
                val context = fieldGroup.context
                // An empty required field sets the invalid flag but does not add a name; the pass
                // result still fails through the flag.
                if (required && TextUtils.isEmpty(value)) {
                    fieldGroup.hasInvalidInput = true
                    inputView.setErrorMsg(context.getString(StringRes2.torlanix_input_view_error_msg))
                    inputView.showErrorState()
                } else {
                    // Name fields: trimmed, no special symbols, at most 50 characters
                    if (item.columnName == VipMemberItemCommon.TYPE.LAST_NAME.toString() || item.columnName == VipMemberItemCommon.TYPE.FIRST_NAME.toString()) {
                        if (value != null) {
                            // Every character at or below a space is trimmed from both ends, and
                            // the trimmed text is written back into the view.
                            value = value.toString().trim { it <= ' ' }
                            inputView.inputView.setText(value)
                        }
                        var isValid = true
                        if (value != null) {
                            // Any single full-width or ASCII symbol makes the name invalid, e.g.
                            // "O'Brien" fails on the apostrophe, while "Anne-Marie" and "Jean
                            // Paul" pass because hyphen and space are not in the class.
                            isValid = !Regex("[～｀！＠＃＄％＾＆＊（）＿＋＝、「」''\"\"／｜『』：；？。·．，~!@#\$%^&*\\(\\)_+=\\|\\[\\]\\{\\}<>\\?;:'\"`]+")
                                .containsMatchIn(value.toString())
                        }

                        // A name with a symbol skips the length check and every check after it.
                        if (!isValid) {
                            fieldGroup.itemNames.addName(item.customName)
                            inputView.setErrorMsg(context.getString(StringRes2.torlanix_input_view_error_msg))
                            inputView.showErrorState()
                            return@forEach
                        }

                        // Length is counted after trimming: 50 characters pass and 51 fail.
                        if (value != null && value.length > 50) {
                            fieldGroup.itemNames.addName(item.customName)
                            fieldGroup.hasLengthError = true
                            when (item.columnName) {
                                VipMemberItemCommon.TYPE.LAST_NAME.toString() -> {
                                    inputView.setErrorMsg(context.getString(StringRes2.last_name_out_bound_error_msg))
                                }

                                VipMemberItemCommon.TYPE.FIRST_NAME.toString() -> {
                                    inputView.setErrorMsg(context.getString(StringRes2.first_name_out_bound_error_msg))
                                }
                            }
                            inputView.showErrorState()
                            return@forEach
                        }
                    }

                    // These four columns skip the general character check and are handled in the
                    // when block below; the cellphone has no case there, so only the required
                    // check applies to it.
                    if (item.columnName == VipMemberItemCommon.TYPE.EMAIL.toString() ||
                        item.columnName == VipMemberItemCommon.TYPE.CELLPHONE.toString() ||
                        item.columnName == VipMemberItemCommon.TYPE.LOCAL_PHONE.toString() ||
                        item.columnName == VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString()
                    ) {

                        // Checked by their own formats below
                    } else if (item.columnName.contains(VipMemberItemCommon.TYPE.CUSTOM.toString())) {
                        // Skip custom item
                        return@forEach
                    } else if (MemberForm.isDropDownColumn(item)) {
                        // the value is from dropdown list, so no need to check it here
                        return@forEach
                    } else if (!TextUtils.isEmpty(value) && !StringUtils.matchesRegex(
                            value.toString(),
                            "^[\\u3400-\\u4db5\\u4e00-\\u9fa5\\x{20000}-\\x{2a6d6}\\x{2a700}-\\x{2b734}\\x{2b740}-\\x{2b81d}\\x{2b820}-\\x{2cea1}\\x{2ceb0}-\\x{2ebe0}\\x{30000}-\\x{3134a}a-zA-Z0-9\\s\\-/.,#]+\$",
                        )
                    ) {
                        // Names that passed their own checks also reach this test, e.g. "José"
                        // fails because é is outside the allowed CJK, ASCII letter, digit,
                        // whitespace and "-/.,#" set. Only the error state is shown; no message is
                        // set here.
                        fieldGroup.itemNames.addName(item.customName)
                        inputView.showErrorState()
                        return@forEach
                    }

                    // Format checks for email, identity, local phone and zip code
                    when (item.columnName) {
                        VipMemberItemCommon.TYPE.EMAIL.toString() -> {
                            if (!TextUtils.isEmpty(value) && !StringUtils.isValidEmail(value)
                            ) {
                                fieldGroup.itemNames.addName(item.customName)
                                inputView.showErrorState()
                            }
                        }

                        VipMemberItemCommon.TYPE.IDENTITY.toString() -> {
                            // The value must fit one letter followed by nine digits, e.g.
                            // A123456789.
                            if (!TextUtils.isEmpty(value) && value?.let {
                                    !StringUtils.matchesRegex(
                                        it.toString(),
                                        "[a-zA-Z]{1}\\d{9}",
                                    )
                                } != false
                            ) {
                                fieldGroup.itemNames.addName(item.customName)
                                inputView.showErrorState()
                            }
                        }

                        VipMemberItemCommon.TYPE.LOCAL_PHONE.toString() -> {
                            // Digits, whitespace and - # ( ) + * only, e.g. "+1 (555) 123-4567"
                            // passes and any letter fails.
                            if (!TextUtils.isEmpty(value) && value?.let {
                                    !StringUtils.matchesRegex(
                                        it.toString(),
                                        "^[0-9\\s\\-#()+*]+$",
                                    )
                                } != false
                            ) {
                                fieldGroup.itemNames.addName(item.customName)
                                inputView.showErrorState()
                            }
                        }

                        VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() -> {
                            // Letters, digits, whitespace and - / . , # only.
                            if (!TextUtils.isEmpty(value) && value?.let {
                                    !StringUtils.matchesRegex(
                                        it.toString(),
                                        "^[a-zA-Z0-9\\s\\-/.,#]+$",
                                    )
                                } != false
                            ) {
                                fieldGroup.itemNames.addName(item.customName)
                                inputView.showErrorState()
                            }
                        }
                    }
                }
            }

            // Phone verification must be completed
            fieldGroup.phoneWarningView?.let { phoneVerifyView ->
                if (!phoneVerifyView.verifyPhoneNumberValid()) {
                    phoneVerifyView.binding.subtitleText.apply {
                        visibility = View.VISIBLE
                        text = phoneVerifyView.context.getString(StringRes2.member_setting_verify_phone_not_complete_error_message)
                    }
                    phoneVerifyView.binding.phoneNumber.setBackground(
                        ContextCompat.getDrawable(
                            phoneVerifyView.context,
                            DrawableResources.bg_torlanix_input_line_error,
                        ),
                    )
                    fieldGroup.hasInvalidInput = true
                }
            }

            // A length error also adds a name, so any collected name or the invalid flag makes the
            // result false.
            pass = fieldGroup.itemNames.names.size <= 0 && !fieldGroup.hasInvalidInput
        }
        return pass
    }

    fun loadLocationCountry(data: VipMemberItemData) {
        // Use the stored location country only when every entry is filled and known in the country list;
        // otherwise ask the server for the default country.
        val loadLocationCountry = data.datum.members!!.none {
            it.columnName == VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() && it.value.isNullOrEmpty()
        }

        // The last LOCATION_COUNTRY value must equal a display name exactly, e.g. "japan" does not
        // match "Japan", so the default country would be requested.
        val isExistCountry =
            countryCityList.isNullOrEmpty().not() && data.datum.members!!.findLast {
                it.columnName == VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString()
            }?.let { member ->
                countryCityList?.any { item ->
                    item.displayName.equals(
                        member.value,
                        false
                    )
                }
            } ?: false

        if (loadLocationCountry && isExistCountry) {
            // The stored display name is turned into its alias code; no match gives "", which
            // showMemberData replaces with the sales-market code.
            val locationCountryAlias = data.datum.members!!.findLast { item ->
                item.columnName == VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString()
            }?.run {
                countryCityList?.find { item ->
                    item.displayName.equals(value, false)
                }?.aliasCode
            } ?: ""
            showMemberData(data, locationCountryAlias)
        } else {
            // A missing, null or blank COUNTRY_PROFILE_ID is sent as "0".
            val countryProfileId = data.datum.members!!.find {
                it.columnName == VipMemberItemCommon.TYPE.COUNTRY_PROFILE_ID.toString()
            }?.value ?: 0.toString()
            var profileId = countryProfileId
            if (countryProfileId.isBlank()) {
                profileId = 0.toString()
            }

            // CountryAliasCallback receives the response and finishes by calling showMemberData.
            TorlaNixApiClientV2.getDefaultLocationCountry(
                ConfigManager.shopId,
                profileId,
            )
                .subscribeWith(
                    SubscriberFactory.createActionSubscriber(
                        CountryAliasCallback(
                            data,
                            this,
                        ),
                    ),
                ).let {
                    mCompositeDisposableHelper?.add(it)
                }
        }
    }

    companion object {
        /**
         * Turns the cities of the country with the given alias into the city areas that bindItems
         * takes; used by showMemberData and updateCountry.
         */
        private fun buildCityAreas(currentCountryAlias: String, countryCityList: ArrayList<CountryCityEntity>?): ArrayList<CityArea> {
            var cityList: List<CityList>? = null
            var index: Int? = null

            countryCityList?.let{
                // The alias comparison is case-sensitive here.
                index = it.indexOfFirst { it.aliasCode.equals(currentCountryAlias, false) }
            }

            // The alias may be missing from the country list
            if (index != null && index!! >= 0) {
                // Only the first zipCodeStates entry is used; an empty zipCodeStates list makes
                // get(0) throw.
                cityList = countryCityList?.get(index!!)?.zipCodeStates?.get(0)?.cityList
            }

            val cityAreas: ArrayList<CityArea> = arrayListOf()
            cityList?.let {
                it.forEach { city ->
                    val area = CityArea()
                    area.city = city.city
                    area.cityName = city.cityName
                    val districtLists = city.districtList.map {
                        val districtList = DistrictList()
                        // Converted to Int here; updateZipCode turns it back into text when
                        // filling the zip code.
                        districtList.zipCode = it.zipCode?.toInt()
                        districtList.district = it.district
                        districtList.districtName = it.districtName
                        districtList
                    }as ArrayList<DistrictList>
                    area.districtLists = districtLists
                    cityAreas.add(area)
                }
            }
            return cityAreas
        }
    }

    /**
     * Passed as the action of the default-country subscription and invoked with its response.
     */
    private class CountryAliasCallback(
        private val data: VipMemberItemData,
        private val view: MemberSettingFieldView,
    ) :
        (Any?) -> Unit {

        override fun invoke(p1: Any?) {
            // Any response of another type throws ClassCastException.
            val it = p1 as MemberCountryAliasCode

            // Success means the return code equals API0001; anything else takes the branch that
            // shows the form without an alias.
            val isSuccess = it.returnCode == ApiReturnCode.API0001.toString()

            if (isSuccess) {
                val countryAlias = it.data
                val targetIds = setOf(
                    VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString(),
                    VipMemberItemCommon.TYPE.ADDRESS_CITY.toString(),
                    VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString(),
                    VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString(),
                    VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString(),
                    VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString(),
                )
                // The stored country and every address value are cleared, so none of the old
                // address survives the switch to the default country.
                val members = data.datum.members!!
                members.forEach {
                    if (targetIds.contains(it.columnName)) {
                        it.value = ""
                    }
                }

                // This alias match ignores case, unlike buildCityAreas.
                val selectedCountry = view.countryCityList?.let { list ->
                    // select country selected
                    list.find { item -> item.aliasCode.equals(countryAlias, true) }
                }
                // Replace the address fields with the selected country's address form
                view.updateAddressForm(selectedCountry, members)
                // A null alias is passed as "", which showMemberData replaces with the
                // sales-market code.
                view.showMemberData(data, countryAlias.orEmpty())
            }
            else {
                // Request failed: show the form without a country alias
                view.showMemberData(data, "")
            }
        }
    }

    /**
     * Without an options group a new default status is returned, and changes to it reach nothing.
     */
    fun getOptionsCheckStatus(): OptionsCheckGroup.OptionsStatus {
        val fieldGroup = fieldGroup
        return fieldGroup?.optionsGroup?.optionsStatus ?: OptionsCheckGroup.OptionsStatus()
    }

    fun setHeaderView(view: View) {
        // Index 0 keeps the header above every row added later.
        rootLayout?.addView(view, 0)
    }

    /**
     * Must be called before the member data arrives, or showMemberData skips binding.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun updateCity(currentCity: String) {
        fieldGroup?.let { fieldGroup ->
            for (member in fieldGroup.items) {
                // Only active items are updated, and only the first city column found
                // (ADDRESS_CITY or ADDRESS_NEW_CITY) receives the value.
                if (!fieldGroup.isItemActive(member)) {
                    continue
                }
                if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == member.columnName || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == member.columnName) {
                    member.value = currentCity
                    break
                }
            }

            // The district options are refreshed even when no city column was found.
            fieldGroup.updateDistrictOptions(currentCity, true)
        }
    }

    /**
     * Switches the form to the country picked in the country drop-down ([countryName] is its
     * display name): the address columns are replaced by that country's address form and the rows
     * are built again. Values typed into the other columns carry over (previousInputViews).
     */
    fun updateCountry(countryName: String) {
        val fieldGroup = fieldGroup ?: return
        // A copy, so the form's items are only replaced when bindItems runs.
        val items = fieldGroup.items.toMutableList()
        // A name that matches no country gives null, which removes the address columns without
        // adding any, and the previous alias stays in place.
        val country = countryCityList?.firstOrNull { it.displayName.equals(countryName, ignoreCase = true) }
        updateAddressForm(country, items)
        country?.aliasCode?.let { fieldGroup.countryAlias = it }
        // Taken before the rows are removed, so bindItems can carry typed values over.
        fieldGroup.previousInputViews = HashMap(fieldGroup.inputViews)
        // Each row is the parent of its input view; the header and the phone warning stay.
        fieldGroup.inputViews.values.forEach { inputView ->
            (inputView.parent as? View)?.let { fieldGroup.container.removeView(it) }
        }
        // City areas are rebuilt for the new alias before the rows are bound again.
        fieldGroup.bindItems(items, buildCityAreas(fieldGroup.countryAlias, countryCityList), countryCityList)
    }

    fun updateZipCode(susDistrict: String) {
        val fieldGroup = fieldGroup ?: return
        // The selected city is converted to the city name used as the key of districtsByCity.
        val currentCity = fieldGroup.getSelectedCity()
        val city = fieldGroup.getCityNameByCity(currentCity)

        // Nothing happens when the form has no zip-code column.
        val zipCode = fieldGroup.items.firstOrNull {
            VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == it.columnName
        } ?: return

        val districts = fieldGroup.districtsByCity
        if (districts.containsKey(city)) {
            districts[city]?.let {
                for (district in it) {
                    // There is no break, so the last district with that name wins; no match leaves
                    // the zip code unchanged. Only the item's value is changed here.
                    if (district.districtName == susDistrict) {
                        zipCode.value = district.zipCode?.toString()
                    }
                }
            }
        }
    }

    fun updateAddressForm(new: CountryCityEntity?, items: MutableList<VipMemberItemCommon>?) {

        // save position
        val index = items?.indexOfFirst { fieldGroup != null && MemberForm.isAddressColumn(it.columnName) == true } ?: -1

        // remove old address element
        items?.removeIf{ fieldGroup != null && MemberForm.isAddressColumn(it.columnName) == true }

        // add new address element
        new?.addressForm?.let {  new ->
            items?.let {
                // The new address form takes the old position, e.g. address columns that started
                // at index 4 are replaced from index 4; otherwise it is appended.
                it.addAll(if (index >= 0) index else it.size, new)
            }
        }

        // update locationCountry display name
        items?.forEach {
            // The location country shows the new country's display name; a null country sets the
            // value to null.
            if (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == it.columnName) {
                if (new != null) {
                    it.value = new.getDisplayName()
                }else{
                    it.value = new?.getDisplayName()
                }
            }
        }
    }

    /**
     * showMemberData calls onDataLoaded once the form is bound and then onSubmitStateChanged with
     * true.
     */
    interface Listener {
        fun onSubmitStateChanged(hasInput: Boolean)
        fun onDataLoaded()
    }
}

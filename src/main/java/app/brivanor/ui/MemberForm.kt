/*
 * Builds a member data form inside a LinearLayout from a list of VipMemberItemCommon items, adding
 * one TorlaNixInputView row for each active item. bindItems is the entry point. It reads the
 * country item or the COUNTRY_CODE item to decide whether address fields get city and district
 * drop-downs or are swapped for an overseas address set. It then attaches option lists to
 * item.display, inflates the rows and records each one in inputViews by column name. After
 * binding, getSelectedCity, updateDistrictOptions and clearZipCode work on the same items,
 * cityAreas and districtsByCity state. Subclasses decide which items count as active and required,
 * and container must be assigned before bindItems runs.
 */
package app.brivanor.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.barcode.InputType
import app.barcode.BrivaNorDatePickerListener
import app.settings.LanguageSettings
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.tracking.action.TorlaNixInputViewFocusListener
import app.vipmember.PredicateAdapter
import app.vipmember.VipAddressFilter
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.CityArea
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.DistrictList
import com.torlanix.data.model.brivanor.VipKeyInDisplay
import com.torlanix.data.model.brivanor.VipKeyInDropDownEntity
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.ui.TorlaNixInputView
import com.torlanix.views.OptionsCheckGroup
import login.phoneverify.PhoneVerifyView
import java.util.Locale

abstract class MemberForm(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val viewModelStoreOwner: ViewModelStoreOwner,
) {
    /**
     * Must be assigned before bindItems, since it is lateinit. bindItems appends the phone warning
     * view and every row to it without removing existing children.
     */
    lateinit var container: LinearLayout
    var datePickerListener: BrivaNorDatePickerListener? = null
    /**
     * The apply block gives names an empty list at construction, so addName can be called right
     * away.
     */
    val itemNames: ItemNameList = ItemNameList().apply { names = ArrayList() }
    /**
     * bindItems stores the caller's list object itself, so the address reordering done on itemList
     * is also seen through items. getSelectedCity, clearZipCode and updateDistrictOptions throw if
     * called before the first bind.
     */
    lateinit var items: List<VipMemberItemCommon>
    lateinit var cityAreas: List<CityArea>
    var countryCities: List<CountryCityEntity>? = null
    var optionsGroup: OptionsCheckGroup? = null

    //區分Form有哪些資料
    var countryCode: String? = null
    /**
     * True only when the resolved CountryOption allows drop-downs (TW or HK). It turns on the city
     * and district option lists, the district picker hint and the district click handler.
     */
    var dropDownEnabled = false
    /**
     * When true, bindItems replaces the address items with a city, detail and zip code set and
     * relabels the location columns.
     */
    var countryNotListed = false

    //手機國碼語系訊息顯示
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var phoneWarningView: PhoneVerifyView? = null
    /** Set by validation when a required field is empty or the phone is not verified. */
    var hasInvalidInput = false
    /** Set by validation when a name is longer than allowed. */
    var hasLengthError = false

    /**
     * Holds one view for each rendered item, keyed by column name. bindItems clears it at the
     * start, and clearZipCode and updateDistrictOptions look views up here with !!, so the view
     * for an active item must be present.
     */
    @VisibleForTesting
    val inputViews = HashMap<String, TorlaNixInputView>()
    /**
     * Read by bindItems to carry non-address text over from an earlier set of rows when a row is
     * rebuilt. It is never cleared or filled here.
     */
    var previousInputViews = HashMap<String, TorlaNixInputView>()
    /**
     * Keyed by city display name (cityName), not by city value. So callers pass the result of
     * getCityNameByCity to updateDistrictOptions. Entries are overwritten, not cleared, on each
     * bind.
     */
    val districtsByCity = HashMap<String, List<DistrictList>>()
    //取得目前銷售市場, 用於選擇要對應哪一種地址格式
    @VisibleForTesting
    var countryAlias: String = LanguageSettings(context).getSalesMarketCountryCode2()
    companion object {

        // Filled by the MemberColumn enum constructors as each constant is created, giving
        // per-country label overrides keyed by lowercase alias. Only LocationState,
        // LocationZipCode, LocationDistrict and LocationCity get entries.
        val columnDisplayNameMap: HashMap<MemberColumn, HashMap<String, Int>> = HashMap()

        // Case-insensitive match of the column name against the six location and address TYPE
        // names. bindItems uses it to stop address rows from reusing text typed into earlier
        // views.
        fun isAddressColumn(columnName: String?): Boolean {
            return VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString().equals(columnName?:"", ignoreCase = true)
                || VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(columnName?:"", ignoreCase = true)
                || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString().equals(columnName?:"", ignoreCase = true)
                || VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString().equals(columnName?:"", ignoreCase = true)
                || VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString().equals(columnName?:"", ignoreCase = true)
                || VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString().equals(columnName?:"", ignoreCase = true)
        }

        // A column is a drop-down if its columnType is DropDownList, or if it has at least one
        // drop-down entry and its columnType is null or Text. For example, columnType Text with
        // three entries gives true, while Text with no display gives false.
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun isDropDownColumn(itemCommon: VipMemberItemCommon): Boolean {
            return if (itemCommon.display != null) {
                val notLocation = itemCommon.columnType == null
                    && itemCommon.display!!.dropDownEntities.size > 0
                val location = InputType.Text.name == itemCommon.columnType
                    && itemCommon.display!!.dropDownEntities.size > 0
                ((notLocation || location)
                    || InputType.DropDownList.name == itemCommon.columnType)
            } else {
                InputType.DropDownList.name == itemCommon.columnType
            }
        }
    }

    /**
     * Runs in fixed phases: resolve the country mode, rebuild the address block if the country is
     * not listed, attach country, city and district options, add the phone warning view, then
     * inflate one row per active item. Calling it again clears inputViews but keeps appending rows
     * to container.
     */
    fun bindItems(
        itemList: MutableList<VipMemberItemCommon>,
        cityAreas: ArrayList<CityArea>,
        countryCities: ArrayList<CountryCityEntity>?,
    ) {
        this.items = itemList
        this.countryCities = countryCities
        this.cityAreas = cityAreas
        // Views from an earlier bind are dropped, so lookups only see rows created by this call.
        inputViews.clear()
        // The first LOCATION_COUNTRY item with a non-empty value takes priority over any
        // COUNTRY_CODE item for picking the address mode.
        val country = itemList.firstOrNull {
            VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == it.columnName
                    && !it.value.isNullOrEmpty()
        }
        if (country != null) {
            val countryValue = country.value
            val entity = countryCities?.firstOrNull { countryVM ->
                countryVM.displayName.equals(countryValue, ignoreCase = true)
            }
            // The chosen country display name is matched (ignoring case) to a countryCities entry.
            // That entry's aliasCode is then matched to a CountryOption, so an entity with
            // aliasCode "hk" gives HK, which enables drop-downs.
            val aliasCode = entity?.aliasCode
            val countryOption =
                CountryOption.values().firstOrNull { countryOption ->
                    CountryOption.getCountryAlias(
                        countryOption
                    ).equals(aliasCode, ignoreCase = true)
                } ?: CountryOption.NONE
            // If no option matches, the form falls back to NONE and goes to the not-listed branch:
            // no drop-downs and the overseas address set.
            if (CountryOption.getCountryAlias(
                    countryOption
                ).isNotEmpty()
            ) {
                dropDownEnabled = CountryOption.canShowDropDown(countryOption)
                countryNotListed = false
            } else {
                dropDownEnabled = false
                countryNotListed = true
            }
        } else {
            // With no country chosen, the sales-market alias picks the CountryOption, and the form
            // counts as listed only when that option's code equals the COUNTRY_CODE item value.
            // For example, alias "tw" with value "886" enables drop-downs. The loop does not
            // break, so the last COUNTRY_CODE item decides. If there is none, both flags keep
            // their previous values.
            for (itemLocation in itemList) {
                if (VipMemberItemCommon.TYPE.COUNTRY_CODE.toString() == itemLocation.columnName) {
                    countryCode = itemLocation.value
                    val alias = countryAlias
                    val countryOption = CountryOption.values()
                        .firstOrNull { go -> CountryOption.getCountryAlias(go).equals(alias, ignoreCase = true) }
                        ?: CountryOption.NONE
                    if (CountryOption.getCountryCode(countryOption) == countryCode) {
                        dropDownEnabled = CountryOption.canShowDropDown(countryOption)
                        countryNotListed = false
                    } else {
                        dropDownEnabled = false
                        countryNotListed = true
                    }
                }
            }
        }

        //更新Item順序
        if (countryNotListed) {
            // The old city, zip and detail items are collected first so their values can be copied
            // into the replacement items.
            val alias = countryAlias
            val list = itemList.filterTo(ArrayList()) {
                VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == it.columnName
                        || VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == it.columnName
                        || VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == it.columnName
            }
            // The insert position is the first address-type item in the list as it is before
            // removeIf runs.
            val index = itemList.indexOfFirst {
                VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == it.columnName
                        || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == it.columnName
                        || VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == it.columnName
                        || VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == it.columnName
                        || VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == it.columnName
            }
            itemList.removeIf(PredicateAdapter(VipAddressFilter.instance))
            val entity = countryCities?.firstOrNull { countryVM ->
                countryVM.aliasCode.equals(alias, ignoreCase = true)
            }
            // The replacement address items come from the addressForm of the countryCities entry
            // whose aliasCode matches the sales market. Each one missing from it is built as an
            // in-use, unbound, optional, editable item.
            val addressForm = entity?.addressForm
            val vipAddressDetail = addressForm?.firstOrNull {
                it.columnName.equals(VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString())
            } ?: VipMemberItemCommon().apply {
                columnName = VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString()
                setIsUsing(true)
                setIsBound(false)
                setIsRequire(false)
                setIsReadOnly(false)
            }
            val vipAddressCity = addressForm?.firstOrNull {
                it.columnName.equals(VipMemberItemCommon.TYPE.ADDRESS_CITY.toString())
            } ?: VipMemberItemCommon().apply {
                columnName = VipMemberItemCommon.TYPE.ADDRESS_CITY.toString()
                setIsUsing(true)
                setIsBound(false)
                setIsRequire(false)
                setIsReadOnly(false)
            }
            val zipCode = addressForm?.firstOrNull {
                it.columnName.equals(VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString())
            } ?: VipMemberItemCommon().apply {
                columnName = VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString()
                setIsUsing(true)
                setIsBound(false)
                setIsRequire(false)
                setIsReadOnly(false)
            }
            // Order here sets the row order: city, then detail, then zip code.
            val listNew = listOf(
                vipAddressCity,
                vipAddressDetail,
                zipCode
            )

            //更新Item資料
            for (memberOld in list) {
                // Values move by matching column name, so the addressForm objects themselves
                // receive the old values.
                for (memberNew in listNew) {
                    if (memberNew.columnName == memberOld.columnName) {
                        memberNew.value = memberOld.value
                    }
                }
            }
            // The new block goes at the captured index, or at the end of the list when no address
            // item was found.
            itemList.addAll(if (index >= 0) index else itemList.size, listNew)

            //依據不同國家, 更改不同地址的字串
            for (item in itemList) {
                // Overseas labels overwrite any customName already set for the state, address and
                // zip code columns.
                if (MemberColumn.LOCATION_STATE.getColumnName() == item.columnName) {
                    item.customName = context.getString(StringRes2.member_setting_location_state_oversea)
                } else if (MemberColumn.LOCATION_ADDRESS.getColumnName() == item.columnName) {
                    item.customName = context.getString(StringRes2.member_setting_location_address)
                } else if (MemberColumn.LOCATION_ZIP_CODE.getColumnName() == item.columnName) {
                    item.customName = context.getString(StringRes2.member_setting_location_postcode)
                }
            }
        }

        //取得Country Code
        for (item in items) {
            // Only the first active LOCATION_COUNTRY item gets options, and countryCities must be
            // non-null at that point. The loop stops there, so a COUNTRY_CODE item placed after it
            // does not update countryCode.
            if (isItemActive(item) && VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == item.columnName) {
                val options = ArrayList<VipKeyInDropDownEntity>()
                val display = VipKeyInDisplay()
                // Each option uses the display name as both its text and its value, which is why
                // the country match above compares against displayName.
                for (vm in countryCities!!) {
                    val dropDownEntity = VipKeyInDropDownEntity()
                    dropDownEntity.desc = vm.displayName
                    dropDownEntity.value = vm.displayName
                    options.add(dropDownEntity)
                }
                display.dropDownEntities = options
                item.display = display
                break
            } else if (VipMemberItemCommon.TYPE.COUNTRY_CODE.toString() == item.columnName) {
                countryCode = item.value
            }
        }

        //如果有盤入部分行政區資料，把盤入的行政區資料加入
        if (dropDownEnabled) {
            for (item in items) {
                // Only the first active city or new-city item receives the city list.
                if (isItemActive(item)
                    && (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == item.columnName
                    || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == item.columnName)) {
                    val options = ArrayList<VipKeyInDropDownEntity>()
                    val display = VipKeyInDisplay()
                    // Each option shows cityName and stores city. The district lists are recorded
                    // under cityName for later lookups.
                    for (vm in cityAreas) {
                        val dropDownEntity = VipKeyInDropDownEntity()
                        dropDownEntity.desc = vm.cityName
                        dropDownEntity.value = vm.city
                        options.add(dropDownEntity)
                        districtsByCity[vm.cityName] = vm.districtLists
                    }
                    display.dropDownEntities = options
                    item.display = display
                    break
                }
            }
            // The stored city value is turned into its display name so the district list for the
            // current city is loaded without clearing the district or zip values.
            updateDistrictOptions(getCityNameByCity(getSelectedCity()), false)
        }

        //需於輸入資料前創建warning view，否則cellphone的warning view會排在輸入資料下方
        for (common in itemList) {
            if (common.columnName == null) continue
            // Only the first CELLPHONE item is checked. An empty phone gets a PhoneVerifyView, and
            // no second one is added if one already exists.
            if (common.columnName == VipMemberItemCommon.TYPE.CELLPHONE.toString()) {
                if (common.value.isNullOrEmpty() && phoneWarningView == null) {
                    val phoneVerifyView =
                        PhoneVerifyView(context, lifecycleOwner, viewModelStoreOwner)
                    phoneWarningView = phoneVerifyView
                    container.addView(phoneVerifyView)
                }
                break
            }
        }

        for (item in itemList) {
            if (isItemActive(item) && item.columnName != null) {
                if (item.columnName == VipMemberItemCommon.TYPE.CELLPHONE.toString()) {
                    // An empty cellphone gets no input row, because the PhoneVerifyView added
                    // above takes its place.
                    if (item.value.isNullOrEmpty()) continue
                }
                val layoutInflater = LayoutInflater.from(context)
                // The row is added to container before it is configured, so rows appear in list
                // order.
                val view = layoutInflater.inflate(LayoutIds.opencarditem_layout, null)
                container.addView(view)
                val inputView = view.findViewById<TorlaNixInputView>(IdResources.opencard_input_view)
                if (item.columnName == VipMemberItemCommon.TYPE.EMAIL.toString()) {
                    inputView.focusChangeListener = InputViewFocusListener()
                    inputView.inputView.onFocusChangeListener = TorlaNixInputViewFocusListener(inputView)
                }
                // Required titles get a full-width star in front. The star and title colors are
                // set only when the item is editable, so read-only required rows keep the default
                // colors.
                if (isItemRequired(item)) {
                    val mustFillMark = SpannableString("＊")
                    val inputTitle = SpannableString(item.customName)
                    if (!item.isIsReadOnly) {
                        val colorTextOrange = Color.parseColor("#ff5353")
                        mustFillMark.setSpan(
                            ForegroundColorSpan(colorTextOrange),
                            0,
                            mustFillMark.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        val colorTextGray = Color.parseColor("#666666")
                        inputTitle.setSpan(
                            ForegroundColorSpan(colorTextGray),
                            0,
                            inputTitle.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    inputView.setTitle(TextUtils.concat(mustFillMark, inputTitle))
                } else {
                    inputView.setTitle(item.customName)
                }
                // Read-only items are locked only when they already have a value. An empty
                // read-only field stays editable.
                if (item.isIsReadOnly && !item.value.isNullOrEmpty()) {
                    inputView.inputView.isEnabled = false
                    inputView.setTitleColor(Color.parseColor("#dcdcdc"))
                }
                val editText = inputView.inputView
                // Sets the keyboard type for phone, email and password columns. All other columns
                // keep the layout's input type.
                if (item.columnName == VipMemberItemCommon.TYPE.CELLPHONE.toString()) {
                    editText.inputType = android.text.InputType.TYPE_CLASS_PHONE
                } else if (item.columnName == VipMemberItemCommon.TYPE.EMAIL.toString()) {
                    editText.inputType =
                        android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                } else if (item.columnName == VipMemberItemCommon.TYPE.PASSWORD.toString()) {
                    editText.inputType =
                        android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                // Cellphone and identity text is masked, and the cellphone row is also shown in
                // the dimmed color.
                if (item.columnName == VipMemberItemCommon.TYPE.CELLPHONE.toString()) {
                    inputView.inputView.setIsMask(true)
                    val colorDisable = Color.parseColor("#dcdcdc")
                    inputView.setTitleColor(colorDisable)
                    inputView.setTextColor(colorDisable)
                } else if (item.columnName == VipMemberItemCommon.TYPE.IDENTITY.toString()) {
                    inputView.inputView.setIsMask(true)
                }
                val preInputView = previousInputViews[item.columnName]
                // Text already typed into a previous view for the same non-address column wins
                // over the item value. Address columns always start from the item.
                var initialValue = if (!isAddressColumn(item.columnName)
                    && preInputView != null
                    && preInputView.inputView.text.toString().isNotEmpty()) {
                    preInputView.inputView.text.toString()
                } else {
                    null
                }
                if (item.display != null) {
                    // For option columns, the stored value is shown as the desc of its matching
                    // option. If no option matches, the field is shown empty.
                    if (initialValue == null) {
                        val dropDownEntity = item.display!!.dropDownEntities.find { selectedItem ->
                            selectedItem.value == item.value
                        }
                        initialValue = if (dropDownEntity != null) dropDownEntity.desc else ""
                    }
                    inputView.setText(initialValue)
                    inputView.setHint(
                        String.format(
                            context.getString(StringRes2.membercard_card_picker_hint),
                            item.customName
                        )
                    )
                } else {
                    // The phone is displayed through a format string built from countryCode and
                    // the number.
                    if (VipMemberItemCommon.TYPE.CELLPHONE.toString() == item.columnName) {
                        inputView.setText(
                            context.getString(
                                StringRes2.phone_number_with_country_code_format, countryCode, initialValue ?: item.value
                            )
                        )
                    } else {
                        inputView.setText(initialValue ?: item.value)
                    }
                    // A server hint overrides the built-in hints. Otherwise the district uses the
                    // picker wording when drop-downs are on, and every other field uses the typing
                    // wording.
                    if (item.columnHint != null) {
                        inputView.setHint(item.columnHint)
                    } else {
                        if (dropDownEnabled && VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == item.columnName) {
                            inputView.setHint(String.format(
                                context.getString(StringRes2.membercard_card_picker_hint),
                                item.customName
                            ))
                        } else {
                            inputView.setHint(
                                String.format(
                                    context.getString(StringRes2.membercard_card_typing_hint),
                                    item.customName
                                )
                            )
                        }
                    }
                }
                val maskEditText = inputView.inputView
                // The district check comes first, so with drop-downs enabled it gets
                // VipMemberItemClickListener with the form, not the generic dialog listener.
                if (dropDownEnabled && item.columnName == VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString()) {
                    inputView.setIcon(DrawableResources.icon_common_downarrow)
                    // Turning off focus and removing the key listener stops keyboard editing, so
                    // only taps change the value.
                    maskEditText.isFocusable = false
                    maskEditText.ellipsize = TextUtils.TruncateAt.END
                    maskEditText.keyListener = null
                    maskEditText.setOnClickListener(VipMemberItemClickListener(this, item))
                } else if (isDropDownColumn(item)) {
                    inputView.setIcon(DrawableResources.icon_common_downarrow)
                    maskEditText.isFocusable = false
                    maskEditText.ellipsize = TextUtils.TruncateAt.END
                    maskEditText.keyListener = null
                    maskEditText.setOnClickListener(VipMemberItemDialogClickListener(item))
                }
                val maskEditText2 = inputView.inputView
                if (item.columnName == VipMemberItemCommon.TYPE.BIRTHDAY.toString()) {
                    // For month-year birthdays, only the first two dash-separated parts are kept.
                    // For example, "1990-05-17" becomes "1990-05".
                    if (ConfigManager.isMonthYearBirthday() && maskEditText2.text != null && maskEditText2.text.toString().isNotEmpty()) {
                        val splitText = maskEditText2.text.toString().split("-")
                        maskEditText2.setText(splitText[0] + "-" + splitText[1])
                    }
                    inputView.setIcon(DrawableResources.icon_common_downarrow)
                    maskEditText2.isFocusable = false
                    // Birthday passes true to the date picker listener. Other DateTime columns
                    // below pass false.
                    maskEditText2.setOnClickListener(
                        BrivaNorDatePickerClickListener(
                            this,
                            true
                        )
                    )
                } else if (InputType.DateTime.name == item.columnType) {
                    inputView.setIcon(DrawableResources.icon_common_downarrow)
                    maskEditText2.isFocusable = false
                    maskEditText2.setOnClickListener(
                        BrivaNorDatePickerClickListener(
                            this,
                            false
                        )
                    )
                }

                // Only rows actually created are registered, so inactive items and empty
                // cellphones have no entry.
                inputViews[item.columnName!!] = inputView
            }
        }
    }

    /**
     * Linear search of cityAreas mapping a stored city value to its display name. It returns an
     * empty string when nothing matches.
     */
    fun getCityNameByCity(city: String?): String {
        for (areas in cityAreas) {
            if (areas.city == city) {
                return areas.cityName
            }
        }
        return ""
    }

    /**
     * Returns the value of the first city or new-city item whether it is active or not. That value
     * may be null, and an empty string is returned when no such item exists.
     */
    fun getSelectedCity(): String? {
        for (item in items) {
            if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == item.columnName
                || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == item.columnName) {
                return item.value
            }
        }
        return ""
    }

    /**
     * For each item whose columnName equals a MemberColumn name, sets customName from that
     * column's label for the current sales-market alias. Items with no matching column keep their
     * name.
     */
    fun applyCustomNames(items: List<VipMemberItemCommon>) {
        for (item in items) {
            for (column in MemberColumn.values()) {
                if (item.columnName == column.getColumnName()) {
                    val strRes = column.getCustomName(countryAlias)
                    item.customName = context.getString(strRes)
                }
            }
        }
    }

    /**
     * Clears only the first zip code item. The view text is cleared only for active items, because
     * only those have a registered view, but the stored value is nulled either way.
     */
    fun clearZipCode() {
        for (item in items) {
            if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == item.columnName) {
                if (isItemActive(item)) {
                    inputViews[VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString()]!!.setText(null)
                }
                item.value = null
                break
            }
        }
    }

    /**
     * Does nothing unless districtsByCity has the given city name. Only the first ADDRESS_DISTRICT
     * item is updated.
     */
    fun updateDistrictOptions(city: String, needReset: Boolean) {
        for (item in items) {
            if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == item.columnName
                && districtsByCity.containsKey(city)) {
                // When resetting, the district value and the dependent zip code are cleared before
                // the new options are attached.
                if (needReset) {
                    if (isItemActive(item)) {
                        inputViews[VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString()]!!.setText(null)
                    }
                    item.value = null
                    clearZipCode()
                }
                val options = ArrayList<VipKeyInDropDownEntity>()
                val display = VipKeyInDisplay()
                // Each option shows districtName and stores district, the same text and value
                // split used for city options.
                for (vm in districtsByCity[city]!!) {
                    val dropDownEntity = VipKeyInDropDownEntity()
                    dropDownEntity.desc = vm.districtName
                    dropDownEntity.value = vm.district
                    options.add(dropDownEntity)
                }
                display.dropDownEntities = options
                item.display = display
                break
            }
        }
    }

    /**
     * Maps each fixed server column name to a default label resource. The init block below adds
     * per-country overrides to the shared map.
     */
    enum class MemberColumn(private val fixedType: String, @param:StringRes @field:StringRes private val stringId: Int) {

        ADDRESS("Address", StringRes2.member_setting_address),
        ANNUAL_INCOME("AnnualIncomeTypeDef", StringRes2.member_setting_annual_income),
        BIRTHDAY("Birthday", StringRes2.member_setting_birthday),
        CELLPHONE("CellPhone", StringRes2.member_setting_cellphone),
        DEPENDENTS("DependentsTypeDef", StringRes2.member_setting_dependents),
        EDUCATION("EducationTypeDef", StringRes2.member_setting_education),
        EMAIL("Email", StringRes2.member_setting_email),
        FIRST_NAME("FirstName", StringRes2.member_setting_first_name),
        FULL_NAME("FullName",StringRes2.member_setting_full_name),
        GENDER("GenderTypeDef", StringRes2.member_setting_gender),
        IDENTITY_ID("IdentityCardId", StringRes2.member_setting_identity_id),
        LAST_NAME("LastName", StringRes2.member_setting_last_name),
        LOCAL_PHONE("LocalPhone", StringRes2.member_setting_local_phone),
        MARIAL_STATUS("MarialStatusTypeDef", StringRes2.member_setting_marial_status),
        OUTER_ACCOUNT("OuterAccount", StringRes2.member_setting_outer_account),
        OUTER_ID("OuterId", StringRes2.member_setting_outer_id),
        OUTER_PASSWORD("OuterPassword", StringRes2.member_setting_outer_password),
        PROFESSION("ProfessionTypeDef", StringRes2.member_setting_profession),
        LOCATION_COUNTRY("LocationCountry", StringRes2.member_setting_location_country),
        LOCATION_STATE("LocationState", StringRes2.member_setting_location_state),
        LOCATION_DISTRICT("LocationDistrict", StringRes2.member_setting_location_district),
        LOCATION_CITY("LocationCity", StringRes2.member_setting_location_state),
        LOCATION_ZIP_CODE("LocationZipCode", StringRes2.member_setting_location_zip_code),
        LOCATION_ADDRESS("LocationAddress", StringRes2.member_setting_location_address);

        /**
         * Runs once for each constant when MemberColumn is first used, so the override map is
         * filled before any getCustomName call on a constant returns.
         */
        init {
            initColumnDisplayNameMap(fixedType)
        }

        /**
         * Each constant gets its own HashMap. For example, LocationState maps "my" and "hk" to
         * different state-style labels.
         */
        private fun initColumnDisplayNameMap(columnName: String) {
            when (columnName) {
                "LocationState" -> {
                    val displayName: HashMap<String, Int> = HashMap()
                    displayName["my"] = StringRes2.member_setting_location_state_state
                    displayName["hk"] = StringRes2.member_setting_location_state_region
                    columnDisplayNameMap[this] = displayName
                }
                "LocationZipCode" -> {
                    val displayName: HashMap<String, Int> = HashMap()
                    displayName["my"] = StringRes2.member_setting_location_postcode
                    columnDisplayNameMap[this] = displayName
                }
                "LocationDistrict" -> {
                    val displayName: HashMap<String, Int> = HashMap()
                    displayName["my"] = StringRes2.member_setting_location_state
                    displayName["hk"] = StringRes2.member_setting_location_district_district
                    columnDisplayNameMap[this] = displayName
                }
                "LocationCity" -> {
                    val displayName: HashMap<String, Int> = HashMap()
                    displayName["my"] = StringRes2.member_setting_location_state
                    columnDisplayNameMap[this] = displayName
                }
            }
        }

        fun getColumnName(): String {
            return fixedType
        }

        @StringRes
        fun getCustomName(countryAlias: String): Int {
            // The alias is lowercased with the default locale before lookup. So "MY" on
            // LOCATION_STATE returns member_setting_location_state_state, and "tw" finds no
            // override and returns stringId.
            return columnDisplayNameMap[this]?.get(countryAlias.lowercase(Locale.getDefault()))
                ?: stringId
        }
    }

    /**
     * Each option pairs a lowercase alias with the value compared against the COUNTRY_CODE item
     * and a flag that enables the city and district drop-downs.
     */
    enum class CountryOption(private val countryAlias: String, private val countryCode: String, private val canShowDropDown: Boolean) {

        TW("tw", "886", true),
        HK("hk", "852", true),
        MY("my", "60", false),

        /**
         * Fallback used when nothing matches. It never enables drop-downs and always sends
         * bindItems to the not-listed address branch.
         */
        NONE("", "", false);

        companion object {
            fun getCountryAlias(countryOption: CountryOption): String {
                return countryOption.countryAlias
            }

            fun getCountryCode(countryOption: CountryOption): String {
                return countryOption.countryCode
            }

            fun canShowDropDown(countryOption: CountryOption): Boolean {
                return countryOption.canShowDropDown
            }
        }
    }

    /**
     * Inner class, so each list belongs to a form instance. addName appends without checking for
     * duplicates.
     */
    inner class ItemNameList {
        lateinit var names: ArrayList<String>

        fun addName(columnName: String) {
            names.add(columnName)
        }
    }

    /**
     * Renders items marked in use and stars those marked required.
     */
    class UsingMemberForm(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
    ) : MemberForm(context, lifecycleOwner, viewModelStoreOwner) {
        override fun isItemActive(memberItem: VipMemberItemCommon): Boolean {
            return memberItem.isIsUsing
        }

        override fun isItemRequired(memberItem: VipMemberItemCommon): Boolean {
            return memberItem.isIsRequire
        }
    }

    /**
     * Uses the bound flag for both checks, so every row shown is also marked required.
     */
    class BoundMemberForm(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
    ) : MemberForm(context, lifecycleOwner, viewModelStoreOwner) {
        override fun isItemActive(memberItem: VipMemberItemCommon): Boolean {
            return memberItem.isIsBound
        }

        override fun isItemRequired(memberItem: VipMemberItemCommon): Boolean {
            return memberItem.isIsBound
        }
    }

    /**
     * Decides which items get rows and option lists, and whether clearZipCode and
     * updateDistrictOptions touch a row's view.
     */
    abstract fun isItemActive(memberItem: VipMemberItemCommon): Boolean

    /**
     * Only affects the star in the row title. It does not affect which rows are built.
     */
    abstract fun isItemRequired(memberItem: VipMemberItemCommon): Boolean
}

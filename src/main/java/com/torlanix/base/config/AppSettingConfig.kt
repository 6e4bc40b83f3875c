/*
 * Holds app-wide feature switches, nine booleans and one string, in one private SharedPreferences
 * file. Every property hands its get and set to PreferenceDelegate along with that file, its own
 * key and its own default from the companion object. No call order is required: any property can
 * be read or written once the object exists. Two instances built on the same context share stored
 * values, because both open the file by the same name.
 */
package com.torlanix.base.config

import android.content.Context
import app.sharedprefs.PreferenceDelegate

class AppSettingConfig(private val context: Context) {
    /**
     * The file name is fixed, so every AppSettingConfig, and any other code opening this name,
     * sees the same stored values.
     */
    private val prefsLazy = lazy {
        context.getSharedPreferences("com.torlanix.appsetting.key", Context.MODE_PRIVATE)
    }

    /**
     * The delegates below receive prefs as a constructor argument, so this lazy is forced while
     * the object is built. The file is therefore opened at construction, not on first property
     * use.
     */
    private val prefs by prefsLazy

    var isEnableBackInStockAlert: Boolean by PreferenceDelegate(
        prefs,
        KEY_ENABLE_BACK_IN_STOCK_ALERT,
        DEFAULT_ENABLE_BACK_IN_STOCK_ALERT
    )

    var isEnabledMultiLayerCategory: Boolean by PreferenceDelegate(
        prefs,
        KEY_ENABLE_MULTI_LAYER_CATEGORY,
        DEFAULT_ENABLE_MULTI_LAYER_CATEGORY
    )

    var isEnableCmsInlineModuleType: Boolean by PreferenceDelegate(
        prefs,
        KEY_ENABLE_CMS_INLINE_MODULE_TYPE,
        DEFAULT_ENABLE_CMS_INLINE_MODULE_TYPE
    )

    var isEnableStampPoint: Boolean by PreferenceDelegate(
        prefs,
        KEY_STAMP_POINT_ENABLED,
        DEFAULT_STAMP_POINT_ENABLED
    )

    var isAlwaysUpdateBarCode: Boolean by PreferenceDelegate(
        prefs,
        KEY_ALWAYS_UPDATE_BAR_CODE,
        DEFAULT_ALWAYS_UPDATE_BAR_CODE
    )

    var isHiddenMemberBarcode: Boolean by PreferenceDelegate(
        prefs,
        KEY_HIDDEN_MEMBER_BARCODE,
        DEFAULT_HIDDEN_MEMBER_BARCODE
    )

    var isEnablePartNumberSearch: Boolean by PreferenceDelegate(
        prefs,
        KEY_PART_NUMBER_SEARCH,
        DEFAULT_PART_NUMBER_SEARCH
    )

    /**
     * This is the only String setting here; it is typed non-null and given an empty default.
     */
    var partNumberFieldDefinition: String by PreferenceDelegate(
        prefs,
        KEY_PART_NUMBER_FIELD_DEFINITION,
        DEFAULT_PART_NUMBER_FIELD_DEFINITION
    )

    var isShowStoreCreditInfo: Boolean by PreferenceDelegate(
        prefs,
        KEY_IS_STORE_CREDIT,
        DEFAULT_IS_STORE_CREDIT
    )

    var isVerifyCellphoneBeforeGetOuterId: Boolean by PreferenceDelegate(
        prefs,
        KEY_IS_VERIFY_PHONE_BEFORE_OUTER_ID,
        DEFAULT_IS_VERIFY_PHONE_BEFORE_OUTER_ID
    )

    /**
     * Keys are the names stored on disk, so renaming one leaves values saved under the old name
     * unread by its property. Every default here is false except the empty string for the
     * part-number field definition.
     */
    companion object {
        private const val KEY_ENABLE_BACK_IN_STOCK_ALERT = "com.torlanix.appsetting.isenablebackinstock.key"
        private const val DEFAULT_ENABLE_BACK_IN_STOCK_ALERT = false
        private const val KEY_ENABLE_MULTI_LAYER_CATEGORY = "com.torlanix.appsetting.isEnabledMultiLayerCategory"
        private const val DEFAULT_ENABLE_MULTI_LAYER_CATEGORY = false
        private const val KEY_ENABLE_CMS_INLINE_MODULE_TYPE = "com.torlanix.appsetting.enablecmsinlinemoduletype.key"
        private const val DEFAULT_ENABLE_CMS_INLINE_MODULE_TYPE = false
        private const val KEY_STAMP_POINT_ENABLED = "com.torlanix.appsetting.stamp.point.enable"
        private const val DEFAULT_STAMP_POINT_ENABLED = false
        private const val KEY_ALWAYS_UPDATE_BAR_CODE = "com.torlanix.appsetting.is.always.update.member.barcode.enable"
        private const val DEFAULT_ALWAYS_UPDATE_BAR_CODE = false
        private const val KEY_HIDDEN_MEMBER_BARCODE = "com.torlanix.appsetting.is.hidden.member.barcode"
        private const val DEFAULT_HIDDEN_MEMBER_BARCODE = false
        private const val KEY_PART_NUMBER_SEARCH = "com.torlanix.appsetting.is.part.number.search"
        private const val DEFAULT_PART_NUMBER_SEARCH = false
        private const val KEY_PART_NUMBER_FIELD_DEFINITION = "com.torlanix.appsetting.part.number.search.field.definition"
        private const val DEFAULT_PART_NUMBER_FIELD_DEFINITION = ""
        private const val KEY_IS_STORE_CREDIT = "com.torlanix.appsetting.is.store.credit"
        private const val DEFAULT_IS_STORE_CREDIT = false
        private const val KEY_IS_VERIFY_PHONE_BEFORE_OUTER_ID = "com.torlanix.appsetting.is.verify.phone.before.outer.id"
        private const val DEFAULT_IS_VERIFY_PHONE_BEFORE_OUTER_ID = false
    }
}

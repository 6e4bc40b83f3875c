package com.torlanix.data.model.brivanor;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One country of the member-setting country/city list: its alias code (matched against the
 * country options and the phone's country), the name shown in the country drop-down, its
 * zip-code states (the first one supplies the cities of the address form) and the address items
 * that replace the form's address columns when the country is chosen.
 */
@Keep
public class CountryCityEntity {

    private static final String FIELD_ALIAS_CODE = "AliasCode";
    private static final String FIELD_DISPLAY_NAME = "DisplayName";
    private static final String FIELD_ZIP_CODE_STATES = "ZipCodeStates";
    private static final String FIELD_ADDRESS_FORM = "AddressForm";

    @SerializedName(FIELD_ALIAS_CODE)
    private String mAliasCode;

    @SerializedName(FIELD_DISPLAY_NAME)
    private String mDisplayName;

    @SerializedName(FIELD_ZIP_CODE_STATES)
    private List<ZipCodeStates> mZipCodeStates;

    @SerializedName(FIELD_ADDRESS_FORM)
    private List<VipMemberItemCommon> mAddressForm;

    public CountryCityEntity() {
    }

    public String getAliasCode() {
        return mAliasCode;
    }

    public void setAliasCode(String aliasCode) {
        mAliasCode = aliasCode;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public List<ZipCodeStates> getZipCodeStates() {
        return mZipCodeStates;
    }

    public void setZipCodeStates(List<ZipCodeStates> zipCodeStates) {
        mZipCodeStates = zipCodeStates;
    }

    public List<VipMemberItemCommon> getAddressForm() {
        return mAddressForm;
    }

    public void setAddressForm(List<VipMemberItemCommon> addressForm) {
        mAddressForm = addressForm;
    }
}

/*
 * Static checks on a RegistrationSettingMember that decide which registration prompts apply: which
 * mix of opt-in and required profile is on, whether opt-in starts checked, and whether required
 * profile columns are still empty. Each check except isNormalType first calls
 * isRegistrationSettingEnabled, so a null member, a null entity or a disabled setting makes it
 * return false. The column checks walk the required profile's column list, and two of them split
 * it into basic and custom columns by column name.
 */
package com.torlanix.brivanor.v2;

import androidx.annotation.Nullable;

import app.barcode.MemberStatus;

import com.torlanix.data.model.brivanor.Profile;
import com.torlanix.data.model.brivanor.RegistrationSettingEntity;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.data.model.brivanor.VipMemberItemCommon;

public final class RegistrationSettingChecker {

    /**
     * Stops at the first column that is in use and has a null or "" value, with no split into
     * basic and custom. For example, columns A (in use, "x"), B (not in use, null) and C (in use,
     * "") give true at C.
     */
    public static boolean hasMissingRequiredProfile(RegistrationSettingMember registrationSettingMember) {
        boolean hasMissingRequiredProfile = false;

        if (!isRegistrationSettingEnabled(registrationSettingMember)) {
            return false;
        }

        if (registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }

        RegistrationSettingEntity registrationSettingEntity = registrationSettingMember.getRegistrationSettingEntity();
        if (registrationSettingEntity.getRequiredProfile() == null) {
            return false;
        }

        if (registrationSettingEntity.getRequiredProfile().getColumnList() == null) {
            return false;
        }

        // Only null and "" count as missing, so a value of spaces counts as filled.
        for (Profile requiredProfile : registrationSettingEntity.getRequiredProfile().getColumnList()) {
            if (requiredProfile != null && requiredProfile.isUsing()
                    && (requiredProfile.getValue() == null || requiredProfile.getValue().equals(""))) {
                hasMissingRequiredProfile = true;
                break;
            }
        }

        return hasMissingRequiredProfile;
    }

    /**
     * True if a required basic column (one of the member's own columns, not a custom one) is in
     * use and still empty.
     */
    public static boolean hasBasicFieldToFill(RegistrationSettingMember registrationSettingMember) {
        return hasRequiredFieldToFill(registrationSettingMember, false);
    }

    /**
     * True if a required custom column (its name contains "Custom", as the member form marks them)
     * is in use and still empty.
     */
    public static boolean hasCustomFieldToFill(RegistrationSettingMember registrationSettingMember) {
        return hasRequiredFieldToFill(registrationSettingMember, true);
    }

    /**
     * The custom flag picks the group to test. With custom=false, an empty in-use custom column
     * next to a filled in-use basic column gives false, because the empty column is in the other
     * group.
     */
    private static boolean hasRequiredFieldToFill(RegistrationSettingMember registrationSettingMember, boolean custom) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)) {
            return false;
        }

        RegistrationSettingEntity registrationSettingEntity = registrationSettingMember.getRegistrationSettingEntity();
        if (registrationSettingEntity.getRequiredProfile() == null
                || registrationSettingEntity.getRequiredProfile().getColumnList() == null) {
            return false;
        }

        for (Profile requiredProfile : registrationSettingEntity.getRequiredProfile().getColumnList()) {
            // Boolean.TRUE.equals treats a null isUsing as not in use, so that column is skipped.
            if (requiredProfile == null || !Boolean.TRUE.equals(requiredProfile.isUsing())) {
                continue;
            }
            // A column with a null name is never counted as custom, so it falls into the basic
            // group.
            boolean isCustom = requiredProfile.getColumnName() != null
                    && requiredProfile.getColumnName().contains(VipMemberItemCommon.TYPE.CUSTOM.toString());
            // isEmpty, like the "" check above, counts a value of spaces as filled.
            if (isCustom == custom && (requiredProfile.getValue() == null || requiredProfile.getValue().isEmpty())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cart popup leads to the must-fill registration page, so it is on only while the required
     * profile is enabled in the registration setting.
     */
    public static boolean isShoppingCartPopupEnabled(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)) {
            return false;
        }

        // Only an explicit true turns the popup on.
        return Boolean.TRUE.equals(registrationSettingMember.getRegistrationSettingEntity().isEnableRequiredProfile());
    }

    public static boolean isOptInDefault(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)) {
            return false;
        }

        if (registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }

        // Gives the opt-in setting's own default; a disabled registration setting always reports
        // false.
        return registrationSettingMember.getRegistrationSettingEntity().getOptIn().getDefault();
    }

    /**
     * Gate used by every other setting check here: true only when the member, its entity and the
     * entity's enable flag are all present and on.
     */
    public static boolean isRegistrationSettingEnabled(
            @Nullable RegistrationSettingMember registrationSettingMember) {
        if (registrationSettingMember == null) {
            return false;
        }

        if (registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }

        return registrationSettingMember.getRegistrationSettingEntity().isEnableRegistrationSetting();
    }

    /**
     * This method and the two below split the opt-in and required-profile flags: both on, opt-in
     * only, and required profile only. At most one of the three is true, and all three are false
     * when both flags are off.
     */
    public static boolean isOptInAndRequiredProfile(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)) {
            return false;
        }

        if (registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }

        RegistrationSettingEntity registrationSettingEntity = registrationSettingMember.getRegistrationSettingEntity();
        return registrationSettingEntity.isEnableOptIn() && registrationSettingEntity.isEnableRequiredProfile();
    }

    public static boolean isOptInOnly(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)) {
            return false;
        }

        if (registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }

        RegistrationSettingEntity registrationSettingEntity = registrationSettingMember.getRegistrationSettingEntity();
        return registrationSettingEntity.isEnableOptIn() && !registrationSettingEntity.isEnableRequiredProfile();
    }

    public static boolean isRequiredProfileOnly(RegistrationSettingMember registrationSettingMember) {
        if (!isRegistrationSettingEnabled(registrationSettingMember)) {
            return false;
        }

        if (registrationSettingMember.getRegistrationSettingEntity() == null) {
            return false;
        }

        RegistrationSettingEntity registrationSettingEntity = registrationSettingMember.getRegistrationSettingEntity();
        return !registrationSettingEntity.isEnableOptIn() && registrationSettingEntity.isEnableRequiredProfile();
    }

    /**
     * A null type counts as normal, as does a type equal to MemberStatus.Normal's name in any
     * letter case.
     */
    public static boolean isNormalType(String type) {
        return type == null || MemberStatus.Normal.getName().equalsIgnoreCase(type);
    }
}

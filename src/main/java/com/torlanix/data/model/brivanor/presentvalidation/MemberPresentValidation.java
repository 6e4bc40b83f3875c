package com.torlanix.data.model.brivanor.presentvalidation;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the member present validation calls: the return code, the server message and, when a
 * present applies, its name and what it contains.
 */
@Keep
public class MemberPresentValidation {

    /**
     * The present: its display name and whether it carries coupons, points or an outer present.
     * Every flag is nullable, so a missing field reads as null rather than false.
     */
    @Keep
    public static class Data {
        @SerializedName("DisplayName")
        private String displayName;

        @SerializedName("HasCyteRo")
        private Boolean hasCyteRo;

        @SerializedName("HasPoint")
        private Boolean hasPoint;

        @SerializedName("HasOuterPresent")
        private Boolean hasOuterPresent;

        @Nullable
        public String getDisplayName() {
            return displayName;
        }

        @Nullable
        public Boolean getHasCyteRo() {
            return hasCyteRo;
        }

        @Nullable
        public Boolean getHasPoint() {
            return hasPoint;
        }

        @Nullable
        public Boolean getHasOuterPresent() {
            return hasOuterPresent;
        }
    }

    @SerializedName("ReturnCode")
    private ReturnCode returnCode;

    @SerializedName("Message")
    private String message;

    @SerializedName("Data")
    private Data data;

    @Nullable
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Data getData() {
        return data;
    }
}

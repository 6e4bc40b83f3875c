package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of MembershipCard/Remove: API0001 when the card was unbound, API0002 when the removal is
 * pending.
 */
public class MemberCardUnbindData {

    @SerializedName("ReturnCode")
    private ReturnCode returnCode;

    @SerializedName("Message")
    private String message;

    /** Null for a code that is not listed in ReturnCode. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public enum ReturnCode {
        @SerializedName("API0001")
        API0001,
        @SerializedName("API0002")
        API0002
    }
}

/*
 * A plain Gson holder: the no-argument constructor creates it, and Gson fills the three fields by
 * JSON key. A field stays null when its key is missing from the payload.
 */
package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * Response of GetVIPMemberItemV2: the return code and message, and under Data the key-in form
 * (member fields and city areas).
 */
public class VipMemberItemData {

    private static final String FIELD_RETURN_CODE = "ReturnCode";
    private static final String FIELD_MESSAGE = "Message";
    private static final String FIELD_DATA = "Data";

    @SerializedName(FIELD_RETURN_CODE)
    private String mReturnCode;

    @SerializedName(FIELD_MESSAGE)
    private String mMessage;

    /**
     * The field is named mDatum but maps to the JSON key Data; getDatum() returns null when the
     * response has no Data.
     */
    @SerializedName(FIELD_DATA)
    private VipKeyInData mDatum;

    public VipMemberItemData() {
    }

    public String getReturnCode() {
        return mReturnCode;
    }

    public void setReturnCode(String returnCode) {
        this.mReturnCode = returnCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public VipKeyInData getDatum() {
        return mDatum;
    }

    public void setDatum(VipKeyInData datum) {
        this.mDatum = datum;
    }
}

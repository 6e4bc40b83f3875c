package com.torlanix.data.model.brivanor.presentvalidation;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Return codes of the member present validation calls; the member zone and binding flows branch on
 * them (API0001 means a present can be given). A code not listed reads as null.
 */
@Keep
public enum ReturnCode {
    @SerializedName("API0001")
    API0001,
    @SerializedName("API0002")
    API0002,
    @SerializedName("API0003")
    API0003,
    @SerializedName("API0004")
    API0004,
    @SerializedName("API0005")
    API0005,
    @SerializedName("API0006")
    API0006,
    @SerializedName("API0007")
    API0007,
    @SerializedName("API0008")
    API0008,
    @SerializedName("API0905")
    API0905,
    @SerializedName("API0906")
    API0906
}

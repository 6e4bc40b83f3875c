package com.torlanix.data.model.infomodule.albumlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper of the album list. Gson fills it from the "ReturnCode", "Data" and "Message"
 * keys.
 */
public class AlbumModule {

    @SerializedName( "ReturnCode" )
    @Expose
    private String returnCode;

    @SerializedName( "Data" )
    @Expose
    private AlbumModuleData data;

    @SerializedName( "Message" )
    @Expose
    private String message;

    public String getReturnCode() {
        return returnCode;
    }

    /** Null when the call failed. */
    public AlbumModuleData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}

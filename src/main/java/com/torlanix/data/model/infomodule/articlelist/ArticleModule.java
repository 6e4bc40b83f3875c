package com.torlanix.data.model.infomodule.articlelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper of the article list. Gson fills it from the "ReturnCode", "Data" and "Message"
 * keys.
 */
public class ArticleModule {

    @SerializedName( "ReturnCode" )
    @Expose
    private String returnCode;

    @SerializedName( "Data" )
    @Expose
    private ArticleModuleData data;

    @SerializedName( "Message" )
    @Expose
    private String message;

    public String getReturnCode() {
        return returnCode;
    }

    /** Null when the call failed. */
    public ArticleModuleData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}

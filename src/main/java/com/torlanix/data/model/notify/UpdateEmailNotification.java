package com.torlanix.data.model.notify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the e-mail notification update: the return code and the server message (key "Messagae"). Read by
 * Gson; both stay null when the key is absent.
 */
public class UpdateEmailNotification {

    @SerializedName("ReturnCode")
    @Expose
    private String returnCode;

    /**
     * The key "Messagae" is the server's spelling, as in EmailNotification.
     */
    @SerializedName("Messagae")
    @Expose
    private String messagae;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessagae() {
        return messagae;
    }

    public void setMessagae(String messagae) {
        this.messagae = messagae;
    }
}

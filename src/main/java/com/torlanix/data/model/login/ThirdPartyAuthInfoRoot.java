package com.torlanix.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Response of GetShopThirdpartyAuthInfo: the return code (API3261 when the shop has third-party
 * auth), the auth data and the server message.
 */
public class ThirdPartyAuthInfoRoot {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Data")
    private Data data;

    @SerializedName("Message")
    private String message;

    public String getReturnCode() {
        return returnCode;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The shop's third-party auth: whether members log in through it, the page that starts the
     * auth and the label of the login button.
     */
    public static class Data {

        @SerializedName("IsThirdPartyAuthMember")
        private boolean isThirdPartyAuthMember;

        @SerializedName("ThirdPartyAuthUrl")
        private String thirdPartyAuthUrl;

        @SerializedName("ThirdPartyBtnContent")
        private String thirdPartyBtnContent;

        // The callers spell this getter with a full-width 'Ｍ'.
        public boolean isThirdPartyAuthＭember() {
            return isThirdPartyAuthMember;
        }

        public String getThirdPartyAuthUrl() {
            return thirdPartyAuthUrl;
        }

        public String getThirdPartyBtnContent() {
            return thirdPartyBtnContent;
        }
    }
}

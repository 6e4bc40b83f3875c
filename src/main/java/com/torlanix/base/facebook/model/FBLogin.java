/*
 * Holds the token response read by Gson. The token from getAccessToken is what the Graph calls
 * pass as access_token.
 */
package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

/**
 * Graph API access-token response (client credentials).
 */
public class FBLogin {
    @SerializedName("access_token")
    String accessToken;
    @SerializedName("token_type")
    String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}

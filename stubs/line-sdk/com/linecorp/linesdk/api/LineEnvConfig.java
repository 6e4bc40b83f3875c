// Stand-in for com.linecorp.linesdk.api.LineEnvConfig (LINE SDK, not served): the LINE endpoints.
package com.linecorp.linesdk.api;

public class LineEnvConfig {
    public String getOpenIdDiscoveryDocumentUrl() {
        return "https://access.line.me/.well-known/openid-configuration";
    }

    public String getApiServerBaseUri() {
        return "https://api.line.me/";
    }

    public String getWebLoginPageUrl() {
        return "https://access.line.me/oauth2/v2.1/login";
    }
}

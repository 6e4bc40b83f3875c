// Stand-in for com.linecorp.linesdk.auth.LineLoginResult (LINE SDK, not served).
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

/**
 * The LINE SDK's result also carries the profile, ID token and error data; this stub keeps only
 * the code, the credential and a message.
 */
public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineCredential lineCredential;
    private final String errorMessage;

    private LineLoginResult(LineApiResponseCode responseCode, LineCredential lineCredential, String errorMessage) {
        this.responseCode = responseCode;
        this.lineCredential = lineCredential;
        this.errorMessage = errorMessage;
    }

    public static LineLoginResult success(LineCredential credential) {
        return new LineLoginResult(LineApiResponseCode.SUCCESS, credential, null);
    }

    public static LineLoginResult error(LineApiResponseCode code, String errorMessage) {
        return new LineLoginResult(code, null, errorMessage);
    }

    public boolean isSuccess() {
        return responseCode == LineApiResponseCode.SUCCESS;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

package net.syvolor;

import org.json.JSONObject;

/**
 * Result of a DDCA quota request: the parsed response body, or the HTTP code and message of a
 * failure.
 */
public interface QuotaCallback {

    void handleResponse(JSONObject response);

    void handleError(int code, String errorMessage);
}

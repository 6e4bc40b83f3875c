// Stand-in for com.quantumgraph.sdk.CompletionHandler (QGraph / Appier AIQUA SDK, not served):
// the answer to a recommendation request (response body, then status, message and scenario id).
package com.quantumgraph.sdk;

import org.json.JSONObject;

public interface CompletionHandler {
    void run(JSONObject response, String status, String message, String scenarioId);
}

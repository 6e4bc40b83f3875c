package prime;

import org.json.JSONObject;

import prime.wallet.PrimeApi.PrimeApiType;

/**
 * Receives the result of a prime request.
 */
public interface PrimeCallback {

    /**
     * Invoked when the response status is one of the allowed result codes.
     *
     * @param data The response content.
     */
    void onSuccess(JSONObject data, PrimeApiType callback);

    /**
     * Invoked when the request failed or the response status is not an allowed one.
     *
     * @param status  Result status value.
     * @param message Result message value.
     */
    void onFailure(int status, String message, PrimeApiType type);

}

/*
 * Holder for what PrimeAsyncTask needs to send one request: task name for logs, a weak Context,
 * endpoint URL, JSON body, extra headers, allowed server statuses, timeouts, the listener and the
 * PrimeApiType handed back to it. Builder mirrors the fields, and build copies each reference into
 * a new instance without cloning lists or maps.
 */
package prime;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import prime.wallet.PrimeApi.PrimeApiType;

public final class PrimeRequest {
    public String taskName;
    /**
     * Weak, so the request does not keep the Context reachable; once collected, the task returns
     * null and no callback runs.
     */
    public WeakReference<Context> contextRef;
    public PrimeApiType callback;

    public String url;
    public JSONObject requestBody;
    public Map<String, String> headers;

    /**
     * Server statuses that count as success and cause content to be attached.
     */
    public List<Integer> allowedResultCodes;
    /**
     * Boxed timeouts in milliseconds; they must be set before execution because PrimeAsyncTask
     * unboxes them.
     */
    public Integer connectTimeout;
    public Integer readTimeout;

    public PrimeCallback listener;

    public Boolean verbose;

    public static final class Builder {

        public String taskName;
        public WeakReference<Context> contextRef;
        public PrimeApiType callback;

        public String url;
        public JSONObject requestBody;
        public Map<String, String> headers;

        public List<Integer> allowedResultCodes;
        public Integer connectTimeout;
        public Integer readTimeout;

        public PrimeCallback listener;

        /**
         * Fixed at TRUE and not assignable, so every built request has verbose set.
         */
        public final Boolean verbose = Boolean.TRUE;

        public final PrimeRequest build() {
            PrimeRequest request = new PrimeRequest();
            request.taskName = taskName;
            request.contextRef = contextRef;

            request.callback = callback;
            request.url = url;
            request.requestBody = requestBody;
            request.allowedResultCodes = allowedResultCodes;
            request.headers = headers;
            request.connectTimeout = connectTimeout;
            request.readTimeout = readTimeout;

            request.listener = listener;
            request.verbose = verbose;
            return request;
        }
    }

}

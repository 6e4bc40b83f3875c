// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, not served). Only the member the app calls.
// No Alipay client or service is reachable here, so no URL is taken over as a payment: the answer
// is always false (not intercepted, nothing paid) and the callback is not called.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }
}

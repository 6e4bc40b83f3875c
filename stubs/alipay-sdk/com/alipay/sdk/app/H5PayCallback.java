// Stand-in for com.alipay.sdk.app.H5PayCallback (Alipay SDK, not served).
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    default void onPayResult(H5PayResultModel result) {
    }
}

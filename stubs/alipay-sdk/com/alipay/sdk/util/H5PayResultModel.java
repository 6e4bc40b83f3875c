// Stand-in for com.alipay.sdk.util.H5PayResultModel (Alipay SDK, not served).
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String resultCode = "";
    private String returnUrl = "";

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}

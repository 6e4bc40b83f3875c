/*
 * Carries one URL string, set at construction. FanPageFragment routes it through its deep-link and
 * web-view handling.
 */
package com.torlanix.event;

public class FanPageRedirectEvent {

    private String mRedirectUrl;

    public FanPageRedirectEvent(String url) {
        mRedirectUrl = url;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }
}

/*
 * Callback that accepts a WebView's Boolean result and ignores it.
 */
package com.torlanix.utils;

import android.webkit.ValueCallback;

public final class BooleanValueCallback implements ValueCallback<Boolean> {
    @Override
    public void onReceiveValue(Boolean value) {
        //Disregard data from WebView.
    }
}

package app.api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * The shared Gson and link helpers of api2.GsonHolder, under the name these callers import.
 */
public final class GsonHolder {

    @NonNull
    public static final Gson gson = api2.GsonHolder.gson;

    private GsonHolder() {
    }

    /** Relay URL of the member custom link group named groupName. */
    public static String buildGroupUrl(String groupName) {
        return api2.GsonHolder.getCustomLinkRelayUrl(groupName);
    }
}

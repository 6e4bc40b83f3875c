package json;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * The shared Gson and base URLs of api2.GsonHolder, under the name these callers import.
 */
public final class GsonHolder {

    @NonNull
    public static final Gson gson = api2.GsonHolder.gson;

    private GsonHolder() {
    }

    /** The shop's base URL ("https://host/"), the prefix that site links start with. */
    public static String basePrefix() {
        return api2.GsonHolder.getBaseUrl();
    }

    /** Base URL of the primary domain. */
    public static String getPrimaryUrl() {
        return api2.GsonHolder.getBaseUrl();
    }

    /** Base URL of the secondary domain. */
    public static String getSecondaryUrl() {
        return api2.GsonHolder.getAltBaseUrl();
    }
}

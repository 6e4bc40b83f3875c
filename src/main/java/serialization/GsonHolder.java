package serialization;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * The shared Gson of api2.GsonHolder, under the name these callers import.
 */
public final class GsonHolder {

    @NonNull
    public static final Gson gson = api2.GsonHolder.gson;

    private GsonHolder() {
    }
}

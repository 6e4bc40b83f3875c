package app.util;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * The shared Gson and the review page URL of api2.GsonHolder, under the name these callers import.
 */
public final class GsonHolder {

    @NonNull
    public static final Gson gson = api2.GsonHolder.gson;

    private GsonHolder() {
    }

    /** URL of the review (comment) list of the sale page with id {@code salePageId}. */
    public static String buildReviewUrl(String salePageId) {
        return api2.GsonHolder.getSalePageCommentListUrl(salePageId);
    }
}

package format;

import app.startup3.AppContextHolder;
import app.promotion.StringRes2;

public final class DateFormats {

    /**
     * These are string resource ids, not pattern strings; resolve them with getString3.
     */
    public static final int dateFormatYyyyMmDd = StringRes2.date_format_yyyy_mm_dd;

    public static final int dateFormatMmDd = StringRes2.date_format_mm_dd;

    /** The format used when a screen names none: year, month and day. */
    public static final int DEFAULT_TYPE = dateFormatYyyyMmDd;

    /**
     * Needs AppContextHolder.context to be set before it is called.
     */
    public static String getString3(int resId) {
        return AppContextHolder.context.getResources().getString(resId);
    }

    /** The date pattern held by the format resource {@code resId} (e.g. {@link #dateFormatYyyyMmDd}). */
    public static String getPattern(int resId) {
        return getString3(resId);
    }
}

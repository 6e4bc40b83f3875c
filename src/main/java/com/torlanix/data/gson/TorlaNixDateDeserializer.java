/*
 * Parses a date string from JSON into a TorlanixDate made of raw text, a numeric count and an
 * offset. It tries three shapes in order: an ISO date-time, a Date(number offset) wrapper, then
 * bare digits. The first shape that matches decides the branch, and raw stays "0" unless the
 * wrapper or digit shapes supply it.
 */
package com.torlanix.data.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.torlanix.data.model.gson.TorlanixDate;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the date strings the server sends into TorlanixDate(raw, milliSeconds, offset). It accepts
 * ISO date-times, /Date(ms+hhmm)/ strings and bare digit strings; anything else becomes "0","0".
 */
public class TorlaNixDateDeserializer implements JsonDeserializer<TorlanixDate> {

    /**
     * Group 1 is the signed number and group 2 the optional signed offset; for
     * "/Date(601588200000+0800)/" they are "601588200000" and "+0800".
     */
    public static final Pattern dateWithOffsetPattern = Pattern.compile("Date\\((-{0,1}\\d+)([-+]\\d+)?\\)");
    public static final Pattern rawDatePattern = Pattern.compile("Date\\((.*)\\)");
    /**
     * Also matches the empty string, which then gives an empty milliSeconds and raw.
     */
    public static final Pattern digitsOnlyPattern = Pattern.compile("^\\d*$");
    public static final Pattern isoDateTimePattern = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.*");
    public static final ZoneId taipeiZone = ZoneId.of("Asia/Taipei");

    @Override
    public final TorlanixDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        String milliSeconds;
        String offset;
        // getAsString throws on a JSON object or array, so the element must be a primitive.
        String dateTime = json.getAsString();
        String raw = "0";

        // For YYYY-MM-DDThh:mm:ss+hh:mm format.
        if (isoDateTimePattern.matcher(dateTime).matches()) {
            // DateTime has offset information.
            // Ex. 2018-09-25T14:19:16.512+08:00
            // Ex. 2018-09-25T14:19:16.512-08:00
            // Ex. 2018-09-25T14:19:16.512Z
            if (dateTime.contains("+") || dateTime.indexOf('-', 10) >= 0 || dateTime.toUpperCase().endsWith("Z")) {
                // The '-' search above starts at index 10, so the two hyphens of the date part are
                // ignored. A string that passes the pattern but not this formatter throws
                // DateTimeParseException out of this method. The value stored here is whole epoch
                // seconds from getEpochSecond.
                OffsetDateTime offsetDateTime = OffsetDateTime.parse(dateTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                milliSeconds = String.valueOf(offsetDateTime.toInstant().getEpochSecond());
                offset = offsetDateTime.getOffset().toString();
            }
            // DateTime only.
            // Ex. 2018-09-25T14:19:16
            else {
                LocalDateTime localDateTime = LocalDateTime.parse(dateTime, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
                // A time with no offset is read as Asia/Taipei local time, while offset is still
                // recorded as "0".
                milliSeconds = String.valueOf(localDateTime.atZone(taipeiZone).toInstant().getEpochSecond());
                offset = "0";
            }
        }
        else {
            // For /Date(601588200000+0800)/ format.
            Matcher dateWithOffsetMatcher = dateWithOffsetPattern.matcher(dateTime);
            if (dateWithOffsetMatcher.find()) {
                milliSeconds = dateWithOffsetMatcher.group(1);
                // Null when the string has no offset, as in "Date(1509602700000)".
                offset = dateWithOffsetMatcher.group(2);
                // raw takes everything between the parentheses, so the example above gives raw
                // "601588200000+0800".
                Matcher matcher = rawDatePattern.matcher(dateTime);
                if (matcher.find()) {
                    raw = matcher.group(1);
                }
            } else {
                // For 1509602700000 format, (only digits).
                Matcher digitsOnlyMatcher = digitsOnlyPattern.matcher(dateTime);
                if (digitsOnlyMatcher.find()) {
                    milliSeconds = digitsOnlyMatcher.group(0);
                    raw = digitsOnlyMatcher.group(0);
                    offset = "0";
                } else {
                    // For unknown (not digits) format.
                    milliSeconds = "0";
                    offset = "0";
                }
            }

            // Also runs after the digits-only and unknown branches; "Date(abc)" fails the offset
            // pattern yet still sets raw to "abc" here.
            Matcher matcher = rawDatePattern.matcher(dateTime);
            if (matcher.find()) {
                raw = matcher.group(1);
            }
        }

        return new TorlanixDate(raw, milliSeconds, offset);
    }
}

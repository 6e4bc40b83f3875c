/*
 * Maps a server return-code string onto a fixed set of enum constants, with Unknown as the
 * catch-all for any code that is absent or not recognised.
 */
package api2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum ApiReturnCode {

    API0000,
    API0001,
    API0002,
    API0003,
    API0004,
    API0006,
    API0007,
    API0009,

    API2001,
    API2002,

    API5001,
    API5002,
    API5003,
    API5004,
    API5009,

    API5011,
    API5012,
    API5013,
    API5014,
    API5015,
    API5019,
    API5020,

    API5101,

    API5102,

    API5103,

    API5104,

    API5105,
    API5106,

    API5109,

    API5110,

    Unknown;

    @NonNull
    public static ApiReturnCode from(@Nullable String code) {
        if (code == null) {
            return Unknown;
        }
        // valueOf matches the exact constant name and is case-sensitive, so "api0001" or "
        // API0001" falls through to Unknown.
        try {
            return valueOf(code);
        } catch (IllegalArgumentException ignored) {
            // ignore
        }
        return Unknown;
    }

}

/*
 * Writes an int then a long to a Parcel, in that order. A null Long throws NullPointerException
 * when unboxed.
 */
package app.parcel;

import android.os.Parcel;

public final class ParcelHelper {

    public static void writeIntLong(Parcel dest, int intValue, Long longValue) {
        dest.writeInt(intValue);
        dest.writeLong(longValue);
    }
}

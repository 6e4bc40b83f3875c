/*
 * Reads one item from the parcel with the creator, appends it to the list, and returns totalRows
 * plus rowsPer, so 4 and 2 give 6.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelListHelper {
    public static <T> int readIntoList(Parcelable.Creator<T> creator, Parcel parcel, ArrayList<T> list, int totalRows, int rowsPer) {
        list.add(creator.createFromParcel(parcel));
        return totalRows + rowsPer;
    }
}

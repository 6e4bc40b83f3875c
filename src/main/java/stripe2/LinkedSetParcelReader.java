package stripe2;

import android.os.Parcel;

import java.util.LinkedHashSet;

/**
 * Helper for rebuilding a LinkedHashSet from a Parcel.
 */
public final class LinkedSetParcelReader {
    // Reads one string into the set and returns the advanced index.
    public static int readStringIntoSet(Parcel parcel, LinkedHashSet<String> linkedHashSet, int index, int step) {
        linkedHashSet.add(parcel.readString());
        return index + step;
    }
}

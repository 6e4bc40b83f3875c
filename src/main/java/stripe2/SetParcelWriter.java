package stripe2;

import android.os.Parcel;

import java.util.Iterator;
import java.util.Set;

/**
 * Helper for writing a Set into a Parcel.
 */
public final class SetParcelWriter {
    // Writes the set's size to the parcel and returns an iterator over its elements.
    public static <T> Iterator<T> writeSizeAndIterate(Set<T> set, Parcel parcel) {
        parcel.writeInt(set.size());
        return set.iterator();
    }
}

/*
 * Orders store list entries. Entries whose getDomestic() is 1 come before entries whose value is
 * 0. Every other pair is ordered by straight-line distance in meters from the instance's location
 * field, nearest first. The location field must be set before sorting, because compare reads it
 * for every pair that reaches the distance step.
 */
package app.o2o.location;

import android.location.Location;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.Comparator;

public final class LocationSorter implements Comparator {
    /**
     * A static coordinate whose fields are public and mutable. The static block below fills it in
     * when the class is initialized.
     */
    public static final Coordinate REFERENCE = new Coordinate();
    public Coordinate location;

    static {
        REFERENCE.latitude = 25.038141;
        REFERENCE.longitude = 121.550246;
    }

    public static boolean isEmpty(float[] distance) {
        return distance.length == 0;
    }

    /**
     * Measures from the instance's location field. The entry's latitude and longitude strings go
     * through Double.parseDouble, so a non-numeric string throws NumberFormatException.
     * distanceBetween writes meters into index 0 and bearings into indexes 1 and 2.
     */
    public final float[] distanceFromReference(LocationListDataList list) {
        float[] distance = new float[3];
        Location.distanceBetween(Double.parseDouble(list.getLatitude())
                , Double.parseDouble(list.getLongitude())
                , location.latitude
                , location.longitude
                , distance);
        return distance;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        // The casts throw ClassCastException for any other type, because the raw Comparator
        // accepts any Object.
        LocationListDataList a = (LocationListDataList) lhs;
        LocationListDataList b = (LocationListDataList) rhs;

        // Only the 1-versus-0 pairs are decided here; both 1, both 0 or any other values fall
        // through to distance.
        if (a.getDomestic() == 1 && b.getDomestic() == 0) {
            return -1;
        }
        if (a.getDomestic() == 0 && b.getDomestic() == 1) {
            return 1;
        }

        final float[] a_distance = distanceFromReference(a);
        final float[] b_distance = distanceFromReference(b);
        // Empty results order before non-empty ones, and two empty results count as equal.
        if (isEmpty(a_distance) && isEmpty(b_distance)) {
            return 0;
        } else if (isEmpty(a_distance) && !isEmpty(b_distance)) {
            return -1;
        } else if (!isEmpty(a_distance) && isEmpty(b_distance)) {
            return 1;
        } else {
            // Example: 300 m against 1200 m gives a negative result, so the nearer entry sorts
            // first.
            return Float.compare(a_distance[0], b_distance[0]);
        }
    }

    public static final class Coordinate {
        public double latitude;
        public double longitude;
    }
}

/*
 * Orders referee locations by straight-line distance from origin. Each entry's latitude and
 * longitude strings are parsed into an Android Location and measured with
 * Location.distanceBetween. origin must be set before sorting, because compare reads it for every
 * pair of entries.
 */
package referee.location;

import android.location.Location;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.Comparator;

public final class DistanceComparator implements Comparator<RefereeLocationListInfo> {

    /**
     * Starts null and must be assigned before compare or distanceToOrigin runs.
     */
    public Coordinates origin;
    
    public static final class Coordinates {
        public double latitude;
        public double longitude;
    }

    static {
        Coordinates coordinates = new Coordinates();
        coordinates.latitude = 25.038141D;
        coordinates.longitude = 121.550246D;
    }

    /**
     * Returns the array filled by distanceBetween: index 0 holds the distance in metres, and
     * indices 1 and 2 hold the initial and final bearings.
     */
    public float[] distanceToOrigin(Location location) {
        double fromLatitude = location.getLatitude();
        double fromLongitude = location.getLongitude();
        double toLatitude = this.origin.latitude;
        double toLongitude = this.origin.longitude;
        float[] results = new float[3];

        Location.distanceBetween(fromLatitude, fromLongitude, toLatitude, toLongitude, results);
        return results;
    }

    @Override
    public int compare(RefereeLocationListInfo o1, RefereeLocationListInfo o2) {
        // Latitude and Longitude are decimal strings; a value that does not parse throws
        // NumberFormatException out of the sort.
        double Latitude1 = Double.parseDouble(o1.Latitude);
        double Longitude1 = Double.parseDouble(o1.Longitude);
        Location location1 = new Location("gps");
        location1.setLatitude(Latitude1);
        location1.setLongitude(Longitude1);
        double latitude2 = Double.parseDouble(o2.Latitude);
        double longitude2 = Double.parseDouble(o2.Longitude);
        Location location2 = new Location("gps");
        location2.setLatitude(latitude2);
        location2.setLongitude(longitude2);
        float[] distance1 = this.distanceToOrigin(location1);
        float[] distance2 = this.distanceToOrigin(location2);
        // Only the index-0 distance is compared, so nearer entries sort first; for example, 500 m
        // against 1200 m gives a negative result.
        return Float.compare(distance1[0], distance2[0]);
    }
}

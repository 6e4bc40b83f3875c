package com.torlanix.data.model.referee;

/**
 * One location of {@link RefereeLocationList}. Coordinates are strings and may be null or empty,
 * in which case the location is not sorted by distance. The list also holds header rows built
 * with only a name.
 */
public class RefereeLocationListInfo {

    public long Id;
    public String Name;
    public String Latitude;
    public String Longitude;

    public RefereeLocationListInfo() {
    }

    /** A header row: a title only, no id and no coordinates. */
    public RefereeLocationListInfo(String name) {
        this.Name = name;
    }
}

package com.torlanix.data.model.referee;

/**
 * One employee of {@link RefereeEmployeeList}: the id bound as referee and the name shown.
 */
public class RefereeEmployeeListInfo {

    public long Id;
    public String FullName;

    public RefereeEmployeeListInfo() {
    }
}

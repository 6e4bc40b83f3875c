package com.torlanix.data.model.referee;

import java.util.ArrayList;

/**
 * Response of AppReferee/GetAppRefereeLocationList: the locations a member can pick a referee
 * from. Data holds the list; it is used only when ReturnCode is API0001.
 */
public class RefereeLocationList {

    private String ReturnCode;
    private String Message;
    private Datum Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Datum getDatum() {
        return Data;
    }

    public static class Datum {
        public ArrayList<RefereeLocationListInfo> LocationList = new ArrayList<>();
    }
}

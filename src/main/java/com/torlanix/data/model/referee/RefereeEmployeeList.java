package com.torlanix.data.model.referee;

import java.util.ArrayList;

/**
 * Response of the location employee list (the employees a member can bind as referee). Data holds
 * the list; it is used only when ReturnCode is API0001.
 */
public class RefereeEmployeeList {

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
        public ArrayList<RefereeEmployeeListInfo> EmployeeList = new ArrayList<>();
    }
}

/*
 * Carries an EditText together with a year, month, day and a flag. All of them are set once in the
 * constructor and read only through getters. The code does not check the date parts against any
 * range and never acts on the EditText itself.
 */
package com.torlanix.event;

import android.widget.EditText;

public class BrivaNorSettingDatePicker {

    private EditText view;
    private int year;
    private int month;
    private int day;
    private boolean isBirthday;

    public BrivaNorSettingDatePicker(EditText view, int year, int month,
                                       int day, boolean isBirthday) {
        this.view = view;
        this.year = year;
        this.month = month;
        this.day = day;
        this.isBirthday = isBirthday;
    }

    public int getDay() {
        return this.day;
    }

    public EditText getEditText() {
        return this.view;
    }

    public boolean getIsBirthday() {
        return this.isBirthday;
    }

    public int getMonth() {
        return this.month;
    }

    public int getYear() {
        return this.year;
    }

}

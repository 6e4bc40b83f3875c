/*
 * Pairs a Bitmap with an input string. Both are set at construction and returned unchanged by the
 * getters.
 */
package com.torlanix.event;

import android.graphics.Bitmap;

public class GenBarCodeEvent {

    Bitmap mBitmap;
    String mInput;

    public GenBarCodeEvent(Bitmap bitmap, String input) {
        this.mBitmap = bitmap;
        this.mInput = input;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getInput() {
        return mInput;
    }
}

package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box whose box is a vector drawable set as its button in the layout.
 */
public class VectorIconCheckBox extends AppCompatCheckBox {

    public static final int DEFAULT_VALUE = 0;

    public VectorIconCheckBox(Context context) {
        super(context);
    }

    public VectorIconCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VectorIconCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

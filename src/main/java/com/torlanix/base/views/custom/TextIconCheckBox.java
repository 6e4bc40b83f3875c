package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box whose box is drawn by its button drawable or text icon as styled in the layout
 * (iconFontSizeDp sets the icon text size).
 */
public class TextIconCheckBox extends AppCompatCheckBox {

    public static final int DEFAULT_VALUE = 0;

    public TextIconCheckBox(Context context) {
        super(context);
    }

    public TextIconCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextIconCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

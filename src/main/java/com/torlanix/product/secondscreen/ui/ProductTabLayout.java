/*
 * Three-tab bar made of left, middle and right text views, with normal and selected colors
 * resolved from ThemeColorManager once in the constructor. Clicks are mapped by view id to indices
 * 0 to 2 and forwarded to the listener. The selected look is applied from outside by calling
 * resetTabs and then selectTab. selectedIndex travels through saved instance state as a single
 * int.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resource.ids.ColorRes2;
import app.resources.ResourceProviderHolder;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.salepage3.ThemeColorKey;
import app.salepage3.ThemeColorManager;
import app.theme.TintUtils;

import com.torlanix.product.secondscreen.JaldaBexFragment;

import java.util.ArrayList;

public class ProductTabLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Within this class, only onRestoreInstanceState writes this field; onSaveInstanceState reads
     * it.
     */
    public int selectedIndex;

    public final int tabBackgroundColor;
    public final int selectedBackgroundColor;

    public final int normalTextColor;
    public final int selectedTextColor;

    /**
     * Order is left, middle, right, so list positions match the click indices 0, 1, 2 and the
     * positions taken by selectTab.
     */
    public final ArrayList<TextView> tabViews;

    @Nullable
    public OnTabClickListener listener;

    /**
     * Parcel layout is the superclass state followed by one int; createFromParcel must read in
     * that same order.
     */
    public static class SavedState extends BaseSavedState {

        public int selectedIndex;

        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedIndex);
        }

        public static final Creator<SavedState> CREATOR = new
                Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        final SavedState ss = new SavedState(in);
                        // The super constructor has already consumed the parent's part of the
                        // parcel, so the next int is selectedIndex.
                        ss.selectedIndex = in.readInt();
                        return ss;
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    public ProductTabLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        tabBackgroundColor = ThemeColorManager.getInstance().getWhiteColor(ResourceProviderHolder.getInstance().getResources().getColor(ColorRes2.bg_sellpage_tab));
        selectedBackgroundColor = ThemeColorManager.getInstance().getWhiteColor(ResourceProviderHolder.getInstance().getResources().getColor(ColorRes2.bg_sellpage_tab_select));
        normalTextColor = ThemeColorManager.getInstance().resolveColor(0xffffffff, ColorRes2.cms_color_black_20_alpha_50, ThemeColorKey.regularColor.name());
        selectedTextColor = ThemeColorManager.getInstance().getBlackColor(0xffffffff);

        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_tab, this, true);


        // Capacity 3 matches the three tab views added below.
        tabViews = new ArrayList<>(3);

        final TextView tabLeft = (TextView) findViewById(IdResources.layout_product_tab_left_tab_textview);
        final TextView tabMiddle = (TextView) findViewById(IdResources.layout_product_tab_middle_tab_textview);
        final TextView tabRight = (TextView) findViewById(IdResources.layout_product_tab_right_tab_textview);

        tabViews.add(tabLeft);
        tabViews.add(tabMiddle);
        tabViews.add(tabRight);

        tabLeft.setOnClickListener(this);
        tabMiddle.setOnClickListener(this);
        tabRight.setOnClickListener(this);
        // All tabs start with the unselected background.
        TintUtils.tintViewBackground(tabBackgroundColor, tabLeft, tabBackgroundColor);
        TintUtils.tintViewBackground(tabBackgroundColor, tabMiddle, tabBackgroundColor);
        TintUtils.tintViewBackground(tabBackgroundColor, tabRight, tabBackgroundColor);
    }

    public void resetTabs() {
        if ( tabViews == null ) {
            return;
        }
        // Every tab is returned to the unselected style. selectTab does not clear other tabs, so
        // calling this first prevents two tabs from appearing selected.
        for ( TextView tab : tabViews ) {
            tab.setSelected(false);
            tab.setBackgroundColor(tabBackgroundColor);
            tab.setTypeface(Typeface.DEFAULT);
            tab.setTextColor(normalTextColor);
        }
    }

    public void selectTab(int position) {
        // A position at or past the size is ignored; with three tabs, position 3 does nothing. A
        // negative position reaches ArrayList.get and throws.
        if (tabViews != null && tabViews.size() > position) {
            TextView textView = tabViews.get(position);
            textView.setBackgroundColor(selectedBackgroundColor);
            textView.setTextColor(selectedTextColor);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are dropped.
        if (listener == null) {
            return;
        }

        final int id = v.getId();

        // The listener is cast because OnTabClickListener declares no method. Any listener of
        // another type throws ClassCastException here.
        if (id == IdResources.layout_product_tab_left_tab_textview) {
            ((JaldaBexFragment.TabClickListener)listener).onTabClick(0);
        } else if (id == IdResources.layout_product_tab_middle_tab_textview) {
            ((JaldaBexFragment.TabClickListener)listener).onTabClick(1);
        } else if (id == IdResources.layout_product_tab_right_tab_textview) {
            ((JaldaBexFragment.TabClickListener)listener).onTabClick(2);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.selectedIndex = selectedIndex;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        selectedIndex = ss.selectedIndex;
        // Restoring stores the index and requests layout but does not change tab colors.
        requestLayout();
    }

    public void setOnTabClickListener(OnTabClickListener l) {
        listener = l;
    }

    /**
     * Empty interface; the callback method is reached through the cast in onClick.
     */
    public interface OnTabClickListener {
    }

}

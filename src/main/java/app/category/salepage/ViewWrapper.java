/*
 * Mutable holder pairing one view with the integer view type it belongs to.
 */
package app.category.salepage;

import android.view.View;

public final class ViewWrapper {
    public View view;
    public int viewType;
}

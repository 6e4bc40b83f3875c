package app.categorytree.ui;

import sidebar.CategorySideBarItem;

import java.util.ArrayList;

/**
 * Shared holder for a list of category side-bar items.
 */
public final class ListHolder {

    /** Shared instance. */
    public static ListHolder instance;

    /** Backing list. */
    public ArrayList<CategorySideBarItem> items;
}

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
    public ArrayList<CategorySideBarItem> items = new ArrayList<>();

    /** The shared instance, made on first use. */
    public static synchronized ListHolder getInstance() {
        if (instance == null) {
            instance = new ListHolder();
        }
        return instance;
    }
}

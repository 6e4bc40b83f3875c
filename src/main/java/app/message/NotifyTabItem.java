package app.message;

import android.os.Bundle;

/**
 * One tab of the message page: the fragment it shows with its arguments, the tab title and whether
 * the tab shows the unread badge.
 */
public final class NotifyTabItem {

    public final String fragmentClassName;

    public final Bundle arguments;

    public final String title;

    public final boolean showBadge;

    public NotifyTabItem(String fragmentClassName, Bundle arguments, String title, boolean showBadge) {
        this.fragmentClassName = fragmentClassName;
        this.arguments = arguments;
        this.title = title;
        this.showBadge = showBadge;
    }
}

/*
 * Implements the text view's link-click listener with no members of its own; bindMessage installs
 * it.
 */
package app.fanpage;

import com.torlanix.ui.LinkEnabledTextView;

public final class TextLinkClickListener implements LinkEnabledTextView.OnTextLinkClickListener {

    public TextLinkClickListener() {
    }
}

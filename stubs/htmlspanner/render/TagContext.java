// Stand-in for net.nightwhistler.htmlspanner.SpanStack (HtmlSpanner, not served), under the name the
// merged tag handlers use: collects the spans of the tags and sets them on the text at the end.
package render;

import android.text.Spannable;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

public final class TagContext {
    private final List<Object[]> spans = new ArrayList<>();

    public void addSpan(int start, int end, Object span) {
        if (end > start) {
            spans.add(new Object[]{span, start, end});
        }
    }

    /** Sets every collected span on the text, in the order they were added. */
    public void applySpans(Spannable text) {
        for (Object[] s : spans) {
            text.setSpan(s[0], (Integer) s[1], (Integer) s[2], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}

/*
 * On a click, hands the whole text of the clicked TextView to LinkTextClickHandler, which runs
 * with that view's context.
 */
package app.o2o.location;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.image.LinkTextClickHandler;

public final class TextClickSpan extends ClickableSpan {

    @Override
    public void onClick(View view) {
        // Any other kind of view is ignored, so the click does nothing.
        if (view instanceof TextView) {
            final CharSequence text = ((TextView) view).getText();
            new LinkTextClickHandler(text).execute(view.getContext());
        }
    }
}

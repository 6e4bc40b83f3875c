/*
 * Focus listener that ignores every focus change on the view it is attached to.
 */
package app.webview4;

import android.view.View;

final public class EmptyFocusChangeListener
implements View.OnFocusChangeListener
{

    @Override
    public void onFocusChange(final View v, final boolean hasFocus)
    {
    }

}

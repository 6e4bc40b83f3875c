/*
 * Click listener that zooms the given web activity's WebView in by one step per tap. The activity
 * is fixed at construction.
 */
package app.webview4;

import android.view.View;

import com.torlanix.product.productplus.TorlanixWebActivity;

final public class ZoomInClickListener
implements View.OnClickListener
{

    @Override
    public void onClick(final View v)
    {
        this.activity.webView.zoomIn();
    }

    final private TorlanixWebActivity activity;


    public ZoomInClickListener(final TorlanixWebActivity activity)
    {
        this.activity = activity;
    }

}

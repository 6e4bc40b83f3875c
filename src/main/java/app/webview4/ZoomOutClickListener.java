/*
 * Click listener that zooms the given web activity's WebView out by one step per tap. The activity
 * is fixed at construction.
 */
package app.webview4;

import android.view.View;

import com.torlanix.product.productplus.TorlanixWebActivity;

final public class ZoomOutClickListener
implements View.OnClickListener
{

    @Override
    public void onClick(final View v)
    {
        this.activity.webView.zoomOut();
    }

    final private TorlanixWebActivity activity;


    public ZoomOutClickListener(final TorlanixWebActivity activity)
    {
        this.activity = activity;
    }

}

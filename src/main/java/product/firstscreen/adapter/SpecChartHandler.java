/*
 * Shows the spec chart when a product description event fires, using the fragment's spec chart
 * data and its spec chart callback.
 */
package product.firstscreen.adapter;

import com.torlanix.product.data.SpecChartViewData;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.SpecChartListener;

import app.productdisplay.ProductDescriptionModel;

import adapter.ItemListener;

public final class SpecChartHandler implements ItemListener<ProductDescriptionModel> {
    public final ProductFirstScreenFragment fragment;

    public SpecChartHandler(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }

    @Override
    public final void onItemEvent(int i, ProductDescriptionModel productDescriptionModel) {
        // The chart data is read from the fragment before the callback is checked, and the event
        // position and model are not used.
        final SpecChartViewData specChartViewData = this.fragment.getSpecChart();
        SpecChartListener specChartListener = this.fragment.getSpecChartCallback();
        // With no callback, the event is dropped.
        if (specChartListener != null) {
            specChartListener.showSpecChart(specChartViewData);
        }
    }
}

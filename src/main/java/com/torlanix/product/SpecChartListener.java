/*
 * Callback for showing a spec chart from its view data, or a text message.
 */
package com.torlanix.product;

import androidx.annotation.NonNull;

import com.torlanix.product.data.SpecChartViewData;

public interface SpecChartListener {
    void showSpecChart(@NonNull SpecChartViewData specChartViewData);
    void showMessage(@NonNull String message);
}

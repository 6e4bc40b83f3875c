/*
 * Maps each row's view type to a grid span: 3 for types 1007 and 1011, 2 for 1006 and 6 for all
 * others, which in a six-span grid gives two, three or one item per row. It returns 1 while no
 * adapter is set or the adapter is empty.
 */
package com.torlanix.layout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Decide the span size for each item in RecyclerView.
 */
public final class LayoutSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public RecyclerView.Adapter adapter;

    @Override
    public int getSpanSize(int position) {

        if (adapter == null) {
            return 1;
        }

        if (adapter.getItemCount() == 0) {
            return 1;
        }

        switch (adapter.getItemViewType(position)) {
            case 1007:
            case 1011:
                return 3;
            case 1006:
                return 2;
            default:
                return 6;
        }
    }
}

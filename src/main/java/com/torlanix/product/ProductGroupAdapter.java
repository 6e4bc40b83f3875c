/*
 * RecyclerView adapter for a product page built from mixed item types. View creation, view types
 * and counts come from a MultiTypeAdapter delegate that holds the items, while this class keeps a
 * parallel list of spacing offsets that ProductItemDecoration reads. Types are registered through
 * register and items added through addItem, which keeps both lists the same length and
 * index-aligned.
 */
package com.torlanix.product;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseViewHolder;
import adapter.ItemListener;
import adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupAdapter<Base extends ProductItem> extends RecyclerView.Adapter<BaseViewHolder<Base>> {

    public final MultiTypeAdapter<Base> delegateAdapter = new MultiTypeAdapter<>();

    public static final class SpacingOffsets {
        public final int left;
        public final int top;
        public final int right;

        public SpacingOffsets(int left, int top, int right) {
            this.left = left;
            this.top = top;
            this.right = right;
        }
    }

    /**
     * Offset i belongs to delegate item i; adding straight to the delegate's items would shift
     * every later offset.
     */
    public final ArrayList<SpacingOffsets> items = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public BaseViewHolder<Base> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The delegate creates the holder registered for the view type, which binds items of Base.
        return (BaseViewHolder<Base>) this.delegateAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Base> holder, int position) {
        // Binds from the delegate's list, the same list getItemCount counts.
        holder.bind3(this.delegateAdapter.items.get(position));
    }

    @Override
    public final int getItemViewType(int position) {
        return this.delegateAdapter.getItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        return this.delegateAdapter.getItemCount();
    }

    public final void addItem(Base item, int left, int top, int right) {
        this.delegateAdapter.items.add(item);
        this.items.add(new SpacingOffsets(left, top, right));
    }

    public final <T> void register(
            Class<T> forClass,
            Class<? extends BaseViewHolder<T>> holderClass,
            @LayoutRes int layoutId,
            ItemListener<T> listener) {
        this.delegateAdapter.register(forClass, holderClass, layoutId, listener);
    }


    /**
     * Returns the first position whose item has exactly this class, ignoring subclasses; for items
     * [A, B, A] asking for A gives 0, and an absent class gives -1.
     */
    public final int indexOfType(Class<? extends Base> clazz) {
        List<Base> itemList = this.delegateAdapter.items;
        if (itemList != null &&
                itemList.size() != 0) {
            for (int i = 0; i < itemList.size(); i++) {
                Base category = itemList.get(i);
                if (category.getClass() == clazz) {
                    return i;
                }
            }
        }
        return -1;
    }

}

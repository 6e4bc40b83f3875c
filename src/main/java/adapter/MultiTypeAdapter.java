/*
 * RecyclerView adapter for a mixed list that picks a view holder type from each item's runtime
 * class. register gives each class the next view-type number and records its holder class, layout
 * and optional listener. getItemViewType maps an item to that number, onCreateViewHolder inflates
 * the layout and builds the holder by reflection, and clicks go through dispatcher to the listener
 * registered for the item's class. Classes must be registered before their items are shown.
 */
package adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiTypeAdapter<Base> extends RecyclerView.Adapter {

    /**
     * Routes every item event by looking up the binding for the item's exact class and forwarding
     * to its listener, doing nothing when that listener is null.
     */
    public final ItemListener<Base> dispatcher;

    public MultiTypeAdapter() {
        this.typeCount = 0;
        this.bindingsByClass = null;
        this.items = new ArrayList<>();
        this.viewClasses = new SparseArray<>();
        this.layoutIds = new SparseArray<>();
        this.bindingsByClass = new HashMap<>();
        this.dispatcher = new ItemListener<Base>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemEvent(int position, Base item) {
                ItemBinding<?> binding = bindingsByClass.get(item.getClass());
                ItemListener listener = binding.listener;
                if (listener == null) return;
                listener.onItemEvent(position, item);
            }
        };
    }

    /**
     * View types are numbered in registration order, so the first call gets 0 and the second 1.
     * Registering the same class again replaces its binding but takes a new type number.
     */
    public <T> void register(Class<T> clazz, Class<? extends BaseViewHolder<T>> type, @LayoutRes int layoutId, ItemListener<T> listener) {
        ItemBinding<T> binding = new ItemBinding<>();
        binding.viewType = typeCount;
        binding.listener = listener;
        bindingsByClass.put(clazz, binding);
        layoutIds.put(typeCount, layoutId);
        viewClasses.append(typeCount, type);
        typeCount += 1;
    }

    public int typeCount;
    public List<Base> items;
    public final SparseArray<Class<? extends BaseViewHolder<?>>> viewClasses;
    public final SparseArray<Integer> layoutIds;
    public HashMap<Class<?>, ItemBinding<?>> bindingsByClass;


    public static final class ItemBinding<T> {
        public int viewType;
        public ItemListener<T> listener;
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns -1 for an unregistered class, so such items get an empty view.
        if (viewType == -1) {
            return new EmptyViewHolder(new View(parent.getContext()));
        }

        Class<? extends BaseViewHolder<?>> clazz = viewClasses.get(viewType);
        Integer layoutId = layoutIds.get(viewType);

        // The holder class needs a public constructor taking a View, because getConstructor finds
        // only public ones. Any failure here, inflation included, falls back to an empty view.
        try {
            View layout = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            Constructor<? extends BaseViewHolder<?>> ctor = clazz.getConstructor(View.class);
            BaseViewHolder<?> holder = ctor.newInstance(layout);
            // A click is passed to the dispatcher with the holder's current position and item.
            BaseViewHolder.ItemClickListener clickListener = new BaseViewHolder.ItemClickListener() {
                @Override
                public void onItemClick() {
                    // The position is read at click time rather than captured, so it stays correct
                    // after inserts or removals. NO_POSITION means the holder is no longer bound.
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        dispatcher.onItemEvent(position, items.get(position));
                    }
                }
            };
            holder.setListener(clickListener);
            return holder;
        } catch (Exception e) {
            return new EmptyViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder<Base>) holder).bind3(items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The lookup uses the exact runtime class, so a subclass of a registered class is not
        // matched and gets -1.
        Class<? extends Object> clazz = items.get(position).getClass();
        final ItemBinding<?> binding = bindingsByClass.get(clazz);
        if (binding == null) {
            return -1;
        }
        return binding.viewType;
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.startup3.LayoutIds;

import com.torlanix.R;

/**
 * View binding of the circle sale page group item layout: the item image and the indicator that marks
 * the selected item.
 */
public final class SalePageGroupCircleItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View indicator;

    @NonNull
    public final ImageView itemImg;

    private SalePageGroupCircleItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View indicator,
            @NonNull ImageView itemImg) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.itemImg = itemImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SalePageGroupCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout without attaching it, then adds it to the parent when asked.
     */
    @NonNull
    public static SalePageGroupCircleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.sale_page_group_circle_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static SalePageGroupCircleItemBinding bind(@NonNull View rootView) {
        View indicator = rootView.findViewById(R.id.indicator);
        if (indicator == null) {
            throw new NullPointerException("Missing required view with ID: indicator");
        }
        ImageView itemImg = rootView.findViewById(R.id.item_img);
        if (itemImg == null) {
            throw new NullPointerException("Missing required view with ID: item_img");
        }
        return new SalePageGroupCircleItemBinding((ConstraintLayout) rootView, indicator, itemImg);
    }
}

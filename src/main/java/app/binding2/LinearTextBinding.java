/*
 * Binds a sale page group row: a ConstraintLayout root holding a LinearLayout for content and a
 * label TextView. inflate builds the tree detached, adds it to the parent on request and delegates
 * to bind. bind requires both children and wraps them with the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.startup3.LayoutIds;

import com.torlanix.R;

public final class LinearTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelText;

    public LinearTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView labelText
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the sale page group layout without attaching it, then adds it to the parent when
     * asked, so the binding's root is always the layout's own root.
     */
    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout id comes from LayoutIds while the view ids in bind come from R, so both must
        // point at the same layout for bind to succeed.
        View root = inflater.inflate(LayoutIds.sale_page_group_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        // Content is looked up before the label, so if both ids are absent the exception names
        // sale_page_group_content.
        LinearLayout contentLayout = rootView.findViewById(R.id.sale_page_group_content);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: sale_page_group_content");
        }
        TextView labelText = rootView.findViewById(R.id.sale_page_group_label);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: sale_page_group_label");
        }
        // Throws ClassCastException when the inflated root is not a ConstraintLayout.
        return new LinearTextBinding((ConstraintLayout) rootView, contentLayout, labelText);
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.startup3.LayoutIds;
import app.wallet.ui.IdResources;

import com.torlanix.floatingtoolbox.view.FloatingToolbox;

/**
 * View binding of the invisible sale page layout (a hidden or custom CMS page): the container that
 * holds the CMS view, the back-to-top button and the floating toolbox.
 */
public final class InvisibleSalePageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FloatingToolbox floatingToolbox;

    @NonNull
    public final View invisibleSalePageTopBtn;

    /** Spinner shown while the page's share link is being made. */
    @NonNull
    public final ProgressBar loadingProgress;

    private InvisibleSalePageBinding(@NonNull View rootView, @NonNull LinearLayout container,
            @NonNull FloatingToolbox floatingToolbox, @NonNull View invisibleSalePageTopBtn,
            @NonNull ProgressBar loadingProgress) {
        this.rootView = rootView;
        this.container = container;
        this.floatingToolbox = floatingToolbox;
        this.invisibleSalePageTopBtn = invisibleSalePageTopBtn;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InvisibleSalePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout without attaching it, then adds it to the parent when asked, so the
     * binding's root is always the layout's own root view.
     */
    @NonNull
    public static InvisibleSalePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.invisible_sale_page, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static InvisibleSalePageBinding bind(@NonNull View rootView) {
        LinearLayout container = rootView.findViewById(IdResources.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: container");
        }
        FloatingToolbox floatingToolbox = rootView.findViewById(IdResources.floating_toolbox);
        if (floatingToolbox == null) {
            throw new NullPointerException("Missing required view with ID: floating_toolbox");
        }
        View topBtn = rootView.findViewById(IdResources.invisible_sale_page_top_btn);
        if (topBtn == null) {
            throw new NullPointerException("Missing required view with ID: invisible_sale_page_top_btn");
        }
        ProgressBar loadingProgress = rootView.findViewById(IdResources.progressbar);
        if (loadingProgress == null) {
            throw new NullPointerException("Missing required view with ID: progressbar");
        }
        return new InvisibleSalePageBinding(rootView, container, floatingToolbox, topBtn, loadingProgress);
    }
}

/*
 * Binds the inflated delivery-payment shipping row to its four child views so that callers reach
 * them as typed, final fields. inflate() builds the view tree from
 * LayoutIds.product_deliverypayment_shipping and passes it to bind(). bind() looks up each child
 * by its IdResources id, stops at the first one that is absent, and calls the private constructor
 * only after all four are found. getRoot() then hands back the same root that was bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.startup3.LayoutIds;
import app.wallet.ui.IdResources;

/**
 * View binding of a delivery-payment shipping row: its icon, title, and the promotion tag and
 * message shown while a shipping promotion runs.
 */
public final class ProductDeliveryPaymentShippingBinding implements ViewBinding {
    /**
     * The view handed to bind(). getRoot() returns it, and it is also the view added to the parent
     * when inflate() attaches.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView paymentImage;

    @NonNull
    public final TextView paymentTitle;

    @NonNull
    public final TextView paymentPromotionTag;

    @NonNull
    public final TextView paymentPromotionMessage;

    private ProductDeliveryPaymentShippingBinding(@NonNull View rootView, @NonNull ImageView paymentImage,
            @NonNull TextView paymentTitle, @NonNull TextView paymentPromotionTag,
            @NonNull TextView paymentPromotionMessage) {
        this.rootView = rootView;
        this.paymentImage = paymentImage;
        this.paymentTitle = paymentTitle;
        this.paymentPromotionTag = paymentPromotionTag;
        this.paymentPromotionMessage = paymentPromotionMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without attaching it, then adds it to the parent when asked, so the
     * binding's root is always the layout's own root view.
     */
    @NonNull
    public static ProductDeliveryPaymentShippingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can use it for the root's
        // layout params without adding the view. The returned view is then the layout root itself
        // rather than the parent.
        View root = inflater.inflate(LayoutIds.product_deliverypayment_shipping, parent, false);
        // When the parent is null, the row stays detached even if attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the missing view when the layout lacks one of them.
     */
    @NonNull
    public static ProductDeliveryPaymentShippingBinding bind(@NonNull View rootView) {
        // Lookups run in field order. The first missing id throws, and the later ids are never
        // searched.
        ImageView paymentImage = rootView.findViewById(IdResources.paymentImage);
        if (paymentImage == null) {
            throw new NullPointerException("Missing required view with ID: paymentImage");
        }
        TextView paymentTitle = rootView.findViewById(IdResources.paymentTitle);
        if (paymentTitle == null) {
            throw new NullPointerException("Missing required view with ID: paymentTitle");
        }
        TextView paymentPromotionTag = rootView.findViewById(IdResources.paymentPromotionTag);
        if (paymentPromotionTag == null) {
            throw new NullPointerException("Missing required view with ID: paymentPromotionTag");
        }
        TextView paymentPromotionMessage = rootView.findViewById(IdResources.paymentPromotionMessage);
        if (paymentPromotionMessage == null) {
            throw new NullPointerException("Missing required view with ID: paymentPromotionMessage");
        }
        // Reached only when all four lookups found a view, so every field is non-null.
        return new ProductDeliveryPaymentShippingBinding(rootView, paymentImage, paymentTitle,
                paymentPromotionTag, paymentPromotionMessage);
    }
}

/*
 * Holds direct references to the views of the employee referral code popup, so callers can set the
 * logo, texts and QR image without looking them up. inflate creates the layout and passes it to
 * bind, which finds each required view and builds the binding; the public constructor can also
 * take views already found elsewhere.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

/**
 * View binding of employee_referral_code_popup: the shop logo, the title, the employee's name and
 * code, the referral QR code image and the close button.
 */
public final class AccountBindingRepo implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView shopLogo;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView employeeCode;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final Button closeBtn;

    /**
     * Stores the views as given without checking them; bind is the path that verifies they exist.
     */
    public AccountBindingRepo(@NonNull View rootView, @NonNull ImageView shopLogo, @NonNull TextView title,
            @NonNull TextView name, @NonNull TextView employeeCode, @NonNull ImageView qrCodeImage,
            @NonNull Button closeBtn) {
        this.rootView = rootView;
        this.shopLogo = shopLogo;
        this.title = title;
        this.name = name;
        this.employeeCode = employeeCode;
        this.qrCodeImage = qrCodeImage;
        this.closeBtn = closeBtn;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates employee_referral_code_popup without attaching it, then adds it to the parent when asked. */
    @NonNull
    public static AccountBindingRepo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from it, while false
        // keeps the root detached until the check below.
        View root = inflater.inflate(R.layout.employee_referral_code_popup, parent, false);
        // The root is attached only when asked and a parent exists; with a null parent it is
        // returned detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the missing view when the layout lacks one of them. */
    @NonNull
    public static AccountBindingRepo bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first missing view, so the exception names
        // only that one; a layout lacking both name and employee_code reports name.
        ImageView shopLogo = rootView.findViewById(R.id.shop_logo);
        if (shopLogo == null) {
            throw new NullPointerException("Missing required view with ID: shop_logo");
        }
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: title");
        }
        TextView name = rootView.findViewById(R.id.name);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: name");
        }
        TextView employeeCode = rootView.findViewById(R.id.employee_code);
        if (employeeCode == null) {
            throw new NullPointerException("Missing required view with ID: employee_code");
        }
        ImageView qrCodeImage = rootView.findViewById(R.id.qr_code_image);
        if (qrCodeImage == null) {
            throw new NullPointerException("Missing required view with ID: qr_code_image");
        }
        Button closeBtn = rootView.findViewById(R.id.close_btn);
        if (closeBtn == null) {
            throw new NullPointerException("Missing required view with ID: close_btn");
        }
        // Reached only after all six views were found, so every field of the binding is non-null.
        return new AccountBindingRepo(rootView, shopLogo, title, name, employeeCode, qrCodeImage, closeBtn);
    }
}

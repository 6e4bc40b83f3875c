/*
 * Binds the two text views of the wallet welcome layout to fields, so a screen can inflate the
 * layout and use firstText and secondText directly. Both inflate overloads lead to bind, the only
 * place a binding is built, since the constructor is private.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

/**
 * View binding of activity_wallet_welcome: the welcome title and the button that starts the wallet
 * activation.
 */
public final class ActivityWalletWelcomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private ActivityWalletWelcomeBinding(@NonNull View rootView, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalletWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wallet_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when the layout lacks one of the views, naming the missing id.
     */
    @NonNull
    public static ActivityWalletWelcomeBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so after a failed lookup it names the view
        // that was missing.
        int id = R.id.first_text;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        // second_text is looked up only after first_text is found; when first_text is missing, the
        // message below reports first_text.
        if (firstText != null) {
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                return new ActivityWalletWelcomeBinding(rootView, firstText, secondText);
            }
        }
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * View binding for a promotion input form, all under one ConstraintLayout root. It holds three
 * sets of label, input field and Group, a fourth label, a header icon, a divider and a submit
 * button. The constructor only stores the references it is given, and getRoot returns the root
 * layout. Each ConstraintLayout Group shows or hides all the views it references at once.
 */
package promote.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class PromoteInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    /**
     * First text input; group1 can change the visibility of the views it references together.
     */
    @NonNull
    public final EditText input1;

    @NonNull
    public final Group group1;

    @NonNull
    public final TextView label1;

    /**
     * Header icon of the form, held as the app's IconTextView type.
     */
    @NonNull
    public final IconTextView promotionDetailInputHeaderIcon;

    @NonNull
    public final TextView label2;

    @NonNull
    public final EditText input2;

    @NonNull
    public final Group group2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final EditText input3;

    @NonNull
    public final Group group3;

    /**
     * The fourth label has no matching input field or group in this binding.
     */
    @NonNull
    public final TextView label4;

    @NonNull
    public final Button submitButton;

    /**
     * Nothing is looked up here: the caller must supply every view, each marked non-null, and the
     * fields keep exactly those references.
     */
    public PromoteInputBinding(@NonNull ConstraintLayout rootView,
                                @NonNull View divider,
                                @NonNull EditText input1,
                                @NonNull Group group1,
                                @NonNull TextView label1,
                                @NonNull IconTextView promotionDetailInputHeaderIcon,
                                @NonNull TextView label2,
                                @NonNull EditText input2,
                                @NonNull Group group2,
                                @NonNull TextView label3,
                                @NonNull EditText input3,
                                @NonNull Group group3,
                                @NonNull TextView label4,
                                @NonNull Button submitButton) {
        this.rootView = rootView;
        this.divider = divider;
        this.input1 = input1;
        this.group1 = group1;
        this.label1 = label1;
        this.promotionDetailInputHeaderIcon = promotionDetailInputHeaderIcon;
        this.label2 = label2;
        this.input2 = input2;
        this.group2 = group2;
        this.label3 = label3;
        this.input3 = input3;
        this.group3 = group3;
        this.label4 = label4;
        this.submitButton = submitButton;
    }

    /**
     * ViewBinding contract: the root layout is the view to attach or set as content, and all other
     * fields are its descendants.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}

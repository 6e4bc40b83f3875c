/*
 * Binds fragment_forgotten_member_card_bind: inflate builds the layout unattached and hands its
 * root to bind, whose private constructor looks up the card RecyclerView and the bind button
 * through find. find throws NullPointerException naming the view when a lookup misses, so a
 * binding exists only with both views present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torlanix.R;

/**
 * View binding of fragment_forgotten_member_card_bind: the list of the member's forgotten cards and
 * the button that binds the selected ones.
 */
public final class FragmentForgottenMemberCardBindBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final RecyclerView cardList;

    @NonNull
    public final Button bindMemberCard;

    private FragmentForgottenMemberCardBindBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // card_list is looked up first, so when both views are missing the exception names it.
        this.cardList = find(rootView, R.id.card_list, "card_list");
        this.bindMemberCard = find(rootView, R.id.bind_member_card, "bind_member_card");
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout without attaching it, then adds it to the parent when asked. */
    @NonNull
    public static FragmentForgottenMemberCardBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and only when a
        // parent is given.
        View root = inflater.inflate(R.layout.fragment_forgotten_member_card_bind, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgottenMemberCardBindBinding bind(@NonNull View rootView) {
        return new FragmentForgottenMemberCardBindBinding(rootView);
    }

    private static <T extends View> T find(View root, int id, String name) {
        // findViewById searches the root and its descendants; T lets each field take its own view
        // type without a cast.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}

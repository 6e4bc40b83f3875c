package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

/**
 * Binding of reward_gift_list_recycleview_layout: a vertical LinearLayout holding the list of the
 * reward activity's gifts.
 */
public final class RewardGiftListRecycleviewLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rewardDetailRecyclerview;

    public RewardGiftListRecycleviewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rewardDetailRecyclerview) {
        this.rootView = rootView;
        this.rewardDetailRecyclerview = rewardDetailRecyclerview;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout without attaching it, then adds it to the parent when asked. */
    @NonNull
    public static RewardGiftListRecycleviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reward_gift_list_recycleview_layout, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException when the layout lacks the recycler view. */
    @NonNull
    public static RewardGiftListRecycleviewLayoutBinding bind(@NonNull View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.reward_detail_recyclerview);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: reward_detail_recyclerview");
        }
        return new RewardGiftListRecycleviewLayoutBinding((LinearLayout) rootView, recyclerView);
    }
}

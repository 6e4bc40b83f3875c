/*
 * Binds the rewardpoint_location_wizard_pair layout to typed fields. inflate builds the view tree,
 * and bind looks up eleven required children by id and throws NullPointerException naming the
 * first one missing. The private constructor only stores what bind found, so every field of a
 * built binding refers to a view that existed at bind time. bind casts the root to LinearLayout
 * without checking, so the layout's root must be one.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

/**
 * Binding of rewardpoint_location_wizard_pair: the location reward's gift image and name, the
 * member code and phone, the barcode block and the check button.
 */
public final class RewardpointLocationWizardPairBinding implements ViewBinding {

    /**
     * getRoot returns this as a LinearLayout, a narrower type than the View that ViewBinding
     * declares.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView rewardFennoZaImg;
    @NonNull
    public final TextView rewardLocationGiftName;
    @NonNull
    public final TextView rewardLocationNotice;
    @NonNull
    public final LinearLayout rewardMemberCode;
    @NonNull
    public final TextView memberCodeText;
    @NonNull
    public final LinearLayout rewardMemberCellPhone;
    @NonNull
    public final TextView memberPhoneText;
    /**
     * Container of the barcode image and its text, which are bound separately below.
     */
    @NonNull
    public final LinearLayout rewardBarcodeLayout;
    @NonNull
    public final ImageView rewardBarcodeimg;
    @NonNull
    public final TextView rewardeBarcodetxt;
    @NonNull
    public final Button rewardExchangeForCheck;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private RewardpointLocationWizardPairBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView rewardFennoZaImg, @NonNull TextView rewardLocationGiftName,
            @NonNull TextView rewardLocationNotice, @NonNull LinearLayout rewardMemberCode,
            @NonNull TextView memberCodeText, @NonNull LinearLayout rewardMemberCellPhone,
            @NonNull TextView memberPhoneText, @NonNull LinearLayout rewardBarcodeLayout,
            @NonNull ImageView rewardBarcodeimg, @NonNull TextView rewardeBarcodetxt,
            @NonNull Button rewardExchangeForCheck) {
        this.rootView = rootView;
        this.rewardFennoZaImg = rewardFennoZaImg;
        this.rewardLocationGiftName = rewardLocationGiftName;
        this.rewardLocationNotice = rewardLocationNotice;
        this.rewardMemberCode = rewardMemberCode;
        this.memberCodeText = memberCodeText;
        this.rewardMemberCellPhone = rewardMemberCellPhone;
        this.memberPhoneText = memberPhoneText;
        this.rewardBarcodeLayout = rewardBarcodeLayout;
        this.rewardBarcodeimg = rewardBarcodeimg;
        this.rewardeBarcodetxt = rewardeBarcodetxt;
        this.rewardExchangeForCheck = rewardExchangeForCheck;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout without attaching it, then adds it to the parent when asked. */
    @NonNull
    public static RewardpointLocationWizardPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent's layout params shape the root
        // without adding it yet.
        View root = inflater.inflate(R.layout.rewardpoint_location_wizard_pair, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even when the root has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static RewardpointLocationWizardPairBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right in constructor order, so when several ids are
        // absent, only the first one in this list is reported.
        return new RewardpointLocationWizardPairBinding((LinearLayout) rootView,
                required(rootView, R.id.reward_fenno_za_img, "reward_fenno_za_img"),
                required(rootView, R.id.reward_location_gift_name, "reward_location_gift_name"),
                required(rootView, R.id.reward_location_notice, "reward_location_notice"),
                required(rootView, R.id.reward_member_code, "reward_member_code"),
                required(rootView, R.id.member_code_text, "member_code_text"),
                required(rootView, R.id.reward_member_cell_phone, "reward_member_cell_phone"),
                required(rootView, R.id.member_phone_text, "member_phone_text"),
                required(rootView, R.id.reward_barcode_layout, "reward_barcode_layout"),
                required(rootView, R.id.reward_barcodeimg, "reward_barcodeimg"),
                required(rootView, R.id.rewarde_barcodetxt, "rewarde_barcodetxt"),
                required(rootView, R.id.reward_exchange_for_check, "reward_exchange_for_check"));
    }

    /** Throws NullPointerException when the layout lacks the view, like generated bindings do. */
    private static <T extends View> T required(View rootView, int id, String name) {
        // T is erased here, so a view of the wrong class is not caught in this method; the cast is
        // checked where the result meets the constructor's parameter type.
        T view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the resource name given by the caller, e.g. "Missing required
            // view with ID: reward_barcodeimg".
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}

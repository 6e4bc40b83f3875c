package app.coupon5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.cytero.v2.CouponMemberTier;
import com.torlanix.data.model.cytero.v2.CouponType;
import com.torlanix.data.model.cytero.v2.CouponVerificationType;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs;
import com.torlanix.module.coupon.service.CouponStatusHelper;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView;

import app.backinstock.helper.ViewClickHandler;
import app.category.tagcategory.TagCategoryClickListener;
import app.coupon.callback.CouponAnalytics;
import app.coupon.detail.CouponRedeemClickListener;
import app.coupon.detail.UseRangeClickListener;
import app.coupon4.CouponStrings;
import app.itemtype.CouponAction;
import app.location.AccountGate;
import app.route.login.AppRoutes;
import app.routing.CouponOfflineUseRouteKt;
import coupon.display.CouponItemFactory;
import coupon.display.CouponTicketViewInfo;
import ui.clicks.ActionClickListener;
import vallelor.CyteRoModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The coupon detail screen (the view DetailFragment shows): the coupon ticket, a column of
 * title/content rows built by a ViewAction picked for the coupon, and the action buttons. The
 * presenter loads the coupon and hands it to bindCoupon.
 */
public final class CouponDetailView extends FrameLayout {
    /** Read by EmptyClickListener when its click is consumed. */
    public static int initFlag;

    public CouponDetailPresenter presenter;
    public FragmentActivity activity;
    public ActionBarFragment actionBarController;
    public CouponAnalytics couponAnalytics;
    public String from;
    public CyteRoModel coupon;
    /** Set by the ViewActions before the period rows: take (collect) period instead of exchange period. */
    public boolean isTakeMode;
    /** Store-linked details (store info, offline use) are shown; true for coupons usable in store. */
    public boolean showDetail;

    public final ScreenTracker screenTracker = new ScreenTracker();
    /** The fragment resumes the screen tracking through this. */
    public final ScreenTracker resumeHandler = screenTracker;

    public final Context hostContext;
    public final LinearLayout detailLayout;
    public final ScrollView scrollView;
    public final LinearLayout contentLayout;
    public final LinearLayout buttonLayout;
    public final Button leftButton;
    public final Button rightButton;
    public final Button actionButton;
    public final TextView emptyWording;
    public final TextView retryView;
    public final ProgressBar progressView;

    public CouponDetailView(Activity activity) {
        super(activity);
        this.hostContext = activity;
        Context context = activity;
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        this.detailLayout = new LinearLayout(context);
        this.detailLayout.setOrientation(LinearLayout.VERTICAL);
        this.scrollView = new ScrollView(context);
        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.scrollView.addView(this.contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.detailLayout.addView(this.scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        this.buttonLayout = new LinearLayout(context);
        this.buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.buttonLayout.setPadding(padding, padding / 2, padding, padding / 2);
        this.leftButton = new Button(context);
        this.rightButton = new Button(context);
        this.actionButton = new Button(context);
        this.emptyWording = new TextView(context);
        this.emptyWording.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams weighted = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        this.buttonLayout.addView(this.leftButton, weighted);
        this.buttonLayout.addView(this.rightButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.buttonLayout.addView(this.actionButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.buttonLayout.addView(this.emptyWording, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.detailLayout.addView(this.buttonLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(this.detailLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        this.retryView = new TextView(context);
        this.retryView.setGravity(Gravity.CENTER);
        this.retryView.setOnClickListener(new TagCategoryClickListener(this, 2));
        this.retryView.setVisibility(View.GONE);
        addView(this.retryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        this.progressView = new ProgressBar(context);
        this.progressView.setVisibility(View.GONE);
        addView(this.progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPresenter(CouponDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setActionBarController(ActionBarFragment controller) {
        this.actionBarController = controller;
    }

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** Reloads the coupon through the presenter. */
    public void refresh() {
        this.presenter.refresh();
    }

    /** Reports the detail screen under the name the fragment gave the tracker. */
    public void trackDetailView() {
        this.screenTracker.track();
    }

    /** Shows the load error with a tap-to-retry. */
    public void showRetry(String message) {
        this.retryView.setText(message);
        showOnlyChild(this.retryView);
    }

    /**
     * Shows the coupon: the rows are rebuilt by the ViewAction that fits where the detail was
     * opened from and what kind of coupon it is.
     */
    public void bindCoupon(CyteRoModel coupon) {
        this.coupon = coupon;
        this.showDetail = coupon.isOffline;
        this.contentLayout.removeAllViews();
        if (this.actionBarController != null && !TextUtils.isEmpty(coupon.title)) {
            this.actionBarController.setActionBarTitle(coupon.title);
        }
        selectAction(coupon).refresh(this.detailLayout);
    }

    private ViewAction selectAction(CyteRoModel coupon) {
        if ("arg_from_direct_gift_coupon_list".equals(this.from)) {
            return new DirectGiftTicketBinder(this, true);
        }
        if (this.from != null && this.from.startsWith("arg_from_shopping_cart")) {
            return new DetailRefreshAction(this);
        }
        if (coupon.isDisabled()) {
            // Point-exchange coupons: the exchange layout on the exchange screens, else the use range.
            if ("arg_from_point_exchange".equals(this.from) || "arg_from_point_exchange_gift_coupon".equals(this.from)) {
                CouponRedeemClickListener redeem = new CouponRedeemClickListener();
                redeem.target = this;
                return redeem;
            }
            if (!coupon.isHasNormalCoupon) {
                UseRangeClickListener useRange = new UseRangeClickListener();
                useRange.target = this;
                return useRange;
            }
        }
        if (coupon.isHasNormalCoupon) {
            return new CouponTicketBinder(this);
        }
        if (coupon.isGiftType()) {
            PartialRefreshAction partial = new PartialRefreshAction();
            partial.couponView = this;
            return partial;
        }
        FullRefreshAction full = new FullRefreshAction();
        full.couponView = this;
        return full;
    }

    /** Hides every child of the screen except the given one (and its content). */
    public void showOnlyChild(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    public void addContentView(View view) {
        this.contentLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The coupon ticket at the top: tapping it opens the picture full screen, its button opens
     * the transfer dialog for transferable coupons.
     */
    public CouponTicketView getCouponTicketView() {
        CouponTicketView ticketView = new CouponTicketView(getContext());
        CouponAction action = this.coupon.isHasNormalCoupon ? CouponAction.Use : CouponAction.NoAction;
        CouponTicketViewInfo info = new CouponItemFactory(getContext()).createItem(this.coupon, action);
        ticketView.setup(info);
        ticketView.setOnTicketClick(new OpenLargePictureAction(this));
        ticketView.setOnButtonClick(new ShowTransferDialogAction(this, info));
        return ticketView;
    }

    /** Adds a title/content row; an empty content adds nothing. */
    public void addRow(CharSequence content, String title) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        TextView titleView = new TextView(getContext());
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(title);
        AppCompatTextView contentView = new AppCompatTextView(getContext());
        contentView.setText(content);
        row.addView(titleView);
        row.addView(contentView);
        this.contentLayout.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private String string(int resId) {
        return getContext().getString(resId);
    }

    private String period(TorlanixDate start, TorlanixDate end) {
        if (start == null || end == null) {
            return null;
        }
        java.text.DateFormat format = DateFormat.getDateFormat(getContext());
        return format.format(new Date(start.getTimeLong())) + " ~ " + format.format(new Date(end.getTimeLong()));
    }

    /** Type tag of the ticket and, with withStore, where it can be used. */
    public void addTicketInfo(boolean withStore) {
        String tag = CouponStatusHelper.getCouponTag(getContext(), this.coupon);
        if (withStore) {
            tag = tag + "\n" + CouponStatusHelper.getLocationText(getContext(), this.coupon);
        }
        addRow(tag, string(CouponStrings.detail_item_title));
    }

    /** The store the coupon is exchanged at: name and outer code, or "without store". */
    public void addStoreInfo(boolean show) {
        if (!show) {
            return;
        }
        LocationListDataList location = this.coupon.locationList;
        if (location == null) {
            if (this.coupon.isExchangeLocation) {
                addRow(string(CouponStrings.coupon_history_detail_without_store), string(CouponStrings.coupon_detail_exchange_store));
            }
            return;
        }
        String content = location.getName();
        if (!TextUtils.isEmpty(location.getOuterLocationCode())) {
            content = content + "\n" + getContext().getString(CouponStrings.coupon_history_detail_store_outer_code, location.getOuterLocationCode());
        }
        addRow(content, string(CouponStrings.coupon_detail_exchange_store));
    }

    /** Telephone of the exchange store. */
    public void addStoreContact(boolean show) {
        LocationListDataList location = this.coupon.locationList;
        if (!show || location == null || TextUtils.isEmpty(location.getTel())) {
            return;
        }
        String prefix = location.getTelPrepend() != null ? location.getTelPrepend() + "-" : "";
        addRow(prefix + location.getTel(), string(CouponStrings.coupon_detail_exchange_store_tel));
    }

    /** Address of the exchange store. */
    public void addStoreDetail(boolean show) {
        LocationListDataList location = this.coupon.locationList;
        if (!show || location == null || TextUtils.isEmpty(location.getAddress())) {
            return;
        }
        addRow(location.getAddress(), string(CouponStrings.coupon_detail_exchange_store_address));
    }

    /** Points the coupon costs. */
    public void addExchangePoint() {
        if (this.coupon.ratio <= 0) {
            return;
        }
        addRow(getContext().getString(CouponStrings.coupon_point_exchange_list_point_exchange, Integer.toString((int) this.coupon.ratio)),
                string(CouponStrings.detail_item_title_exchange_point));
    }

    /** How many times one member may use it. */
    public void addQtyLimit() {
        if (this.coupon.maxUsePerUser <= 0) {
            return;
        }
        addRow(Integer.toString(this.coupon.maxUsePerUser), string(CouponStrings.detail_item_title_qty_limit));
    }

    /** The take period in take mode, else the exchange period (both startDate to endDate). */
    public void addTimePeriod() {
        int title = this.isTakeMode ? CouponStrings.detail_item_title_take_period : CouponStrings.coupon_history_detail_exchange_gift_time;
        addRow(period(this.coupon.startDate, this.coupon.endDate), string(title));
    }

    /** The use period (collectEnd, the using start, to collectStart, the using end). */
    public void addUsePeriod() {
        addRow(period(this.coupon.collectEnd, this.coupon.collectStart), string(CouponStrings.detail_item_title_use_period));
    }

    /** The spend the order must reach. */
    public void addMinPrice() {
        BigDecimal minSpend = this.coupon.minSpend;
        if (minSpend == null || minSpend.signum() <= 0) {
            return;
        }
        addRow(minSpend.stripTrailingZeros().toPlainString(), string(CouponStrings.detail_item_title_min_price));
    }

    /** The member tiers the coupon is for. */
    public void addMemberTier() {
        if (this.coupon.memberTierLevels == null || this.coupon.memberTierLevels.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (CouponMemberTier tier : this.coupon.memberTierLevels) {
            if (tier.getName() == null) {
                continue;
            }
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(tier.getName());
        }
        addRow(names, string(CouponStrings.coupon_rule_member_level_hint));
    }

    /** The most the coupon takes off. */
    public void addLimitation() {
        BigDecimal limit = this.coupon.getCyteRoMaxDiscountLimit();
        if (limit.signum() <= 0) {
            return;
        }
        addRow(limit.stripTrailingZeros().toPlainString(), string(CouponStrings.detail_item_title_limitation));
    }

    /** Online/in-store tag and, with withStore, the stores' text. */
    public void addUsablePlace(boolean withStore) {
        String place = CouponStatusHelper.getCouponTag(getContext(), this.coupon);
        if (withStore && this.coupon.isOffline) {
            place = place + "\n" + CouponStatusHelper.getLocationText(getContext(), this.coupon);
        }
        addRow(place, string(CouponStrings.detail_item_title_usable_place));
    }

    /** The store group the coupon belongs to. */
    public void addBranchStore() {
        addRow(this.coupon.storeGroup, string(CouponStrings.coupon_branch_store));
    }

    public void addName() {
        addRow(this.coupon.title, string(CouponStrings.detail_item_title_name));
    }

    public void addDescription() {
        addRow(this.coupon.description, string(CouponStrings.detail_item_title_description));
    }

    /** The notice, for coupons the member does not hold yet (first-download text if not usable). */
    public void addNotice() {
        if (this.coupon.isHasNormalCoupon) {
            return;
        }
        int notice = this.coupon.isNotUsable() ? CouponStrings.detail_notice_firstdownload : CouponStrings.detail_notice;
        addRow(Html.fromHtml(string(notice)), string(CouponStrings.detail_item_title_notice));
    }

    /** The use rules; tapping them opens the links in them. */
    public void addUseRules() {
        int before = this.contentLayout.getChildCount();
        addRow(this.coupon.remark, string(CouponStrings.detail_item_title_use_rules));
        if (this.contentLayout.getChildCount() > before) {
            LinearLayout row = (LinearLayout) this.contentLayout.getChildAt(before);
            row.getChildAt(1).setOnClickListener(new ActionClickListener(this, 1));
        }
    }

    private void showSingleButton() {
        this.buttonLayout.setVisibility(View.VISIBLE);
        this.leftButton.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);
        this.emptyWording.setVisibility(View.GONE);
        this.actionButton.setVisibility(View.VISIBLE);
        this.actionButton.setEnabled(true);
    }

    private void showUsed() {
        this.actionButton.setText(string(CouponStrings.detail_action_used));
        this.actionButton.setEnabled(false);
        this.actionButton.setOnClickListener(null);
    }

    /** Take (or log in to take), exchange with points, or use, by what the member holds. */
    public void updateActionButtons() {
        showSingleButton();
        if (this.coupon.scalarFields == CyteRoModel.CyteRoStatus.USED) {
            showUsed();
        } else if (this.coupon.isHasNormalCoupon) {
            if (this.coupon.isOffline) {
                updateOfflineUseState();
            } else {
                this.actionButton.setText(string(CouponStrings.coupon_center_use_action));
                this.actionButton.setOnClickListener(new app.category2.ScrimClickListener(this, 1));
            }
        } else if (this.coupon.isDisabled()) {
            updateExchangePointState();
        } else {
            this.actionButton.setText(string(CouponStrings.detail_action_collect));
            this.actionButton.setOnClickListener(AccountGate.hasLoginSession()
                    ? new CouponActionClickListener(this, 0) : new MixedActionClickListener(this, 0));
        }
    }

    /** Held in-store coupon: use it at the store, or shows it used. */
    public void updateOfflineUseState() {
        showSingleButton();
        if (this.coupon.scalarFields == CyteRoModel.CyteRoStatus.USED) {
            showUsed();
            return;
        }
        this.actionButton.setText(string(CouponStrings.detail_action_use_at_store));
        this.actionButton.setOnClickListener(new UseCouponClickListener(this));
    }

    /** Direct gift: picked up at the store when usable there, else used in the shopping cart. */
    public void updatePickUpState() {
        if (this.coupon.isOffline) {
            updateOfflineUseState();
            return;
        }
        showSingleButton();
        this.actionButton.setText(string(CouponStrings.coupon_center_use_action));
        this.actionButton.setOnClickListener(new app.category2.ScrimClickListener(this, 1));
    }

    /** Point-exchange button: enabled (asks to confirm) only when the member has the points. */
    public void updateExchangePointState() {
        showSingleButton();
        this.actionButton.setText(getContext().getString(CouponStrings.coupon_point_exchange_list_point_exchange,
                Integer.toString((int) this.coupon.ratio)));
        boolean enough = this.presenter.getPoints().doubleValue() >= this.coupon.ratio;
        this.actionButton.setEnabled(enough && this.coupon.stock > 0);
        this.actionButton.setOnClickListener(enough ? new ViewClickHandler(this, 1) : null);
    }

    /**
     * Asks before exchanging the coupon with points through the given channel (the way picked in
     * the gift exchange dialog, or All); yes exchanges, no only dismisses.
     */
    public void showExchangeConfirm(CouponStatusHelper.ExchangeChannelType channel) {
        Context context = getContext();
        app.dialogs.AlertDialogHelper.showDialog(context, null,
                context.getString(CouponStrings.coupon_exchange_points_wording),
                context.getString(CouponStrings.dialog_btn_yes),
                new CouponConfirmListener(this, channel),
                context.getString(CouponStrings.dialog_btn_no),
                new DismissDialogListener(),
                false);
    }

    /** Opens the offline use page of the held coupon. */
    public void useCoupon() {
        CouponType type = this.coupon.isGiftType() ? CouponType.Gift
                : this.coupon.isCustomType() ? CouponType.CyteRoCustom : CouponType.Discount;
        CouponVerificationType verification = this.coupon.scheduleRule != null
                && "App".equals(this.coupon.scheduleRule.name()) ? CouponVerificationType.App : CouponVerificationType.POSScan;
        CouponOfflineUseActivityInfo info = new CouponOfflineUseActivityInfo(this.presenter.couponId, this.presenter.slaveId,
                type, null, verification, false);
        CouponOfflineUseRouteKt.toRouteMeta(AppRoutes.INSTANCE, new CouponOfflineUseActivityArgs(info, null))
                .navigate(getContext(), null);
    }

    /** Screen name of the detail page; reported on each resume. */
    public final class ScreenTracker {
        public String screenName;

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public void track() {
            if (couponAnalytics != null && this.screenName != null) {
                couponAnalytics.trackScreen(this.screenName);
            }
        }

        public void onResume() {
            track();
        }
    }
}

/*
 * Fills a RecyclerView of coupon history rows from a list of ItemType entries. Each entry's
 * getViewType picks the row kind: 0 is a coupon record, 1 a divider line and 2 the footer with the
 * update time. onCreateViewHolder builds the view for each kind. onBindViewHolder then casts the
 * entry at the same position to ViewTypeZero or ViewTypeTwo to match its holder. The items and
 * mContext fields are public and set from outside.
 */
package app.coupon.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.cytero.v2.TransferredStatus;
import com.torlanix.data.model.gson.TorlanixDate;

import couponres.CouponDrawables;
import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;
import app.coupon4.CouponStrings;
import app.datetime.DateFormats;
import app.resource.ids.ColorRes2;
import app.resource.ids.StringRes;
import app.promotion.StringRes2;
import app.theme.TintUtils;
import app.itemtype.ItemType;
import app.viewtype.ViewTypeTwo;
import app.viewtype.ViewTypeZero;
import vallelor.CouponVerification;
import couponhistory.CouponHistoryBaseViewHolder;
import couponhistory.CouponHistoryFooterViewHolder;
import couponhistory.CouponHistoryItemViewHolder;
import couponhistory.CouponHistoryPlaceholderViewHolder;
import coupon.history.CouponHistoryItemView;

import java.util.Calendar;
import java.util.List;

public final class CouponHistoryAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount and getItemViewType read this list directly, so it must be non-null before
     * layout. After a change, the adapter must be notified so RecyclerView rebinds rows.
     */
    public List<ItemType> items;
    /**
     * Read only when a footer row is created, to look up the tint colour; if it is null, creating
     * a type 2 row throws.
     */
    public Context mContext;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponHistoryBaseViewHolder historyHolder = (CouponHistoryBaseViewHolder) holder;
        // RecyclerView gives the holder the type that getItemViewType returned at creation, so the
        // casts below hold only while each entry's type matches its holder.
        int viewType = historyHolder.getItemViewType();
        switch (viewType) {
            case 0:
                ViewTypeZero type0 = (ViewTypeZero) items.get(position);
                CouponHistoryItemView itemView = ((CouponHistoryItemViewHolder) historyHolder).item;
                CouponVerification data = type0.item;
                itemView.couponItem = data;
                // A record counts as a transfer when transferStatus is set and is not NoTransfer.
                // That case is checked first, so a transferred coupon is never labelled expired or
                // used.
                boolean isTransferRecord = data.transferStatus != null && data.transferStatus != TransferredStatus.NoTransfer;
                // The channel is Offline when verificationType is present and Online otherwise. It
                // is kept as an enum name and parsed back with CouponChannel2.from further down.
                String usageType = data.verificationType != null ? CouponHistoryItemView.CouponChannel2.Offline.name() : CouponHistoryItemView.CouponChannel2.Online.name();
                // A record is expired only when it is unused and validUntil is earlier than now.
                // For example, an unused coupon whose validUntil was an hour ago gives true. A
                // used coupon is never treated as expired.
                boolean isExpired = !data.isUsed && data.validUntil != null && data.validUntil.getTimeLong() < System.currentTimeMillis();
                long timeLong;
                String source;
                if (isTransferRecord) {
                    // Transfer rows take their time from validFrom, or 0 when it is missing. Their
                    // source is the transferred or received label, and an empty string for any
                    // other status.
                    TorlanixDate transferDate = data.validFrom;
                    if (transferDate != null) {
                        timeLong = transferDate.getTimeLong();
                    } else {
                        timeLong = 0L;
                    }
                    TransferredStatus transferredStatus = data.transferStatus;
                    source = transferredStatus == TransferredStatus.Transferred
                            ? itemView.getContext().getString(CouponStrings.coupon_history_use_source_transferred)
                            : transferredStatus == TransferredStatus.Received
                            ? itemView.getContext().getString(CouponStrings.coupon_history_use_source_received) : "";
                } else if (isExpired) {
                    // validUntil is known to be non-null here, because isExpired is true only when
                    // it was set.
                    timeLong = data.validUntil.getTimeLong();
                    source = itemView.getResources().getString(CouponStrings.coupon_history_expired);
                } else {
                    // This branch reads verifiedAt without a null check, so records that reach it
                    // need verifiedAt set.
                    timeLong = data.verifiedAt.getTimeLong();
                    boolean isOffline = CouponHistoryItemView.CouponChannel2.from(usageType)
                            == CouponHistoryItemView.CouponChannel2.Offline;
                    String locationName = data.storeName;
                    // A non-empty storeName gives the location label whatever the channel is.
                    if (locationName != null && !locationName.isEmpty()) {
                        source = itemView.getResources().getString(CouponStrings.coupon_history_use_source_location);
                    } else {
                        String couponType = data.serialNumber;
                        if (isOffline) {
                            source = "gift".equalsIgnoreCase(couponType)
                                    ? itemView.getResources().getString(CouponStrings.coupon_history_use_source_location)
                                    : itemView.getResources().getString(CouponStrings.coupon_history_use_source_location);
                        } else {
                            // Online records without a store name take their label from the client
                            // platform parsed from verificationNote.
                            CouponHistoryItemView.ClientPlatform useSource = CouponHistoryItemView.ClientPlatform.from(data.verificationNote);
                            // Web gets the web label and both app platforms share the app label.
                            // Any platform not listed falls back to the generic used label.
                            switch (useSource) {
                                case Web:
                                    source = itemView.getResources().getString(CouponStrings.coupon_history_use_source_web);
                                    break;
                                case iOSApp:
                                case AndroidApp:
                                    source = itemView.getResources().getString(CouponStrings.coupon_history_use_source_app);
                                    break;
                                case FennoZa:
                                    // Only gift coupons redeemed via FennoZa get the
                                    // gift-specific location text.
                                    source = "gift".equalsIgnoreCase(couponType)
                                            ? itemView.getResources()
                                            .getString(CouponStrings.coupon_history_use_source_location_for_gift_coupon)
                                            : itemView.getResources().getString(CouponStrings.coupon_history_use_source_location);
                                    break;
                                default:
                                    source = itemView.getResources().getString(CouponStrings.coupon_history_used);
                                    break;
                            }
                        }
                    }
                }
                int dateFormatMode = DateFormats.MODE;
                // The year comes from a Calendar in the default time zone. Month, day and time are
                // formatted by DateFormats with localized patterns.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeLong);
                // year on the first line, month/day on the second
                StringBuilder dateText = new StringBuilder(String.valueOf(calendar.get(Calendar.YEAR)))
                        .append("\n")
                        .append(DateFormats.format(timeLong, itemView.getResources().getString(StringRes2.date_format_mm_dd)));
                itemView.dateView.setText(dateText);
                String timeText = DateFormats.format(timeLong, itemView.getResources().getString(StringRes.date_format_hh_mm_ss));
                itemView.timeView.setText(timeText);
                // The name row shows couponCode and the state row shows the source label chosen
                // above.
                itemView.nameView.setText(data.couponCode);
                itemView.stateView.setText(source);
                boolean isOfflineUsage = CouponHistoryItemView.CouponChannel2.from(usageType)
                        == CouponHistoryItemView.CouponChannel2.Offline;
                // Only verified, offline, unexpired records are clickable and show the barcode.
                // Every other row sets both back, so a recycled row does not keep the previous
                // row's barcode or clickability.
                if (data.isVerified && isOfflineUsage && !isExpired) {
                    itemView.setClickable(true);
                    itemView.barcodeView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setClickable(false);
                    itemView.barcodeView.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Divider rows have nothing to bind.
                break;
            case 2:
                ViewTypeTwo type2 = (ViewTypeTwo) items.get(position);
                CouponHistoryFooterViewHolder footerViewHolder = (CouponHistoryFooterViewHolder) historyHolder;
                // The footer entry's stableId is used as the update time in milliseconds and is
                // formatted with the full date-time pattern into the footer text.
                long time = type2.stableId;
                TextView footer = footerViewHolder.footer;
                Resources resources = footer.getResources();
                String format = resources.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm_ss_1);
                String updateTime = DateFormats.format(time, format);
                String footerText = resources.getString(CouponStrings.coupon_history_footer_updatetime, updateTime);
                footer.setText(footerText);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for any view type other than 0, 1 or 2.
        CouponHistoryBaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                CouponHistoryItemView view = new CouponHistoryItemView(parent.getContext());
                // Each record view gets its own click listener, which holds a reference to this
                // adapter.
                view.setOnCouponHistoryItemClickListener(new CouponHistoryItemClickListener(this));
                holder = new CouponHistoryItemViewHolder(view);
                ((CouponHistoryItemViewHolder) holder).item = view;
                break;
            case 1:
                View line = LayoutInflater.from(parent.getContext())
                        .inflate(CouponLayoutResources.coupon_history_item_line_view, parent, false);
                holder = new CouponHistoryPlaceholderViewHolder(line);
                break;
            case 2:
                View footer = LayoutInflater.from(parent.getContext())
                        .inflate(CouponLayoutResources.coupon_history_item_footer_view, parent, false);

                // The footer dot is tinted with cms_color_black_40 for both colour arguments,
                // using mContext resources rather than the parent's context.
                Drawable dot = TintUtils.createTintedDrawable(
                        CouponDrawables.coupon_history_timepoint_gray,
                        mContext.getResources().getColor(ColorRes2.cms_color_black_40),
                        mContext.getResources().getColor(ColorRes2.cms_color_black_40));
                // The footer layout must contain this image view id; otherwise findViewById
                // returns null and setImageDrawable throws.
                ImageView circle = (ImageView) footer.findViewById(CouponIds.iv_coupon_history_item_footer_circle);
                circle.setImageDrawable(dot);

                holder = new CouponHistoryFooterViewHolder(footer);
                break;
        }
        return holder;
    }
}

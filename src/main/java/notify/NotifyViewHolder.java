/*
 * Fills one notification list row from a NotifyMessage: an icon chosen by the message type, an
 * optional title, the content text and a formatted timestamp. The constructor looks up the four
 * child views once; bind3 then resets or sets each of them, so a recycled row does not keep the
 * previous message's icon, content or title visibility. Icons are loaded through the
 * application-wide context held in AppContextHolder.
 */
package notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.NotifyMessage;

import adapter.BaseViewHolder;

import app.datetime.DateRange;

import app.payment2.OrderEntryType;

import app.startup3.AppContextHolder;
import app.startup3.DrawableResources;
import app.wallet.ui.IdResources;

public final class NotifyViewHolder extends BaseViewHolder<NotifyMessage> {
    public final ImageView icon;
    public final TextView title;
    public final TextView content;
    public final TextView time;

    /**
     * The four child views are found once per row so later binds do not search the view tree
     * again.
     */
    public NotifyViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(IdResources.notify_list_item_icon);
        this.title = itemView.findViewById(IdResources.notify_list_item_title);
        this.content = itemView.findViewById(IdResources.notify_list_item_content);
        this.time = itemView.findViewById(IdResources.notify_list_item_time);
    }

    /**
     * Any id above zero is loaded as a drawable; zero or a negative id clears the image, which
     * bind3 relies on to reset the row.
     */
    public final void setIcon(int iconId) {
        if(iconId > 0) {
            this.icon.setImageDrawable(AppContextHolder.context.getResources().getDrawable(iconId));
        } else {
            this.icon.setImageDrawable(null);
        }
    }

    @Override
    public final void bind3(NotifyMessage item) {
        NotifyMessage notifyMessage = item;
        // Clearing first means a type with no mapped icon, or no matching type at all, shows no
        // icon.
        this.setIcon(0);
        // Type must not be null, because it is the receiver of equalsIgnoreCase below.
        String nt = notifyMessage.Type;
        OrderEntryType[] values = OrderEntryType.values();

        // Case-insensitive lookup of the message type by enum name
        OrderEntryType type = null;
        // The first constant whose toString equals the type ignoring case wins; with the default
        // toString, "coupon" matches Coupon. If none matches, type stays null and the switch is
        // skipped.
        for (OrderEntryType t : values) {
            if (nt.equalsIgnoreCase(t.toString())) {
                type = t;
                break;
            }
        }

        if (type != null) {
            switch(type) {
                // Order, pickup and store-close types all share the trade icon; each group of
                // cases below shares one icon the same way.
                case TradesOrderList:
                case TradesOrderDetail:
                case TradesOrderDetailV2:
                case RegularOrder:
                case PartialPickupList:
                case PartialPickupHistory:
                case StoreCloseCancel:
                    this.setIcon(DrawableResources.icon_member_trade);
                    break;
                case CustomerService:
                    this.setIcon(DrawableResources.icon_member_customer);
                    break;
                case Invoice:
                case InvoiceV2:
                    this.setIcon(DrawableResources.icon_member_winning);
                    break;
                case CyteroList:
                case Coupon:
                case MyCyteRo:
                case CyteRo:
                    this.setIcon(DrawableResources.icon_member_coupon);
                    break;
                case LocationRewardPoint:
                    this.setIcon(DrawableResources.icon_member_point);
                    break;
                case LoyaltyPoint:
                    this.setIcon(DrawableResources.ic_icon_loyalty_point);
                    break;
                case TraceListPriceReduction:
                    this.setIcon(DrawableResources.icon_member_pricedrop);
                    break;
                case AllAct:
                case ShopAct:
                    this.setIcon(DrawableResources.icon_member_news);
                    break;
                // Types without a mapping keep the icon cleared at the start of bind3.
                default:
                    break;
            }
        }

        String notifyTitle = notifyMessage.Title;
        TextView title = this.title;
        // A null or empty title hides the view with GONE, so the row takes no space for it instead
        // of showing a blank line.
        if (notifyTitle != null && !notifyTitle.isEmpty()) {
            title.setVisibility(View.VISIBLE);
            title.setText(notifyMessage.Title);
        } else {
            title.setVisibility(View.GONE);
        }

        // Content is set on every bind, so no text from an earlier row remains.
        this.content.setText(notifyMessage.Content);
        // DateTime must be non-null. Setting showTime before toString adds the time of day to how the timestamp
        // is shown.
        long timeLong = notifyMessage.DateTime.getTimeLong();
        // The timestamp comes from DateTime.getTimeLong and is wrapped in a DateRange whose
        // toString supplies the shown text.
        DateRange dateRange = new DateRange(timeLong);
        dateRange.showTime = true;
        String timeString = dateRange.toString();
        this.time.setText(timeString);
    }
}

/*
 * Defines the row holders for the consumption list: an abstract base with a single bind step and
 * three concrete holders. Each concrete holder looks up its views once in its constructor and
 * fills them from a MemberConsumeInfo whenever the adapter binds it. The adapter picks the footer,
 * title/value or consume holder by view type. Only the consume holder uses the context and source
 * list passed to bind: it stores them in public fields and, for store rows, attaches a click
 * listener built from itself.
 */
package app.barcode;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.models.MemberConsumeInfo;
import com.torlanix.brivanor.ui.BrivanorConsumeView;

import java.util.ArrayList;

import app.resource.ids.ColorRes2;
import app.salepage3.ThemeColorManager;
import app.startup3.DrawableResources;
import app.wallet.ui.IdResources;

public abstract class ConsumeViewHolder extends RecyclerView.ViewHolder {

    public ConsumeViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(MemberConsumeInfo memberConsumeInfo, Context context, ArrayList<MemberConsumeInfo> sourceList);

    public static final class TitleValueViewHolder extends ConsumeViewHolder{

        public final TextView titleView;
        public final TextView valueView;

        public TitleValueViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdResources.member_custom_list_item_title);
            valueView = itemView.findViewById(IdResources.member_custom_list_item_value);
        }

        @Override
        public final void bind(MemberConsumeInfo memberConsumeInfo, Context context, ArrayList<MemberConsumeInfo> sourceList) {
            titleView.setText(memberConsumeInfo.title);
            valueView.setText(memberConsumeInfo.value);
        }
    }

    public static final class DateViewHolder extends ConsumeViewHolder{

        public final TextView dateView;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(IdResources.update_date);
        }

        @Override
        public final void bind(MemberConsumeInfo memberConsumeInfo, Context context, ArrayList<MemberConsumeInfo> sourceList) {
            // The footer shows the entry's title as its date text; this holder does not read value
            // or sourceList.
            dateView.setText(memberConsumeInfo.title);
        }
    }

    public static final class CustomConsumeViewHolder extends ConsumeViewHolder{

        public final BrivanorConsumeView consumeView;
        public final RelativeLayout arrowLayout;

        public Context context;
        public ArrayList<MemberConsumeInfo> infoList;

        public CustomConsumeViewHolder(View itemView) {
            super(itemView);
            consumeView = itemView.findViewById(IdResources.brivanor_custom_consume);
            arrowLayout = itemView.findViewById(IdResources.custom_concume_relativelayout);
        }

        @Override
        public final void bind(MemberConsumeInfo memberConsumeInfo, Context context, ArrayList<MemberConsumeInfo> sourceList) {
            // Both are stored on the holder before anything else, because the holder itself is
            // what the store-row click listener receives.
            this.context = context;
            this.infoList = sourceList;
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString storeSpannableString = new SpannableString(memberConsumeInfo.title);
            // Each span is set over the whole piece before it is appended. In the joined text, a
            // 5-character title is therefore colored over 0–5 and a 4-character value over 5–9.
            // Title and value must be non-null because their length() is read.
            storeSpannableString.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(ColorRes2.cms_color_black_20)), 0, memberConsumeInfo.title.length(), 0);
            ssb.append(storeSpannableString);

            SpannableString spannableString = new SpannableString(memberConsumeInfo.value);

            // The value color comes from the theme manager's money color, which is given the
            // title's color as its argument.
            spannableString.setSpan(
                    new ForegroundColorSpan(ThemeColorManager.getInstance().getMoneyColor(itemView.getContext().getResources().getColor(ColorRes2.cms_color_black_20))),
                    0, memberConsumeInfo.value.length(),
                    0
            );
            ssb.append(spannableString);

            consumeView.setSpannableShopConsume(ssb);
            // Holders are recycled across rows, so the arrow and listener are reset first. Without
            // this reset, a row bound after a store row with recent consumption would keep that
            // row's arrow and click action.
            consumeView.setArrowShow(false);
            arrowLayout.setOnClickListener(null);

            if (ConsumeType.TOTAL.getName().equals(memberConsumeInfo.source)) {
                consumeView.setIcon(DrawableResources.icon_buydetail_other);
                // Every branch except ONLINE passes null to setSubTitle, so a recycled holder does
                // not keep an earlier row's online date.
                consumeView.setSubTitle(null);
            } else if (ConsumeType.ONLINE.getName().equals(memberConsumeInfo.source)) {
                consumeView.setIcon(DrawableResources.icon_buydetail_online);
                consumeView.setSubTitle(memberConsumeInfo.onlineDate);
            } else if (ConsumeType.STORE.getName().equals(memberConsumeInfo.source)) {
                consumeView.setIcon(DrawableResources.icon_buydetail_shop);
                consumeView.setSubTitle(null);
                // The arrow and its listener are only set here; they are cleared above on every
                // bind.
                if (memberConsumeInfo.hasRecentConsume && infoList.size() > 0) {
                    // Because of the short-circuit, infoList is read only when hasRecentConsume is
                    // true, and it must be non-null then; an empty source list keeps the arrow
                    // hidden.
                    consumeView.setArrowShow(true);
                    OtherConsumeClickListener clickListener = new OtherConsumeClickListener(this);
                    arrowLayout.setOnClickListener(clickListener);
                }
            } else if(ConsumeType.CUSTOM.getName().equals(memberConsumeInfo.source)) {
                consumeView.setIcon(DrawableResources.icon_buydetail_other);
                consumeView.setSubTitle(null);
            } else {
                // Unknown sources get the same icon and empty subtitle as TOTAL and CUSTOM.
                consumeView.setIcon(DrawableResources.icon_buydetail_other);
                consumeView.setSubTitle(null);
            }
        }
    }
}

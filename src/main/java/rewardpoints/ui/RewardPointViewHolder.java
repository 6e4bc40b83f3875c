/*
 * Provides the three row views of the reward point list: a header with two texts, a numbered point
 * cell coloured by its state, and a bottom line of styled point text. Each bind casts the row to
 * the item class it draws, so a row of another class throws ClassCastException. Point cells use
 * applyStroke to colour their own copy of the background, and they forward taps to the row's
 * action.
 */
package rewardpoints.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listitem.ListRowItem;
import app.listitem.SpacerListItem;
import app.listitem.TitleListItem;
import app.listitem.ToggleListItem;

import app.resource.ids2.ColorIds;

import app.resources.ResourceProviderHolder;

import app.salepage3.DimenUtils;

import app.resource.ids.ColorRes2;
import app.wallet.ui.IdResources;
import app.promotion.StringRes2;

import text.styled.BoldText;
import text.styled.ColorText;
import text.styled.PlainText;
import text.styled.PrefixText;
import text.styled.SizedText;

public abstract class
RewardPointViewHolder<T extends ListRowItem> extends
RecyclerView.ViewHolder
{
    /**
     * Taken from itemView, which the super constructor sets before field initialisers run, so it
     * is ready in every subclass constructor.
     */
    public final Context context = itemView.getContext();

    public
    RewardPointViewHolder(View $)
    {super($);}

    /**
     * Takes the general row type so the adapter can bind without knowing the subclass; each
     * subclass casts it.
     */
    public abstract void
    bind(ListRowItem bind);

    public final void
    applyStroke(
        GradientDrawable    drawable,
        int                 strokeColor,
        int                 fillColor)
    {
        // The stroke is 3dp wide at the device density; the fill and stroke colours are both set
        // on the same drawable.
        drawable.setColor(fillColor);
        drawable.setStroke(
            DimenUtils.dpToPx(
                3.0F,
                context.getResources().getDisplayMetrics()),
            strokeColor);
    }

    public static final class
    PointViewHolder extends
    RewardPointViewHolder<ToggleListItem> implements
    View.OnClickListener
    {
        public final TextView          numberText;
        public final GradientDrawable  background;

        public
        PointViewHolder(View $)
        {
            super($);
            this.numberText = $.findViewById(IdResources.rewardpoint_number);
            // getCurrent() returns the drawable for the current state, so the background must
            // resolve to a GradientDrawable, or the cast fails at construction. It is mutated
            // first, so each cell's colours stay its own and are not shared with the other cells.
            this.background = (GradientDrawable)this.
            numberText.
            getBackground().
            mutate().
            getCurrent();

            // 設定背景大小
            DisplayMetrics metrics = $.getContext().getResources().getDisplayMetrics();
            // Gives the background an intrinsic size of 44dp by 44dp at the view's display
            // density.
            this.background.setSize(
                DimenUtils.dpToPx(44.0F, metrics),
                DimenUtils.dpToPx(44.0F, metrics));
        }

        /**
         * Set by bind and read by onClick, so a tap runs the action of the row this holder last
         * bound.
         */
        public ToggleListItem boundItem;

        @SuppressLint("SetTextI18n")
        @Override
        public final void
        bind(ListRowItem row)
        {
            ToggleListItem bind = (ToggleListItem)row;
            this.boundItem = bind;

            // Folds the two flags into one index: enabled and selected gives 0, enabled only gives
            // 1, selected only gives 2, and neither gives 3.
            int stateIndex;
            if (bind.enabled) {
                if (bind.selected)
                    stateIndex = 0;
                else
                    stateIndex = 1;
            } else {
                if (bind.selected)
                    stateIndex = 2;
                else
                    stateIndex = 3;
            }

            // Only cases 0 and 1 set this holder as the number's click listener; cases 2 and 3
            // leave the listener as it was.
            switch (stateIndex) {
                case 0:
                    this.numberText.setTextColor(context.getColor(ColorRes2.white));
                    // Case 0 reads its stroke colour through ResourceProviderHolder's resources,
                    // while every other colour here comes from the item view's context.
                    applyStroke(
                        this.background,
                        ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorIds.outline_point_finished),
                        context.getColor(ColorIds.bg_point_finished));
                    this.numberText.setOnClickListener(this);
                    break;

                case 1:
                    this.numberText.setTextColor(context.getColor(ColorRes2.reward_point_number));
                    applyStroke(
                        this.background,
                        context.getColor(ColorRes2.line_gray),
                        context.getColor(ColorRes2.cart_bg));
                    this.numberText.setOnClickListener(this);
                    break;

                case 2:
                    this.numberText.setTextColor(context.getColor(ColorRes2.white));
                    applyStroke(
                        this.background,
                        context.getColor(ColorRes2.torlanix_bg),
                        context.getColor(ColorIds.bg_point_finished));
                    break;

                case 3:
                    this.numberText.setTextColor(context.getColor(ColorRes2.white));
                    applyStroke(
                        this.background,
                        context.getColor(ColorRes2.torlanix_bg),
                        context.getColor(ColorRes2.cart_bg));
                    break;
            }

            // The number shown is the item's position field, whatever its state.
            this.numberText.setText(Integer.toString(bind.position));
        }

        @Override
        public final void
        onClick(View view)
        {
            getPosition();
            // A tap before any bind finds no item and does nothing; a null action is skipped the
            // same way.
            if (boundItem == null)
                return;

            Runnable action = boundItem.action;
            if (action != null)
                action.run();
        }
    }

    public static final class
    BottomTextViewHolder extends
    RewardPointViewHolder<SpacerListItem>
    {
        public final RelativeLayout    bottomTextLayout;
        public final TextView          timeNameText;

        public
        BottomTextViewHolder(View $)
        {
            super($);
            this.bottomTextLayout = $.findViewById(IdResources.bottom_text_layout);
            this.timeNameText     = $.findViewById(IdResources.activity_time_name);
        }

        @Override
        public final void
        bind(ListRowItem row)
        {
            SpacerListItem bind = (SpacerListItem)row;
            // The spacer's height is both the threshold and the number shown: height 30 hides the
            // text block, and height 120 shows 120.
            if (bind.height <= 50) {
                this.bottomTextLayout.setVisibility(View.GONE);
                return;
            }

            // Set back to visible because an earlier bind may have hidden this recycled holder.
            this.bottomTextLayout.setVisibility(View.VISIBLE);

            // 點數以紅色、放大、粗體顯示，並接在前綴文案之後
            PlainText plainText = new PlainText(String.valueOf(bind.height));
            ColorText colorText = new ColorText(plainText, context.getColor(ColorRes2.product_red));
            // Turns 20sp into whole pixels, which includes the font scale, then passes that
            // through DimenUtils.pxToDp before giving it to SizedText.
            int textSize = DimenUtils.pxToDp(
                Math.round(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources()
                        .getDisplayMetrics())),
                context.getResources()
                    .getDisplayMetrics());
            SizedText sizedText = new SizedText(colorText, textSize);
            // Builds the number from the inside out: plain text, then colour, size and bold. The
            // prefix string is set on PrefixText after construction and before build.
            BoldText boldText = new BoldText(sizedText);
            String prefix = context.getString(StringRes2.rewardpoint_bottom_text);
            PrefixText prefixText = new PrefixText(boldText);
            prefixText.extraText = prefix;

            // Appends a second string resource after the built prefix and number.
            timeNameText.setText(TextUtils.concat(prefixText.build(), context.getString(StringRes2.rewardpoint_bottom_pointtext)));
        }
    }

    public static final class
    TopItemViewHolder extends
    RewardPointViewHolder<TitleListItem>
    {
        public final TextView activityTimeText;
        public final TextView exchangeTimeText;

        public
        TopItemViewHolder(View $)
        {
            super($);
            this.activityTimeText = $.findViewById(IdResources.activity_time);
            this.exchangeTimeText = $.findViewById(IdResources.exchange_time);
        }

        @Override
        public final void
        bind(ListRowItem row)
        {
            TitleListItem bind = (TitleListItem)row;
            // The row's title fills the activity-time view and its subtitle fills the
            // exchange-time view.
            this.activityTimeText.setText(bind.title);
            this.exchangeTimeText.setText(bind.subtitle);
        }
    }
}

/*
 * Feeds a list of SettingItem rows to a RecyclerView. Each item's getType value becomes the view
 * type, onCreateViewHolder maps that type to a layout and holder class, and onBindViewHolder hands
 * the item to the holder's bind. The public listener is passed to most holders when they are
 * created, so holders created before it is assigned keep a null listener. Several types share one
 * layout and holder, and unknown types fall back to an empty divider row.
 */
package com.torlanix.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.settings.items.SettingItem;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

import settings.viewholder.SettingActionViewHolder;
import settings.viewholder.SettingCheckBoxViewHolder;
import settings.viewholder.SettingCheckViewHolder;
import settings.viewholder.SettingDividerViewHolder;
import settings.viewholder.SettingIconViewHolder;
import settings.viewholder.SettingNoneViewHolder;
import settings.viewholder.SettingSwitchViewHolder;
import settings.viewholder.SettingTextViewHolder;

public final class SettingItemAdapter extends SettingBaseAdapter {

    /**
     * The list is public and mutable, and nothing here notifies the RecyclerView when it changes,
     * so callers must call the adapter's notify methods themselves.
     */
    public List<SettingItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type should be one of the values handled in onCreateViewHolder, 0 to 22. Any other
        // value still works but gets the blank divider row.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(SettingBaseViewHolder holder, int position) {
        // The raw holder type lets any item reach bind, so each item must match the holder class
        // that was chosen for its type.
        holder.bind(items.get(position));
    }

    @Override
    public SettingBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SettingBaseViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // These are section headers: three types share the section layout and the divider
            // holder.
            case 0:
            case 6:
            case 11:
                View sectionView = layoutInflater.inflate(LayoutIds.setting_item_section, parent, false);
                holder = new SettingDividerViewHolder<>(sectionView);
                break;

            // Types 1 to 5 all build the same row, the checkbox preference layout with a check
            // holder that gets the listener.
            case 1:
                View debugLogView = layoutInflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new SettingCheckViewHolder<>(debugLogView, listener);
                break;

            case 2:
            case 3:
            case 4:
            case 5:
                View notificationView = layoutInflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new SettingCheckViewHolder<>(notificationView, listener);
                break;

            // The e-mail rows reuse the checkbox preference layout but get a switch holder
            // instead.
            case 7:
            case 8:
            case 9:
                View actionView = layoutInflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                holder = new SettingSwitchViewHolder<>(actionView, listener);
                break;

            // Type 10 is a plain divider row with no listener.
            case 10:
                View dividerView = layoutInflater.inflate(LayoutIds.setting_item_divider, parent, false);
                holder = new SettingNoneViewHolder(dividerView);
                break;

            // These are two-line action rows. Type 14 below uses the same layout and holder but
            // passes a null listener.
            case 12:
            case 13:
            case 15:
                View actionTwoLineView = layoutInflater.inflate(LayoutIds.setting_item_function_two_line, parent, false);
                holder = new SettingActionViewHolder<>(actionTwoLineView, listener);
                break;

            case 14:
                // This item is shown without a click listener
                View infoTwoLineView = layoutInflater.inflate(LayoutIds.setting_item_function_two_line, parent, false);
                holder = new SettingActionViewHolder<>(infoTwoLineView, null);
                break;

            // These are single-line rows with an icon. Types 20 and 21 fall inside this range but
            // are handled separately.
            case 16:
            case 17:
            case 18:
            case 19:
            case 22:
                View actionSingleLineView = layoutInflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                holder = new SettingIconViewHolder<>(actionSingleLineView, listener);
                break;

            case 20:
                View eDMView = layoutInflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                // Unlike the other holders, this one gets its listener and child views assigned as
                // fields after construction. If any of the four ids is missing from the checkbox
                // preference layout, findViewById returns null for that field.
                SettingCheckBoxViewHolder checkBoxHolder = new SettingCheckBoxViewHolder<>(eDMView);
                holder = checkBoxHolder;
                checkBoxHolder.listener = listener;
                checkBoxHolder.iconView = (ImageView) eDMView.findViewById(IdResources.setting_item_imageview);
                checkBoxHolder.titleView = (TextView) eDMView.findViewById(IdResources.setting_item_title_textview);
                checkBoxHolder.summaryView = (TextView) eDMView.findViewById(IdResources.setting_item_summary_textview);
                checkBoxHolder.checkBox = (CheckBox) eDMView.findViewById(IdResources.setting_item_checkbox);
                break;

            case 21:
                // This follows the same pattern as type 20, but looks up only the title view in
                // the e-mail language layout.
                View eDMLangView = layoutInflater.inflate(LayoutIds.setting_item_email_lang, parent, false);
                SettingTextViewHolder textHolder = new SettingTextViewHolder<>(eDMLangView);
                holder = textHolder;
                textHolder.listener = listener;
                textHolder.titleView = (TextView) eDMLangView.findViewById(IdResources.setting_item_email_lang_title);
                break;

            // Unknown types, including any value above 22, get an empty divider row rather than an
            // exception.
            default:
                View defaultView = layoutInflater.inflate(LayoutIds.setting_item_divider, parent, false);
                holder = new SettingNoneViewHolder(defaultView);
                break;
        }
        return holder;
    }

    /**
     * The listener is read only when holders are created, so replacing it later does not reach
     * holders that already exist.
     */
    public SettingItemListener listener;

    /**
     * Row clicks, by item type: 1 customer service, 2 promotion, 3 price drop, 4 trades order,
     * 5 CyteRo, 7/8/9 the e-mail promotion / price drop / trades order, 12 referee, 13 rate app,
     * 15 version (no action), 16 privacy, 17 service description, 18 clear cache, 19 licenses,
     * 20 SMS promote, 22 update check; the e-mail language row switches the language.
     */
    public interface SettingItemListener {
        void onCustomerServiceClick();
        void onPromotionClick();
        void onPriceDropClick();
        void onTradesOrderClick();
        void onCyteroClick();
        void onEmailPromotionClick();
        void onEmailPriceDropClick();
        void onEmailTradesOrderClick();
        void onRefereeClick();
        void onRateAppClick();
        void onNoActionClick();
        void onPrivacyClick();
        void onServiceDescriptionClick();
        void onClearCacheClick();
        void onLicensesClick();
        void onSmsPromoteClick();
        void onCheckVersionClick();
        void onSwitchCynoMexClick();
    }
}

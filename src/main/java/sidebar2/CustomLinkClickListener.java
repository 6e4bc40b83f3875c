/*
 * Handles taps on sidebar rows that can be categories or custom links. It reads the category id
 * and custom link URL from the item's bundle, picks a tracking category from the row's layer and
 * isSubCategory flag, and tracks the tap. It then chooses whether the navigation callback gets the
 * item's navigate name or "NonNavigation".
 */
package sidebar2;

import android.view.View;

import app.promotion.StringRes2;
import app.image.StringUtils;
import sidebar.SideBarItem;

public final class CustomLinkClickListener implements View.OnClickListener {
    public final SidebarAdapter.CategoryViewHolder holder;
    public final int layer;
    public final boolean isSubCategory;
    public final View itemView;

    public CustomLinkClickListener(SidebarAdapter.CategoryViewHolder holder, int layer, boolean isSubCategory, View itemView) {
        this.holder = holder;
        this.layer = layer;
        this.isSubCategory = isSubCategory;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up at click time from the holder's bound position, not captured when
        // the listener is built.
        SideBarItem item = holder.items.get(holder.getBoundPosition());

        //UniqueId:可以是分類或是自定義連結id，由於類型定義不同，所以要轉成String
        //CustomLinkUrl:自定義連結網址
        String uniqueId, customLinkUrl;
        if (item.getBundle() != null) {
            customLinkUrl = item.getBundle().getString("com.torlanix.cms.customlinkurl");
            // -1 marks a missing id: when the key is absent, getInt returns the -1 default and
            // uniqueId stays null. An id of 42 becomes "42".
            uniqueId = item.getBundle().getInt("com.torlanix.extra.categoryId", -1) != -1
                    ? String.valueOf(item.getBundle().getInt("com.torlanix.extra.categoryId")) : null;
        } else {
            uniqueId = null;
            customLinkUrl = null;
        }

        String gaCategory = null;
        // Only layers 1, 2 and 3 set a category; any other layer leaves gaCategory null and skips
        // tracking. Layer 3 ignores isSubCategory.
        switch (layer) {
            case 1:
                if (isSubCategory) {
                    //分類點擊事件
                    gaCategory = itemView.getContext().getString(StringRes2.fa_side_bar_category);
                } else {
                    gaCategory = itemView.getContext().getString(StringRes2.fa_side_bar_custom_menu_layer_one);
                }
                break;

            case 2:
                if (isSubCategory) {
                    gaCategory = itemView.getContext().getString(StringRes2.fa_side_bar_sub_category);
                } else {
                    gaCategory = itemView.getContext().getString(StringRes2.fa_side_bar_custom_menu_layer_two);
                }
                break;

            case 3:
                gaCategory = itemView.getContext().getString(StringRes2.fa_side_bar_custom_menu_layer_three);
                break;
        }
        if (gaCategory != null) {
            // The tracking label is the custom tracking name unless that name is empty, in which
            // case the sidebar title is used.
            holder.navigationListener.onTrack(gaCategory, uniqueId, item.getCustomTrackingName().isEmpty() ? item.getSideBarTitle() :
                            item.getCustomTrackingName(), customLinkUrl);
        }
        // Rows with a non-empty next list never navigate by name. Example: layer 2, not a
        // subcategory, no next list and a blank URL is tracked under the layer-two custom menu
        // name and still navigates with "NonNavigation".
        if (item.getNextList() != null && item.getNextList().size() > 0) {
            holder.navigationListener.onNavigate(holder.getBoundPosition(), "NonNavigation", item.getBundle());
        } else if (isSubCategory || !StringUtils.isNullOrBlank(customLinkUrl)) {
            holder.navigationListener.onNavigate(holder.getBoundPosition(), item.getNavigateName(), item.getBundle());
        } else {
            holder.navigationListener.onNavigate(holder.getBoundPosition(), "NonNavigation", item.getBundle());
        }
    }
}

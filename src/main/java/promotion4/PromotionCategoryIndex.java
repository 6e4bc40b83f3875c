/*
 * Indexes promotion targets by kind, then tags category sidebar nodes with promotion badges.
 * indexPromotions places each promotion's target ids into one of four maps, chosen by its
 * condition and discount labels. assignPromotionState then walks a category tree and picks each
 * node's badge from which maps hold its category id. The maps only grow, so indexPromotions must
 * run first, and repeated indexing accumulates targets.
 */
package promotion4;

import androidx.annotation.NonNull;

import app.location.PromotionLabels;

import com.torlanix.data.model.promotion.Promotion;

import promotion.PromotionState;

import sidebar.CategorySideBarItem;
import sidebar.SideBarItem;

import java.util.ArrayList;
import java.util.HashMap;

public final class PromotionCategoryIndex {

    /**
     * Each map works as a set: key and value are both the decimal string of a target id.
     */
    public final HashMap<String, String> reachQtyTargets = new HashMap<>();
    public final HashMap<String, String> totalQtyTargets = new HashMap<>();
    public final HashMap<String, String> totalPriceTargets = new HashMap<>();
    public final HashMap<String, String> freeGiftCategoryTargets = new HashMap<>();

    /**
     * Adds each target id once; for example, targets 5, 5, 7 leave keys "5" and "7".
     */
    public static void addPromotionTargets(Promotion promotion, HashMap<String, String> indexTarget) {
        for (Long targets : promotion.PromotionTargetList) {
            if (!indexTarget.containsKey(String.valueOf(targets))) {
                indexTarget.put(String.valueOf(targets), String.valueOf(targets));
            }
        }
    }

    public final void indexPromotions(@NonNull ArrayList<Promotion> promotions) {

        for (Promotion promotion : promotions) {
            String conditionType = promotion.PromotionConditionType;
            String discountType = promotion.PromotionConditionDiscountType;
            String targetType = promotion.PromotionTargetType;

            // The first matching label wins, so a promotion lands in at most one map. Placement
            // follows these checks, not the map names: total-quantity discounts fill
            // reachQtyTargets and total-price discounts fill totalQtyTargets.
            if (PromotionLabels.isTotalQtyDiscount(conditionType, discountType)) {
                addPromotionTargets(promotion, reachQtyTargets);

            } else if (PromotionLabels.isTotalPriceDiscount(conditionType, discountType)) {
                addPromotionTargets(promotion, totalQtyTargets);

            } else if (PromotionLabels.isReachQtyFixedPrice(conditionType, discountType)) {
                addPromotionTargets(promotion, totalPriceTargets);

            } else if (PromotionLabels.isTotalPriceFreeGift(conditionType, discountType) &&
                    targetType.equals("Category")) {
                addPromotionTargets(promotion, freeGiftCategoryTargets);
            }
        }
    }

    /**
     * Sets the badge of the category node and of all its sub-categories from the indexed promotion targets.
     */
    public final void assignPromotionState(CategorySideBarItem node1) {
        CategorySideBarItem node = node1;

        // Badge priority is promotion and free gift, then free gift alone, then promotion, else
        // None. For example, id 12 found in totalQtyTargets and freeGiftCategoryTargets gets
        // PromotionAndFreeGift.
        if ((this.totalQtyTargets.containsKey(String.valueOf(node.category.getCategoryId())) ||
                reachQtyTargets.containsKey(String.valueOf(node.category.getCategoryId()))) &&
                freeGiftCategoryTargets.containsKey(String.valueOf(node.category.getCategoryId()))) {

            node.setBadge(PromotionState.PromotionAndFreeGift.name());

        } else if (freeGiftCategoryTargets.containsKey(String.valueOf(node.category.getCategoryId()))) {

            node.setBadge(PromotionState.FreeGift.name());

        } else if (totalQtyTargets.containsKey(String.valueOf(node.category.getCategoryId())) ||
                reachQtyTargets.containsKey(String.valueOf(node.category.getCategoryId()))) {

            node.setBadge(PromotionState.Promotion.name());

        } else {

            node.setBadge(PromotionState.None.name());
        }

        // Recurses depth-first into child category nodes. Other item types are skipped, and a null
        // or empty child list ends the branch.
        ArrayList<SideBarItem> child = node1.getNextList();
        if (child != null && child.size() > 0) {
            for (SideBarItem sidebarItem : child) {
                if (sidebarItem instanceof CategorySideBarItem) {
                    assignPromotionState((CategorySideBarItem) sidebarItem);
                }
            }
        }
    }
}

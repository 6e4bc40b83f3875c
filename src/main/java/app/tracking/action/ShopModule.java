/*
 * Describes a serializable shop module: its title, subtitle and action label, each built from a
 * Context, the add-to-cart source it uses, and flags for whether it can be selected and whether it
 * is pinned.
 */
package app.tracking.action;

import android.content.Context;

import java.io.Serializable;

import app.product.sku.AddToCartSource;

public interface ShopModule extends Serializable {
    String getTitle(Context context);
    String getSubtitle(Context context);
    String getActionLabel(Context context);
    AddToCartSource getAction();
    boolean isSelectable();
    boolean isPinned();
}

/*
 * Pay type entry with default and selection flags; withSelected yields an item holding the given
 * selection.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.data.paytype.PayType;

public interface PayTypeItem {
    boolean isDefault();

    boolean isSelected();

    PayType getPayType();

    String getTitle();

    PayTypeItem withSelected(boolean isSelected);
}

/*
 * Orders free gifts by ascending TotalPrice through BigDecimal.compareTo, so 10.0 and 10.00
 * compare as equal.
 */
package promotion;

import com.torlanix.data.model.promotion.FreeGift;

import java.util.Comparator;

public final class FreeGiftPriceComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        FreeGift freeGift = (FreeGift)first;
        FreeGift freeGift2 = (FreeGift)second;
        return freeGift.TotalPrice.compareTo(freeGift2.TotalPrice);
    }
}

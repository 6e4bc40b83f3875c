/*
 * Value provider that returns its mutable home data field, which groups a promotion list and a
 * coupon list; null until set.
 */
package provider2;

import com.torlanix.data.model.shopapp.home.CyteRo;
import com.torlanix.data.model.shopapp.home.Promotion;

import java.util.ArrayList;

public final class HomeDataProvider implements ValueProvider {

    public HomeData data;

    @Override
    public final Object getValue() {
        return data;
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing provider to create it.
     */
    public final class HomeData {

        public ArrayList<Promotion> promotions;
        public ArrayList<CyteRo> coupons;
    }
}

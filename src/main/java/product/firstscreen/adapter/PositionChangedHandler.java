/*
 * Kotlin callback that passes a changed quantity to the hosting activity when that activity
 * listens for quantity changes.
 */
package product.firstscreen.adapter;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.ProductQtyListener;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PositionChangedHandler implements Function1<Integer, Unit> {
    public final ProductFirstScreenFragment fragment;

    public PositionChangedHandler(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }

    @Override
    public final Unit invoke(Integer num) {
        Integer num2 = num;
        ProductFirstScreenFragment productFirstScreenFragment = this.fragment;
        String keyIsShoppingCart = ProductFirstScreenFragment.KEY_IS_SHOPPING_CART;
        FragmentActivity activity = productFirstScreenFragment.getActivity();
        // A null or non-listening activity fails instanceof, so the change is dropped without
        // error.
        if (activity instanceof ProductQtyListener) {
            ((ProductQtyListener) activity).onQtyChanged(num2);
        }
        // Returns Unit, as Function1 callers in Kotlin expect.
        return Unit.INSTANCE;
    }
}

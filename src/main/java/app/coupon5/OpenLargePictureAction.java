/*
 * Opens the coupon's image in a large-picture screen. It puts the image URL into a bundle under a
 * fixed argument key and navigates to the large-picture scheme string read from the shared route
 * resources.
 */
package app.coupon5;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import app.navigation3.IntentNavigator;
import app.navigation3.PageRoutes;
import app.promotion.StringRes2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class OpenLargePictureAction implements Function0 {
    public final CouponDetailView couponView;

    public OpenLargePictureAction(CouponDetailView couponDetailView) {
        this.couponView = couponDetailView;
    }

    public final Object invoke() {
        CouponDetailView couponDetailView = this.couponView;
        Context context = couponDetailView.getContext();
        // The URL is read when the callback runs, so the image opened is the one for the coupon
        // bound at that moment.
        String imageUrl = couponDetailView.coupon.imageUrl;
        Resources resources = PageRoutes.resources;
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl",
                imageUrl);
        IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(PageRoutes.resources.getString(StringRes2.scheme_large_picture));
        builder.extras = bundle;
        builder.build().navigate(context);
        return Unit.INSTANCE;
    }
}

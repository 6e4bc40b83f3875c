/*
 * Static route factories for the app's screens. Each method packs its inputs into a Bundle under
 * string keys that the target screen reads back, looks up the module path from string resources,
 * and builds an IntentNavigator through IntentNavigatorBuilder. The *Route methods return the
 * navigator to the caller, while the navigate* methods build it and start it at once, which
 * includes IntentNavigator's low-memory check. Key strings and nesting must match what each
 * destination expects, or the extras are silently ignored.
 */
package app.navigation3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData;
import com.torlanix.nineyirouter.routeargs.RouteUtilsKtKt;
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs;

import app.arguments.OrderArguments;
import app.image.DeviceMemory;
import app.promotion.StringRes2;
import app.resources.ResourceProviderHolder;

public final class PageRoutes {

    /**
     * Resolved once at class load, so every module path comes from these resources and not from
     * the caller's context.
     */
    public static final Resources resources = ResourceProviderHolder.getInstance().provider.getResources();


    public static IntentNavigator infoModuleDetailRoute(int id, String type, String title) {
        Bundle arguments = new Bundle();
        arguments.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type", type);
        arguments.putInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", id);
        arguments.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Title", title);
        // The id, type and title travel as extras; the URI carries only the module path.
        IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(resources.getString(StringRes2.scheme_infomodule_detail));
        builder.extras = arguments;
        return builder.build();
    }

    public static void navigateHomepage(Context context) {
        IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(resources.getString(StringRes2.scheme_homepage));
        // CLEAR_TOP reuses an existing homepage activity and finishes everything above it.
        builder.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        builder.build().navigate(context);
    }

    /**
     * Opens login with no fragment, redirect or arguments and delivers the result to this
     * fragment's onActivityResult under request code 1233, so the receiver must check that number.
     */
    public static void startLoginForResult(Fragment fragment) {
        IntentNavigator navigator = PageRoutes.loginRoute(null, null, null);
        Context context = fragment.getActivity();
        // navigate is bypassed here for startActivityForResult, so the low-memory handling from
        // IntentNavigator.navigate is repeated inline.
        if (DeviceMemory.isLowMemory()) {
            Intent homeIntent = IntentNavigator.createHomeIntent(context);
            Toast.makeText(context, context.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(homeIntent);
        }

        fragment.startActivityForResult(navigator.intent, 1233);
    }

    @NonNull
    public static IntentNavigator loginRoute(@Nullable String fragmentName, @Nullable String redirectScheme, @Nullable Bundle fragmentArgs) {

        // Arguments come from the generated LoginMainActivityArgs. Only the fragment name,
        // redirect scheme and fragment bundle come from the caller; the other slots are fixed to
        // null or false.
        Bundle arguments = new LoginMainActivityArgs(
                null, fragmentName, redirectScheme, fragmentArgs, null, null, false).buildBundle();

        IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(resources.getString(StringRes2.scheme_login));
        builder.extras = arguments;
        return builder.build();
    }

    public static void navigatePromotion(Context context, int promotionID, boolean skipRouterForPreviousValidation) {
        promotionRoute(promotionID, skipRouterForPreviousValidation).navigate(context);
    }

    public static IntentNavigator promotionRoute(int promotionID, boolean skipRouterForPreviousValidation) {
        // Only the arguments bundle of OrderArguments.Builder is used here. The skip flag is
        // stored under the isShoppingCart key, so the destination reads it by that name.
        OrderArguments.Builder builder = new OrderArguments.Builder();
        builder.arguments.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", promotionID);
        builder.arguments.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
                skipRouterForPreviousValidation);

        IntentNavigator.IntentNavigatorBuilder navigateBuilder = new IntentNavigator.IntentNavigatorBuilder(resources.getString(StringRes2.scheme_promotion));
        navigateBuilder.extras = builder.arguments;
        return navigateBuilder.build();
    }

    public static void navigatePromotionFreeGiftDetail(int freeGiftSalePageId, Context context) {
        promotionFreeGiftDetailRoute(freeGiftSalePageId).navigate(context);
    }

    public static IntentNavigator promotionFreeGiftDetailRoute(int freeGiftSalePageId) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId",
                freeGiftSalePageId);
        IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(resources.getString(StringRes2.scheme_promotion_free_gift_detail));
        builder.extras = bundle;
        return builder.build();
    }

    public static void navigateNewPromotionDetail(@NonNull Context context, int promotionId, @Nullable PromotionEngineDetailData promotionInfo, boolean isOpenFromShoppingCart) {

        Bundle realArguments = new Bundle();
        // promotionInfo may be null. It is wrapped in its own bundle, which is then nested under
        // the RealArgument key, so the receiver must unpack two levels.
        realArguments.putParcelable("com.torlanix.promoteinfo.activity.data", promotionInfo);

        Bundle arguments = new Bundle();
        arguments.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId", promotionId);
        arguments.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.RealArgument", realArguments);
        arguments.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.IsOpenFromShoppingCart", isOpenFromShoppingCart);

        IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(resources.getString(StringRes2.scheme_new_promotion_detail));
        builder.extras = arguments;
        builder.build().navigate(context);
    }

    /**
     * Puts the same two extras as promotionRoute, but under the new-promotion module path, so the
     * two differ only in destination.
     */
    public static IntentNavigator promotionPageRoute(int promotionID, boolean skipRouterForPreviousValidation) {
        OrderArguments.Builder builder = new OrderArguments.Builder();
        builder.arguments.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", promotionID);
        builder.arguments.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
                skipRouterForPreviousValidation);


        IntentNavigator.IntentNavigatorBuilder navigateBuilder = new IntentNavigator.IntentNavigatorBuilder(resources.getString(StringRes2.scheme_new_promotion));
        navigateBuilder.extras = builder.arguments;
        return navigateBuilder.build();
    }

    public static void navigatePromotionPage(Context context, int promotionID, boolean skipRouterForPreviousValidation) {
        promotionPageRoute(promotionID, skipRouterForPreviousValidation).navigate(context);
    }

    public static void navigateSearch(Context context, String shippingType) {
        Bundle bundle = new Bundle();
        // The typed helper writes shippingType under the plain key "shippingType", unlike the
        // fully qualified keys used elsewhere.
        RouteUtilsKtKt.putArgOf(String.class, bundle, shippingType, "shippingType");
        IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(resources.getString(StringRes2.scheme_search));
        builder.extras = bundle;
        builder.build().navigate(context);

    }

    public static IntentNavigator promotionListRoute() {
        IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(resources.getString(StringRes2.scheme_promotion_list));
        // A non-null empty bundle means build calls putExtras, even though nothing is passed.
        builder.extras = new Bundle();
        return builder.build();
    }

    public static IntentNavigator shoppingCartPayReadyRoute(String url) {
        Bundle arguments = new Bundle();
        // The URL is passed through unchanged as a single string extra.
        arguments.putString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url", url);
        IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(resources.getString(StringRes2.scheme_shoppingcart_pay_ready));
        builder.extras = arguments;
        return builder.build();
    }
}

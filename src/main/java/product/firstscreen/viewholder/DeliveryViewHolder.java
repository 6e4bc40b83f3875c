/*
 * Fills a product-page row with small payment-method logos, at most five, plus an optional
 * shipping text. The constructor finds the delivery layout and the text view. bind3 clears the
 * layout's content container, then walks the holder's PayProfileType list in order. For each entry
 * it builds an ImageView, maps the type string through PaymentMethod2.from to a drawable, and adds
 * the view. Entries with no logo, or whose condition fails, are skipped with continue and don't
 * count toward the five. The text is shown only when the holder carries a profile name.
 */
package product.firstscreen.viewholder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import adapter.BaseViewHolder;
import app.image.ImageLoader;
import app.payment2.PaymentMethod2;
import app.price.PriceFormatHelper;
import app.productdisplay.PayProfileHolder;
import app.salepage3.DimenUtils;
import app.startup3.DrawableResources;
import app.wallet.ui.IdResources;
import app.wallet.WalletLauncher;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.base.config.LocaleRegion;
import com.torlanix.data.model.salepagev2info.ExtraInfo;
import com.torlanix.data.model.salepagev2info.PayProfileType;
import com.torlanix.product.ImageLoadCallback;
import com.torlanix.product.ProductDeliveryLayout;

import java.util.ArrayList;

public final class DeliveryViewHolder extends BaseViewHolder<PayProfileHolder> {
    public DeliveryViewHolder(View itemView) {
        super(itemView);
        deliveryLayout = itemView.findViewById(IdResources.viewholder_product_delivery_deliverylayout);
        freeShippingText = itemView.findViewById(IdResources.viewholder_product_delivery_free_shipping_text_textview);
    }

    public final ProductDeliveryLayout deliveryLayout;
    public final TextView freeShippingText;

    @Override
    public final void bind3(@NonNull PayProfileHolder holder) {
        ArrayList<PayProfileType> payProfileTypes = holder.payProfileTypes;
        // The old logos are removed only inside this branch. A null list leaves earlier logos in
        // place, while an empty list clears them.
        if (payProfileTypes != null) {
            deliveryLayout.contentLayout.removeAllViews();
            int size = payProfileTypes.size();
            if (size > 0) {
                // addedCount counts views actually added, not list entries. For example, with
                // seven types where the second has no logo, entries one, three, four, five and six
                // are shown and the seventh is passed over.
                int addedCount = 0;
                // The loop visits the whole list even after five logos are added. The check below
                // makes the remaining passes do nothing.
                for (int index = 0; index < size; index++) {
                    // At most five payment logos are added
                    if (addedCount < 5) {
                        PayProfileType type = payProfileTypes.get(index);
                        String payProfileTypeDef = type.getPayProfileTypeDef();
                        // A new ImageView is built on each bind. Because the container was just
                        // cleared, views don't pile up when the row is rebound.
                        ImageView view = new ImageView(deliveryLayout.context);
                        // Each logo is a 19dp square, converted to pixels with the layout's
                        // display metrics.
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(19.0F,
                                deliveryLayout.getResources().getDisplayMetrics()),
                                DimenUtils.dpToPx(19.0F, deliveryLayout.getResources().getDisplayMetrics()));
                        // 4dp margins on the left and right only, which space the logos apart
                        // horizontally.
                        params.setMargins(DimenUtils.dpToPx(4.0F, deliveryLayout.getResources().getDisplayMetrics()), 0,
                                DimenUtils.dpToPx(4.0F, deliveryLayout.getResources().getDisplayMetrics()), 0);
                        view.setLayoutParams(params);
                        view.setForegroundGravity(Gravity.CENTER);
                        PaymentMethod2 paymentMethod = PaymentMethod2.from(payProfileTypeDef);
                        // Each case that sets an image ends in break and reaches addView below. A
                        // continue inside this switch applies to the for loop, so it skips both
                        // the add and the count.
                        switch (paymentMethod) {
                            case Family:
                                view.setImageResource(DrawableResources.icon_delivery_fami);
                                break;
                            case GlobalPay:
                                view.setImageResource(DrawableResources.icon_delivery_ewallet);
                                break;
                            // These five card gateways all share the one credit-card icon.
                            case CreditCardOnce:
                            case CreditCardOnce_Razer:
                            case CheckoutDotCom:
                            case CathayPay:
                            case CreditCardOnceStripe:
                                view.setImageResource(DrawableResources.icon_delivery_creditcard);
                                break;
                            case StoreCredit:
                                view.setImageResource(DrawableResources.icon_delivery_store_credit);
                                break;
                            case SevenEleven:
                                view.setImageResource(DrawableResources.icon_delivery_711);
                                break;
                            case ATM:
                                view.setImageResource(DrawableResources.icon_delivery_atm);
                                break;
                            case CashOnDelivery:
                                view.setImageResource(DrawableResources.icon_delivery_cashondelivery);
                                break;
                            case LinePay:
                                view.setImageResource(DrawableResources.icon_pay_type_line);
                                break;
                            case PXPay:
                                view.setImageResource(DrawableResources.icon_pay_type_pxpay);
                                break;
                            case JKOPay:
                                view.setImageResource(DrawableResources.icon_pay_type_jkopay);
                                break;
                            case ICashPay:
                                view.setImageResource(DrawableResources.icon_pay_type_icashpay);
                                break;
                            case OpenWallet:
                                view.setImageResource(DrawableResources.icon_pay_type_openpointwallet);
                                break;
                            case TalsaRo:
                                view.setImageResource(DrawableResources.icon_pay_type_talsaro);
                                break;
                            case PayMe:
                                view.setImageResource(DrawableResources.ic_icon_pay_type_payme);
                                break;
                            case Aftee:
                                view.setImageResource(DrawableResources.icon_pay_aftee);
                                break;
                            case Atome:
                                view.setImageResource(DrawableResources.icon_pay_atome);
                                break;
                            case CustomOfflinePayment:
                                view.setImageResource(DrawableResources.ic_custom_offline_payment);
                                break;
                            case HiLife:
                                view.setImageResource(DrawableResources.icon_delivery_hilife);
                                break;
                            case PoyaPay:
                                view.setImageResource(DrawableResources.icon_pay_type_poya);
                                break;
                            case RazerPay:
                                view.setImageResource(DrawableResources.icon_pay_type_razer);
                                break;
                            case AliPayHK:
                                {
                                    // Only shown in the Hong Kong region
                                    String regionCode = ConfigManager.getRegionCode();
                                    // The region code from ConfigManager must map to Hk. In any
                                    // other region this entry is skipped and doesn't use up one of
                                    // the five slots.
                                    if (LocaleRegion.Companion.from(regionCode) == LocaleRegion.Hk) {
                                        view.setImageResource(DrawableResources.icon_pay_type_alipayhk);
                                        break;
                                    }
                                    continue;
                                }
                            case WeChatPayHK:
                                view.setImageResource(DrawableResources.icon_pay_type_wechatpayhk);
                                break;
                            case GooglePay:
                                // Google Pay replaces the 19dp params with a 24dp square. New
                                // LinearLayout params carry no margins, so this logo also loses
                                // the 4dp side gaps.
                                view.setLayoutParams(new LinearLayout.LayoutParams(DimenUtils.dpToPx(24.0F,
                                        deliveryLayout.getResources().getDisplayMetrics()),
                                        DimenUtils.dpToPx(24.0F, deliveryLayout.getResources().getDisplayMetrics())));
                                view.setImageResource(DrawableResources.icon_pay_type_googlepay);
                                break;
                            case BoCPay:
                                view.setImageResource(DrawableResources.icon_pay_type_boc);
                                break;
                            case UnionPay_EftPay:
                                view.setImageResource(DrawableResources.icon_pay_type_unionpay);
                                break;
                            case PXPayPlus:
                                view.setImageResource(DrawableResources.icon_pay_type_pxpayplus);
                                break;
                            case PlusPay:
                                view.setImageResource(DrawableResources.icon_pay_type_pluspay);
                                break;
                            case FamilyMartOnlinePay:
                                view.setImageResource(DrawableResources.ic_icon_pay_tpye_fami);
                                break;
                            case OnlineBank:
                                view.setImageResource(DrawableResources.icon_pay_type_online_bank);
                                break;
                            case Boost:
                                view.setImageResource(DrawableResources.icon_pay_type_boost);
                                break;
                            case TNG:
                                view.setImageResource(DrawableResources.icon_pay_type_tng);
                                break;
                            case GrabPay:
                                view.setImageResource(DrawableResources.icon_pay_type_grabpay);
                                break;
                            case Wallet:
                                {
                                    // The Wallet logo is added only when the wallet feature is on
                                    // and getCustomIconUrl is non-null and non-empty. Otherwise
                                    // the entry is skipped.
                                    boolean walletEnabled = WalletLauncher.WalletLauncherFeature.isEnabled();
                                    ExtraInfo extraInfo = type.getExtraInfo();
                                    if (walletEnabled && extraInfo != null && extraInfo.getCustomIconUrl() != null
                                            && !extraInfo.getCustomIconUrl().isEmpty()) {
                                        ImageLoadCallback callback = new ImageLoadCallback();
                                        // The load is given getIconUrl, with icon_wallet_error as
                                        // the error drawable. The view is added right after the
                                        // load is requested.
                                        ImageLoader.getInstance(deliveryLayout.context).loadImageWithCallback(
                                                extraInfo.getIconUrl(), view, DrawableResources.icon_wallet_error, callback);
                                        break;
                                    }
                                    continue;
                                }
                            // Any method without a case here gets no logo and is skipped.
                            default:
                                continue;
                        }
                        deliveryLayout.contentLayout.addView(view);
                        // Counted only after a successful add, which is what the five-logo limit
                        // checks.
                        addedCount++;
                    }
                }
            }
        }

        // This step only turns the text on. When the name is null, the view keeps whatever
        // visibility and text it had from the layout or an earlier bind.
        final String payProfileName = holder.payProfileName;
        if (payProfileName != null) {
            freeShippingText.setVisibility(View.VISIBLE);
            freeShippingText.setText(PriceFormatHelper.Companion.normalizePriceText(payProfileName));
        }
    }
}

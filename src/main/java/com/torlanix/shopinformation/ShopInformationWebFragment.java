/*
 * Shows a shop's introduction as HTML in a WebView above the supplier's contact details, all taken
 * from the fragment arguments. onCreateView reads a parcelable ShopIntroduceData and an optional
 * multi-language summary. It loads the multi-language text when that text has any non-whitespace
 * and the plain summary otherwise, then fills in the supplier name, phone and address. A
 * GestureDetector fed by the WebView's touch listener hands taps to WebContentTapListener, and a
 * confirmed single tap opens ShopInformationWebActivity with the plain summary. Country and
 * sales-market codes decide whether the registration number and the whole supplier block are
 * shown.
 */
package com.torlanix.shopinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.StringUtils;
import app.location.AdultCensorSettings;
import app.settings.LanguageSettings;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;
import app.startup3.WebViewConfigurer;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.shopintroduction.ShopIntroduceData;
import com.torlanix.web.ShopInformationWebActivity;

public class ShopInformationWebFragment extends RetrofitActionBarFragment {

    /**
     * Created in onCreateView only when shop data exists; the WebView touch listener set in that
     * same branch is the only code here that feeds it events.
     */
    public GestureDetector gestureDetector;

    /**
     * Turns a confirmed single tap into an Intent for ShopInformationWebActivity; content and
     * context must both be set before the detector delivers any tap.
     */
    public static final class WebContentTapListener extends GestureDetector.SimpleOnGestureListener {

        public String content;
        public Context context;

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            // onSingleTapConfirmed fires only after the detector has ruled out a double tap. Null
            // or blank content returns false, so no activity opens and the tap is reported
            // unhandled.
            if (StringUtils.isNullOrBlank(content)) {
                return false;
            }

            Intent intent = new Intent(context, ShopInformationWebActivity.class);
            Bundle bundle = new Bundle();
            // The summary travels as a string extra under this key, so the receiving activity must
            // read the same key.
            bundle.putString("com.torlanix.product.productplus.webviewContent", content);
            intent.putExtras(bundle);
            context.startActivity(intent);

            return true;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.shop_info_webview_layout, container, false);

        WebView shopInfoWebView = (WebView) view.findViewById(IdResources.shop_info_webview);
        ImageView shopInfoBlur = (ImageView) view.findViewById(IdResources.shop_info_blur_iv);
        // With the adult filter active, the blur image takes the WebView's place, but the summary
        // is still loaded into the hidden WebView below.
        if(AdultCensorSettings.instance.isFilterActive()){
            shopInfoBlur.setVisibility(View.VISIBLE);
            shopInfoWebView.setVisibility(View.GONE);
        }else {
            shopInfoBlur.setVisibility(View.GONE);
            shopInfoWebView.setVisibility(View.VISIBLE);
        }
        LinearLayout shopInfoSupplierLayout = (LinearLayout) view.findViewById(IdResources.shop_info_supplier_layout);
        TextView tvSupplierName = (TextView) view.findViewById(IdResources.shop_info_supplier_name);
        TextView tvCompanyPhone = (TextView) view.findViewById(IdResources.shop_info_supplier_phone);
        TextView tvCompanyAddress = (TextView) view.findViewById(IdResources.shop_info_supplier_address);

        Bundle bundle = this.getArguments();
        // getArguments() is dereferenced directly, so the fragment needs an arguments bundle. data
        // itself may be null, which skips everything down to the supplier-layout check.
        ShopIntroduceData data = bundle.getParcelable("com.torlanix.shopintroduction.shop.introduction");
        // 加入判斷是否有 shop summary 支援多語系
        String shopMultiLangSummary = bundle.getString("com.torlanix.shopintroduction.shop.multi.lang.summary");

        if (data != null) {

            WebContentTapListener gestureListener = new WebContentTapListener();
            // The tap listener always gets the plain summary, even when the multi-language summary
            // is the one displayed.
            gestureListener.content = data.getShopSummary();
            gestureListener.context = getActivity();
            gestureDetector = new GestureDetector(getActivity(), gestureListener);

            // Zoom and JavaScript are switched off before WebViewConfigurer runs, so whatever that
            // helper sets on the same settings wins.
            shopInfoWebView.getSettings().setSupportZoom(false);
            shopInfoWebView.getSettings().setBuiltInZoomControls(false);
            shopInfoWebView.getSettings().setJavaScriptEnabled(false);

            // 檢測多語系文字有沒有值，若有才顯示多語系文字
            boolean hasMultiLangSummary = false;
            if (shopMultiLangSummary != null) {
                // Walks by code point rather than by char, so a surrogate pair advances two chars,
                // and stops at the first non-whitespace. Example: " \n\t" leaves the flag false
                // and the plain summary loads, while "  <p>Hi" sets it true at index 2.
                for (int j = 0, length = shopMultiLangSummary.length(); j < length; ) {
                    int point = shopMultiLangSummary.codePointAt(j);

                    if (Character.isWhitespace(point)) {
                        j += Character.charCount(point);
                    } else {
                        hasMultiLangSummary = true;
                        break;
                    }

                }
            }
            if (hasMultiLangSummary) {
                shopInfoWebView.loadDataWithBaseURL(null, shopMultiLangSummary, "text/html", "UTF-8", null);
            } else {
                shopInfoWebView.loadDataWithBaseURL(null, data.getShopSummary(), "text/html", "UTF-8", null);
            }

            shopInfoWebView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false after feeding the detector leaves the event unconsumed, so
                    // the WebView still scrolls and handles it as usual.
                    gestureDetector.onTouchEvent(event);
                    return false;
                }
            });

            WebViewConfigurer.configureWebView(shopInfoWebView);

            String supplierNameText = getString(StringRes2.shop_info_supplier_name, data.getSupplierName());
            String supplierPhoneText = getString(StringRes2.shop_info_supplier_company_phone, data.getSupplierCompanyPhone());
            // City, district and address fill a single format string, in that order.
            String supplierAddressText = getString(
                    StringRes2.shop_info_supplier_company_address, data.getSupplierCompanyCity(), data.getSupplierCompanyDistrict(), data.getSupplierCompanyAddress());

            tvSupplierName.setText(supplierNameText);
            tvCompanyPhone.setText(supplierPhoneText);
            tvCompanyAddress.setText(supplierAddressText);

            // The registration-number row is made visible only for the "tw" country code and a
            // non-empty number; otherwise it keeps the visibility the layout gives it.
            if (ConfigManager.getCountryCode().equalsIgnoreCase("tw")) {
                if (data.getSupplierRegistrationNumber() != null && !data.getSupplierRegistrationNumber().isEmpty()) {
                    String supplierRegistrationNumberText = getString(StringRes2.shop_info_supplier_registration_number, data.getSupplierRegistrationNumber());
                    TextView tvSupplierRegistrationNumber = (TextView) view.findViewById(IdResources.shop_info_supplier_registration_number);
                    tvSupplierRegistrationNumber.setVisibility(View.VISIBLE);
                    tvSupplierRegistrationNumber.setText(supplierRegistrationNumberText);
                }
            }
        }
        // Runs whether or not data was present. The "px" app country or an "hk" sales market hides
        // the whole supplier block, including any registration number shown above.
        if (ConfigManager.getCountryCode().equalsIgnoreCase("px")
            || new LanguageSettings(requireContext()).getSalesMarketCountryCode2().equalsIgnoreCase("hk")) {
            shopInfoSupplierLayout.setVisibility(View.GONE);
        }
        return view;
    }
}

/*
 * Shows a dialog with a scannable code for the shop's web address. show() creates and sizes the
 * dialog, fills the view fields from the custom layout, logs an analytics event with the shop id,
 * builds the address from the configured host and URL path, and hands it to QrCodeGenerator at
 * three quarters of the shorter screen side. The view fields stay null until show() has run, and
 * each call builds a new dialog.
 */
package app.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.torlanix.base.config.ConfigManager;

import app.promotion.StringRes2;

import app.startup3.AppContextHolder;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.startup3.AppStrings;

import analytics.AnalyticsTracker;

import app.salepage3.DimenUtils;

import app.util.DimensionUtils;

import api2.GsonHolder;

public final class ShareQrDialog {
    public final Activity activity;
    public Window dialogWindow;
    public LinearLayout qrcodeLayout;
    public ImageView qrcodeView;
    public TextView shopNameView;
    public final WindowManager windowManager;

    public ShareQrDialog(FragmentActivity activity2) {
        this.activity = activity2;
        activity2.getApplicationContext();
        // The window manager is read once here and used later in show() to get the display size.
        this.windowManager = (WindowManager) activity2.getSystemService("window");
    }

    public final void show() {
        AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        this.dialogWindow = dialog.getWindow();
        DisplayMetrics metrics = AppContextHolder.context.getResources().getDisplayMetrics();
        // The width is converted from 300 dp with DimensionUtils and the height from 495 dp with
        // the app's display metrics.
        this.dialogWindow.setLayout(DimensionUtils.dpToPx(AppContextHolder.context, 300.0f), DimenUtils.dpToPx(495.0f, metrics));
        this.dialogWindow.setGravity(17);
        this.dialogWindow.setFlags(0, 4);
        this.dialogWindow.setContentView(LayoutIds.share_app_dialog);
        this.qrcodeLayout = (LinearLayout) this.dialogWindow.findViewById(IdResources.share_qrcode_layout);
        this.qrcodeView = (ImageView) this.dialogWindow.findViewById(IdResources.share_app_qrcodeview);
        this.shopNameView = (TextView) this.dialogWindow.findViewById(IdResources.share_app_shop_name);
        AnalyticsTracker instance = AnalyticsTracker.Helper.getInstance();
        String string = this.activity.getString(StringRes2.ga_category_share_siedbar);
        String string2 = this.activity.getString(StringRes2.ga_action_share);
        // One event is logged per show(), labelled with the shop id.
        AnalyticsTracker.logGaEvent3(string, string2, String.valueOf(ConfigManager.getShopId()));
        TextView textView = (TextView) this.dialogWindow.findViewById(IdResources.textView1);
        textView.setText(this.activity.getString(AppStrings.action_share_qrcode));
        this.qrcodeLayout.setVisibility(0);
        this.shopNameView.setText(AppContextHolder.context.getString(StringRes2.app_name));
        String shareUrl;
        // The official shop host is used only when it is set; otherwise the app server host is
        // used (as ShareLinkBuilder does).
        if (!ConfigManager.getOfficialShopUrl().isEmpty()) {
            shareUrl = "http://" + ConfigManager.getOfficialShopUrl() + GsonHolder.getUrlPath();
        } else {
            shareUrl = "http://" + ConfigManager.getAppServer2() + GsonHolder.getUrlPath();
        }
        Display display = this.windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Taking the smaller side keeps the code within the screen in either orientation: on a
        // 1080 x 1920 display width becomes 1080 and the code size 1080*3/4 = 810 pixels.
        if (width >= height) {
            width = height;
        }
        int width2 = (width * 3) / 4;
        String qrcodeType = BarcodeFormat.QR_CODE.toString();
        QrCodeGenerator generator = new QrCodeGenerator();
        generator.size = width2;
        BarcodeFormat barcodeFormat = null;
        // qrcodeType is the QR_CODE name, so valueOf resolves it back to QR_CODE; an unknown name
        // would leave barcodeFormat null and take the QR branch.
        if (qrcodeType != null) {
            try {
                barcodeFormat = BarcodeFormat.valueOf(qrcodeType);
            } catch (IllegalArgumentException iae) {
                // an unknown format falls back to QR code below
            }
        }
        if (barcodeFormat == null || barcodeFormat == BarcodeFormat.QR_CODE) {
            generator.format = BarcodeFormat.QR_CODE;
            if (shareUrl != null && shareUrl.length() > 0) {
                generator.value = shareUrl;
            }
        } else {
            generator.format = barcodeFormat;
            if (shareUrl != null && shareUrl.length() > 0) {
                generator.value = shareUrl;
            }
        }
        // Only a non-empty address enables encoding; otherwise toBitmap returns null and the image
        // view is cleared.
        generator.encoded = generator.value != null && generator.value.length() > 0;
        try {
            this.qrcodeView.setImageBitmap(generator.toBitmap());
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Member card view: a themed rounded background with a front image drawn on it, both with 11 dp
 * corners. The front starts as a bundled bitmap and can be replaced from a resource id or loaded
 * from a URL through ImageLoader into the imageCallback target. That target saves each loaded
 * bitmap on a background thread; when a load fails while offline, it falls back to membercard.png
 * in the app's private imageDir. Clicks on the front layout go to MemberCardClickListener along
 * with an optional virtual barcode.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.tracking.action.MemberCardClickListener;
import app.resource.ids.ColorRes2;
import app.image.ConnectionChecker;
import app.image.ImageLoader;
import app.resources.ResourceProviderHolder;
import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorManager;
import app.startup3.AppContextHolder;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.startup3.ResourceIds;

import com.torlanix.brivanor.v2.BrivaNorDataSaver;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MemberCardView extends FrameLayout {

    public final RelativeLayout frontLayout;
    public final ImageView frontImage;
    public final ImageView barcodeIcon;
    public final TextView loadingText;
    public final ImageView background;
    public static final int defaultState;
    /**
     * Storage helper that imageCallback uses to persist each successfully loaded card bitmap.
     */
    public final BrivaNorDataSaver cardHelper = new BrivaNorDataSaver();

    static {
        defaultState = 0;
    }

    public MemberCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Inflating into this view makes the layout's views its children, so the findViewById
        // calls below can find them.
        inflate(getContext(), LayoutIds.membercard_card_layout, this);

        this.frontLayout = (RelativeLayout) findViewById(IdResources.membercard_card_front_layout);
        this.frontImage = (ImageView) findViewById(IdResources.membercard_card_front_img);
        this.barcodeIcon = (ImageView) findViewById(IdResources.membercard_card_front_barcode_icon);
        this.loadingText = (TextView) findViewById(IdResources.membercard_card_front_loading);
        this.background = (ImageView) findViewById(IdResources.membercard_card_background);

        // This local shadows the background field; the field is the ImageView that receives this
        // drawable.
        final GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DimenUtils.dpToPx(11, getResources().getDisplayMetrics()));
        background.setColor(ThemeColorManager.getInstance().getMainThemeColorRes(
                ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.bg_common_pullrefresh),
                ColorRes2.default_main_theme_color
        ));
        // The intrinsic size of 984 x 600 matches the bitmap size that createRoundedCard produces,
        // and the corner radius matches too.
        background.setSize(984, 600);
        this.background.setImageDrawable(background);


        final Bitmap backCard = BitmapFactory.decodeResource(getResources(), ResourceIds.bg_sidebar_card);
        this.frontImage.setImageDrawable(this.createRoundedCard(backCard));
    }
    /**
     * Every card bitmap is stretched to exactly 984 x 600, regardless of its aspect ratio and
     * without filtering, then wrapped with 11 dp rounded corners.
     */
    public final RoundedBitmapDrawable createRoundedCard(final Bitmap card) {
        final RoundedBitmapDrawable roundedCard = RoundedBitmapDrawableFactory.create(getResources(), Bitmap.createScaledBitmap(card, 984, 600, false));
        roundedCard.setCornerRadius(DimenUtils.dpToPx(11, getResources().getDisplayMetrics()));
        return roundedCard;
    }
    /**
     * Decodes a drawable resource by id and shows it at once; the loading text is not touched.
     */
    public void setCardImg(final int id) {
        final Bitmap backCard = BitmapFactory.decodeResource(getResources(), id);
        this.frontImage.setImageDrawable(this.createRoundedCard(backCard));
    }


    /**
     * A disabled front layout does not deliver clicks to the listener set by
     * setOnMemberCardClickListener.
     */
    public void setEnableClick(final boolean enable) {
        this.frontLayout.setEnabled(enable);
    }

    /**
     * Replaces any earlier click listener; virtualBarcode may be null.
     */
    public void setOnMemberCardClickListener(@Nullable final String virtualBarcode) {
        this.frontLayout.setOnClickListener(new MemberCardClickListener(this, virtualBarcode));
    }

    /**
     * Kept as a field so the same target instance serves every URL load from setCardImg(String).
     */
    public final Target imageCallback = new Target() {

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            // keep a copy of the card image for offline use
            Thread thread = new Thread(() -> cardHelper.saveMemberCard(bitmap));
            thread.start();

            MemberCardView.this.frontImage.setImageDrawable(MemberCardView.this.createRoundedCard(bitmap));
            MemberCardView.this.loadingText.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapFailed(Exception exception, Drawable errorDrawable) {
            MemberCardView.this.loadingText.setVisibility(View.GONE);
            // An offline failure tries the saved file; an online failure shows the bundled default
            // card instead.
            if (!ConnectionChecker.isConnected(getContext())) {
                // offline: fall back to the last saved card image
                Bitmap membercard;
                try {
                    File dir = AppContextHolder.context.getDir("imageDir", Context.MODE_PRIVATE);
                    File file = new File(dir, "membercard.png");
                    // The stream is closed once the image has been decoded.
                    try (FileInputStream in = new FileInputStream(file)) {
                        membercard = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    membercard = null;
                }

                if (membercard != null) {
                    frontImage.setImageDrawable(createRoundedCard(membercard));
                }
            } else {
                final Bitmap backCard = BitmapFactory.decodeResource(getResources(), ResourceIds.bg_sidebar_card);
                frontImage.setImageDrawable(createRoundedCard(backCard));
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    public void setCardImg(final String url) {
        this.loadingText.setVisibility(View.VISIBLE);
        // The url must be scheme-relative and start with "//", since only "https:" is prepended.
        // The loading text stays visible until the target's load or failure callback hides it.
        final String parentUrl = "https:" + url;
        ImageLoader.getInstance(getContext()).loadIntoTarget(parentUrl, this.imageCallback);
    }
}

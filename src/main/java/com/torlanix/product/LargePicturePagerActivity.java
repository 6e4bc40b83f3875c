/*
 * Full-screen picture pager that reads image URLs, a start index and an optional
 * PictureDescription from the launching Intent. It shows the images in a ViewPager with a
 * "current/total" counter and fills a name, size and price panel when a description is present. A
 * back press or onClick sets RESULT_OK with the current page index under "resultExtraPageIndex"
 * before the back callback runs. The selected page survives recreation through
 * onSaveInstanceState.
 */
package com.torlanix.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import backpress.BackPressCallback;
import gallery.PictureGalleryAdapter;
import truba.touchgallery.NineyiGalleryViewPager;

public class LargePicturePagerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Page 0 is the pager's starting page, so only indices above it are applied.
     */
    public static final int DEFAULT_INDEX = 0;
    public NineyiGalleryViewPager viewPager;
    /**
     * Registered with the back-press dispatcher in onCreate and also called from onClick, so a
     * click follows the same path as a back press.
     */
    public BackPressCallback backPressedCallback;

    /**
     * Repeats BackPressedHandler's steps: store the current page as the result, then dispatch
     * unless finishing.
     */
    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("resultExtraPageIndex", viewPager.getCurrentItem());
        setResult(RESULT_OK, data);
        if (!isFinishing()) {
            backPressedCallback.dispatchAndReenable();
        }
    }

    /**
     * Keeps the counter text in step with the selected page; only onPageSelected does any work.
     */
    public static final class PageIndexListener implements ViewPager.OnPageChangeListener {

        public final TextView textView;
        public final int pageCount;

        public PageIndexListener(TextView textView, int pageCount) {
            this.textView = textView;
            this.pageCount = pageCount;
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // Positions are zero-based, so position 2 of 5 pages shows "3/5".
            String textToDisplay = (position + 1) + "/" + pageCount;
            textView.setText(textToDisplay);
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.large_picture_pager);

        // The handler reads viewPager when it runs, so viewPager must be assigned below before any
        // back press arrives.
        this.backPressedCallback = new BackPressCallback(true, this.getOnBackPressedDispatcher(), new BackPressedHandler(this));
        this.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        viewPager = findViewById(IdResources.large_picture_pager);
        TextView pageText = findViewById(IdResources.page_text);

        // A missing list leaves the pager without an adapter and the counter untouched.
        final ArrayList<String> images = getIntent().getStringArrayListExtra("com.torlanix.product.extra.imageUrls");
        if (images != null) {
            int imageCount = images.size();
            // With no images the counter keeps its layout text instead of showing "1/0".
            if (imageCount > 0) {
                pageText.setText("1/" + imageCount);
            }
            this.viewPager.setAdapter(new PictureGalleryAdapter(this, images, this));
            this.viewPager.setOnPageChangeListener(new PageIndexListener(pageText, imageCount));
            // Restored state wins over the Intent's start index, so recreation keeps the page the
            // user moved to.
            if (savedInstanceState != null) {
                this.viewPager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedPageIndex"));
            } else {
                // A missing extra yields -1, which, like 0, leaves the pager on its first page.
                int index = getIntent().getIntExtra("com.torlanix.product.extra.imageIndex", -1);
                if (index > DEFAULT_INDEX) {
                    this.viewPager.setCurrentItem(index);
                }
            }
        }

        final PictureDescription pictureDescription = getIntent().getParcelableExtra("com.torlanix.product.extra.pictureDescription");
        if (pictureDescription != null) {
            View descriptionView = findViewById(IdResources.stub_picture_description);
            // The description panel stays hidden unless a PictureDescription was sent.
            descriptionView.setVisibility(View.VISIBLE);

            TextView nameText = descriptionView.findViewById(IdResources.name_result);
            nameText.setText(pictureDescription.nameText);

            TextView colorSizeText = descriptionView.findViewById(IdResources.colorsize_result);
            colorSizeText.setText(pictureDescription.colorSizeText);

            TextView priceOriginalText = descriptionView.findViewById(IdResources.price_origin_result);
            // ORs in the strike-through flag, keeping the view's other paint flags.
            priceOriginalText.setPaintFlags(priceOriginalText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Both prices are handled alike: formatted from the BigDecimal, useMinusPrefix set,
            // then turned into text.
            FormattedPrice originalPrice = PriceFormatHelper.Companion.createPriceFormat(pictureDescription.originalPrice);
            originalPrice.useMinusPrefix = true;
            priceOriginalText.setText(originalPrice.toString());

            TextView priceDiscountText = descriptionView.findViewById(IdResources.price_discount_result);
            FormattedPrice discountPrice = PriceFormatHelper.Companion.createPriceFormat(pictureDescription.discountPrice);
            discountPrice.useMinusPrefix = true;
            priceDiscountText.setText(discountPrice.toString());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate under the same key.
        outState.putInt("savedStateSelectedPageIndex", this.viewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Picture Gallery Description Information.
     */
    public static final class PictureDescription implements Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side alone
         * would swap the two strings or the two prices.
         */
        public static final Parcelable.Creator<PictureDescription> CREATOR = new Parcelable.Creator<PictureDescription>() {
            @Override
            public PictureDescription createFromParcel(Parcel in) {
                PictureDescription obj = new PictureDescription();
                obj.colorSizeText = in.readString();
                obj.nameText = in.readString();
                obj.originalPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
                obj.discountPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
                return obj;
            }

            @Override
            public PictureDescription[] newArray(int size) {
                return new PictureDescription[size];
            }
        };

        public String colorSizeText;
        public String nameText;
        /**
         * Zero defaults mean a description built without prices still hands a BigDecimal to
         * createPriceFormat.
         */
        public BigDecimal originalPrice = BigDecimal.ZERO;
        public BigDecimal discountPrice = BigDecimal.ZERO;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.colorSizeText);
            dest.writeString(this.nameText);
            // writeValue tags the value's type, which is why createFromParcel reads it with
            // readValue and casts back to BigDecimal.
            dest.writeValue(this.originalPrice);
            dest.writeValue(this.discountPrice);
        }
    }
}

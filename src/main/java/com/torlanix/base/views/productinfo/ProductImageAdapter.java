/*
 * Pager adapter that turns a list of image URL strings into ImageView pages. Each page is loaded
 * through ImageLoader or shows a default drawable. With two or more URLs it reports a large fixed
 * page count and maps each position back onto the list with modulo, so swiping cycles through the
 * images repeatedly. Image taps are forwarded to the owning ProductImagePagerView through the
 * click callback. Callers change the list in place through getItems and then call
 * notifyDataSetChanged.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.image.ImageLoader;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.text.ItemCounter;

import settings.CustomSetting;
import settings.CustomSettingHolder;

import java.util.ArrayList;

public final class ProductImageAdapter extends PagerAdapter implements ItemCounter, CustomSettingHolder {

    public CustomSetting customSetting;
    public ArrayList<String> items;
    public Drawable defaultImage;

    public Context context;

    public ItemClickCallback clickListener;

    public interface ItemClickCallback {
    }

    void setDefaultImage(Drawable defaultImage) {
        this.defaultImage = defaultImage;
    }

    void setClickListener(ItemClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public ProductImageAdapter(Context context) {
        super();
        this.context = context;

        items = new ArrayList<>();
    }

    @NonNull
    public ArrayList<String> getItems() {
        return items;
    }

    @Override
    public int getSectionCount() {
        return items.size();
    }

    @Override
    public int getCount() {
        // Zero or one URL gives an exact count of 0 or 1, so a single image does not wrap; two or
        // more give a fixed large count that instantiateItem folds back with modulo.
        return getSectionCount() <= 1 ? getSectionCount() : 30000;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Folds the virtual position onto the list, e.g. with 3 URLs position 7 gives 7 % 3 = 1,
        // the second URL.
        position = position % getSectionCount();

        View v = LayoutInflater.from(context).inflate(LayoutIds.product_info_image_view, container, false);

        ImageView img = v.findViewById(IdResources.product_info_img);
        // clickListener must already hold an ImagePagerItemClickAdapter when the image is tapped,
        // since the handler casts to that type to reach the pager view.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImagePagerItemClickAdapter) clickListener).pagerView.performClick();
            }
        });

        String url = getItems().get(position);
        // A null or empty URL shows the default drawable when one is set; a null URL with no
        // default leaves the image unset.
        if (defaultImage != null && (url == null || url.isEmpty())) {
            img.setImageDrawable(defaultImage);
        } else if (url != null) {
            if (url.startsWith("https:")) {
                ImageLoader.getInstance(context).loadImage(img, url);
            } else {
                ImageLoader.getInstance(context).loadImage(img, "https:" + url);
            }
        }



        if (img instanceof CustomSettingHolder && customSetting != null) {
            ((CustomSettingHolder) img).setCustomSetting(customSetting);
        }

        // The ImageView itself is the page object, which isViewFromObject matches by equals and
        // destroyItem removes from the container.
        container.addView(img);
        return img;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setCustomSetting(CustomSetting customSetting) {
        this.customSetting = customSetting;
    }
}

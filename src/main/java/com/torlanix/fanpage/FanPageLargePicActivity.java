/*
 * Shows a set of photos full screen in a swipeable pager with a "current/total" counter. onCreate
 * reads an id and an access token from the launching intent, shows the spinner, and requests the
 * photos through the Facebook service. The JSON reply is turned into a list of image URLs that
 * feeds a PictureGalleryAdapter. The page listener and the reply handler both write the same
 * pageText, and the listener reads the adapter, which exists only once the reply has arrived.
 * Clicks routed to this activity act as a back press.
 */
package com.torlanix.fanpage;

import app.startup3.FlowableTransformers;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.coupon.detail.UseRangeClickListener;
import facebooksdk.FacebookManager;
import facebookapi.FacebookServiceHolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.torlanix.activity.RetrofitActivity;
import com.torlanix.base.facebook.FacebookApiService;
import com.torlanix.base.facebook.model.FBPhotos;
import com.torlanix.base.facebook.model.FBSubPhoto;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import gallery.PictureGalleryAdapter;

import api2.GsonHolder;

import app.rx.ResultObserver;

public class FanPageLargePicActivity extends RetrofitActivity implements View.OnClickListener {
    public TextView pageText;
    public ViewPager pager;
    public PictureGalleryAdapter adapter;
    public ProgressBar progressBar3;
    public String token;

    @Override
    public void onClick(View v) {
        // The activity is passed to the gallery adapter as its third argument, and any click
        // routed here closes the screen as the back button would.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.product_salepage_large_picture_viewpager);
        Intent intent = getIntent();
        // Both extras are read without a null check, so the caller must supply them for the
        // request to make sense.
        token = intent.getStringExtra("token");
        String id = intent.getStringExtra("id");

        pageText = (TextView) findViewById(IdResources.PageText);
        progressBar3 = (ProgressBar) findViewById(IdResources.notify_list_progressbar);
        // The spinner stays visible until a reply has been turned into pages and the pager has its
        // adapter.
        progressBar3.setVisibility(View.VISIBLE);
        pager = (ViewPager) findViewById(IdResources.product_salepage_large_picture_pager);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based but shown from one, so selecting position 2 of five
                // images gives "3/5"; the adapter always exists here because the pager only gets
                // it in onNext.
                pageText.setText((position + 1) + "/" + adapter.images.size());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        FacebookManager facebookManager = FacebookManager.getInstance();
        addDisposable((Disposable) FlowableTransformers.applyIoTransformer(
                        FacebookServiceHolder.instance.service.getFBPhotos(id, token))
                .subscribeWith(new ResultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        ArrayList<String> imageList = new ArrayList<>();
                        UseRangeClickListener listener = new UseRangeClickListener();
                        listener.target = token;
                        Gson gson = GsonHolder.gson;
                        FBPhotos photos = gson.fromJson(s, FBPhotos.class);
                        // The first entry of data must exist; when it has no sub-attachment, the
                        // same JSON string is parsed again with the FBSubPhoto shape and its first
                        // media image gives the only URL.
                        if (photos.getData().get(0).getSubAttachment() == null) {
                            imageList.add(gson.fromJson(s, FBSubPhoto.class).getData().get(0).getMedia().getImage().getSrc());
                        } else {
                            // Otherwise every sub-attachment of the first entry adds its image URL
                            // in order, so three sub-attachments give three pages.
                            for (int i = 0; i < photos.getData().get(0).getSubAttachment().getData().size(); i++) {
                                imageList.add(photos.getData().get(0).getSubAttachment().getData().get(i).getMedia().getImage().getSrc());
                            }
                        }

                        adapter = new PictureGalleryAdapter(FanPageLargePicActivity.this, imageList, FanPageLargePicActivity.this);
                        // The counter starts at the first page, for example "1/3", set before the
                        // adapter is attached to the pager.
                        pageText.setText("1/" + adapter.images.size());
                        pager.setAdapter(adapter);
                        progressBar3.setVisibility(View.GONE);
                    }
                }));
    }

    @Override
    public final void onDestroy() {
        // The null check covers a destroy that happens before onCreate found the pager.
        if (this.pager != null) {
            this.pager.removeAllViews();
        }
        super.onDestroy();
    }
}

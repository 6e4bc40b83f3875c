/*
 * Binds a list of Facebook page posts into a RecyclerView using five layouts. getItemViewType maps
 * each post to a layout code, and onCreateViewHolder inflates that layout into a
 * FanpageViewHolder. onBindViewHolder fills the shared header (author, date, click targets), then
 * the type-specific parts, delegating message and picture rendering to the holder. Clicks go to
 * small listener classes that post FanpageViewClickEvents carrying the post. posts, and for photo
 * posts tokenHolder, must be set before the adapter is used.
 */
package app.fanpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.coupon.detail.UseRangeClickListener;
import app.util.DimensionUtils;
import app.image.ImageLoader;
import app.location.AdultCensorSettings;
import app.salepage3.DimenUtils;
import app.startup3.AppContextHolder;
import app.startup3.DrawableResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;

import com.torlanix.base.facebook.model.FBChildAttachment;
import com.torlanix.base.facebook.model.FBData;

import facebooksdk.FacebookManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FanpageAdapter extends RecyclerView.Adapter {

    public List<FBData> posts;
    /**
     * Its target is cast to String and sent as the Graph API access token when loading photo
     * posts.
     */
    public UseRangeClickListener tokenHolder;

    @Override
    public int getItemViewType(int position) {
        // Codes must match the switch in onCreateViewHolder: status 0, photo 1, link 2. Any other
        // type whose status type is added_video gets 3, and everything else gets 4.
        if (posts.get(position).getType().equals("status")) {
            return 0;
        } else if (posts.get(position).getType().equals("photo")) {
            return 1;
        } else if (posts.get(position).getType().equals("link")) {
            return 2;
        } else if (posts.get(position).getStatusType().equals("added_video")) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FanpageViewHolder viewHolder = (FanpageViewHolder) holder;

        final FBData fanspageData = posts.get(position);

        viewHolder.authorImage.setImageResource(DrawableResources.icon_fans_fb);
        final String authorName = fanspageData.getFrom().getName();
        viewHolder.authorName.setText(authorName);
        String time = "";
        // The pattern comes from a string resource, and the same formatter is used both to parse
        // and to print.
        final String dateFormat = AppContextHolder.context
                .getResources().getString(StringRes2.date_format_yyyy_mm_dd);
        SimpleDateFormat f = new SimpleDateFormat(dateFormat, Locale.TAIWAN);
        try {
            // Hyphens become slashes before parsing, and the parsed date is printed with the same
            // pattern, so trailing text the pattern does not cover is dropped. On ParseException
            // time stays empty and the label is blank.
            time = f.format(f.parse(fanspageData.getCreatedTime().replace("-", "/")).getTime
                    ());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.timeText.setText(time);
        // Tapping the header posts the post event, and the share button posts code 1 through
        // HeaderClickListener.
        viewHolder.topContainer.setOnClickListener(new PostClickListener(fanspageData));
        viewHolder.shareButton.setFocusable(false);
        viewHolder.shareButton.setFocusableInTouchMode(false);
        viewHolder.shareButton.setOnClickListener(new HeaderClickListener(fanspageData));

        // Holders are recycled, so branches that toggle a view set its visibility both ways. A
        // status post binds only its message.
        if (fanspageData.getType().equals("status")) {
            viewHolder.bindMessage(fanspageData);
        } else if (fanspageData.getType().equals("photo")) {
            viewHolder.bindMessage(fanspageData);
            ImageLoader imageLoader = ImageLoader.getInstance(viewHolder.itemView.getContext());
            final String objectId = fanspageData.getObjectId();
            FacebookManager.getInstance();
            FacebookManager.getInstance();
            // The image comes from the Graph API picture endpoint for the post's object id, with
            // the token from tokenHolder filled into the query.
            imageLoader.loadImage(viewHolder.picture, String.format
                    ("https://graph" +
                            ".facebook.com/v18.0/%s/picture?access_token=%s",
                    objectId, (String) this.tokenHolder.target));
            viewHolder.picture.setOnClickListener(new ImageClickListener(fanspageData));
        } else if (fanspageData.getType().equals("link")) {
            final LinkClickListener listener = new LinkClickListener(fanspageData);
            viewHolder.middleContainer.setOnClickListener(listener);
            viewHolder.bindMessage(fanspageData);
            viewHolder.bindPicture(fanspageData);
            // A null name hides the text view so a recycled holder does not show the previous
            // post's name.
            if (fanspageData.getName() != null) {
                viewHolder.nameText.setText(fanspageData.getName());
                viewHolder.nameText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameText.setVisibility(View.GONE);
            }

            ViewPager linkPager = viewHolder.linkPager;
            // With child attachments the pager replaces the middle container. clipToPadding false
            // plus right padding lets the next page show beside the current one, 3 dp apart. A new
            // FanpagePhotoPagerAdapter is built on each bind.
            if (fanspageData.getChildAttachments() != null) {
                linkPager.setClipToPadding(false);
                linkPager.setPadding(0, 0, DimensionUtils.getPixelSize(AppContextHolder
                        .context, 56), 0);
                linkPager.setPageMargin(DimenUtils.dpToPx(3.0f, AppContextHolder
                        .context.getResources().getDisplayMetrics()));
                FanpagePhotoPagerAdapter adapter = new FanpagePhotoPagerAdapter();
                final ArrayList<FBChildAttachment> fbChildAttachments = fanspageData.getChildAttachments();
                adapter.attachments.clear();
                adapter.attachments.addAll(fbChildAttachments);
                adapter.notifyDataSetChanged();
                linkPager.setAdapter(adapter);
                linkPager.setVisibility(View.VISIBLE);
                viewHolder.middleContainer.setVisibility(View.GONE);
            } else {
                linkPager.setVisibility(View.GONE);
                viewHolder.middleContainer.setVisibility(View.VISIBLE);
            }
        } else if (fanspageData.getType().equals("video")) {
            final VideoClickListener listener = new VideoClickListener(fanspageData);
            viewHolder.imageContainer.setOnClickListener(listener);
            viewHolder.bindMessage(fanspageData);
            if (fanspageData.getName() != null) {
                viewHolder.nameText.setText(fanspageData.getName());
                viewHolder.nameText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameText.setVisibility(View.GONE);
            }
            viewHolder.bindPicture(fanspageData);
            viewHolder.picture.setOnClickListener(new ImageClickListener(fanspageData));
        } else if (fanspageData.getType().equals("added_video")) {
            viewHolder.imageContainer.setOnClickListener(new VideoClickListener(fanspageData));
        }

        // Layouts without a play icon leave this field null. The icon is hidden while
        // AdultCensorSettings reports its filter active, and shown otherwise.
        if (viewHolder.playIcon != null) {
            if (AdultCensorSettings.instance.isFilterActive()) {
                viewHolder.playIcon.setVisibility(View.GONE);
            } else {
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = null;

        // A viewType outside 0 to 4 leaves inflate null, which the FanpageViewHolder constructor
        // then dereferences.
        switch (viewType) {
            case 0: {
                // With attachToRoot false, parent supplies only layout params, and RecyclerView
                // adds the view itself.
                inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds
                        .fanpage_status_layout, parent, false);
                break;
            }
            case 1: {
                inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds
                        .fanpage_photo_layout, parent, false);
                break;
            }
            case 2: {
                inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds
                        .fanpage_link_layout, parent, false);
                break;
            }
            case 3: {
                inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds
                        .fanpage_video_full_layout, parent, false);
                break;
            }
            case 4: {
                inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds
                        .fanpage_video_videolink, parent, false);
                break;
            }
        }

        return new FanpageViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Requires posts to be non-null; an empty list shows no rows.
        return posts.size();
    }
}

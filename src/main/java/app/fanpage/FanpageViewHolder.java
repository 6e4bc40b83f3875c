/*
 * Holds the views of one fan-page post row and renders its message and picture. The constructor
 * looks up each view by id and tints the share icon. bindMessage decodes the message, turns each
 * regex match into a clickable span and installs a link-aware movement method. bindPicture shows
 * either a YouTube thumbnail or the post picture. Layouts differ per post type, so a lookup can
 * yield null for a view a layout lacks.
 */
package app.fanpage;

import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.location.YouTubeUrl;
import app.coupon.detail.CouponRedeemClickListener;
import app.image.ImageLoader;
import app.image.StringUtils;
import app.resource.ids.ColorRes2;
import app.wallet.ui.IdResources;
import app.theme.TintUtils;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.ui.LinkEnabledTextView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FanpageViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout topContainer;
    public final ImageView authorImage;
    public final ImageView picture;
    public final ImageButton shareButton;
    public final RelativeLayout imageContainer;
    public final ViewPager linkPager;
    public final View middleContainer;
    public final LinkEnabledTextView messageText;
    public final TextView authorName;
    public final TextView timeText;
    public final TextView nameText;
    public final ImageView playIcon;

    public FanpageViewHolder(View inflate) {
        super(inflate);
        topContainer = inflate.findViewById(IdResources.fanpage_relativeTop);
        authorImage = inflate.findViewById(IdResources.fanpage_img_author);
        authorName = inflate.findViewById(IdResources.fanpage_author);
        timeText = inflate.findViewById(IdResources.fanpage_time);
        middleContainer = inflate.findViewById(IdResources.fanpage_middle_container);
        messageText = inflate.findViewById(IdResources.fanpage_title);
        picture = inflate.findViewById(IdResources.fanpage_img);
        nameText = inflate.findViewById(IdResources.fanpage_txt_name);
        imageContainer = inflate.findViewById(IdResources.imgRelative);
        shareButton = inflate.findViewById(IdResources.FBShare);
        // Every inflated layout must contain the share button, since it is used here; the same
        // btn_all_share color is passed for both tint arguments.
        shareButton.setImageDrawable(TintUtils.tintDrawable(shareButton.getDrawable(), inflate.getResources().getColor(ColorRes2.btn_all_share),
                inflate.getResources().getColor(ColorRes2.btn_all_share)));
        this.linkPager = inflate.findViewById(IdResources.fanpage_link_viewpager);
        this.playIcon = inflate.findViewById(IdResources.fanpage_playimg);
    }

    public final void bindMessage(FBData data) {
        if (data.getMessage() != null) {
            // The message is URI-decoded first, so percent escapes become characters before links
            // are matched.
            String formatText = android.net.Uri.decode(data.getMessage());
            // A fresh listener and link list are set on each bind because the holder is reused
            // across posts.
            messageText.setOnTextLinkClickListener(new TextLinkClickListener());
            CouponRedeemClickListener rx = new CouponRedeemClickListener();
            // Each newline gets a space before it and a carriage return, so a\nb (3 chars) becomes
            // a \r\nb (5 chars). Spans are computed afterwards, so their offsets match this text.
            formatText = formatText.replace("\n", " \r\n");
            messageText.links = new ArrayList<>();
            SpannableString spannable = new SpannableString(formatText);
            ArrayList<LinkEnabledTextView.LinkRange> links = messageText.links;
            // collect every match of the link pattern as a clickable span
            Matcher matcher = ((Pattern) rx.target).matcher(spannable);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // LinkRange and ClickableLinkSpan are inner classes, so they are created through
                // the text view instance.
                LinkEnabledTextView.LinkRange link = messageText.new LinkRange();
                link.text = spannable.subSequence(start, end);
                link.span = messageText.new ClickableLinkSpan(link.text.toString());
                link.start = start;
                link.end = end;
                links.add(link);
            }
            for (int i = 0; i < messageText.links.size(); i++) {
                LinkEnabledTextView.LinkRange link = messageText.links.get(i);
                Objects.toString(link.text);
                Objects.toString(link.text);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a link out of the
                // span.
                spannable.setSpan(link.span, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            messageText.setText(spannable);
            messageText.setTextColor(Color.BLACK);
            messageText.setLinkTextColor(Color.BLUE);
            // The movement method is set only when links are clickable and no LinkMovementMethod
            // is present. The touch movement singleton is created on first need and shared by all
            // holders.
            if (!(messageText.getMovementMethod() instanceof LinkMovementMethod) && messageText.getLinksClickable()) {
                if (LinkEnabledTextView.LinkTouchMovementMethod.instance == null) {
                    LinkEnabledTextView.LinkTouchMovementMethod.instance = new LinkEnabledTextView.LinkTouchMovementMethod();
                }
                messageText.setMovementMethod(LinkEnabledTextView.LinkTouchMovementMethod.instance);
            }
            messageText.setVisibility(View.VISIBLE);
        } else
            messageText.setVisibility(View.GONE);
    }

    public final void bindPicture(FBData data) {
        // A null link becomes an empty string so YouTubeUrl always receives a value.
        final YouTubeUrl url = new YouTubeUrl((data.getLink() == null) ? "" : data.getLink());
        final String thumbnailUrl = url.getThumbnailUrl();
        if (data.getPicture() != null) {
            // A post with a picture whose link is a YouTube URL with a non-blank thumbnail shows
            // that thumbnail; otherwise it shows its own picture. With no picture the view is
            // hidden, even for a YouTube link.
            if ((data.getLink() != null) && url.isYouTubeUrl() && !StringUtils.isNullOrBlank(thumbnailUrl)) {
                ImageLoader.getInstance(this.itemView.getContext()).loadImage(this.picture, thumbnailUrl);
            } else {
                ImageLoader.getInstance(this.itemView.getContext()).loadImage(this.picture, data.getPicture());
            }
            this.picture.setVisibility(View.VISIBLE);
        } else
            this.picture.setVisibility(View.GONE);
    }
}

/*
 * Placeholder view shown when a screen has no content: an icon, a title, a subtitle and a button
 * stacked vertically. The constructor inflates the layout into this view and reads optional XML
 * attributes. An empty title or subtitle hides that text, the button stays hidden unless asked
 * for, and the background defaults to a light grey. Setters can later change the icon and texts
 * and re-show hidden texts. Two layout modes exist: one pins the icon a set distance from the top,
 * the other centers the content vertically and clears that margin. Subclasses supply a style
 * color.
 */
package app.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.resource.ids.StyleableIds;
import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorManager;

public abstract class EmptyView extends LinearLayout {

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView button;


    public EmptyView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the parent attaches the children directly, so root is this view.
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds.torlanix_empty_view, this);
        setOrientation(LinearLayout.VERTICAL);
        // 30dp of horizontal padding on both sides, none vertically.
        root.setPadding(DimenUtils.dpToPx(30, getContext().getResources().getDisplayMetrics()), 0, DimenUtils.dpToPx(30, getContext().getResources().getDisplayMetrics()), 0);

        this.icon = (ImageView) root.findViewById(IdResources.torlanix_empty_imgview);
        this.title = (TextView) root.findViewById(IdResources.torlanix_empty_big_title);
        this.subtitle = (TextView) root.findViewById(IdResources.torlanix_empty_small_title);
        this.button = (TextView) root.findViewById(IdResources.torlanix_empty_btn);
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(this.button);

        // Without attributes, as when built in code, the texts and visibilities stay as the layout
        // defines them.
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, StyleableIds.CommonEmptyView, 0, 0);
            Drawable iconDrawable = a.getDrawable(StyleableIds.CommonEmptyView_empty_img);
            String emptyTitle = a.getString(StyleableIds.CommonEmptyView_empty_title);
            String emptySubtitle = a.getString(StyleableIds.CommonEmptyView_empty_subtitle);
            String btnText = a.getString(StyleableIds.CommonEmptyView_empty_btn_text);
            // The button is hidden unless the attribute is true.
            boolean isBtnVisible = a.getBoolean(StyleableIds.CommonEmptyView_empty_btn_visibility, false);
            int bgColor = a.getColor(StyleableIds.CommonEmptyView_empty_background_color, Color.parseColor("#f0f0f0"));

            if (iconDrawable != null) {
                this.icon.setImageDrawable(iconDrawable);
            }
            // An empty title hides the view, so it takes up no space in the stack.
            if (TextUtils.isEmpty(emptyTitle)) {
                this.title.setVisibility(View.GONE);
            } else {
                this.title.setText(emptyTitle);
            }

            if (TextUtils.isEmpty(emptySubtitle)) {
                this.subtitle.setVisibility(View.GONE);

            } else {
                this.subtitle.setText(emptySubtitle);
            }

            if (isBtnVisible) {
                this.button.setVisibility(View.VISIBLE);
            } else {
                this.button.setVisibility(View.GONE);
            }
            // The text is set even when the button is hidden, so showing it later shows this
            // label.
            this.button.setText(btnText);
            this.setBackgroundColor(bgColor);
            // Recycled only after all the values above are read.
            a.recycle();
        }
    }

    public void setEmptyImage(@DrawableRes int drawableId){
        this.icon.setImageResource(drawableId);
    }

    /**
     * Setting a text also re-shows a view that an empty attribute hid.
     */
    public void setTitle(@StringRes int stringId){
        this.title.setText(stringId);
        this.title.setVisibility(View.VISIBLE);
    }

    public void setSubTitle(@StringRes int stringId) {
        this.subtitle.setText(stringId);
        this.subtitle.setVisibility(View.VISIBLE);
    }

    /**
     * Use a DP parameter to set the margin top of image. when calling this method,
     * the gravity will be set to center top.
     */
    public void setMarginTopWithGravityTop(int pixel){
        // The argument is in dp and is converted to pixels for the icon's top margin.
        this.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) icon.getLayoutParams();
        lp.setMargins(0, Math.round(DimenUtils.dpToPx(pixel, getContext().getResources().getDisplayMetrics())),0,0);
        icon.setLayoutParams(lp);
    }

    /**
     * Center icon, title and sub title in the vertical center
     */
    public final void centerContent(){
        // Setting only vertical gravity also drops the horizontal centering applied by
        // setMarginTopWithGravityTop.
        this.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) icon.getLayoutParams();
        lp.setMargins(0,0,0,0);
        icon.setLayoutParams(lp);
    }

    public void setOnEmptyBtnClickListener(OnClickListener listener){
        this.button.setOnClickListener(listener);
    }

    /**
     * Each concrete subclass must supply this color.
     */
    public abstract int getGlobalStyleColor();

}

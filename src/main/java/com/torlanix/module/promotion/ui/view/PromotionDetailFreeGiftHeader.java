/*
 * Fills a white, elevated header for a free-gift promotion from a PromotionDetail: a themed title,
 * an optional date range followed by the description, a bulleted list of coloured notes, and a
 * grid of free gifts. renderDetail does all the binding in one pass, can be called again, and
 * builds a fresh grid adapter each time. Tapping a gift opens its detail page, but only once a
 * listener has been set through setOnPromoteItemClickListener.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.PromotionDetailNote;
import com.torlanix.module.promotion.ui.v1.PromoteDetailItemListener;
import com.torlanix.module.promotion.ui.v1.PromotionDetailAdapter;

import app.datetime.DateRange;
import promotion.FreeGiftAdapter;
import promotion.FreeGiftPriceComparator;
import app.navigation3.PageRoutes;
import app.price.PriceFormatHelper;
import app.shoppingcart2.LayoutRes2;
import app.promotion.ViewIds;
import app.resource.ids.ColorRes2;
import app.image.BulletColorfulText;
import app.image.BulletTextBuilder;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;

public class PromotionDetailFreeGiftHeader extends RelativeLayout {

    /**
     * Because inflate is called with attachToRoot true, it returns this header itself, so lookups
     * through this field search the inflated children.
     */
    public final View view;

    /**
     * Stays null until setOnPromoteItemClickListener is called, and while it is null, grid taps do
     * nothing.
     */
    public PromotionDetailAdapter.OnPromoteItemClickListener promoteItemClickListener;

    public PromotionDetailFreeGiftHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(getContext()).inflate(LayoutRes2.promotion_detail_freegift_header, this, true);
        setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, 6f);
    }

    private View getView() {
        return view;
    }

    public final void renderDetail(final PromotionDetail detail) {
        Promotion promotion = detail.PromotionDetail;
        TextView freeGiftTitleTextView = getView().findViewById(ViewIds.promotion_detail_freegift_header_title);
        freeGiftTitleTextView.setText(promotion.Title);
        freeGiftTitleTextView.setTextColor(ThemeColorManager.getInstance().getBlackColor(ThemeColors.getTabItemListFontColor()));

        TextView freeGiftDetailTextView = getView().findViewById(ViewIds.promotion_detail_freegift_header_detail);
        String detailDateTime = "";
        if (promotion.StartTime != null && promotion.EndTime != null) {
            // getTime yields text that must parse as a long, or Long.parseLong throws
            // NumberFormatException.
            long startDateTime = Long.parseLong(promotion.StartTime.getTime());
            long endDateTime = Long.parseLong(promotion.EndTime.getTime());
            DateRange dateRange = new DateRange(startDateTime, endDateTime);
            dateRange.showYear = true;
            detailDateTime = dateRange.toString();
        }
        // The description goes after a newline even when no dates were set, so in that case the
        // shown text begins with a blank line.
        detailDateTime += "\n" + promotion.Detail;
        freeGiftDetailTextView.setText(detailDateTime);

        TextView freeGiftRulesTextView = getView().findViewById(ViewIds.promotion_detail_freegift_header_rules);
        CharSequence finalInfo = "";
        ArrayList<PromotionDetailNote> notesList = detail.PromotionDetail.NoteList;
        if (notesList != null) {
            ArrayList<BulletColorfulText> details = new ArrayList<>();
            for (PromotionDetailNote detailNote : notesList) {
                Integer noteColorHex = null;
                // Only strings accepted by isHexColor reach Color.parseColor, which throws on text
                // it cannot parse; other notes keep a null colour.
                if (ThemeColors.isHexColor(detailNote.getColor())) {
                    noteColorHex = Color.parseColor(detailNote.getColor());
                }
                String text = PriceFormatHelper.Companion.normalizePriceText(detailNote.getText());
                details.add(new BulletColorfulText(noteColorHex, text, true));
            }
            finalInfo = BulletTextBuilder.buildColorfulText(details, getResources().getColor(ColorRes2.cms_color_black),
                    getResources().getDisplayMetrics());
        }
        // With no note list, this clears the field to empty text rather than leaving text from an
        // earlier render.
        freeGiftRulesTextView.setText(finalInfo);

        GridView freeGiftGridView = (GridView) findViewById(ViewIds.promotion_detail_freegift_header_grid);
        FreeGiftAdapter adapter = new FreeGiftAdapter();
        adapter.context = getContext();
        // Sorts the model's own FreeGifts list in place, and the adapter and the click handler
        // both read that list, so a tapped position matches the gift shown there.
        Collections.sort(detail.PromotionDetail.FreeGifts, new FreeGiftPriceComparator());
        adapter.freeGifts = detail.PromotionDetail.FreeGifts;
        freeGiftGridView.setAdapter(adapter);
        freeGiftGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (promoteItemClickListener != null) {
                    // The listener must be a PromoteDetailItemListener, because it is cast to
                    // reach its fragment's activity, which the navigation call needs.
                    PageRoutes.navigatePromotionFreeGiftDetail(detail.PromotionDetail.FreeGifts.get(position).SalePageId,
                            ((PromoteDetailItemListener) promoteItemClickListener).fragment.getActivity());
                }
            }
        });
    }

    public void setOnPromoteItemClickListener(PromotionDetailAdapter.OnPromoteItemClickListener onPromoteItemClickListener) {
        this.promoteItemClickListener = onPromoteItemClickListener;
    }

}

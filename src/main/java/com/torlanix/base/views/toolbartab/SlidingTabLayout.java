/*
 * Keeps a horizontally scrolling row of tab views in step with a ViewPager. setViewPager clears
 * the row, moves a private page-change listener from the old pager to the new one and builds one
 * tab per adapter page. That listener then sends each pager event to the strip's underline, to
 * this view's scroll position and to the optional outside listener. TabStrip holds the selected
 * index and scroll fraction that its onDraw reads. Tapping a tab calls setCurrentItem, and the
 * result comes back through the same listener.
 */
package com.torlanix.base.views.toolbartab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs for a {@link ViewPager}, one per page titled with the adapter's page title. The
 * selected tab is underlined, follows the pager while it scrolls and is kept in view; tapping a
 * tab selects its page. A custom tab layout can be set through {@link #tabViewLayoutId} (with
 * the title in {@link #tabViewTextViewId}) before {@link #setViewPager(ViewPager)}.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Converted to pixels once in the constructor and kept as titleOffset, the gap left before a
     * scrolled-to tab.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    /**
     * Layout of one tab; 0 uses a plain text view.
     */
    public int tabViewLayoutId;

    /**
     * Id of the title text view inside {@link #tabViewLayoutId}; 0 takes the tab view itself.
     */
    public int tabViewTextViewId;

    /**
     * Pixels from dips, truncated by the int cast: at density 2.0 this is 24 * 2.0 = 48 px.
     */
    private final int titleOffset;
    private final TabStrip tabStrip;

    @Nullable
    private ViewPager viewPager;

    @Nullable
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without scroll bars, the only sign of position is the underline and the scroll itself.
        setHorizontalScrollBarEnabled(false);
        // The strip fills the width when the tabs are narrower than the view.
        setFillViewport(true);
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new TabStrip(context);
        // The strip is the single direct child, so every tab index is also a child index of
        // tabStrip.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Listener for the pager's page changes; the pager's own listener is used by this layout.
     */
    public void setOnPageChangeListener(@Nullable ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setSelectedIndicatorColor(int color) {
        tabStrip.indicatorPaint.setColor(color);
        tabStrip.invalidate();
    }

    /**
     * Builds the tabs from the pager's adapter; call again after the adapter's pages change.
     */
    public void setViewPager(@Nullable ViewPager pager) {
        // Old tabs go first, so a pager with no adapter leaves an empty row rather than stale
        // tabs.
        tabStrip.removeAllViews();
        if (viewPager != null) {
            // The internal listener is taken off the previous pager so that pager no longer moves
            // this row.
            viewPager.removeOnPageChangeListener(internalPageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(internalPageListener);
            populateTabStrip();
        }
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    @Nullable
    public View getTabView(int position) {
        return tabStrip.getChildAt(position);
    }

    @Nullable
    public View getTabAt(int position) {
        return getTabView(position);
    }

    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setAllCaps(true);
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        // With no adapter the method returns before the final selection calls, which would read
        // the pager's current item.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            // A custom layout is used only when its id is nonzero; its title is found by
            // tabViewTextViewId, or is the root if that root is a TextView.
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                if (tabViewTextViewId != 0) {
                    tabTitleView = tabView.findViewById(tabViewTextViewId);
                } else if (tabView instanceof TextView) {
                    tabTitleView = (TextView) tabView;
                }
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            // This catches the default tab, which is always a TextView; a custom tab with no
            // TextView found keeps no title.
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            // A final copy of the index, so each click listener selects its own page.
            final int position = i;
            tabView.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            tabStrip.addView(tabView, params);
        }
        // The underline and the selected state start on the pager's current page, with no scroll
        // fraction.
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
        updateSelectedState(viewPager.getCurrentItem());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Brings the current page's tab into view when the layout is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void updateSelectedState(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Keeps the tab at [tabIndex] (plus the scroll offset within it) in view, a little from the
     * left edge so the previous tab still shows.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = tabStrip.getChildCount();
        // An empty strip or an index past the tabs leaves the scroll position unchanged.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // The target is the tab's left edge plus the distance already scrolled within it.
            // Example: left 300, offset 0, titleOffset 48 gives scrollX 252.
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // The first tab at rest gets no title offset, so the row stays at its start: 0 + 0 =
            // 0.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private final ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {
        // The last scroll state the pager reported; it starts at 0, which is SCROLL_STATE_IDLE.
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            // Scroll events for pages that have no tab are ignored, so the outside listener also
            // misses them.
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // The scroll follows the page fraction in pixels of the current tab: offset 0.25 on a
            // 200 px tab adds 50.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A tap selects a page without scrolling through the ones between.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // The selected flag is updated in every scroll state, even when the underline was
            // already moved by onPageScrolled.
            updateSelectedState(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    };

    /**
     * The row of tab views, with the selection underline drawn below the selected tab (sliding
     * towards the next one while the pager scrolls).
     */
    private static final class TabStrip extends LinearLayout {
        private static final int INDICATOR_THICKNESS_DIPS = 3;

        final Paint indicatorPaint = new Paint();
        private final int indicatorThickness;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // A ViewGroup skips its own onDraw by default; without this call the underline would
            // never be drawn.
            setWillNotDraw(false);
            indicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
            // The default underline colour, kept until setSelectedIndicatorColor replaces it.
            indicatorPaint.setColor(Color.parseColor("#33B5E5"));
        }

        /**
         * Called both on every scroll frame and on page selection; invalidate redraws the
         * underline at the new place.
         */
        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int childCount = getChildCount();
            // The stored position can outlast a rebuild with fewer tabs, so drawing stops instead
            // of reading a missing child.
            if (childCount == 0 || selectedPosition >= childCount) {
                return;
            }
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // While scrolling, both edges blend toward the next tab. Example: offset 0.5, current
            // 0..200, next 200..350 gives 100..275.
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }
            int height = getHeight();
            // The underline fills the bottom indicatorThickness pixels of the strip between the
            // blended edges.
            canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
        }
    }
}

/*
 * Shows the time left until a promotion ends in a list row, and closes the page when time runs
 * out. bind stores the promotion and then calls refreshCountDown. refreshCountDown splits the
 * remaining milliseconds into days, hours, minutes and seconds and lets
 * CountDownViews.resolveState pick a display state. Depending on that state the row shows the
 * start–end date range, a digit countdown with only the needed units, or a dialog shown after the
 * fragment's timer is stopped. The promotion field is shared state that refreshCountDown reads, so
 * bind must run before any refresh.
 */
package app.shoppingcart.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.limit.PromotionDetailCountDown;
import app.datetime.DateRange;
import app.promotion.StringRes2;
import app.promotion.ViewIds;
import app.resource.ids.CommonStringRes;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import promote.CountDownViews;
import promote.PromoteErrorDialogListener;
import promote.PromoteSalePageCallback;
import promote.PromoteTelreMexSubscriber;
import promote.PromotionAdapter;

public final class CountDownViewHolder extends PromotionViewHolder<PromotionDetailCountDown> implements CountDownUpdatable {
    /**
     * Digit and label views of the countdown, plus the row root whose height is reset on every
     * digit refresh.
     */
    public final CountDownViews countDownViews;
    /**
     * Set by bind and read on every refresh; null until the first bind.
     */
    public PromotionV2Data promotion;
    /**
     * Must be a PromoteSalePageCallback when the finish branch runs, because it is cast there to
     * reach the presenter and fragment.
     */
    public final PromotionAdapter.PromotionListener listener;
    /**
     * countDownRoot and timeBetween are shown alternately: the date range for long waits, the
     * digits otherwise.
     */
    public final View countDownRoot;
    public final TextView timeBetween;

    /**
     * Holds the split-up remaining time that resolveState classifies; each field is what is left
     * after the larger units are removed.
     */
    public static final class TimeRemaining {
        public long days;
        public long hours;
        public long minutes;
        public long seconds;
    }

    public CountDownViewHolder(View view, PromotionAdapter.PromotionListener promotionListener) {
        super(view);
        timeBetween = view.findViewById(ViewIds.promote_time_between);
        countDownRoot = view.findViewById(ViewIds.promote_count_down_root);
        countDownViews = new CountDownViews(view);
        listener = promotionListener;
    }

    @Override
    public void refreshCountDown() {
        // Remaining milliseconds until the end; this is negative once the end has passed.
        long longValue = promotion.getEndDateTime().getTimeLong() - Calendar.getInstance().getTimeInMillis();
        // Each unit is taken whole and subtracted before the next one is computed. For example,
        // 90061000 ms gives 1 day with 3661000 ms left, then 1 hour with 61000 ms left, then 1
        // minute and 1 second. For a non-negative remainder, hours therefore stay below 24 and
        // minutes and seconds below 60.
        long days = TimeUnit.MILLISECONDS.toDays(longValue);
        long millis = longValue - TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long millis2 = millis - TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis2);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis2 - TimeUnit.MINUTES.toMillis(minutes));
        TimeRemaining timeRemaining = new TimeRemaining();
        timeRemaining.days = days;
        timeRemaining.hours = hours;
        timeRemaining.minutes = minutes;
        timeRemaining.seconds = seconds;
        CountDownViews.CountDownState state = CountDownViews.resolveState(timeRemaining);
        // Long waits show the full start and end range, including times, instead of digits.
        if (state == CountDownViews.CountDownState.OVER_24_HOUR) {
            TorlanixDate startDateTime = promotion.getStartDateTime();
            TorlanixDate endDateTime = promotion.getEndDateTime();
            DateRange dateRangeFormater = new DateRange(startDateTime.getTimeLong(), endDateTime.getTimeLong());
            dateRangeFormater.includeTime = true;
            timeBetween.setText(dateRangeFormater.toString());
            timeBetween.setVisibility(View.VISIBLE);
            countDownRoot.setVisibility(View.GONE);
        } else if (state == CountDownViews.CountDownState.FINISH) {
            // Finish first stops the fragment's countdown timer, then shows a dialog that back and
            // outside touches cannot dismiss. Only its OK button, handled by
            // PromoteErrorDialogListener, closes it.
            PromoteSalePageCallback promoteSalePageCallback = (PromoteSalePageCallback) listener;
            PromoteTelreMexSubscriber presenter = promoteSalePageCallback.presenter;
            presenter.fragment.countDownTimer.cancel();
            Fragment fragment = presenter.fragment;
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(fragment.getString(StringRes2.strings_promotion_discount_is_end)).setCancelable(false)
                    .setMessage(fragment.getString(StringRes2.strings_promotion_discount_click_back_to_previous_page))
                    .setPositiveButton(fragment.getString(CommonStringRes.ok), new PromoteErrorDialogListener(promoteSalePageCallback)).show();
            countDownRoot.setVisibility(View.GONE);
        } else {
            timeBetween.setVisibility(View.GONE);
            countDownRoot.setVisibility(View.VISIBLE);
            CountDownViews.CountDownState countDownState = CountDownViews.resolveState(timeRemaining);
            // Every unit is reset to visible because the holder is reused and an earlier refresh
            // may have hidden some; each case below hides only what it does not need.
            countDownViews.hourDigit0.setVisibility(View.VISIBLE);
            countDownViews.hourDigit1.setVisibility(View.VISIBLE);
            countDownViews.hourName.setVisibility(View.VISIBLE);
            countDownViews.minDigit0.setVisibility(View.VISIBLE);
            countDownViews.minDigit1.setVisibility(View.VISIBLE);
            countDownViews.minName.setVisibility(View.VISIBLE);
            countDownViews.secDigit0.setVisibility(View.VISIBLE);
            countDownViews.secDigit1.setVisibility(View.VISIBLE);
            countDownViews.secName.setVisibility(View.VISIBLE);
            View itemView = countDownViews.rootView;
            // The cast assumes the root sits directly in a RecyclerView; WRAP_CONTENT lets the row
            // fit whichever units stay visible.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParams);
            // Tens digits go through setTensDigit, units digits are set directly; units not needed are hidden.
            switch (countDownState) {
                // Hours only; for example, 5 hours gives the units digit "5" from 5 % 10.
                case FROM_24_HOUR_TO_3_HOUR:
                    CountDownViews.setDigit(countDownViews.hourDigit0, hours);
                    countDownViews.hourDigit1.setText("" + hours % 10L);
                    countDownViews.minDigit0.setVisibility(View.GONE);
                    countDownViews.minDigit1.setVisibility(View.GONE);
                    countDownViews.minName.setVisibility(View.GONE);
                    countDownViews.secDigit0.setVisibility(View.GONE);
                    countDownViews.secDigit1.setVisibility(View.GONE);
                    countDownViews.secName.setVisibility(View.GONE);
                    break;
                // All three units are shown; for example, 2 h 47 m 9 s sets the units digits "2",
                // "7" and "9".
                case FROM_3_HOUR_TO_60_MIN:
                    CountDownViews.setDigit(countDownViews.hourDigit0, hours);
                    countDownViews.hourDigit1.setText("" + hours % 10L);
                    CountDownViews.setDigit(countDownViews.minDigit0, minutes);
                    countDownViews.minDigit1.setText("" + minutes % 10L);
                    CountDownViews.setDigit(countDownViews.secDigit0, seconds);
                    countDownViews.secDigit1.setText("" + seconds % 10L);
                    break;
                // Hours are hidden; minutes and seconds are shown.
                case FROM_60_MIN_TO_60_SEC:
                    countDownViews.hourDigit0.setVisibility(View.GONE);
                    countDownViews.hourDigit1.setVisibility(View.GONE);
                    countDownViews.hourName.setVisibility(View.GONE);
                    CountDownViews.setDigit(countDownViews.minDigit0, minutes);
                    countDownViews.minDigit1.setText("" + minutes % 10L);
                    CountDownViews.setDigit(countDownViews.secDigit0, seconds);
                    countDownViews.secDigit1.setText("" + seconds % 10L);
                    break;
                // Only the seconds stay visible.
                case FROM_60_SEC_TO_FINISH:
                    countDownViews.hourDigit0.setVisibility(View.GONE);
                    countDownViews.hourDigit1.setVisibility(View.GONE);
                    countDownViews.hourName.setVisibility(View.GONE);
                    countDownViews.minDigit0.setVisibility(View.GONE);
                    countDownViews.minDigit1.setVisibility(View.GONE);
                    countDownViews.minName.setVisibility(View.GONE);
                    CountDownViews.setDigit(countDownViews.secDigit0, seconds);
                    countDownViews.secDigit1.setText("" + seconds % 10L);
                    break;
                // Any other state leaves the digits unchanged.
                default:
                    break;
            }
        }
    }

    @Override
    public void bind(int i, PromotionDetailCountDown promotionDetailCountDown) {
        // Stored before refreshing because refreshCountDown reads promotion.
        promotion = promotionDetailCountDown.detail.getData();
        refreshCountDown();
    }
}

/*
 * Holds the nine text views of a countdown (hour, minute and second digits, each with a label)
 * found under one root view, plus two static helpers. resolveState turns a remaining time into a
 * coarse stage by testing days, then hours, then minutes and seconds, in that order. setDigit
 * writes the tens part of a value into a view and hides that view when the part is zero. Any of
 * the nine ids missing from the root leaves its field null, because findViewById returns null when
 * nothing matches.
 */
package promote;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.promotion.ViewIds;
import app.shoppingcart.holder.CountDownViewHolder;

public final class CountDownViews {

    public final View rootView;

    public final TextView hourDigit0;
    public final TextView hourDigit1;
    public final TextView hourName;

    public final TextView minDigit0;
    public final TextView minDigit1;
    public final TextView minName;

    public final TextView secDigit0;
    public final TextView secDigit1;
    public final TextView secName;

    /**
     * Stages run from the most remaining time to none; resolveState returns exactly one of them.
     */
    public enum CountDownState {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_3_HOUR,
        FROM_3_HOUR_TO_60_MIN,
        FROM_60_MIN_TO_60_SEC,
        FROM_60_SEC_TO_FINISH,
        FINISH,
    }

    public CountDownViews(View parent) {
        rootView = parent;
        hourDigit0 = rootView.findViewById(ViewIds.promote_count_down_hour_digit_0);
        hourDigit1 = rootView.findViewById(ViewIds.promote_count_down_hour_digit_1);
        hourName = rootView.findViewById(ViewIds.promote_count_down_hour_name);

        minDigit0 = rootView.findViewById(ViewIds.promote_count_down_min_digit_0);
        minDigit1 = rootView.findViewById(ViewIds.promote_count_down_min_digit_1);
        minName = rootView.findViewById(ViewIds.promote_count_down_min_name);

        secDigit0 = rootView.findViewById(ViewIds.promote_count_down_sec_digit_0);
        secDigit1 = rootView.findViewById(ViewIds.promote_count_down_sec_digit_1);
        secName = rootView.findViewById(ViewIds.promote_count_down_sec_name);
    }

    /**
     * The first matching branch wins, so days of 1 or more give OVER_24_HOUR whatever the hours
     * hold. For example, days 0 and hours 5 give FROM_24_HOUR_TO_3_HOUR, hours 0 and minutes 12
     * give FROM_60_MIN_TO_60_SEC, hours 0, minutes 0 and seconds 30 give FROM_60_SEC_TO_FINISH,
     * and all zero falls through to FINISH.
     */
    public static CountDownViews.CountDownState resolveState(CountDownViewHolder.TimeRemaining timeRemaining) {
        if (timeRemaining.days >= 1) {
            return CountDownState.OVER_24_HOUR;
        } else if (timeRemaining.hours < 24 &&
            timeRemaining.hours >= 3) {
            return CountDownState.FROM_24_HOUR_TO_3_HOUR;
        } else if (timeRemaining.hours < 3 &&
            timeRemaining.hours >= 1) {
            return CountDownState.FROM_3_HOUR_TO_60_MIN;
        } else if (timeRemaining.hours < 1 &&
            timeRemaining.minutes >= 1) {
            return CountDownState.FROM_60_MIN_TO_60_SEC;
        } else if (timeRemaining.hours == 0 &&
            timeRemaining.minutes == 0 &&
            timeRemaining.seconds > 0) {
            return CountDownState.FROM_60_SEC_TO_FINISH;
        } else {
            return CountDownState.FINISH;
        }
    }

    // Shows the tens digit, hiding it when it is zero
    @SuppressLint("SetTextI18n")
    public static void setDigit(TextView textView, long digitValue) {
        // Integer division keeps only the tens part: 47 gives 4 and the view stays visible, while
        // 7 gives 0 and the view is hidden.
        long digit = digitValue / 10;
        if (digit == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // The text is written even when the view is hidden, so a hidden view still holds "0"; the
        // lint suppression covers building the text by concatenation.
        textView.setText("" + digit);
    }
}

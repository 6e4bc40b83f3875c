/*
 * Pairs an Activity with a ValueHolder so both travel together.
 */
package activityholder;

import android.app.Activity;

public final class ActivityData {

// ------------------------------ FIELDS ------------------------------

    public Activity activity;

    public ValueHolder data;
}

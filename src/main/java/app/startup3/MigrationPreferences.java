/*
 * Lazily created single instance over a private SharedPreferences file for migration data.
 * getAppRegisterTime turns the stored "appRegisterDate" string into epoch milliseconds using a
 * pattern taken from a string resource. putStringPreference writes values such as that date.
 */
package app.startup3;

import app.wallet.ui.StringResources;

import android.content.SharedPreferences;

import app.resources.ResourceProviderHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class MigrationPreferences {

    public static MigrationPreferences instance;
    public final SharedPreferences preferences;

    public MigrationPreferences() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is only accessible to this app.
        SharedPreferences sharedPreferences = ResourceProviderHolder.getInstance().provider.getContext().getSharedPreferences("com.torlanix.app.migration", 0);
        this.preferences = sharedPreferences;
    }

    public static MigrationPreferences getInstance() {

        MigrationPreferences preferences2;
        // Created on first use; ResourceProviderHolder must already hold a provider by then.
        if (instance == null) {
            MigrationPreferences created = new MigrationPreferences();
            instance = created;
        }

        preferences2 = instance;

        return preferences2;
    }

    public final long getAppRegisterTime() {

        // A missing key falls back to a fixed default date string, which is then parsed like a
        // stored one.
        String dateString = this.preferences.getString("appRegisterDate", "2013/07/01 00:00");

        long registerTime = 0L;
        try {
            String format2 = AppContextHolder.getAppContext().getResources().getString(StringResources.date_format_yyyy_mm_dd_hh_mm);
            // SimpleDateFormat uses the default locale and time zone, so the same string gives
            // different milliseconds on devices in different zones. A string the pattern can't
            // parse throws ParseException, and the method then returns 0.
            Date date = (new SimpleDateFormat(format2).parse(dateString));
            long time = date.getTime();
            registerTime = time;
        } catch (ParseException e) {
            e.getStackTrace();
        }
        return registerTime;
    }

    /**
     * Stores a string in the migration preferences file (e.g. "appRegisterDate", which
     * getAppRegisterTime() reads back).
     */
    public final void putStringPreference(String key, String value) {
        // apply writes in the background and reports no failure.
        this.preferences.edit().putString(key, value).apply();
    }

}

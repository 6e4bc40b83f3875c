/*
 * On a long press, gathers build details, stored identifiers, cookies, server hosts and feature
 * settings into one text block and shows it in a cancelable dialog. The values come from the
 * package manager, preferences, the cookie store and ConfigManager. Each is written as a label and
 * value followed by a blank line. The text view is selectable, and the share button hands the same
 * string, together with the activity, to ShareTextClickListener. The fragment must stay attached
 * to an activity for the whole call, because its activity is fetched and used repeatedly.
 */
package app.message;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import talvirel.ActivityNameResolver;
import talvirel.TalviRelPrefs;
import talvirel.CookieStore;
import activityholder.ActivityData;
import activityholder.ValueHolder;
import analytics.AdvertisingIdProvider;
import app.startup3.CommonStrings;
import app.config2.ContentType;
import app.sharedprefs.ContextProvider;
import app.location.AdultCensorSettings;
import app.startup3.AppContextHolder;
import app.startup3.AppPreferences;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.notify.NotifyTabFragment;
import com.torlanix.utils.NoOpClickListener;
import com.torlanix.utils.ShareTextClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceInfoLongClickListener implements View.OnLongClickListener {

    /**
     * Source of the activity, the string resources and the context used throughout onLongClick.
     * Several of these calls dereference getActivity() directly.
     */
    public final NotifyTabFragment f;

    public DeviceInfoLongClickListener(NotifyTabFragment fragment) {
        this.f = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        /* Device Information */
        String versionName = "", packageName = "";
        // If the package lookup throws, versionCode stays -1 and both names stay empty. The dialog
        // then still shows, with those defaults.
        int versionCode = -1;
        try {
            // Flag 0 asks only for the basic package fields read below, with no extra sections.
            PackageInfo pInfo = f.getActivity().getPackageManager().getPackageInfo(f.getActivity().getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
            packageName = pInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the empty defaults
        }

        String gitVersion = f.getString(CommonStrings.git_version);
        String advertisingId = AdvertisingIdProvider.getInstance().getIdSource().getAdvertisingId();
        String androidID = Settings.Secure.getString(f.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        // GUID、FCM token
        AppPreferences appPreferences = new AppPreferences();
        String guid = appPreferences.getStringPreference("com.torlanix.app.guid");
        String fcmToken = appPreferences.getStringPreference("com.torlanix.gcm.token");

        // Reads from the preference store that ActivityNameResolver returns for this context, with
        // an empty string when the key is absent.
        String frCookie = ActivityNameResolver.resolve(f.requireContext()).getString("AdTrackingHelper.adtrackid", "");
        String frCookieTime = "";
        // -1 is the "never stored" default. Only a different value is treated as a millisecond
        // timestamp, because Date.setTime takes milliseconds since the epoch.
        long rawTime = ActivityNameResolver.resolve(f.requireContext()).getLong("AdTrackingHelper.timekey", -1L);
        if (rawTime != -1) {
            // The pattern comes from resources and is applied with the default locale, so the same
            // timestamp can read differently on devices with other locale settings.
            String dateTimeFormat = AppContextHolder.context.getResources()
                .getString(StringRes2.date_format_yyyy_mm_dd_hh_mm);
            Date date = new Date();
            date.setTime(rawTime);
            frCookieTime = new SimpleDateFormat(dateTimeFormat, Locale.getDefault()).format(date);
        }

        // UAUTH、AUTH cookie
        CookieStore mCookieStore = CookieStore.getInstance(f.getActivity());
        String uAuthCookie = mCookieStore.getUauthCookie();
        String authCookie = mCookieStore.getAuthCookie();

        // Format Device Info
        StringBuffer sb = new StringBuffer();
        // Each entry ends with two newlines, so every label and value pair is separated from the
        // next by a blank line.
        String FORMAT_D = "\n\n";
        sb.append("Shop Id: ").append(ConfigManager.getShopId()).append(FORMAT_D);
        sb.append("Version Name: ").append(versionName).append(FORMAT_D);
        sb.append("Version Code: ").append(versionCode).append(FORMAT_D);
        sb.append("Version Git: ").append(gitVersion).append(FORMAT_D);
        // StringBuffer.append(Object) writes String.valueOf, so a missing preference that comes
        // back as null shows as the text "null" instead of throwing.
        sb.append("GUID: ").append(guid).append(FORMAT_D);
        sb.append("FCM Token: ").append(fcmToken).append(FORMAT_D);
        sb.append("FR Cookie: ").append(frCookie).append(FORMAT_D);
        sb.append("FR Cookie TimeStamp: ").append(frCookieTime).append(FORMAT_D);
        sb.append("Package Name: ").append(packageName).append(FORMAT_D);
        sb.append("API server: ").append(ConfigManager.INSTANCE.getApiServerHostName()).append(FORMAT_D);
        sb.append("Web Server: ").append(ConfigManager.INSTANCE.getWebServer2()).append(FORMAT_D);
        sb.append("APP Server: ").append(ConfigManager.INSTANCE.getAppServer2()).append(FORMAT_D);
        sb.append("CDN Server: ").append(ConfigManager.INSTANCE.getCdnServer2()).append(FORMAT_D);
        sb.append("CMS Server: ").append(ConfigManager.INSTANCE.getCmsServerDomain()).append(FORMAT_D);
        sb.append("FTS API Server: ").append(ConfigManager.INSTANCE.getFtsServerDomain()).append(FORMAT_D);
        sb.append("GraphQL Server: ").append(ConfigManager.INSTANCE.getGraphqlHostName()).append(FORMAT_D);
        sb.append("FDL Domain: ").append(ConfigManager.INSTANCE.getFDLDomain()).append(FORMAT_D);
        sb.append("advertising Id: ").append(advertisingId).append(FORMAT_D);
        sb.append("androidID: ").append(androidID).append(FORMAT_D);
        sb.append("uAuth: ").append(uAuthCookie).append(FORMAT_D);
        sb.append("Auth: ").append(authCookie).append(FORMAT_D);
        // The settings object is appended through its toString. A null result would print "null"
        // here, unlike the call on the FacebookPage setting further down.
        sb.append("CyteRo: ").append(ConfigManager.getSettings(ContentType.CyteRo)).append(FORMAT_D);
        sb.append("LBS: ").append(ConfigManager.INSTANCE.getLocationIsOpen()).append(FORMAT_D);
        boolean brandIdentity = ConfigManager.INSTANCE.isShopBrandVisible();
        String ln = ConfigManager.INSTANCE.getBrandIdentityLeftLink();
        String rn = ConfigManager.INSTANCE.getBrandIdentityRightLink();
        // 0: disabled, 1: enabled without links, 2: enabled with at least one link
        int brandIdentityStatus = 0;
        if (brandIdentity) {
            // ln must be non-null whenever brand identity is visible, because isEmpty is called on
            // it. rn is checked only when ln is empty, because && short-circuits. Example: ln ""
            // and rn "" gives 1; ln "x" gives 2 without rn being read.
            brandIdentityStatus = ln.isEmpty() && rn.isEmpty() ? 1 : 2;
        }

        sb.append("BrandIdentity: ").append(brandIdentity)
            .append(" (")
            .append(brandIdentityStatus)
            .append(")")
            .append(FORMAT_D);

        sb.append("Left Link: ").append(ln).append(FORMAT_D);
        sb.append("Right Link: ").append(rn).append(FORMAT_D);
        sb.append("Article: ").append(ConfigManager.getSettings(ContentType.Article)).append(FORMAT_D);
        sb.append("Album: ").append(ConfigManager.getSettings(ContentType.Album)).append(FORMAT_D);
        sb.append("Video: ").append(ConfigManager.getSettings(ContentType.Video)).append(FORMAT_D);
        sb.append("FanPage: ").append(ConfigManager.getSettings(ContentType.FacebookPage)).append(FORMAT_D);
        sb.append("FennoZa: ").append(ConfigManager.getSettings(ContentType.FennoZa)).append(FORMAT_D);
        sb.append("LocationMember: ").append(ConfigManager.getSettings(ContentType.LocationMember)).append(FORMAT_D);
        sb.append("Referee: ").append(ConfigManager.getSettings(ContentType.Referee)).append(FORMAT_D);
        sb.append("Member: ").append(ConfigManager.getSettings(ContentType.MemberModule)).append(FORMAT_D);
        sb.append("OfficialShopUrl: ").append(ConfigManager.getSettings(ContentType.OfficialShopUrl)).append(FORMAT_D);
        sb.append("OfficialShopUrl Host: ").append(ConfigManager.getOfficialShopUrl()).append(FORMAT_D);
        sb.append("Facebook Ref Scheme:").append(f.getString(CommonStrings.face_book_ref_scheme)).append(FORMAT_D);
        sb.append("FacebookAppID:").append(f.getString(CommonStrings.fb_app_id)).append(FORMAT_D);
        sb.append("FacebookClientToken:").append(f.getString(CommonStrings.fb_client_token)).append(FORMAT_D);
        sb.append("Fanpage display name: ").append(ConfigManager.getSettings(ContentType.FacebookPage).getDisplayName()).append(FORMAT_D);
        sb.append("System Notification: ").append(NotificationManagerCompat.from(f.getActivity())
            .areNotificationsEnabled()).append(FORMAT_D);
        sb.append("CensorType: ").append(ConfigManager.INSTANCE.getAdultContentSetting()).append(FORMAT_D);
        // Reads an int with default 0, so a missing key shows as 0.
        sb.append("Censor expire time: ").append(TalviRelPrefs.getInstance(
            ContextProvider.getInstance().context).prefs.getInt("com.torlanix.adultcensor.expiretime", 0)).append(FORMAT_D);
        sb.append("IsNeedToBlur: ").append(AdultCensorSettings.instance.isFilterActive()).append(FORMAT_D);

        // An extra pair of newlines after the last entry makes the text end with four newlines.
        sb.append(FORMAT_D);

        FragmentActivity activity = f.getActivity();
        String msg = sb.toString();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied. The dialog then sizes the body itself through setView.
        View dialogBody = inflater.inflate(LayoutIds.alert_dialog, null);
        TextView textView = dialogBody.findViewById(IdResources.text_view);
        // Selectable text lets the user copy any single value without using the share button.
        textView.setTextIsSelectable(true);
        textView.setText(msg);

        // The message and the activity are wrapped into ActivityData so the share listener
        // receives exactly the string shown in the dialog.
        ValueHolder vh = new ValueHolder();
        vh.value = msg;

        ActivityData ad = new ActivityData();
        ad.data = vh;
        ad.activity = activity;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
            .setCancelable(true)
            .setTitle("Device Info")
            .setView(dialogBody);
        builder.setPositiveButton(activity.getText(StringRes2.share),
            new ShareTextClickListener(ad));
        // NoOpClickListener does nothing itself; pressing the button still closes the dialog
        // through AlertDialog's default handling.
        builder.setNegativeButton(activity.getText(StringRes2.ok),
            new NoOpClickListener());
        builder.show();
        // Returning true marks the long click as consumed, so the view does not pass it on for
        // other handling.
        return true;
    }
}

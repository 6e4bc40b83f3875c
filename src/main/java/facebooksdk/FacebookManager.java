package facebooksdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import app.image.StringUtils;

public final class FacebookManager {

    /**
     * Volatile so that the double-checked lazy initialization in getInstance publishes a fully
     * built manager.
     */
    public static volatile FacebookManager instance = null;
    public final SessionState state;

    public FacebookManager() {
        SessionState ctx = new SessionState();

        // Every manager owns its own callback manager, created once here.
        ctx.callbackManager = CallbackManager.Factory.create();
        this.state = ctx;
    }

    public static FacebookManager getInstance() {
        if (instance == null) {
            synchronized (FacebookManager.class) {
                if (instance == null) {
                    instance = new FacebookManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns an empty string rather than null when no one is logged in.
     */
    public final String getAccessToken() {
        if (AccessToken.getCurrentAccessToken() != null)
            return AccessToken.getCurrentAccessToken().getToken();
        else
             return "";
    }


    /**
     * Writes into the caller's bundle, so the event_id entry stays in params after the call; a
     * null params throws when an id is given.
     */
    public final void logEvent(Context ctx, String eventName, double value, Bundle params, String eventId) {
        if (!StringUtils.isNullOrBlank(eventId)) {
            params.putString("event_id", eventId);
        }

        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
        logger.logEvent(eventName, value, params);
    }

    public final void logEvent2(Context ctx, String eventName, String eventId, Bundle params) {
        if (!StringUtils.isNullOrBlank(eventId)) {
            params.putString("event_id", eventId);
        }

        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);

        logger.logEvent(eventName, params);
    }


    /**
     * Prefers the share dialog; otherwise posts directly only when a profile exists and the token
     * holds publish_actions, else nothing happens.
     */
    public final void shareLink(@NonNull FragmentActivity activity, String uri) {

        FacebookDialogBase dlg = new ShareDialog(activity);

        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(uri))
                .build();
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            dlg.show(linkContent);
        } else if (Profile.getCurrentProfile() != null) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null && accessToken.getPermissions().contains("publish_actions")) {
                ShareApi.share(linkContent, new ShareCallback());
            }
        }
    }
}

/*
 * Lazily created singleton in front of the Facebook SDK and a Graph API service. It fetches app
 * tokens and fan-page posts as Flowables through FacebookServiceHolder, reads the current user
 * token, logs app events and shares links. The constructor makes a SessionState holding a new
 * CallbackManager. The state's listener and tracker fields are left for other code to fill.
 * getInstance uses double-checked locking on a volatile field.
 */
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
import com.torlanix.base.facebook.model.FBContainer;
import com.torlanix.base.facebook.model.FBLogin;

import facebookapi.FacebookServiceHolder;

import io.reactivex.Flowable;

public final class FacebookManager {

    /**
     * Volatile, so a thread reading a non-null instance in double-checked locking sees it fully
     * constructed.
     */
    public static volatile FacebookManager instance = null;
    public final SessionState state;

    public FacebookManager() {
        SessionState ctx = new SessionState();

        ctx.callbackManager = CallbackManager.Factory.create();
        this.state = ctx;
    }

    public static FacebookManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // waiting threads from both creating one.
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
     * The fields of a fan page post that FBData holds, asked for in getFBData.
     */
    public static final String FAN_PAGE_POST_FIELDS =
            "id,from,message,picture,link,name,type,status_type,object_id,created_time,child_attachments";

    /**
     * An app access token from the Graph API for the app id and secret; grantType is
     * "client_credentials".
     */
    public final Flowable<FBLogin> getFBToken(String clientId, String clientSecret, String grantType) {
        return FacebookServiceHolder.instance.service.getFBToken(clientId, clientSecret, grantType);
    }

    /**
     * The posts of the fan page pageId (its id or user name), read with accessToken.
     */
    public final Flowable<FBContainer> getFBData(String pageId, String accessToken) {
        return FacebookServiceHolder.instance.service.getFBData(pageId, accessToken, FAN_PAGE_POST_FIELDS);
    }

    public final String getAccessToken() {
        // Returns an empty string when no user is logged in, never null.
        if (AccessToken.getCurrentAccessToken() != null)
            return AccessToken.getCurrentAccessToken().getToken();
        else
             return "";
    }


    public final void logEvent(Context ctx, String eventName, double value, Bundle params, String eventId) {
        // Adds event_id to the caller's Bundle, changing it, only when eventId is not null or
        // blank.
        if (!StringUtils.isNullOrBlank(eventId)) {
            params.putString("event_id", eventId);
        }

        // A new logger is made for every call.
        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
        logger.logEvent(eventName, value, params);
    }

    /**
     * Same as logEvent but logs no numeric value.
     */
    public final void logEvent2(Context ctx, String eventName, String eventId, Bundle params) {
        if (!StringUtils.isNullOrBlank(eventId)) {
            params.putString("event_id", eventId);
        }

        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);

        logger.logEvent(eventName, params);
    }


    public final void shareLink(@NonNull FragmentActivity activity, String uri) {

        FacebookDialogBase dlg = new ShareDialog(activity);

        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(uri))
                .build();
        // The share dialog is preferred. A direct ShareApi post is tried only when a profile is
        // loaded and the token holds publish_actions; otherwise nothing is shared.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            dlg.show(linkContent);
        } else if (Profile.getCurrentProfile() != null) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null && accessToken.getPermissions().contains("publish_actions")) {
                // The share result goes to ShareCallback.
                ShareApi.share(linkContent, new ShareCallback());
            }
        }
    }
}

/*
 * Holds a subject and body for a plain-text share and opens the system chooser for it. The builder
 * copies its fields into a new instance at build time, buildShareText joins the pair into text,
 * and share offers that text to every app that accepts a plain-text send.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import app.startup3.AppStrings;

import java.util.ArrayList;
import java.util.List;

public final class ShareContent {
    public String subject;
    public String body;

    /**
     * Null or empty parts become empty strings. With subject "Sale" and body "50% off" this gives
     * "Sale\n50% off" when a title is wanted and "50% off" otherwise.
     */
    public final String buildShareText(boolean shouldHasTitle) {
        String body = this.body;
        if (body == null || body.isEmpty()) {
            body = "";
        }
        String title = this.subject;
        if (title == null || title.isEmpty()) {
            title = "";
        }
        if (shouldHasTitle) {
            return title + "\n" + body;
        }
        return body;
    }

    public final void share(Context context) {
        Intent facebookIntent = new Intent();
        facebookIntent.setAction("android.intent.action.SEND");
        facebookIntent.setType("text/plain");
        facebookIntent.putExtra("android.intent.extra.TEXT", buildShareText(true));
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(facebookIntent, 0);
        // When no activity can handle a plain-text send, nothing is shown.
        if (resInfo != null && !resInfo.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<>();
            for (ResolveInfo info : resInfo) {
                Intent targetedShareIntent = new Intent("android.intent.action.SEND");
                targetedShareIntent.setType("text/plain");
                // Package names containing facebook or instagram, matched case-insensitively,
                // receive only the body; every other app receives subject and body.
                if (info.activityInfo.packageName.toLowerCase().contains("facebook")) {
                    targetedShareIntent.putExtra("android.intent.extra.TEXT", buildShareText(false));
                } else if (info.activityInfo.packageName.toLowerCase().contains("instagram")) {
                    targetedShareIntent.putExtra("android.intent.extra.TEXT", buildShareText(false));
                } else {
                    targetedShareIntent.putExtra("android.intent.extra.TEXT", buildShareText(true));
                }
                targetedShareIntent.setPackage(info.activityInfo.packageName);
                targetedShareIntents.add(targetedShareIntent);
            }
            // The chooser wraps the general intent, and the per-package intents are offered as its
            // initial entries.
            Intent chooserIntent = Intent.createChooser(facebookIntent, context.getString(AppStrings.share));
            if (chooserIntent != null) {
                chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", targetedShareIntents.toArray(new Parcelable[0]));
                context.startActivity(chooserIntent);
            }
        }
    }

    public static final class ShareContentBuilder {
        public String subject;
        public String body;

        /**
         * Later setter calls do not change an instance that was already built.
         */
        public final ShareContent build() {
            ShareContent shareContent = new ShareContent();
            shareContent.subject = this.subject;
            shareContent.body = this.body;
            return shareContent;
        }

        public final ShareContentBuilder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public final ShareContentBuilder setBody(String body) {
            this.body = body;
            return this;
        }
    }
}

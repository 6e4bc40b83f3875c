/*
 * Turns an incoming Intent into navigation, choosing among three sources in a fixed priority: an
 * intent flagged as coming from FDL, then any intent with a URI scheme, then a push message
 * carried as a parcelable NotifyMessage extra. For scheme URIs it fills a NotifyMessage's
 * TargetType and CustomField1 from the URI and asks the registered resolver for a route. For FDL
 * it resolves the data string as a URL route, or falls back to AppNavigator.openWebUrl. For push
 * it routes the parcelled message unchanged. Each handled path logs a deprecated-call record, and
 * the activity field must be set before handleIntent is called.
 */
package app.startup3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.image.CrashLogger;
import app.modules.DeepLinkResolver;
import app.modules.ModuleHolder;
import app.navi.NyNaviInfoClassifier;
import app.order2.NotifyTargetType;
import app.promotion.StringRes2;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.utils.AppNavigator;

import app.navigation.ActivityAction;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class DeepLinkHandler {
    public FragmentActivity activity;

    /**
     * Returns false only when there is no FDL flag, no scheme and no push-message extra. Every
     * other intent returns true, even when no resolver is registered or no route is found.
     */
    @Deprecated
    public final boolean handleIntent(Intent intent) {
        boolean source;

        String scheme = intent.getScheme();
        int isFromFdl = 0;

        // The FDL flag is read from a boolean extra and counts as false when the intent has no
        // extras.
        if (intent.getExtras() == null || !intent.getExtras().getBoolean("com.torlanix.welcomepageactivity.from.fdl")) {
            source = false;
        } else {
            source = true;
        }

        if (source) {
            isFromFdl = 1;
        }

        boolean flag = true;

        int fromFdl = isFromFdl;

        FragmentActivity activity = this.activity;

        // The FDL check wins: an FDL intent that also has a scheme takes the FDL branch below, not
        // this one.
        if (scheme != null && fromFdl == 0) {

            Uri uri = intent.getData();
            NotifyMessage msg = new NotifyMessage();

            // Web links take the target from the third path segment and the extra field from the
            // fourth. For example, path /a/b/Coupon/123 gives segments [a, b, Coupon, 123], so
            // TargetType is "Coupon" and CustomField1 is "123". Fewer than three segments leave
            // both fields unset.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments.size() > 2) {
                    msg.TargetType = pathSegments.get(2);
                    if (pathSegments.size() > 3) {
                        msg.CustomField1 = pathSegments.get(3);
                    }
                }

            } else {
                label170 :  {

                    // The reference scheme, and any scheme ConfigManager accepts as the app's own,
                    // skip both inner branches and fall through to the shared parse at the end of
                    // the block. Other schemes are parsed in the branches here and then jump past
                    // that parse.
                    if (!activity.getString(StringRes2.ref_scheme).equals(scheme)) {
                        if (!ConfigManager.isAppScheme(scheme)) {
                            if (activity.getString(StringRes2.face_book_ref_scheme).equals(scheme)) {
                                // Custom-scheme URIs use the host as the target and all path
                                // segments joined as the extra field. List.toString gives "[x,
                                // y]", and stripping the brackets leaves "x, y". For example, host
                                // Product with path /42/7 gives TargetType "Product" and
                                // CustomField1 "42, 7".
                                String source2 = uri.getPathSegments().toString().replace("[", "").replace("]", "");
                                List<String> splitList = new ArrayList<String>();
                                String host = uri.getHost();
                                splitList.add(host);

                                splitList.add(source2);

                                // splitList always holds the two entries just added, so both
                                // fields are set; a null host still gives a null TargetType.
                                int count = splitList.size();
                                boolean bl = flag;
                                if (count <= 0) {
                                    bl = false;
                                }

                                if (bl) {
                                    msg.TargetType = splitList.get(0);
                                    int count2 = splitList.size();
                                    boolean bl2 = flag;
                                    if (count2 <= 1) {
                                        bl2 = false;
                                    }

                                    if (bl2) {
                                        msg.CustomField1 = splitList.get(1);
                                    }
                                }

                            } else if (scheme.contains(".scheme.module")) {
                                String source2 = uri.getPathSegments().toString().replace("[", "").replace("]", "");
                                List<String> splitList = new ArrayList<String>();
                                String host = uri.getHost();
                                splitList.add(host);

                                splitList.add(source2);

                                int count = splitList.size();
                                boolean bl;
                                bl = flag;
                                if (count <= 0) {
                                    bl = false;
                                }

                                if (bl) {
                                    msg.TargetType = splitList.get(0);
                                    int count2 = splitList.size();
                                    boolean bl2 = flag;
                                    if (count2 <= 1) {
                                        bl2 = false;
                                    }

                                    if (bl2) {
                                        msg.CustomField1 = splitList.get(1);
                                    }
                                }
                            }
                            break label170;
                        }
                    }

                    String source2 = uri.getPathSegments().toString().replace("[", "").replace("]", "");
                    List<String> splitList = new ArrayList<String>();
                    String host = uri.getHost();
                    splitList.add(host);

                    splitList.add(source2);

                    int count = splitList.size();
                    boolean bl;
                    bl = flag;
                    if (count <= 0) {
                        bl = false;
                    }

                    if (bl) {
                        msg.TargetType = splitList.get(0);
                        int count2 = splitList.size();
                        boolean bl3 = flag;
                        if (count2 <= 1) {
                            bl3 = false;
                        }

                        // For the three payment-return target types, the extra field comes from
                        // the URI's "url" query parameter instead of the path. It is null when
                        // that parameter is absent.
                        NotifyTargetType type = NotifyTargetType.from(msg.TargetType);
                        if (type != NotifyTargetType.LinePayCancel && type != NotifyTargetType.LinePayConfirm && type != NotifyTargetType.PayChannelReturn) {
                            if (bl3) {
                                msg.CustomField1 = splitList.get(1);
                            }
                        } else {
                            msg.CustomField1 = uri.getQueryParameter("url");
                        }
                    }
                }
            }

            // The registry must be a NyNaviInfoClassifier or the cast throws ClassCastException.
            // When the registry is null, nothing navigates.
            DeepLinkResolver resolver = ModuleHolder.registry;
            if (resolver != null) {
                ActivityAction route = ((NyNaviInfoClassifier) resolver).toRoute(msg);
                if (route != null) {
                    if (activity.hasWindowFocus()) {
                        route.navigate(activity);
                    } else {
                        route.navigate(activity);
                    }
                }
            }
            CrashLogger.Companion.getInstance().logDeprecatedCall("IntentTargetHelper.handleTarget() called from DeepLink, intent.dataString: " + intent.getDataString());

        } else if (fromFdl != 0) {
            // The whole data string is resolved as a URL route. If the resolver finds no route,
            // the string is handed to AppNavigator.openWebUrl instead.
            String source2 = intent.getDataString();
            DeepLinkResolver resolver = ModuleHolder.registry;
            if (resolver != null) {
                ActivityAction action = ((NyNaviInfoClassifier) resolver).resolveUrlRoute(source2);
                if (action != null) {
                    action.navigate(activity);
                } else {
                    AppNavigator.openWebUrl(activity, source2, false);
                }
            }
            CrashLogger.Companion.getInstance().logDeprecatedCall("IntentTargetHelper.handleTarget() called from FDL, intent.dataString: " + intent.getDataString());

        } else {

            Bundle extras = intent.getExtras();
            if (extras == null) {
                return false;
            }
            Bundle bundle = extras;

            // A push intent without the message extra is reported as unhandled by returning false.
            if (!bundle.containsKey("com.torlanix.gcm.notify.message")) {
                return false;
            }

            // The extra is read as a NotifyMessage and routed without changes.
            NotifyMessage msg2 = (NotifyMessage) bundle.getParcelable("com.torlanix.gcm.notify.message");

            DeepLinkResolver resolver2 = ModuleHolder.registry;
            if (resolver2 != null) {
                ActivityAction route = ((NyNaviInfoClassifier) resolver2).toRoute(msg2);

                if (route != null) {
                    if (activity.hasWindowFocus()) {
                        route.navigate(activity);
                    } else {
                        route.navigate(activity);
                    }
                }
            }
            CrashLogger.Companion.getInstance().logDeprecatedCall("IntentTargetHelper.handleTarget() called from GCM, msg.TargetTypeCode: " + msg2.TargetTypeCode);

        }
        return true;
    }

}

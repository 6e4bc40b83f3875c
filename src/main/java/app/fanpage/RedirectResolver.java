/*
 * Resolves one redirect hop of a URL and publishes the result as a FanPageRedirectEvent on the
 * default EventBus. run opens a connection without following redirects and reads the Location
 * header, sending auth cookies only to hosts of the configured own servers. It falls back to the
 * original url when the result is unusable, is a market link, or the original url already points
 * at an own server. The run blocks on network I/O.
 */
package app.fanpage;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.torlanix.base.config.ConfigManager;
import com.torlanix.event.FanPageRedirectEvent;
import com.torlanix.utils.CookieUtils;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import de.greenrobot.event.EventBus;

public final class RedirectResolver implements Runnable {
    public final ContextHolder holder;
    public final String url;

    public RedirectResolver(ContextHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void run() {
        String absURL = "";
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
            Context context = this.holder.context;
            String host = u.getHost();
            if (isServerHost(host, ConfigManager.INSTANCE.getWebServer2())
                    || isServerHost(host, ConfigManager.getOfficialShopUrl())) {
                // The cookie header is built once, cached in the static CookieUtils field and
                // reused while non-empty.
                if (CookieUtils.cookieHeader.isEmpty()) {
                    CookieUtils.cookieHeader = CookieUtils.buildAuthCookies(context);
                }
                conn.setRequestProperty("Cookie", CookieUtils.cookieHeader);
            }
            // With redirects off, getHeaderField sends the request and returns the first
            // response's Location.
            conn.setInstanceFollowRedirects(false);
            absURL = conn.getHeaderField("Location");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while connecting or reading falls back to the original url.
            absURL = url;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            // Values that are not absolute URLs, such as a relative Location of /next, are
            // replaced by url.
            new URL(absURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            absURL = url;
        }
        if (absURL.toLowerCase().startsWith("market://details?id=")) {
            absURL = url;
        }
        // Own-server URLs are kept as they are; an unset (empty) official shop URL matches none.
        String officialShopUrl = ConfigManager.getOfficialShopUrl();
        if (url != null && (url.contains(ConfigManager.INSTANCE.getWebServer2())
                || (!officialShopUrl.isEmpty() && url.contains(officialShopUrl)))) {
            absURL = url;
        }
        EventBus.getDefault().post(new FanPageRedirectEvent(absURL));
    }

    private static boolean isServerHost(String host, String server) {
        // Null or empty inputs never match.
        if (host == null || host.isEmpty() || server == null || server.isEmpty()) {
            return false;
        }
        String serverHost = server;
        // A server value of host:8080/app has no scheme, so it is cut at the slash to host:8080
        // and then at the colon to host.
        if (server.contains("://")) {
            try {
                serverHost = new URL(server).getHost();
            } catch (MalformedURLException e) {
                return false;
            }
        } else {
            int slash = serverHost.indexOf('/');
            if (slash >= 0) {
                serverHost = serverHost.substring(0, slash);
            }
            int colon = serverHost.indexOf(':');
            if (colon >= 0) {
                serverHost = serverHost.substring(0, colon);
            }
        }
        return host.equalsIgnoreCase(serverHost);
    }
}

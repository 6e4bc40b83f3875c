/*
 * Writes login and session cookies into the WebView CookieManager and also builds them as a Cookie
 * header string. setAuthCookies pushes uAUTH and AUTH, each only when stored, plus appVer through
 * setCookieToAllDomains. That method always reaches the primary and secondary domains, and the
 * custom and extra ones when they are set. Each setCookieToDomain call also rewrites lang and
 * currency, and refreshCookieHeader caches the header form in the static cookieHeader.
 */
package com.torlanix.utils;

import android.content.Context;
import android.webkit.CookieManager;

import app.settings.LanguageSettings;
import app.datetime.DateFormats;
import app.resources.ResourceProviderHolder;
import talvirel.CookieStore;
import api2.GsonHolder;

import com.torlanix.base.config.ConfigManager;

import java.net.HttpCookie;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class CookieUtils {

    public static boolean isLoggedIn(Context context) {
        // True only when a uAUTH value is stored; AUTH is not checked.
        return CookieStore.getInstance(context).getUauthCookie() != null;
    }

    public enum SameSiteMode {
        Strict, Lax, None, Empty
    }

    public static void setCookieToAllDomains(String key, String value, SameSiteMode sameSiteMode) {
        String baseUrl = GsonHolder.getBaseUrl();
        ConfigManager config = ConfigManager.INSTANCE;
        setCookieToDomain(baseUrl, key, value, config.getPrimaryDomain(), sameSiteMode);

        baseUrl = GsonHolder.getAltBaseUrl();
        setCookieToDomain(baseUrl, key, value, config.getSecondaryDomain(), sameSiteMode);
        // An empty custom or extra domain is skipped; when set, the domain itself also serves as
        // the URL given to CookieManager.
        if (!config.getCustomDomain().isEmpty()) {
            baseUrl = config.getCustomDomain();
            setCookieToDomain(baseUrl, key, value, config.getCustomDomain(), sameSiteMode);
        }
        if (!ConfigManager.getExtraDomain().isEmpty()) {
            baseUrl = ConfigManager.getExtraDomain();
            setCookieToDomain(baseUrl, key, value, ConfigManager.getExtraDomain(), sameSiteMode);
        }
    }

    /**
     * Each call makes three setCookie writes for the same URL. Example: setAuthCookies with both
     * auth values stored and no custom or extra domain makes 3 × 2 = 6 calls here and 18 writes,
     * six each for lang and currency.
     */
    public static void setCookieToDomain(String baseUrl, String key, String value, String domain, SameSiteMode sameSiteMode) {
        ResourceProviderHolder resourceProviderHolder = ResourceProviderHolder.getInstance();

        CookieManager instance = CookieManager.getInstance();
        instance.setCookie(
                baseUrl,
                buildSetCookieString(key, value, domain, sameSiteMode)
        );

        // lang and currency never get a SameSite attribute, whatever mode the main cookie uses.
        String lang = new LanguageSettings(resourceProviderHolder.provider.getContext()).getSwitchLanguage2();
        instance.setCookie(
                baseUrl,
                buildSetCookieString("lang", lang, domain, SameSiteMode.Empty)
        );

        String currency = new LanguageSettings(resourceProviderHolder.provider.getContext()).getSwitchCurrency2();
        instance.setCookie(
                baseUrl,
                buildSetCookieString("currency", currency, domain, SameSiteMode.Empty)
        );
    }

    /**
     * Version 0 makes HttpCookie print in Netscape form, e.g. key="v" becomes key=v. The domain
     * and path attributes and the SameSite attribute are then appended by hand.
     */
    public static String buildSetCookieString(String key, String value, String domain, SameSiteMode sameSiteMode) {
        HttpCookie httpCookie = new HttpCookie(key, value);
        httpCookie.setVersion(0);
        httpCookie.setDomain(domain);
        httpCookie.setPath("/");
        // Example: k, v, a.com and Lax give k=v; domain=a.com; path=/; SameSite=Lax. A null domain
        // drops the domain part, and a name HttpCookie rejects throws IllegalArgumentException.
        final String cookieString = httpCookie.toString()
                + (httpCookie.getDomain() != null ? "; domain=" + httpCookie.getDomain() : "")
                + "; path=" + httpCookie.getPath();
        StringBuilder sb = new StringBuilder();
        switch (sameSiteMode) {
            case None:
                //Also https only
                sb.append(cookieString).append("; SameSite=None; Secure");
                break;
            case Lax:
                sb.append(cookieString).append("; SameSite=Lax");
                break;
            case Strict:
                sb.append(cookieString).append("; SameSite=Strict");
                break;
            default:
                sb.append(cookieString);
                break;
        }

        return sb.toString();
    }

    public static void setAuthCookies(Context context, SameSiteMode sameSiteMode) {
        String uAuthCookie = CookieStore.getInstance(context).getUauthCookie();
        if (uAuthCookie != null) {
            setCookieToAllDomains("uAUTH", uAuthCookie, sameSiteMode);
        }

        String authCookie = CookieStore.getInstance(context).getAuthCookie();
        if (authCookie != null) {
            setCookieToAllDomains("AUTH", authCookie, sameSiteMode);
        }

        setCookieToAllDomains("appVer", ConfigManager.getAppVersion(), SameSiteMode.Empty);
    }

    public static void refreshCookieHeader(Context context) {
        cookieHeader = buildAuthCookies(context);
    }

    /**
     * Example with both auth values stored: uAUTH=u;AUTH=a;appVer=V;lang=L;currency=C; with no
     * spaces, a trailing semicolon and values appended unquoted.
     */
    public static String buildAuthCookies(Context context) {
        StringBuilder sb = new StringBuilder();
        String uAuthCookie = CookieStore.getInstance(context).getUauthCookie();
        if (uAuthCookie != null) {
            appendCookie(sb, "uAUTH", uAuthCookie);
        }
        String authCookie = CookieStore.getInstance(context).getAuthCookie();
        if (authCookie != null) {
            appendCookie(sb, "AUTH", authCookie);
        }
        appendCookie(sb, "appVer", ConfigManager.getAppVersion());
        appendCookie(sb, "lang", new LanguageSettings(context).getSwitchLanguage2());
        appendCookie(sb, "currency", new LanguageSettings(context).getSwitchCurrency2());

        return sb.toString();
    }

    public static void appendCookie(StringBuilder sb, String key, String value) {
        sb.append(key).append("=").append(value).append(";");
    }

    /**
     * Holds what the last refreshCookieHeader call built, and is empty before the first call.
     */
    public static String cookieHeader = "";

    public static String getExpiredCookieString() {
        // reading the field makes sure DateFormats is initialised
        int defaultFormat = DateFormats.defaultFormat;
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.YEAR, -1);
        Date date = calendar.getTime();
        // The result starts with '=', so placed after a cookie name it gives an empty value with
        // an expiry one year back, written in Date.toString form.
        return "=; expires=" + date.toString();
    }
}

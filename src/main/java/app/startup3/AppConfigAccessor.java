/*
 * Gives typed access to two config sources: the remote config that ConfigManager holds statically,
 * and sections of the raw/info.json resource bundled with the build. getRawConfig reads and parses
 * that resource with Gson on every call. The build, FDL and CMS-theme accessors each go through it
 * and then require their section to be present. So each accessor call costs a full read and parse,
 * and a missing section throws IllegalStateException instead of returning null.
 */
package app.startup3;

import android.content.Context;

import app.config2.BuildInfo;
import app.config2.CmsThemeData;
import app.config2.FDLInfo;
import app.config2.MergeConfig;
import app.config2.RawConfig;
import app.resource.ids.InfoRes;

import com.google.gson.Gson;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.ConfigManager;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import remoteconfig.RemoteConfig;

public final class AppConfigAccessor {

    /**
     * Returns the static remote config; the instance passed in is used only for its null check.
     */
    public static RemoteConfig getConfigSetting(ConfigManager manager) {

        RemoteConfig it;
        // getClass() throws NullPointerException on a null manager, so a null argument fails here
        // rather than being ignored.
        manager.getClass();
        it = ConfigManager.getRemoteConfig();

        return it;
    }

    /**
     * The same remote config, reached from AppConfig.
     */
    public static RemoteConfig getConfigSetting(AppConfig config) {
        // As in the ConfigManager overload, getClass() only rejects a null argument.
        config.getClass();
        return ConfigManager.getRemoteConfig();
    }

    /**
     * The raw part of the build's config (raw/info.json), parsed anew on each call.
     */
    public static RawConfig getRawConfig(Context context) {
        // Try-with-resources closes the reader and the raw stream on every path, including the
        // throws below.
        try (Reader reader = new InputStreamReader(
                context.getResources().openRawResource(InfoRes.info), StandardCharsets.UTF_8)) {
            // Gson returns null for an empty file. Malformed JSON throws Gson's unchecked
            // JsonSyntaxException, which is not caught here and reaches the caller unchanged.
            MergeConfig config = new Gson().fromJson(reader, MergeConfig.class);
            if (config == null || config.getRaw() == null) {
                throw new IllegalStateException("raw/info.json holds no raw config");
            }
            return config.getRaw();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("raw/info.json cannot be read", e);
        }
    }

    public static BuildInfo getBuildInfo(Context context) {
        return require(getRawConfig(context).getBuildInfo(), "buildInfo");
    }

    public static FDLInfo getFdlInfo(Context context) {
        return require(getRawConfig(context).getFdlInfo(), "fdlInfo");
    }

    public static CmsThemeData getCmsThemeData(Context context) {
        return require(getRawConfig(context).getCmsState(), "cmsState");
    }

    /**
     * Turns a missing section into an IllegalStateException that names the JSON key. For example,
     * a file without cmsState makes getCmsThemeData fail with "raw/info.json has no cmsState".
     */
    private static <T> T require(T value, String name) {
        if (value == null) {
            throw new IllegalStateException("raw/info.json has no " + name);
        }
        return value;
    }
}

package app.startup3;

import com.torlanix.base.config.ConfigManager;

import remoteconfig.RemoteConfig;

public final class AppConfigAccessor {

    /**
     * Reads the remote config statically; the manager is only null-checked by the getClass call.
     */
    public static RemoteConfig getConfigSetting(ConfigManager manager) {

        RemoteConfig it;
        manager.getClass();
        it = ConfigManager.getRemoteConfig();

        return it;
    }

}

/*
 * Lazily creates one shared ConfigManager with double-checked locking on the volatile instance
 * field, and holds a TapPayResultListener that stays null until assigned.
 */
package app.manager;

import app.login.TapPayResultListener;

public final class ConfigManager {
    public static volatile ConfigManager instance;
    public TapPayResultListener config;
      public static ConfigManager getInstance() {
          if (instance ==null) {
              synchronized(ConfigManager.class) {
                  if (instance==null) {
                      instance = new ConfigManager();
                  }
              }
          }
          return instance;
      }
}

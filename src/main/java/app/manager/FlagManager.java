/*
 * Lazily creates one shared FlagManager with double-checked locking, holding a BrivaNorView and
 * three public fields that start as false, an empty string and false.
 */
package app.manager;

import app.login5.BrivaNorView;

public final class FlagManager {
    public static volatile FlagManager instance;
    public BrivaNorView service;
      public static FlagManager getInstance() {
          if (instance ==null) {
              synchronized(FlagManager.class) {
                  if (instance==null) {
                      instance = new FlagManager();
                  }
              }
          }
          return instance;
      }

    public boolean enabled = false;
    public String label= "";
    public boolean ready = false;

}

/*
 * Lazily creates one shared holder of a private SharedPreferences file; the context from the first
 * call opens it, and later contexts are ignored.
 */
package talvirel;

import android.content.Context;
import android.content.SharedPreferences;

public final class TalviRelPrefs {
  public static TalviRelPrefs mInstance = null;
  public SharedPreferences prefs;

  public static synchronized TalviRelPrefs getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new TalviRelPrefs();
      mInstance.prefs = context.getSharedPreferences("com.torlanix.adultcencor", Context.MODE_PRIVATE);
    }
    return mInstance;
  }

}

// Stand-in for the TapPay TPDirect SDK's set-up holder (TPDSetup, not served): keeps the merchant's
// app id, key and environment in the SDK's preferences, where the prime tasks read them.
package prime.wallet;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the payment SDK's set-up: the merchant app id and key and the server environment, kept in
 * the SDK's preferences ("tech.velreto.tpdirect") where the prime tasks read them.
 */
public final class TpdManager {

    private static final String PREFS = "tech.velreto.tpdirect";
    private static final String KEY_APP_ID = "TPD_APP_ID";
    private static final String KEY_APP_KEY = "TPD_APP_KEY";
    private static final String KEY_SERVER_TYPE = "TPD_SERVER_TYPE";

    /** The application context, set by the first getInstance or initialize call. */
    public static Context context;

    private static TpdManager instance;

    private TpdManager() {
    }

    public static synchronized TpdManager getInstance(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
        if (instance == null) {
            instance = new TpdManager();
        }
        return instance;
    }

    /**
     * Stores the merchant's app id and key and the environment; later prime requests use them.
     */
    public static void initialize(int appId, Context ctx, String appKey, Environment2 environment) {
        getInstance(ctx);
        context = ctx.getApplicationContext();
        prefs().edit()
                .putInt(KEY_APP_ID, appId)
                .putString(KEY_APP_KEY, appKey)
                .putString(KEY_SERVER_TYPE, environment.name())
                .apply();
    }

    /** The environment given to initialize; the sandbox until then. */
    public static Environment2 getServerType() {
        String name = prefs().getString(KEY_SERVER_TYPE, Environment2.Sandbox.name());
        return Environment2.Production.name().equals(name) ? Environment2.Production : Environment2.Sandbox;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

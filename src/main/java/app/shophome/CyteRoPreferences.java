/*
 * Stores a first-download-picked flag and reads a cached promotion list, saved as JSON, from a
 * SharedPreferences file resolved from a Context. The static toIdMap flattens a promotion response
 * into coupon ids. The no-argument constructor leaves prefs null, so the instance methods need the
 * Context constructor.
 */
package app.shophome;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;

import java.util.HashMap;

import talvirel.ActivityNameResolver;

import api2.GsonHolder;

public final class CyteRoPreferences {
    public SharedPreferences prefs;

    public CyteRoPreferences(Context context) {
        prefs = ActivityNameResolver.resolve(context);
    }

    /**
     * Walks every shop's CyteRoList and maps each detail's Id as a string to the Id itself,
     * skipping null details. Id 42 gives the key "42" with the value 42, and duplicate Ids
     * collapse into one entry.
     */
    public static HashMap toIdMap(CyteRoShopCyteRoList response) {
        HashMap map = new HashMap();
        for (CyteRoShopCyteRo input : response.ShopCyteRoList) {
            for (CyteRoDetail output : input.CyteRoList) {
                if (output == null) continue;
                map.put(String.valueOf(output.Id), output.Id);
            }
        }
        return map;
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    /** Whether the first-download coupon was already picked up (see markFirstDownloadPicked). */
    public boolean isFirstDownloadPickedUp() {
        return prefs.getBoolean("com.cytero.is.firstdownload.picked", false);
    }

    public void markFirstDownloadPicked() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.cytero.is.firstdownload.picked", true);
        // commit writes synchronously and blocks until the write is saved, unlike apply. Its
        // success result is ignored.
        editor.commit();
    }

    public CyteRoShopCyteRoList loadPromotion() {
        String key = "com.ecouponshare.promotion";
        // Checking contains first means a key that was never stored returns null without calling
        // Gson.
        if (prefs.contains(key)) {
            String json = prefs.getString(key, "");
            return GsonHolder.gson.fromJson(json, CyteRoShopCyteRoList.class);
        }
        return null;
    }

    public CyteRoPreferences() {}
}

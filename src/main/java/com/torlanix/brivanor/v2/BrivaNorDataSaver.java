/*
 * Stores member-zone values in one private SharedPreferences file and reads them back, decoding
 * JSON strings with the shared Gson instance. Reads go through getString2, which gives null for a
 * key that was never written. getMemberCollectionIds turns that null into an empty list, and
 * getVipMemberDisplaySettings returns it as null. Writes go through putString, which commits with
 * apply(). The member card bitmap goes to a file instead of to preferences. Both paths reach the
 * Context through AppContextHolder.
 */
package com.torlanix.brivanor.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.startup3.AppContextHolder;

import api2.GsonHolder;

/**
 * Save the data in member zone.
 */
public final class BrivaNorDataSaver {

    /**
     * Name of the preferences file; every key used in this class is an entry in this one file.
     */
    private static final String DATA_PREFERENCE = "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata";

    private static final String VIP_MEMBER_CARD_DISPLAY = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings";

    private static final String MEMBER_COLLECTION_LIST = "com.torlanix.brivanor.v2.memberzonedatasaver.membercollectionids";

    /**
     * A null json gives null without calling Gson; malformed text makes Gson throw its parse
     * exception, which is not caught here.
     */
    public static Object parseJson(String json, Class clazz) {
        if (json != null) {
            return GsonHolder.gson.fromJson(json, clazz);
        }

        return null;
    }

    @NonNull
    public static List<String> getMemberCollectionIds() {
        String json = getString2(MEMBER_COLLECTION_LIST);
        List<String> collectionIds;
        if (json != null) {
            Gson gson = GsonHolder.gson;
            // The anonymous TypeToken subclass keeps the generic List<String> type, which a plain
            // class literal would lose.
            collectionIds = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } else {
            // Collections.emptyList() is immutable, so a caller that wants to add ids must copy
            // the list first.
            collectionIds = Collections.emptyList();
        }

        return collectionIds;
    }

    public static SharedPreferences getPreferences() {
        return AppContextHolder.getAppContext().getSharedPreferences(DATA_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Gives the stored string, or null when the key is absent; a value stored under the key with
     * another type makes getString throw ClassCastException.
     */
    public static String getString2(String key) {
        if (getPreferences().contains(key)) {
            return getPreferences().getString(key, null);
        }

        return null;
    }

    @Nullable
    public static VIPMemberDisplaySettings getVipMemberDisplaySettings() {
        return (VIPMemberDisplaySettings) parseJson(getString2(VIP_MEMBER_CARD_DISPLAY), VIPMemberDisplaySettings.class);
    }

    /**
     * The open-flow "check member info" flag: null when it was never stored, else the stored value.
     */
    @Nullable
    public Boolean openFlowCheckMemberInfo() {
        String key = "com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo";
        // Because the key is known to exist, the false default passed to getBoolean is never used.
        if (getPreferences().contains(key)) {
            return getPreferences().getBoolean(key, false);
        }

        return null;
    }

    /**
     * apply() updates the in-memory map at once, so a read right after sees the new value, and
     * writes to disk in the background.
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor prefsEditor = getPreferences().edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    /**
     * Keeps a copy of the member card image as imageDir/membercard.png in the app's private
     * storage, where MemberCardView reads it back when offline. Failures are only logged.
     */
    public void saveMemberCard(@NonNull Bitmap bitmap) {
        // getDir creates the private directory if it does not exist yet.
        File dir = AppContextHolder.context.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(dir, "membercard.png");
        // try-with-resources closes the stream even when compress fails. Each call overwrites the
        // previous file. The quality value 100 is ignored for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

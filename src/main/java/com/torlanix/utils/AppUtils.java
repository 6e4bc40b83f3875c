/*
 * Static helpers for app setup: a Google Play services check, a fragment swap that first clears
 * the back stack, the app's version name, date formatting and the screen width. Each method stands
 * alone and keeps no state.
 */
package com.torlanix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.GoogleApiAvailability;

import java.text.SimpleDateFormat;
import java.util.Date;

import fragmentnav.FragmentReplaceData;
import app.startup3.AppContextHolder;
import annotations.StabilityMarker;

final public class AppUtils {
    public static void initConfig() {
    }

    public static boolean checkGooglePlayServices(Context context) {

        GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
        int googlePlayStatus = gaa.isGooglePlayServicesAvailable(context);

        // accepted: 0 (success) and 2 (service version update required)
        boolean
                googlePlayServiceVersionOK = (googlePlayStatus == 2
                || googlePlayStatus == 0);
        return googlePlayServiceVersionOK;
    }

    public static void replaceFragment(FragmentActivity activity, FragmentReplaceData replaceFragmentHolder) {
        // The manager comes from the activity inside the holder, while the last step runs pending
        // transactions on the activity argument; both act together only when they are the same
        // activity.
        FragmentManager fragmentManager = replaceFragmentHolder.activity.getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(replaceFragmentHolder.containerId, replaceFragmentHolder.fragment);
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry;
        // the replace is not yet committed, so it is not popped.
        replaceFragmentHolder.activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commitAllowingStateLoss lets the swap go through after the activity has saved its state,
        // and executePendingTransactions then applies it at once.
        transaction.commitAllowingStateLoss();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    public static String getVersionName() {
        // Stays empty when the package lookup fails, so callers get an empty string instead of an
        // exception.
        String version = "";
        PackageInfo packageInfo;
        try {
            packageInfo = AppContextHolder.getAppContext().getPackageManager().getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public @StabilityMarker static String formatDate(String format, Date date) {
        // A new formatter per call uses the default locale; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(format).format(date);
    }

    @SuppressLint("NewApi")
    public static int getScreenWidth(@NonNull Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }
}

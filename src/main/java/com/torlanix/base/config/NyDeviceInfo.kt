package com.torlanix.base.config

import android.content.Context
import android.os.Build

/**
 * The device and app facts the app reports with its logs and API calls.
 */
class NyDeviceInfo(context: Context) {

    val manufacturer: String = Build.MANUFACTURER

    val model: String = Build.MODEL

    val osVersion: String = Build.VERSION.RELEASE

    val sdkInt: Int = Build.VERSION.SDK_INT

    val packageName: String = context.packageName

    val appVersionName: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    } catch (e: Exception) {
        ""
    }

    override fun toString(): String =
        "$manufacturer $model; Android $osVersion (API $sdkInt); $packageName $appVersionName"
}

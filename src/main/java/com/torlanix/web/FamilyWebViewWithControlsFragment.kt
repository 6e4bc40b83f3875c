/*
 * Shows a web page with the contacts JavaScript bridge and suppresses the location permission
 * request. After each page load, its client defines window.GET_PHONE so that it forwards to the
 * Android bridge. Messaging and mail scheme links open in external apps. When the app that a line:
 * or whatsapp: link needs is missing, a dialog is shown instead.
 */
package com.torlanix.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import app.image.AppInstallChecker
import com.torlanix.R

open class FamilyWebViewWithControlsFragment : WebViewWithGetContactsJSInterfaceFragment() {

    override fun requestLocationPermission() {
        // Location permission is not requested on this page
    }

    override fun createWebViewClient(): WebViewClient {
        return FamilyWebClient()
    }

    inner class FamilyWebClient : CustomWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Expose GET_PHONE to the page through the Android bridge
            view!!.loadUrl("javascript:window.GET_PHONE = (String) => window.Android.GET_PHONE(String);")
            // The injection runs before the base handling of the finished page.
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            if (Regex("^(sms:|smsto:).*").matches(url) ||
                url.startsWith("mms:") ||
                url.startsWith("mmsto:") ||
                url.startsWith("line:") ||
                url.startsWith("mailto:") ||
                url.startsWith("whatsapp:")
            ) {
                // The prefix is checked without a colon, but this code is only reached for URLs
                // that passed the scheme check above. The installed check looks up the given
                // package name.
                if (url.startsWith("line") && !AppInstallChecker.isInstalled(
                        context,
                        "jp.naver.line.android"
                    )
                ) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.alertdialog_title)
                        .setMessage(R.string.alertdialog_message_not_install_line)
                        .setPositiveButton(R.string.alertdialog_confirm, null)
                        .show()
                    // The link is consumed after the dialog, so the web view does not try to load
                    // it.
                    return true
                }
                if (url.startsWith("whatsapp") && !AppInstallChecker.isInstalled(
                        context,
                        "com.whatsapp"
                    )
                ) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.alertdialog_title)
                        .setMessage(R.string.alertdialog_message_not_install_whatsapp)
                        .setPositiveButton(R.string.alertdialog_confirm, null)
                        .show()
                    return true
                }
                // The full URL becomes the data of a view intent, and the system picks the
                // handling app.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    // The !! throws if the fragment is no longer attached to an activity.
                    activity!!.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app handles this scheme; the url is still consumed.
                }
                // Every URL in this branch returns true, so the web view never loads these schemes
                // itself.
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}

/*
 * Base web view fragment that exposes native phone, brightness, share and permission calls to page
 * scripts through a JavaScript object named Android. A contact lookup starts in GET_PHONE, which
 * stores the script callback name and asks for contacts permission. The contact result then
 * arrives in onActivityResult under request code 100. Its numbers are normalized and passed to the
 * stored callback, either directly or after the user picks one from a dialog. Subclasses decide
 * how location permission is requested.
 */
package com.torlanix.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AlertDialog
import web.bridge.BrightnessJsInterface
import web.bridge.PhoneJsInterface
import web.bridge.PermissionJsInterface
import web.bridge.PermissionType
import web.bridge.ShareJsInterface
import app.location.BrightnessController
import app.location.PermissionHelper
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import app.coupon.product.MultiDialogClickListener
import com.tbruyelle.rxpermissions2.RxPermissions
import app.webview5.ContactsPermissionCallback

abstract class WebViewWithGetContactsJSInterfaceFragment : WebViewWithControlsFragment(),
    PhoneJsInterface,
    BrightnessJsInterface,
    ShareJsInterface,
    PermissionJsInterface,
    PermissionJsInterface.LocationPermissionBridge {
    /**
     * Set in onCreate, so GET_PHONE or request code 101 used before then would throw an
     * uninitialized-property error.
     */
    protected lateinit var mPermissionHelperV2: PermissionHelper
    var snackbar: Snackbar? = null

    /**
     * 目前等待
     */
    internal var pendingMethodName: String? = null

    /**
     * Also set in onCreate; SET_BRIGHTNESS relies on it being ready.
     */
    lateinit var activityHelper: BrightnessController
    /**
     * Holds the numbers last shown in the multiple-number dialog; it stays empty until a contact
     * with several numbers is handled.
     */
    internal var phoneNumbers: Array<String> = arrayOf()

    @JavascriptInterface
    override fun GET_PHONE(methodName: String?) {
        // Stored before the permission request because the number arrives later and
        // asynchronously, and is then sent to this function name; a newer call overwrites it.
        pendingMethodName = methodName

        mPermissionHelperV2.requestPermissions(
            activity,
            ContactsPermissionCallback(this),
            Manifest.permission.READ_CONTACTS
        )
    }

    @JavascriptInterface
    override fun REQUEST_PERMISSION(typeName: String) {
        // A name matching no PermissionType maps to UNDEFINED and, like every non-location type,
        // is ignored.
        when (PermissionType.values().find { it.typeName == typeName } ?: PermissionType.UNDEFINED) {
            PermissionType.LOCATION -> requestLocationPermission()
            else -> {
                // do nothing
            }
        }
    }

    @JavascriptInterface
    override fun SET_BRIGHTNESS(brightness: Float) {
        // JavaScript interface calls arrive off the main thread, so the brightness change is
        // posted to the UI thread.
        requireActivity().runOnUiThread { activityHelper.setScreenBrightness(brightness) }
    }

    @JavascriptInterface
    override fun SHARE_TEXT(title: String, text: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TITLE, title)
        intent.putExtra(Intent.EXTRA_TEXT, text)

        // A null chooser title lets the system show its default heading.
        startActivity(
            Intent.createChooser(
                intent,
                null
            )
        ) // not use application title
    }

    internal fun sendPhoneToJs(methodName: String?, phone: String) {
        // Nothing is sent once the web view is gone.
        val webView = webView ?: return

        // Strips spaces, hyphens, parentheses and dots, then turns a leading 886 or +886 into 0;
        // for example "+886 (912) 345-678" becomes "+886912345678" and then "0912345678".
        val number = "[ \\-().]".toRegex().replace(phone, "")
        val localNumber = "^\\+?886".toRegex().replaceFirst(number, "0")
        // JSONObject.quote wraps the number as a quoted, escaped string literal for the
        // javascript: URL call.
        webView.loadUrl("javascript:$methodName(${JSONObject.quote(localNumber)})")
    }

    @SuppressLint("Range")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            // Request 100 carries a contact URI; cancelled results and null data are ignored.
            100 ->
                if (data != null && resultCode.toLong() == RESULT_OK.toLong()) {
                    val phones = ArrayList<String>()

                    val contactData = data.data
                    val c =
                        requireActivity().managedQuery(contactData, null, null, null, null)

                    // Only the first row is read, and its display name and id drive the phone
                    // query below.
                    c.moveToFirst()
                    val name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID))

                    // Fetches every phone row whose CONTACT_ID equals the picked id, passed as a
                    // selection argument.
                    val phonesCursor = requireActivity().contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(contactId),
                        null
                    )

                    if (phonesCursor != null) {
                        while (phonesCursor.moveToNext()) {
                            val number =
                                phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            phones.add(number!!)
                        }
                        phonesCursor.close()
                    }

                    // Several numbers open a dialog titled with the contact name, whose clicks go
                    // to MultiDialogClickListener; exactly one number is sent straight away; with
                    // none, the script callback is never called.
                    if (phones.size > 1) {
                        phoneNumbers = phones.toTypedArray()
                        val builder = AlertDialog.Builder(
                            requireActivity()
                        )
                        builder.setTitle(name)
                            .setItems(
                                phoneNumbers,
                                MultiDialogClickListener(this, 2)
                            )
                        builder.show()
                    } else if (phones.isNotEmpty()) {
                        sendPhoneToJs(pendingMethodName, phones[0])
                    }
                }
            // Request 101 runs the contacts permission request again, with the same callback that
            // GET_PHONE uses.
            101 ->
                mPermissionHelperV2.requestPermissions(
                    activity,
                    ContactsPermissionCallback(this),
                    Manifest.permission.READ_CONTACTS
                )
            // 請將其他 requestCode 的處理方式（如果有的話）放在這邊
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both helpers are created before super.onCreate runs, so they are ready before any
        // base-class setup.
        mPermissionHelperV2 = PermissionHelper(RxPermissions(this))
        activityHelper = BrightnessController(activity)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Registers this fragment as Android, so page scripts can call, for example,
        // Android.GET_PHONE('cb'); this is skipped if the base class built no web view.
        webView?.addJavascriptInterface(this, "Android")

        return view
    }

    override fun onDestroy() {
        // Dismisses any shown snackbar and drops the reference so it does not outlive the
        // fragment.
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
        super.onDestroy()
    }

    /**
     * REQUEST_PERMISSION routes LOCATION here, and each subclass supplies the actual request.
     */
    @JavascriptInterface
    abstract override fun requestLocationPermission()
}

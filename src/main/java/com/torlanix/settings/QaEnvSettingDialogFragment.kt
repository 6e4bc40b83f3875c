/*
 * Lets a tester switch the app's server endpoints to a named qa environment. onCreateDialog shows
 * the current qa host part and an edit box. Its positive button hands the fragment and the edit
 * box to QaEnvClickListener. findEnvironmentByName turns a name into a ServerConfig2, either from
 * an exact entry in AppConfig.serverEnvs or from the "default" entry with its placeholder filled
 * in. applyEnvironment writes that config into the global AppConfig fields, rebuilds the API
 * services and may show a confirming toast.
 */
package com.torlanix.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.config2.ServerConfig2
import app.image.ToastHelper
import app.notify.settings.QaEnvClickListener
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import apiinit.ApiClientInitializer
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager

class QaEnvSettingDialogFragment : DialogFragment() {
    /**
     * Every AppConfig field is written before initApiServices runs, so that call runs with the new
     * values already set. requireContext throws if the fragment is detached.
     */
    fun applyEnvironment(serverConfig: ServerConfig2) {
        AppConfig.apiServer = serverConfig.apiServer
        AppConfig.appServer = serverConfig.appServer
        AppConfig.webServer = serverConfig.webServer
        AppConfig.cdnServer = serverConfig.cdnServer
        AppConfig.api2Server = serverConfig.api2Server
        AppConfig.cyteRoServer = serverConfig.cyteRoServer
        AppConfig.cmsServer = serverConfig.cmsServer
        AppConfig.trackingServer = serverConfig.trackServer
        AppConfig.graphQLServer = serverConfig.graphQLServer
        AppConfig.appCdnServer = serverConfig.appCdnServer
        AppConfig.ftsApiServer = serverConfig.ftsApiServer
        val context = requireContext()
        ApiClientInitializer.initApiServices(ConfigManager, context)

        // This reads cyteRoServer2, not the cyteRoServer assigned above. pre and newGen are the
        // first parts starting with "qa"; the toast shows only when both exist.
        val pre = AppConfig.cyteRoServer2.split(".").filter { it.startsWith("qa") }
        val newGen = serverConfig.cyteRoServer.split(".").filter { it.startsWith("qa") }

        // Show the qa host parts when both servers point at a qa environment
        if (pre.isNotEmpty() && newGen.isNotEmpty()) {
            getContext()?.let {
                // For example, cyteRoServer2 "api.qa3.host" and a new cyteRoServer "api.qa7.host"
                // give pre[0] "qa3" and newGen[0] "qa7".
                ToastHelper.show(it, "您已將環境設為${pre[0]}/${newGen[0]}")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment is not attached to an activity.
        val activity: Activity = activity ?: throw IllegalStateException("activity can not be null")
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val view = activity.layoutInflater.inflate(LayoutIds.setting_qa_env_dialog, null)
        val textView: TextView = view.findViewById(IdResources.qa_env_message)
        val editText: EditText = view.findViewById(IdResources.qa_env_edit)

        var currentQa = ""
        try {
            // single throws when no dot-separated part starts with "qa" or when several do, and
            // the catch leaves currentQa empty. For example, "a.qa2.b" gives "qa2", while
            // "a.qa1.qa2" gives "".
            currentQa = AppConfig.cyteRoServer2.split(".").single { it.startsWith("qa") }
        } catch (e: Exception) {
        }

        editText.setText(currentQa)
        textView.text = "您現在在$currentQa"
        builder
            .setView(view)
            .setTitle("您想設定的qa環境為")
            .setPositiveButton(StringRes2.ok, QaEnvClickListener(this, editText)::onClick)
        return builder.create()
    }

    companion object {
        /**
         * The try fails, and the fallback runs, when no entry or more than one entry matches
         * qaName, or when the match has a null domain. The fallback throws IllegalStateException
         * if there is no "default" entry with a domain.
         */
        fun findEnvironmentByName(qaName: String): ServerConfig2 {
            val env = try {
                AppConfig.serverEnvs.value!!.single { it.envName == qaName }.domain!!
            } catch (e: Exception) {
                // Fall back to the "default" environment with the qa name filled in
                val default = AppConfig.serverEnvs.value!!.filter { it.envName == "default" }
                val defaultDomain = default.firstOrNull()?.domain ?: throw IllegalStateException()

                // The arguments are positional, so their order must follow ServerConfig2's
                // constructor order.
                ServerConfig2(
                    replaceQaPlaceholder(defaultDomain.api2Server, qaName),
                    replaceQaPlaceholder(defaultDomain.apiServer, qaName),
                    replaceQaPlaceholder(defaultDomain.appCdnServer, qaName),
                    replaceQaPlaceholder(defaultDomain.appServer, qaName),
                    replaceQaPlaceholder(defaultDomain.cdnServer, qaName),
                    replaceQaPlaceholder(defaultDomain.cmsServer, qaName),
                    replaceQaPlaceholder(defaultDomain.cyteRoServer, qaName),
                    replaceQaPlaceholder(defaultDomain.graphQLServer, qaName),
                    replaceQaPlaceholder(defaultDomain.trackServer, qaName),
                    replaceQaPlaceholder(defaultDomain.webServer, qaName),
                    replaceQaPlaceholder(defaultDomain.ftsApiServer, qaName),
                )
            }

            return env
        }

        fun replaceQaPlaceholder(serverUrl: String, qaName: String): String {
            val regex = "qa{n}"

            if (serverUrl.contains(regex, false)) {
                return serverUrl.replace(regex, qaName)
            }

            // A URL without the placeholder is returned unchanged, so that server keeps the
            // default environment's address.
            return serverUrl
        }
    }
}

/*
 * Builds the QuasaTraApp from ConfigManager settings. It picks the server type and cloud
 * environment, logs the environment, and creates the app with the switch language and a
 * ServerConfig. The string from getCloudServerEnv maps to AWS or GCP by exact match; any other
 * value becomes KERNEL_DEFAULT. On the new app it sets the debuggable flag and registers eight
 * platform actions with platformEventCenter, each wrapping a handler instance. It serves as the
 * initializer of QuasaTraAppHolder's lazy.
 */
package app.actions

import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.getPlatform
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.infraservice.CloudServerEnv
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.platformevent.actions.app.AddToCartAction
import com.quasatra.app.morpheus.platformevent.actions.app.CheckoutAction
import com.quasatra.app.morpheus.platformevent.actions.app.DeleteFavAction
import com.quasatra.app.morpheus.platformevent.actions.app.InsertFavAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.DeleteFavTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.PageViewTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.SelectContentTrackingAction
import com.torlanix.base.config.ConfigManager
import app.settings.LanguageSettings
import app.resources.ResourceProviderHolder
import v4.DebugFlags

object QuasaTraAppFactory : () -> QuasaTraApp {
        override fun invoke(): QuasaTraApp {
            // Development is chosen if isDevelopmentServer is true or dcServerType equals the
            // Development name; for example, a dcServerType of "Development" yields Development
            // even when isDevelopmentServer is false.
            val serverType = when {
                ConfigManager.isDevelopmentServer() || ConfigManager.dcServerType == ServerType.Development.name -> ServerType.Development
                else -> ServerType.Production
            }
            // Read here but not passed to QuasaTraApp below, so initInfo does not affect the
            // created app.
            val dcInitInfo = QuasaTraAppHolder.initInfo
            // to cloud server env
            val cloudServerEnv = when (ConfigManager.getCloudServerEnv()) {
                "AWS" -> CloudServerEnv.AWS
                "GCP" -> CloudServerEnv.GCP
                "KERNEL_DEFAULT" -> CloudServerEnv.KERNEL_DEFAULT
                else -> CloudServerEnv.KERNEL_DEFAULT
            }
            // CloudServerEnvMessage is passed as a function, so the message text comes from
            // invoking it rather than being built here.
            DCLogger.log(LogLevel.Debug, CloudServerEnvMessage(cloudServerEnv))

            return QuasaTraApp(
                "",
                LanguageSettings(ResourceProviderHolder.getInstance().provider.context).getSwitchLanguage2(),
                ServerConfig(
                    serverType,
                    cloudServerEnv,
                    ConfigManager.dcApiServer,
                    ConfigManager.dcStaticServer,
                ),
            ).apply {
                // Debuggable when any of the three holds: a debug build, debug mode in the config,
                // or DebugFlags enabled.
                debuggable(
                    getPlatform().isDebugBuild ||
                        ConfigManager.isDebugMode() ||
                        DebugFlags.isEnabled(),
                )
                platformEventCenter.registerAction(AddToCartAction(AddToCartSkuDialogOpener.instance))
                platformEventCenter.registerAction(CheckoutAction(CheckoutSkuDialogOpener.instance))
                platformEventCenter.registerAction(InsertFavAction(SetCartCountAction.instance))
                platformEventCenter.registerAction(DeleteFavAction(SetFavCountAction.instance))
                platformEventCenter.registerAction(DeleteFavTrackingAction(DeleteFavTracker.instance))
                platformEventCenter.registerAction(InsertFavTrackingAction(InsertFavTracker.instance))
                platformEventCenter.registerAction(SelectContentTrackingAction(SelectContentTracker.instance))
                // The fully qualified app.actions.PageViewTrackingAction is needed because the
                // imported tracking class with the same simple name would otherwise shadow it.
                platformEventCenter.registerAction(PageViewTrackingAction(app.actions.PageViewTrackingAction))
            }
        }
    }

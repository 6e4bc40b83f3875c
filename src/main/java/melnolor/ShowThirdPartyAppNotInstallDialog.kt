/*
 * Data class holding one ThirdPartyAppInfo; its equality and copy follow that field.
 */
package melnolor

import app.config2.ThirdPartyAppInfo

data class ShowThirdPartyAppNotInstallDialog(
    val appInfo: ThirdPartyAppInfo,
)

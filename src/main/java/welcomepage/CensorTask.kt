/*
 * Refreshes adult-censor settings from the repository, but only while the censor state equals 1.
 * It first stores the version details from fetchNonGooglePlay into AppVersionPrefs. It stops if
 * that build is marked non-Google Play. Otherwise it fetches CensorInfo and copies it into the
 * static AdultCensorSettings fields and then into TalviRelPrefs.
 */
package welcomepage

import app.sharedprefs.AppContextHolder
import app.location.AdultCensorSettings
import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import talvirel.TalviRelPrefs
import talvirel.AppVersionPrefs

class CensorTask(private val censorManager: AdultCensorSettings,
                 private val viewModel: WelcomePageViewModel) {

    suspend fun execute() {
        // Any state other than 1 skips both fetches and leaves every stored value unchanged.
        if (censorManager.state != 1) {
            return
        }
        val censorData: NonGooglePlay? = viewModel.repo.fetchNonGooglePlay()
        // A null result leaves AppVersionPrefs untouched and still falls through to the censor
        // info fetch below.
        if (censorData != null) {
            val prefs: AppVersionPrefs = AppVersionPrefs.getInstance(viewModel.repo.context)
            prefs.appVersionName = censorData.appVersion
            prefs.updateTime = censorData.updateTime
            prefs.isNonGooglePlay = censorData.isNonGooglePlay
        }
        // Non-Google Play builds skip the censor info request
        if (censorData != null) {
            if (censorData.isNonGooglePlay) {
                return
            }
        }
        val info: CensorInfo = viewModel.repo.fetchCensorInfo()
        AdultCensorSettings.expireTime = info.expireTime
        AdultCensorSettings.versionCode = info.versionCode
        AdultCensorSettings.cancelable = info.isCancelable

        // Each key gets its own synchronous commit, after the in-memory AdultCensorSettings fields
        // already hold the same values.
        TalviRelPrefs.getInstance(AppContextHolder.getInstance().context).prefs.edit()
            .putInt("com.torlanix.adultcensor.expiretime", info.expireTime).commit()
        TalviRelPrefs.getInstance(AppContextHolder.getInstance().context).prefs.edit()
            .putInt("com.torlanix.adultcensor.versioncode", info.versionCode).commit()
        TalviRelPrefs.getInstance(AppContextHolder.getInstance().context).prefs.edit()
            .putBoolean("com.torlanix.adultcensor.cancelable", info.isCancelable).commit()
    }
}

/*
 * Loads the welcome data and writes each present setting into its config or preference store. For
 * a logged-in member, it first merges the style of the member's card level into the CMS state. The
 * steps run in order, and the exception thrown for a missing third-party auth flag skips every
 * step after it.
 */
package welcomepage

import app.image.CrashLogger
import app.invitecode.InviteCodePrefs
import app.location.AccountGate
import app.sharedprefs.ThirdPartyAuthPreferences
import app.startup3.AppContextHolder
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.ReferrerConfig
import com.torlanix.base.config.ShopContractConfig
import com.torlanix.base.config.StoreInfoConfig
import com.torlanix.cms.CmsContext
import com.torlanix.data.model.brivanor.CrmMemberTierData

internal class WelcomePageDataTasksCoroutine(private val viewModel: WelcomePageViewModel) {
	suspend operator fun invoke() {
		val repo = viewModel.repo
		var data = repo.loadWelcomeData()

		val displayMemberCards = data.memberCardLevelDataList
		// The member tier is loaded only when card levels exist and a login session is present;
		// otherwise the loaded data is used unchanged.
		if (!displayMemberCards.isNullOrEmpty() && AccountGate.hasLoginSession()) {
			val memberData: CrmMemberTierData = repo.loadCrmMemberTier()
			val memberLevel = memberData.Data.MemberCardLevel
			// If no card level matches, cardData is null: the CMS state stays as loaded, and the
			// member card module config is overwritten with null.
			val cardData = data.memberCardLevelDataList?.firstOrNull { it.level == memberLevel }
			// The member level's style overrides are merged into the CMS state
			val style = cardData?.cmsState
			val cmsState = data.cmsState?.let { originData ->
				if (style != null) {
					// The tier's colour and style data are combined with the original using + when
					// the tier has a CMS state.
					originData.copy(
						themeColorInfo = originData.themeColorInfo + style.themeColorInfo,
						globalStyleData = originData.globalStyleData + style.globalStyleData,
					)
				} else {
					originData
				}
			}
			data = data.copy(cmsState = cmsState, homePageMemberCardModuleConfig = cardData?.homePageMemberCardModule)
		}

		data.shopContract?.let { contract ->
			val config = ShopContractConfig.getInstance(repo.context)
			config.locationMember = contract.locationMember
			config.memberModule = contract.memberModule
		}

		data.shopContractSetting?.let { shopContractSetting ->
			AppContextHolder.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0).edit()
				.putBoolean("com.torlanix.shopapp.iscrmenabled", shopContractSetting.isCrmEnable).apply()
		}

		data.shopStaticSetting?.let { shopStaticSetting ->
			val preferences = ThirdPartyAuthPreferences.getInstance(repo.context)
			preferences.isUseThirdPartyLogin = shopStaticSetting.isThirdPartyAppSSOEnabled
			val isThirdPartyBasedAuthEnabled = shopStaticSetting.isThirdPartyBasedAuthEnabled
			// The false value is saved before the throw, so the preference ends up false;
			// isUseThirdPartyLogin has already been written.
			if (isThirdPartyBasedAuthEnabled == null) {
				preferences.isThirdPartyAuthEnable = false
				throw Exception("WelcomePage: set isThirdPartyBasedAuthEnabled failed!")
			}
			preferences.isThirdPartyAuthEnable = isThirdPartyBasedAuthEnabled
		}

		data.cmsState?.let { cmsState ->
			CmsContext.storeColorSettings(cmsState.themeColorInfo)
			CmsContext.storeColorSettings(cmsState.globalStyleData)
			val cmsConfig = CmsConfig.getInstance()
			val hasCms = cmsState.state
			// A null state is only logged, so hasCms keeps its earlier value and later steps still
			// run.
			if (hasCms == null) {
				CrashLogger.getInstance().recordException(Exception("CmsConfig error, Exception: CMS enable state get null"))
			} else {
				// commit writes synchronously, unlike the apply used for the CRM flag above.
				cmsConfig.preferences.edit().putBoolean("com.torlanix.shopapp.cms.hascms", hasCms).commit()
				cmsConfig.hasCms = hasCms
			}
		}

		data.promoteCodeSetting?.let { setting ->
			InviteCodePrefs(repo.context).isMGOEnabled = setting.isMGOEnabled
		}

		data.referrerInfo?.let { referrerInfo ->
			ReferrerConfig.getInstance(repo.context).referrerShopName = referrerInfo.shopName
		}

		data.displayStoreListSetting?.let { displayStoreListSetting ->
			StoreInfoConfig.getInstance(repo.context).enableShopStoreInfo = displayStoreListSetting.isEnabled
		}

		data.homePageMemberCardModuleConfig?.let { keyValues ->
			val cmsConfig = CmsConfig.getInstance()
			for ((key, value) in keyValues) {
				// Only String values are stored; values of any other type are skipped.
				if (value is String) {
					cmsConfig.preferences?.edit()?.putString(key, value.toString())?.commit()
				}
			}
		}
	}
}

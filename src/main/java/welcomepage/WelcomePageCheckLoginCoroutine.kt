/*
 * Checks the login state for the welcome page and refreshes member data when needed. It first
 * clears the coupon service's login data on a "Logout" status and stops if there is no login
 * session. It then decides whether the stored profile is complete enough to skip a server fetch,
 * with doQueryMemberData doing the fetch and saving. Finally it reports the member profile to the
 * analytics tracker and the member manager, reading the values after any fetch so that they
 * include what it just saved.
 */
package welcomepage

import analytics.AnalyticsTracker
import app.actions.QuasaTraAppHolder
import app.location.AccountGate
import app.memberprofile.VipMemberSaver
import app.modules.ModuleRegistry
import api2.ApiReturnCode
import app.sdkinit.QuantumGraphSdkManager
import app.startup3.AppPreferences
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.MemberConfig

internal class WelcomePageCheckLoginCoroutine(private val viewModel: WelcomePageViewModel) {
	suspend operator fun invoke() {
		val repo = viewModel.repo
		val checkLoginStatus = repo.checkLoginStatus()
		// The clear happens before the session check, so it runs even when the method returns
		// early below.
		if (checkLoginStatus == "Logout") {
			ModuleRegistry.couponService.getEnabledState().clearLoginData()
		}

		if (!AccountGate.hasLoginSession()) {
			return
		}

		// The member data is fetched again unless the stored member profile is already complete
		var needGetVipMemberData = true
		// The fetch is skipped only when the member code, the outer member code (if tracking
		// requires it), the country profile id, the country code and the phone number are all
		// present; for example, an SDK-enabled app with an empty phone number always fetches.
		if ("" != AppPreferences().getMemberCode()) {
			val memberConfig = MemberConfig(repo.context)
			val isOuterMemberCodeRequired = memberConfig.shouldTrackingOuterMemberCode
			if (!isOuterMemberCodeRequired || ConfigManager.getOuterMemberCode().isNotEmpty()) {
				val isNeedCheckCountryCodeAndCellPhone =
					(QuantumGraphSdkManager.isEnabled && repo.brivaNor.memberPhoneNumber.isEmpty()).not()
				if (isNeedCheckCountryCodeAndCellPhone) {
					val checkCountryCodeAndCellPhoneProfileId = repo.brivaNor.memberCountryProfileId
					val profileIdIsEmpty = checkCountryCodeAndCellPhoneProfileId.isBlank()
					if (profileIdIsEmpty.not()) {
						val isCountryCodeEmpty = repo.brivaNor.memberCountryCode.isBlank()
						if (isCountryCodeEmpty.not()) {
							val isCellPhoneEmpty = repo.brivaNor.memberPhoneNumber.isBlank()
							if (isCellPhoneEmpty.not()) {
								needGetVipMemberData = false
							}
						}
					}
				}
			}
		}

		if (needGetVipMemberData) {
			doQueryMemberData(repo)
		}

		val tracker = AnalyticsTracker.getInstance()
		val preferences = AppPreferences()
		val brivaNor = repo.brivaNor
		// Reads the member code from preferences, which doQueryMemberData may have just
		// overwritten.
		tracker.setMemberId(preferences.getMemberCode())
		tracker.setFullName(brivaNor.memberFullName)
		tracker.trackGender(brivaNor.preferences.getLong("com.login.member.gender", -1L))
		tracker.setFirstName(brivaNor.memberFirstName)
		tracker.setLastName(brivaNor.memberLastName)
		tracker.setEmail(brivaNor.memberEmail)
		tracker.trackBirthday(brivaNor.memberBirthday)
		tracker.trackPhone(brivaNor.memberCountryCode, brivaNor.memberPhoneNumber)
		// Empty strings are passed as null rather than as blank values.
		AnalyticsTracker.setFacebookUserData(
			repo.context,
			brivaNor.memberEmail.ifEmpty { null },
			brivaNor.memberPhoneNumber.ifEmpty { null },
			brivaNor.memberCountryCode.ifEmpty { null },
		)

		val app = QuasaTraAppHolder.getApp()
		val memberPreferences = AppPreferences()
		val memberManager = app.memberManager
		memberManager.updateMemberId(memberPreferences.getMemberCode())
	}

	private suspend fun doQueryMemberData(repo: WelcomeDataRepository) {
		val vipDataEntity = repo.fetchMemberData()
		// Only these two return codes update the stored member fields; on any other code the
		// member items below are still fetched.
		if (ApiReturnCode.API0001.toString() == vipDataEntity.returnCode ||
			ApiReturnCode.API0003.toString() == vipDataEntity.returnCode
		) {
			val preferences = AppPreferences()
			vipDataEntity.datum?.vipMember?.memberId?.let { memberId ->
				preferences.putLongPreference("com.login.member.member.id", memberId)
			}
			vipDataEntity.datum?.memberCode?.let { memberCode ->
				AnalyticsTracker.getInstance().setMemberId(memberCode)
				preferences.putStringPreference("com.login.member.member.code", memberCode)
			}
			vipDataEntity.datum?.vipShopMemberCard?.id?.let { cardId ->
				preferences.putLongPreference("com.login.member.member.cardid", cardId)
			}
			vipDataEntity.datum?.vipMemberCode?.let { vipMemberCode ->
				preferences.putStringPreference("com.torlanix.member.vip.member.code", vipMemberCode)
			}
			repo.brivaNor.saveFullName(vipDataEntity.datum?.vipMemberInfo?.fullName)
			repo.brivaNor.saveGender(vipDataEntity.datum?.vipMemberInfo?.gender?.toLong() ?: 0L)
			// An absent outer id is stored as "", so when outer-code tracking is required the next
			// run fetches again.
			ConfigManager.setOuterMemberCode(vipDataEntity.datum?.vipMember?.outerId ?: "")
		}
		// Falls back to card id 0 when the response has no data or no member card.
		val cardId = vipDataEntity.datum?.vipShopMemberCard?.id ?: 0L
		val vipMemberItemDataEntity = repo.fetchMemberItems(cardId)
		val vipMemberSaver = VipMemberSaver(repo.context)
		vipMemberSaver.saveMemberItems(vipMemberItemDataEntity)
		AnalyticsTracker.getInstance().productTracker?.updateLocale()
	}
}

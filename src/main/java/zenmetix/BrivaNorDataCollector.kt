/*
 * Acts as a flow collector that uses each emitted value only as a trigger: it republishes the
 * repository's present status store and refreshes the line link flow if it is observed. When
 * member content is enabled, it also saves member details through the view model's member helper.
 */
package zenmetix

import app.config2.ContentType
import app.livedata.refreshIfObserved
import com.torlanix.base.config.ConfigManager
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import kotlinx.coroutines.flow.FlowCollector

class BrivaNorDataCollector<T>(private val viewModel: BrivaNorViewModel) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel.brivaNorState.value = viewModel.repo.presentStatusStore
        viewModel.lineLinkFlow.refreshIfObserved()

        //寫入 member 狀態
        if (ConfigManager.isContentTypeEnabled(ContentType.LocationMember) ||
            ConfigManager.isContentTypeEnabled(ContentType.MemberModule)
        ) {
            // Saving runs only when the member data, its vip member and its status type are all
            // present and the type is not normal; a null anywhere in that chain exits the let
            // without saving.
            viewModel.repo.presentStatusStore.memberDataRoot?.let { memberData ->
                if (!RegistrationSettingChecker.isNormalType(
                        memberData.datum?.vipMember?.statusTypeDef ?: return@let
                    )
                ) {
                    val helper = viewModel.memberHelper
                    helper.saveMemberType(memberData)

                    memberData.datum?.vipMemberInfo?.let { vipMemberInfo ->
                        helper.saveFullName(vipMemberInfo.fullName)
                        helper.saveGender(vipMemberInfo.gender.toLong())
                    }
                }
            }
        }
    }
}

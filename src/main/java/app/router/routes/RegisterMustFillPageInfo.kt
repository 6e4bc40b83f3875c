package app.router.routes

import com.torlanix.data.model.brivanor.RegistrationSettingMember

// Serialised with Gson into the registerMustFillPageInfo string of BrivaNorSettingActivityArgs.
data class RegisterMustFillPageInfo(
    val isFromShoppingCart: Boolean,
    val mustFillInfo: RegistrationSettingMember,
)

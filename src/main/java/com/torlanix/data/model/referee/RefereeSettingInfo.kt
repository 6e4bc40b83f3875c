/*
 * Gson-mapped settings made of two flags and an optional employee profile with a name, a code and
 * a scan-code URL.
 */
package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/**
 * Either flag reads false when its key is absent.
 */
data class RefereeSettingInfo(
    @SerializedName("IsEmployeeColumnVisible")
    val isEmployeeColumnVisible: Boolean = false,

    @SerializedName("IsRequireLogin")
    val isRequireLogin: Boolean = false,

    @SerializedName("EmployeeProfile")
    val employeeProfile: EmployeeProfile?,
) {
    data class EmployeeProfile(
        @SerializedName("Name")
        val name: String?,

        @SerializedName("Code")
        val code: String?,

        @SerializedName("ScanCodeUrl")
        val scanCodeUrl: String?,
    )
}

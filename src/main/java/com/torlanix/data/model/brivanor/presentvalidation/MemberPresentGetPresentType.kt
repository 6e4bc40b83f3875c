package com.torlanix.data.model.brivanor.presentvalidation

/**
 * Which present the ShopMemberPresent get call asks about; value is what the call sends as TypeDef.
 */
enum class MemberPresentGetPresentType(val value: String) {
    FirstDownload("FirstDownload")
}

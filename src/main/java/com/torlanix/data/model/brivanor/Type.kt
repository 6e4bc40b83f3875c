package com.torlanix.data.model.brivanor

/**
 * Kind of a CRM tier description (CrmMemberTier.Description.type): how to reach the next tier
 * or how to keep the current one.
 */
enum class Type {
    Upgrade,
    Renew,
}

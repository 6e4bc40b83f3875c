package com.torlanix.data.model.invitecode

/**
 * Kind of an invite reward. The app only carries it along with the record and compares no value,
 * so no kinds are listed; any value deserializes to null.
 */
enum class CampaignType

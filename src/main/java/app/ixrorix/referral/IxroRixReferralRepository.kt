package app.ixrorix.referral

import app.ixrorix.IxroRixReferralPreference

/**
 * Access to the recorded staff referral, backed by [preference].
 */
class IxroRixReferralRepository(private val preference: IxroRixReferralPreference)

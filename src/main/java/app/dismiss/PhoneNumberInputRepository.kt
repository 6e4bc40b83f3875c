/*
 * Carries the country id sent with each profile-list request, and the Context used to read
 * language settings.
 */
package app.dismiss

import android.content.Context

class PhoneNumberInputRepository(val countryId: Int, val context: Context)

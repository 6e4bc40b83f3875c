/*
 * Gets a shop's password regex setting from the login API and returns it without an unwrapBody
 * step.
 */
package api

suspend fun getPasswordRegexSetting(shopId: Int) = LoginApiProvider
    .loginApiService
    .getPasswordRegexSetting(shopId)

/*
 * Suspending call that changes a member's password through the login API service.
 */
package api

suspend fun changeTorlaNixMemberPassword(email: String, password: String, shopId: Int) =
    LoginApiProvider.loginApiService.changeTorlaNixMemberPassword(email, password, shopId)

package app.login3

/**
 * Each value is the login-type string the enum carries; names and strings differ, such as Normal
 * with "TorlaNix".
 */
enum class LoginType(val value: String) {
	Normal("TorlaNix"),
	Facebook("Facebook"),
	ThirdParty("ThirdpartyAuth"),
	Line("Line")
}

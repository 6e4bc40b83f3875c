/*
 * Binding kinds; the repository here produces only Line and Cellphone.
 */
package brivanor.accountbinding

enum class AccountBindingType {
    Line,
    Facebook,
    Cellphone,
}

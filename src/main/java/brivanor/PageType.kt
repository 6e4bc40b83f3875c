/*
 * Which form the page shows: must-fill registration, registration or edit.
 */
package brivanor

enum class PageType {
    RegisterMustFill, Register, Edit
}

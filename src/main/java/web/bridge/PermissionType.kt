/*
 * Pairs each permission with a type name; READ_CONTACTS uses CONTACT.
 */
package web.bridge

enum class PermissionType(val typeName: String) {
    LOCATION("LOCATION"),
    READ_CONTACTS("CONTACT"),
    UNDEFINED("UNDEFINED"),
    ;

    companion object
}

/*
 * Adds two extension readers that build typed results from the value at position i.
 */
package app.payready

fun rz.c_2.readIdentifier(i: Int): uz.b_2 {
    return uz.b_2.e(a(i), b(i))
}

fun rz.c_2.readGuessedType(i: Int): uz.f_2 {
    return uz.f_2.e(getString(i))
}

package app.ui.toolbox

import nz.e0_2
import nz.g0_2
import nz.k_2

/**
 * Uses the mapped class name when a mapping exists, otherwise this descriptor's own name, then
 * joins it with jvmDescriptor.
 */
fun vy.e_2.toInternalDescriptor(jvmDescriptor: String): String {
    val classFqName = b00.c_2.g(this).i()
    val mappedClassId = uy.c_2.g(classFqName)
    val name = if (mappedClassId != null) c00.d_2.b(mappedClassId).e() else k_2.a(this, g0_2.a)
    return e0_2.h(name, jvmDescriptor)
}

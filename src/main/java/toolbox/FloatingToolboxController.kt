package toolbox

/**
 * A screen that owns a floating toolbox and can hide it.
 */
interface FloatingToolboxController {
    fun hideFloatingToolbox()
}

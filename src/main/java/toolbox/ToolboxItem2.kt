package toolbox

/**
 * The toolbox entry under the name the card and floating-toolbox code use.
 */
typealias ToolboxItem2 = ToolboxItem

/*
 * Writes each toolbox list it receives into the repository's local source, so a later load can
 * read the cards from memory.
 */
package app.brivanor.card

import toolbox.ToolboxItem as ToolboxItem2
class CacheCardsCallback(private val memberCardRepository: MemberCardRepository) :
    (List<ToolboxItem2>) -> Unit {
    override fun invoke(toolboxList: List<ToolboxItem2>) {
        val memoryDataSource = memberCardRepository.localSource
        memoryDataSource.updateToolboxList(toolboxList)
        toolboxList.size
    }
}

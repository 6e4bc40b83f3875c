package sidebar2

/**
 * Converts a SidebarDataImpl to SidebarData via SidebarDataConverter.
 */
object SidebarModelConverter : Function1<MemberApiService, SidebarData> {
    override fun invoke(it: MemberApiService): SidebarData {
        // Returns a new SidebarData from SidebarDataConverter on every call.
        return SidebarDataConverter.toSidebarData(it)
    }
}

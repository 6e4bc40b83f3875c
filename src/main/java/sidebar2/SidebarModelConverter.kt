package sidebar2

/**
 * Converts a SidebarDataImpl to SidebarData via SidebarDataConverter.
 */
object SidebarModelConverter : Function1<MemberApiService, SidebarData> {
    override fun invoke(it: MemberApiService): SidebarData {
        // Returns the shared instance from SidebarDataConverter, so successive results are the
        // same object.
        return SidebarDataConverter.toSidebarData(it)
    }
}

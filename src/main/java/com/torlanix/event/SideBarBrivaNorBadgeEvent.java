package com.torlanix.event;

/**
 * Posted when the member-zone badge of the side bar should be refreshed.
 */
public class SideBarBrivaNorBadgeEvent {
}

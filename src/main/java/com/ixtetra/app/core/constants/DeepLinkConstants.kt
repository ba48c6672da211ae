package com.ixtetra.app.core.constants

/**
 * Constants for deep link handling
 */
object DeepLinkConstants {
    
    // URL path segment constants
    const val MIN_INVITATION_PATH_SEGMENTS = 2
    /**
     * Reading index 1 needs at least two segments, hence the minimum of 2.
     */
    const val INVITER_ID_SEGMENT_INDEX = 1
}

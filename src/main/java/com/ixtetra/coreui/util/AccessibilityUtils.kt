package com.ixtetra.coreui.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

/**
 * Sets content description for accessibility on this composable.
 *
 * @param id String resource ID for the description
 * @param args Format arguments for the string resource
 */
@Composable
fun Modifier.a11yContentDescription(@StringRes id: Int, vararg args: Any): Modifier {
    // Resolved during composition, so the label follows the current locale and configuration; args
    // fill the resource's format placeholders.
    val label = stringResource(id, *args)
    // With mergeDescendants false, children keep their own semantics nodes and are not folded into
    // this description.
    return this.semantics(mergeDescendants = false) {
        contentDescription = label
    }
}

/**
 * Marks this composable as a heading for TalkBack
 * Use for section titles, card headers, and major UI elements
 */
@Composable
fun Modifier.a11yHeading(): Modifier {
    return this.semantics {
        heading()
    }
}

/**
 * Replaces this element's semantics with a role and a state description
 *
 * @param role The role of the element
 * @param stateDescriptionRes String resource ID describing the current state
 */
@Composable
fun Modifier.a11yToggle(
    role: Role,
    @StringRes stateDescriptionRes: Int,
): Modifier {
    val stateLabel = stringResource(stateDescriptionRes)
    // Clearing drops every descendant's semantics, so child text is not read; only this role and
    // state are announced.
    return this.clearAndSetSemantics {
        this.role = role
        stateDescription = stateLabel
    }
}

/**
 * Marks content as live region for automatic announcements
 * Use for content that changes dynamically and should be announced
 */
@Composable
fun Modifier.a11yLiveRegion(mode: LiveRegionMode): Modifier {
    // Polite waits for current speech to finish; Assertive interrupts it.
    return this.semantics {
        liveRegion = mode
    }
}

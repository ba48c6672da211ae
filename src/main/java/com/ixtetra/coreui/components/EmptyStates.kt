package com.ixtetra.coreui.components

/**
 * Declares no members, so it is only an empty singleton.
 */
object EmptyStates

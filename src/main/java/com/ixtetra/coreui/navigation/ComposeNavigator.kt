/*
 * Turns each Navigator call into a string route on a NavController, which must first be attached
 * with setNavController.
 */
package com.ixtetra.coreui.navigation

import androidx.navigation.NavController

import com.ixtetra.domain.contract.Navigator

import javax.inject.Inject

class ComposeNavigator @Inject constructor() : Navigator {
    
    /**
     * Stays null until setNavController runs, so every navigation call before then does nothing.
     */
    private var navController: NavController? = null
    
    fun setNavController(navController: NavController) {
        this.navController = navController
    }
    
    override fun toAuth() {
        navController?.navigate("auth")
    }
    
    override fun toHome() {
        navController?.navigate("home") {
            // Removes splash and everything above it from the back stack, so Back from home cannot
            // return there.
            popUpTo("splash") { inclusive = true }
        }
    }
    
    /**
     * A token of abc yields the route friend_request/abc.
     */
    override fun toFriendRequest(token: String) {
        navController?.navigate("friend_request/$token")
    }
    
    override fun toSettings() {
        navController?.navigate("settings")
    }
    
    override fun toDeepLink(route: String) {
        navController?.navigate(route)
    }
}

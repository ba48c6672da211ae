/*
 * Bundles what push registration needs into one immutable value so it can be passed or injected as
 * a unit.
 */
package com.ixtetra.datapush

import android.content.Context
import com.ixtetra.core.network.FirebaseInstallationsManager
import com.ixtetra.core.network.PushApi
import com.ixtetra.core.util.Logger
import com.ixtetra.datapush.observers.PushRegistrationObserver
import kotlinx.coroutines.CoroutineDispatcher

data class PushRegistrationDependencies(
    val api: PushApi,
    val installationsManager: FirebaseInstallationsManager,
    val context: Context,
    val io: CoroutineDispatcher,
    val observers: Set<@JvmSuppressWildcards PushRegistrationObserver>,
    val logger: Logger
)

/*
 * Hands out the invite token and keeps a StateFlow of the latest known token in step with
 * InviteTokenManager, which does the storing and fetching. A coroutine started at construction
 * seeds the flow from the manager's cache. After that, successful getToken calls and
 * clearCachedToken keep it current, and regenerateToken is simply a clear followed by a get.
 * Invite checks go straight to InviteValidator, and links are built from the token text alone.
 */
package com.ixtetra.datainvite

import android.content.Context
import com.ixtetra.core.Clock
import com.ixtetra.core.data.KeyValueStore
import com.ixtetra.core.data.friends.FriendInvitationRepository
import com.ixtetra.core.data.invite.InviteRepository
import com.ixtetra.core.model.InviteToken
import com.ixtetra.core.model.UserSummary
import com.ixtetra.core.network.InviteApi
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Implementation of InviteRepository.
 *
 * Uses InviteRepositoryDeps to bundle all dependencies.
 *
 * Manages invite token generation, caching, and validation.
 */
@Singleton
class InviteRepositoryImpl
    @Inject
    constructor(
        deps: InviteRepositoryDeps
    ) : InviteRepository {
        // Each service is read once from deps here. The two helpers below share these same
        // instances.
        private val context = deps.context
        private val keyValueStore = deps.keyValueStore
        private val friendInvitationRepository = deps.friendInvitationRepository
        private val inviteApi = deps.inviteApi
        private val logger = deps.logger
        private val clock = deps.clock

        private val inviteValidator =
            InviteValidator(
                inviteApi = inviteApi,
                logger = logger,
            )

        private val tokenManager =
            InviteTokenManager(
                keyValueStore = keyValueStore,
                friendInvitationRepository = friendInvitationRepository,
                logger = logger,
                clock = clock,
            )

        // Stays null until the cache load below or a successful getToken fills it.
        private val _tokenFlow = MutableStateFlow<InviteToken?>(null)
        // Read-only view; only this class writes it, through the cache load, getToken and
        // clearCachedToken.
        override fun getTokenFlow(): StateFlow<InviteToken?> = _tokenFlow.asStateFlow()

        // SupervisorJob keeps one failed child from cancelling the scope. With no dispatcher
        // given, launch runs on Dispatchers.Default.
        private val scope = CoroutineScope(SupervisorJob())

        // The load runs asynchronously, so callers may briefly see null right after construction.
        // A null cache result leaves the flow untouched rather than writing null.
        init {
            // Initialize with cached token if available
            scope.launch {
                val cachedToken = tokenManager.getCachedToken()
                if (cachedToken != null) {
                    _tokenFlow.value = cachedToken
                }
            }
        }

        // Only Ok results are published; an Err leaves the previous flow value in place.
        override suspend fun getToken(): AppResult<InviteToken> =
            tokenManager.getToken().also { if (it is AppResult.Ok) _tokenFlow.value = it.value }

        // An Ok token becomes its raw string, and an Err is passed through unchanged.
        override suspend fun getTokenString(): AppResult<String> =
            getToken().let { result ->
                when (result) {
                    is AppResult.Ok -> AppResult.Ok(result.value.token)
                    is AppResult.Err -> result
                }
            }

        // Clearing comes first, so getToken runs with the manager's stored token already removed;
        // the new Ok token then refills the flow.
        override suspend fun regenerateToken(reason: String): AppResult<InviteToken> {
            clearCachedToken()
            return getToken()
        }

        // This reads the manager's own flow, not the flow above, and drops nulls, so a clear emits
        // nothing here.
        override fun observeToken(): Flow<InviteToken> = tokenManager.observeToken().filterNotNull()

        // createInviteNonce hands back a whole link, which is used as it is; a bare token is
        // appended as the last path segment, with no encoding.
        override suspend fun generateInviteUrl(token: InviteToken): String =
            if (token.token.startsWith("https://")) token.token else "https://app.example/invite/${token.token}"

        // Asks the manager each time instead of reading the flow, so the answer does not depend on
        // the init load having finished.
        override suspend fun hasCachedToken(): Boolean = tokenManager.getCachedToken() != null

        // The manager's store is cleared before the flow.
        override suspend fun clearCachedToken() {
            tokenManager.clearToken()
            // Also clear from the flow
            _tokenFlow.value = null
            logger.d("InviteRepositoryImpl", "Cleared cached token")
        }

        // Delegates fully; inviterId and nonce reach the validator unchanged.
        override suspend fun validateInvite(
            inviterId: String,
            nonce: String,
        ): AppResult<UserSummary> = inviteValidator.validateInvite(inviterId, nonce)
    }

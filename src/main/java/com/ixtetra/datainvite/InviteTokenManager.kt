/*
 * Caches an invite token and the invite URL built from it in a key-value store, and asks the
 * friend-invitation repository for a new link only when no unexpired token is stored. getToken and
 * getInviteUrl are the entry points. Each checks the cache through getCachedToken, which discards
 * entries older than one hour by the injected clock, and falls back to generateInviteLink on a
 * miss. The keys invite_token, invite_token_issued_at and invite_url are shared state. Caching a
 * new token clears invite_url, so a URL must be cached after its token. The listed exception types
 * become AppResult.Err or null, and any others propagate.
 */
package com.ixtetra.datainvite

import com.ixtetra.core.Clock
import com.ixtetra.core.data.KeyValueStore
import com.ixtetra.core.data.friends.FriendInvitationRepository
import com.ixtetra.core.model.InviteToken
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.google.firebase.functions.FirebaseFunctionsException
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The clock supplies both the issue time written when caching and the time compared when reading,
 * so replacing it controls expiry.
 */
class InviteTokenManager(
    private val keyValueStore: KeyValueStore,
    private val friendInvitationRepository: FriendInvitationRepository,
    private val logger: Logger,
    private val clock: Clock
) {

    /**
     * 60 * 60 * 1000 = 3_600_000 ms, the lifetime FriendInviteHandler asks createInviteNonce to
     * give the link's nonce, compared against clock.now() in the same unit as the stored issue
     * time.
     */
    companion object {
        // Cached tokens older than their nonce's one hour are discarded
        private const val TOKEN_EXPIRY_MS = 60 * 60 * 1000L
    }

    /**
     * The cache is checked first and the repository is called only on a miss; exceptions other
     * than the four caught types reach the caller.
     */
    suspend fun getToken(): AppResult<InviteToken> {
        return try {
            val cachedToken = getCachedToken()
            if (cachedToken != null) {
                logger.d("InviteTokenManager", "Using cached token")
                return AppResult.Ok(cachedToken)
            }

            logger.d("InviteTokenManager", "No cached token, generating from remote")
            val result = friendInvitationRepository.generateInviteLink()
            if (!result.isOk) {
                // An Err that carries no exception still yields an Err, holding a generic
                // Exception.
                val exception = result.exceptionOrNull() ?: Exception("Failed to generate invite link")
                logger.e("InviteTokenManager", "Failed to generate invite link", exception)
                return AppResult.Err(exception)
            }
            // Only reached when isOk is true, so the result is an Ok.
            val tokenString = (result as AppResult.Ok<String>).value
            if (tokenString.isNullOrBlank()) {
                logger.e("InviteTokenManager", "Generated token is null or blank")
                return AppResult.Err(Exception("Generated token is invalid"))
            }
            // The token is built from the string alone. Its issue time is written by cacheToken
            // from clock.now(), so only a later cache read returns the token with that time.
            val token = InviteToken(tokenString)
            // cacheToken only logs its failures, so Ok is returned even when nothing was stored,
            // and the next call goes to the repository again.
            cacheToken(token)
            logger.d("InviteTokenManager", "Generated and cached new token")
            AppResult.Ok(token)
        } catch (e: FirebaseFunctionsException) {
            logger.e("InviteTokenManager", "Firebase Functions error getting token", e)
            AppResult.Err(e)
        } catch (e: IOException) {
            logger.e("InviteTokenManager", "I/O error getting token", e)
            AppResult.Err(e)
        } catch (e: SecurityException) {
            logger.e("InviteTokenManager", "Security error getting token", e)
            AppResult.Err(e)
        } catch (e: IllegalStateException) {
            logger.e("InviteTokenManager", "Illegal state error getting token", e)
            AppResult.Err(e)
        }
    }

    suspend fun getCachedToken(): InviteToken? {
        return try {
            val tokenString = keyValueStore.getString("invite_token")
            val issuedAt = keyValueStore.getLong("invite_token_issued_at")

            when {
                // A missing issue time counts as no token even when the string is present, so both
                // keys must be written for a cache hit.
                tokenString.isNullOrBlank() || issuedAt == null -> null
                else -> {
                    val now = clock.now()
                    // Strictly greater, so a token is still valid at exactly one hour: issued at 0,
                    // it is reused at now = 3_600_000 and dropped at 3_600_001.
                    if (now - issuedAt > TOKEN_EXPIRY_MS) {
                        logger.d("InviteTokenManager", "Cached token expired, removing")
                        // clearToken also removes invite_url, so the URL built from the expired
                        // token is dropped along with it.
                        clearToken()
                        null
                    } else {
                        InviteToken(tokenString, issuedAt)
                    }
                }
            }
        } catch (e: IOException) {
            logger.w("InviteTokenManager", "I/O error reading cached token: ${e.message}")
            null
        } catch (e: IllegalStateException) {
            logger.w("InviteTokenManager", "Illegal state error reading cached token: ${e.message}")
            null
        }
    }

    suspend fun cacheToken(token: InviteToken) {
        try {
            // The old URL was built from the previous token, so it is removed before the new token
            // is written. For the same reason getInviteUrl caches its URL only after getToken
            // returns.
            keyValueStore.remove("invite_url")
            keyValueStore.putString("invite_token", token.token)
            // The issue time is the clock at the moment of caching, not any time held by the token
            // passed in.
            keyValueStore.putLong("invite_token_issued_at", clock.now())
            logger.d("InviteTokenManager", "Token cached successfully")
        } catch (e: IOException) {
            logger.e("InviteTokenManager", "I/O error caching token", e)
        } catch (e: IllegalStateException) {
            logger.e("InviteTokenManager", "Illegal state error caching token", e)
        }
    }

    suspend fun clearToken() {
        try {
            // The removals run in order, and an exception stops the remaining ones and is only
            // logged, so some keys can survive a failed clear.
            keyValueStore.remove("invite_token")
            keyValueStore.remove("invite_token_issued_at")
            keyValueStore.remove("invite_url")
            logger.d("InviteTokenManager", "Token cleared successfully")
        } catch (e: IOException) {
            logger.e("InviteTokenManager", "I/O error clearing token", e)
        } catch (e: IllegalStateException) {
            logger.e("InviteTokenManager", "Illegal state error clearing token", e)
        }
    }

    suspend fun getInviteUrl(): AppResult<String> {
        return try {
            // A non-blank cached URL is returned without calling getToken while the cached token
            // is still valid.
            val cachedUrl = getCachedInviteUrl()
            // getCachedToken may clear an expired token and its URL here, and getToken then
            // generates a new one.
            if (!cachedUrl.isNullOrBlank() && getCachedToken() != null) {
                logger.d("InviteTokenManager", "Using cached invite URL")
                return AppResult.Ok(cachedUrl)
            }

            val tokenResult = getToken()
            if (!tokenResult.isOk) {
                return AppResult.Err(tokenResult.exceptionOrNull() ?: Exception("Failed to get token"))
            }
            val token = (tokenResult as AppResult.Ok<InviteToken>).value
            if (token != null) {
                val inviteUrl =
                    if (token.token.startsWith("https://")) token.token else "https://app.example/invite/${token.token}"
                // This runs after getToken has already cached the token, so the cacheToken removal
                // of invite_url cannot erase it.
                cacheInviteUrl(inviteUrl)
                logger.d("InviteTokenManager", "Generated and cached invite URL")
                AppResult.Ok(inviteUrl)
            } else {
                AppResult.Err(Exception("Failed to get token for URL generation"))
            }
        } catch (e: FirebaseFunctionsException) {
            logger.e("InviteTokenManager", "Firebase Functions error getting invite URL", e)
            AppResult.Err(e)
        } catch (e: IOException) {
            logger.e("InviteTokenManager", "I/O error getting invite URL", e)
            AppResult.Err(e)
        } catch (e: SecurityException) {
            logger.e("InviteTokenManager", "Security error getting invite URL", e)
            AppResult.Err(e)
        } catch (e: IllegalStateException) {
            logger.e("InviteTokenManager", "Illegal state error getting invite URL", e)
            AppResult.Err(e)
        }
    }

    /**
     * getInviteUrl treats a read failure, which becomes null here, as a cache miss.
     */
    private suspend fun getCachedInviteUrl(): String? {
        return try {
            keyValueStore.getString("invite_url")
        } catch (e: IOException) {
            logger.w("InviteTokenManager", "I/O error reading cached invite URL: ${e.message}")
            null
        } catch (e: IllegalStateException) {
            logger.w("InviteTokenManager", "Illegal state error reading cached invite URL: ${e.message}")
            null
        }
    }

    /**
     * Write failures are only logged, so the URL is still returned and the next call rebuilds it.
     */
    private suspend fun cacheInviteUrl(url: String) {
        try {
            keyValueStore.putString("invite_url", url)
        } catch (e: IOException) {
            logger.e("InviteTokenManager", "I/O error caching invite URL", e)
        } catch (e: IllegalStateException) {
            logger.e("InviteTokenManager", "Illegal state error caching invite URL", e)
        }
    }

    fun observeToken(): Flow<InviteToken?> {
        // The emitted string only decides between null and a reread. The token itself, with its
        // issue time and expiry check, comes from getCachedToken, which may also clear an expired
        // entry.
        return keyValueStore.observeString("invite_token").map { tokenString ->
                tokenString?.takeIf { it.isNotBlank() }?.let {
                    getCachedToken()
                }
            }
    }
}

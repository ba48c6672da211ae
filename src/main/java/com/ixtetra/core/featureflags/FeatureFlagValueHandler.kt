package com.ixtetra.core.featureflags

import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Value retrieval and error handling operations for Firebase Feature Flag Manager
 */
@Singleton
class FeatureFlagValueHandler @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig,
    private val logger: Logger,
    private val errorHandler: FeatureFlagErrorHandler,
    private val defaultFlags: DefaultFeatureFlags,
) {

    /**
     * Runs [block]; on a remote config failure resolves the default value and passes it to [handleError]
     */
    private inline fun <T> handleRemoteConfigError(
        flagName: String,
        defaultValue: T,
        getDefault: (String, T) -> T,
        handleError: (String, T, Exception) -> T,
        block: () -> T,
    ): T = try {
        // On a listed failure the default is resolved before handleError runs, so handleError
        // always receives the resolved value, not the raw defaultValue.
        block()
    } catch (e: SecurityException) {
        handleError(flagName, getDefault(flagName, defaultValue), e)
    } catch (e: IllegalStateException) {
        handleError(flagName, getDefault(flagName, defaultValue), e)
    } catch (e: UnknownHostException) {
        handleError(flagName, getDefault(flagName, defaultValue), e)
    } catch (e: SocketTimeoutException) {
        handleError(flagName, getDefault(flagName, defaultValue), e)
    } catch (e: FirebaseException) {
        handleError(flagName, getDefault(flagName, defaultValue), e)
    }

    /**
     * Check if a feature is enabled by flag name
     * @param flagName The name of the feature flag to check
     * @return true if the feature is enabled, false otherwise
     */
    fun isFeatureEnabled(flagName: String): Boolean {
        return try {
            // The kill switch is read before the flag on every call, but it forces false only for
            // names starting with "feature_". Other flags still come from remote config while it
            // is on.
            if (isKillSwitchActive() && flagName.startsWith("feature_")) {
                logger.w("FeatureFlagValueHandler", "Feature $flagName disabled due to kill switch")
                false
            } else {
                // For a key with no remote or in-app default, Firebase returns false.
                val result = remoteConfig.getBoolean(flagName)
                logger.d("FeatureFlagValueHandler", "Feature flag $flagName: $result")
                result
            }
        } catch (e: SecurityException) {
            // The fallback is looked up through defaultFlags with false as the caller default,
            // then passed to the error handler, whose return value becomes the result.
            val fallback = defaultFlags.getDefaultValue(flagName, false)
            errorHandler.handleFeatureFlagError(flagName, fallback, e)
        } catch (e: IllegalStateException) {
            val fallback = defaultFlags.getDefaultValue(flagName, false)
            errorHandler.handleFeatureFlagError(flagName, fallback, e)
        } catch (e: UnknownHostException) {
            val fallback = defaultFlags.getDefaultValue(flagName, false)
            errorHandler.handleFeatureFlagError(flagName, fallback, e)
        } catch (e: SocketTimeoutException) {
            val fallback = defaultFlags.getDefaultValue(flagName, false)
            errorHandler.handleFeatureFlagError(flagName, fallback, e)
        } catch (e: FirebaseException) {
            val fallback = defaultFlags.getDefaultValue(flagName, false)
            errorHandler.handleFeatureFlagError(flagName, fallback, e)
        }
    }

    /**
     * Check if the kill switch is active
     * @return true if kill switch is active, false otherwise
     */
    fun isKillSwitchActive(): Boolean {
        // getBooleanValue catches the listed remote config failures, so a failed read of the
        // switch gives the defaults-based value instead of throwing into isFeatureEnabled.
        return getBooleanValue("kill_switch_critical_features", false)
    }

    /**
     * Check if user is included in rollout percentage
     * @param userId The user ID to check, may be null
     * @param rolloutManager The rollout manager to use for percentage calculation
     * @return true if user is in rollout percentage, false otherwise
     */
    fun isInRolloutPercentage(userId: String?, rolloutManager: FeatureFlagRolloutManager): Boolean {
        // An unset key reads as 0.0 from Firebase, the same as the fallback here. The flag name is
        // passed along with the percentage so the rollout manager can key on it.
        val percentage = getDoubleValue("rollout_percentage_new_features", 0.0)
        return rolloutManager.isInRolloutPercentage(userId, percentage, "rollout_percentage_new_features")
    }

    /**
     * Gets a string value from remote config with fallback to the default and enhanced error handling
     * @param flagName The flag name
     * @param defaultValue The default value to return if flag is not set
     * @return The string value, or the default if the remote value is empty
     */
    fun getStringValue(flagName: String, defaultValue: String): String {
        return try {
            val value = remoteConfig.getString(flagName)
            // An empty remote string counts as unset. For example, "" gives defaultValue, so an
            // intentionally empty remote value cannot reach callers.
            if (value.isEmpty()) defaultValue else value
        } catch (e: SecurityException) {
            // String failures hand the caller's defaultValue straight to the error handler,
            // without the defaultFlags lookup the other types use.
            errorHandler.handleStringValueError(flagName, defaultValue, e)
        } catch (e: IllegalStateException) {
            errorHandler.handleStringValueError(flagName, defaultValue, e)
        } catch (e: UnknownHostException) {
            errorHandler.handleStringValueError(flagName, defaultValue, e)
        } catch (e: SocketTimeoutException) {
            errorHandler.handleStringValueError(flagName, defaultValue, e)
        } catch (e: FirebaseException) {
            errorHandler.handleStringValueError(flagName, defaultValue, e)
        }
    }

    /**
     * Gets a boolean value from remote config with proper error handling
     * @param flagName The flag name
     * @param defaultValue The default value to return if flag is not set
     * @return The boolean value
     */
    fun getBooleanValue(flagName: String, defaultValue: Boolean): Boolean {
        return try {
            // defaultValue is used only on failure. An unset key returns Firebase's false, not
            // defaultValue.
            remoteConfig.getBoolean(flagName)
        } catch (e: SecurityException) {
            errorHandler.handleBooleanValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: IllegalStateException) {
            errorHandler.handleBooleanValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: UnknownHostException) {
            errorHandler.handleBooleanValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: SocketTimeoutException) {
            errorHandler.handleBooleanValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: FirebaseException) {
            errorHandler.handleBooleanValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        }
    }

    /**
     * Gets a long value from remote config with validation and error handling
     * @param flagName The flag name
     * @param defaultValue The default value to return if flag is not set
     * @return The long value, or the default if the remote value is not positive
     */
    fun getLongValue(flagName: String, defaultValue: Long): Long {
        return try {
            val value = remoteConfig.getLong(flagName)
            // Firebase returns 0 for an unset key, so unset, zero and negative values all fall
            // back. For example, 0 or -5 gives defaultValue and 30 gives 30. This path returns the
            // raw defaultValue, while failures go through defaultFlags.
            if (value <= 0) {
                logger.w("FeatureFlagValueHandler", "Flag $flagName returned non-positive value: $value; using default: $defaultValue")
                defaultValue
            } else {
                value
            }
        } catch (e: SecurityException) {
            errorHandler.handleLongValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: IllegalStateException) {
            errorHandler.handleLongValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: UnknownHostException) {
            errorHandler.handleLongValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: SocketTimeoutException) {
            errorHandler.handleLongValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: FirebaseException) {
            errorHandler.handleLongValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        }
    }

    /**
     * Gets a double value from remote config with proper error handling
     * @param flagName The flag name
     * @param defaultValue The default value to return if flag is not set
     * @return The double value
     */
    fun getDoubleValue(flagName: String, defaultValue: Double): Double {
        return try {
            // defaultValue is used only on failure. An unset key returns Firebase's 0.0, and no
            // range check is applied.
            remoteConfig.getDouble(flagName)
        } catch (e: SecurityException) {
            // The fallback comes from defaultFlags with defaultValue as the caller default, and
            // the error handler decides the final result.
            errorHandler.handleDoubleValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: IllegalStateException) {
            errorHandler.handleDoubleValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: UnknownHostException) {
            errorHandler.handleDoubleValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: SocketTimeoutException) {
            errorHandler.handleDoubleValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        } catch (e: FirebaseException) {
            errorHandler.handleDoubleValueError(flagName, defaultFlags.getDefaultValue(flagName, defaultValue), e)
        }
    }
}

/*
 * Keeps a user's quiet-hours settings (an on/off flag plus start and end times as strings) in
 * three state flows, mirrored in the Firestore document notificationPrefs/<uid>. Construction
 * starts a load that replaces the defaults with stored values. Toggle and update change local
 * state first, then merge only their own fields into that document. A caught failure in toggle
 * restores the earlier flag, while one in update reloads from Firestore. isInQuietHours reads the
 * flows synchronously, so it reflects whatever has been loaded or set so far.
 */
package com.ixtetra.feature.settings

import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.SetOptions
import java.time.LocalTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * As a singleton within its component, one instance is shared, so every collector sees the same
 * three flows.
 */
@Singleton
class QuietHoursManager @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val authClient: AuthClient,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel(ioDispatcher) {
    
    /**
     * Starts false, so isInQuietHours returns false until a load or toggle sets it to true.
     */
    private val _quietHoursEnabled = MutableStateFlow(false)
    val quietHoursEnabled: StateFlow<Boolean> = _quietHoursEnabled.asStateFlow()
    
    /**
     * Start and end are kept as text and must be in a form LocalTime.parse accepts, such as
     * "22:00", or isInQuietHours throws when it parses them.
     */
    private val _quietHoursStart = MutableStateFlow("22:00")
    val quietHoursStart: StateFlow<String> = _quietHoursStart.asStateFlow()
    
    private val _quietHoursEnd = MutableStateFlow("08:00")
    val quietHoursEnd: StateFlow<String> = _quietHoursEnd.asStateFlow()
    
    init {
        // The load runs in a launched coroutine, so the flows still hold their defaults right
        // after construction and change once the read completes.
        loadQuietHoursSettings()
    }
    
    private fun loadQuietHoursSettings() {
        scope.launch {
            try {
                val user = authClient.currentUser()
                if (user == null) {
                    logger.w("QuietHoursManager", "User not authenticated for quiet hours settings")
                    return@launch
                }
                
                val doc = firestore
                    .collection("notificationPrefs")
                    .document(user.uid)
                    .get()
                    .await()
                
                // A missing document leaves the current values untouched, so a user with no saved
                // preferences keeps the defaults.
                if (doc.exists()) {
                    val data = doc.data
                    // Each field falls back on its own: a stored start that is absent or not a
                    // String resets only the start to "22:00", and the other two keep their stored
                    // values.
                    _quietHoursEnabled.value = data?.get("quietHoursEnabled") as? Boolean ?: false
                    _quietHoursStart.value = data?.get("quietHoursStart") as? String ?: "22:00"
                    _quietHoursEnd.value = data?.get("quietHoursEnd") as? String ?: "08:00"
                }
                
                logger.d("QuietHoursManager", "Quiet hours settings loaded: enabled=${_quietHoursEnabled.value}, start=${_quietHoursStart.value}, end=${_quietHoursEnd.value}")
                
            } catch (e: IllegalStateException) {
                logger.e("QuietHoursManager", "Firebase not initialized for quiet hours settings", e)
            } catch (e: SecurityException) {
                logger.e("QuietHoursManager", "Security error loading quiet hours settings", e)
            } catch (e: FirebaseFirestoreException) {
                logger.e("QuietHoursManager", "Firestore error loading quiet hours settings", e)
            }
        }
    }
    
    /**
     * Local state changes before the write so the UI reflects the toggle at once. A failed write
     * resets it.
     */
    fun toggleQuietHours(enabled: Boolean) {
        scope.launch {
            // Captured before the optimistic write so the catch blocks can restore it; the merge
            // below writes only quietHoursEnabled and leaves the stored times alone.
            val previous = _quietHoursEnabled.value
            try {
                val user = authClient.currentUser()
                if (user == null) {
                    logger.w("QuietHoursManager", "User not authenticated for quiet hours toggle")
                    return@launch
                }
                
                // Update local state immediately
                _quietHoursEnabled.value = enabled
                
                // Update Firebase
                firestore
                    .collection("notificationPrefs")
                    .document(user.uid)
                    .set(mapOf("quietHoursEnabled" to enabled), SetOptions.merge())
                    .await()
                
                logger.d("QuietHoursManager", "Quiet hours toggled: $enabled")
                
            } catch (e: IllegalStateException) {
                // The revert restores the value held before the call.
                logger.e("QuietHoursManager", "Firebase not initialized for quiet hours toggle", e)
                // Revert local state on error
                _quietHoursEnabled.value = previous
            } catch (e: SecurityException) {
                logger.e("QuietHoursManager", "Security error toggling quiet hours", e)
                // Revert local state on error
                _quietHoursEnabled.value = previous
            } catch (e: FirebaseFirestoreException) {
                logger.e("QuietHoursManager", "Firestore error toggling quiet hours", e)
                // Revert local state on error
                _quietHoursEnabled.value = previous
            }
        }
    }
    
    /**
     * Both strings are stored and later parsed exactly as given. On a caught failure it reloads
     * from Firestore instead of reverting, so the flows return to the stored times, or keep the
     * new ones if the reload cannot read a document.
     */
    fun updateQuietHours(startTime: String, endTime: String) {
        scope.launch {
            try {
                val user = authClient.currentUser()
                if (user == null) {
                    logger.w("QuietHoursManager", "User not authenticated for quiet hours update")
                    return@launch
                }
                
                // Update local state
                _quietHoursStart.value = startTime
                _quietHoursEnd.value = endTime
                
                // Update Firebase
                firestore
                    .collection("notificationPrefs")
                    .document(user.uid)
                    .set(
                        mapOf(
                            "quietHoursStart" to startTime,
                            "quietHoursEnd" to endTime
                        ),
                        SetOptions.merge()
                    )
                    .await()
                
                logger.d("QuietHoursManager", "Quiet hours updated: $startTime - $endTime")
                
            } catch (e: IllegalStateException) {
                logger.e("QuietHoursManager", "Firebase not initialized for quiet hours update", e)
                // Reload settings on error
                loadQuietHoursSettings()
            } catch (e: SecurityException) {
                logger.e("QuietHoursManager", "Security error updating quiet hours", e)
                // Reload settings on error
                loadQuietHoursSettings()
            } catch (e: FirebaseFirestoreException) {
                logger.e("QuietHoursManager", "Firestore error updating quiet hours", e)
                // Reload settings on error
                loadQuietHoursSettings()
            }
        }
    }
    
    /**
     * Compares the current local wall-clock time with the window, treating both the start and the
     * end as inside it.
     */
    fun isInQuietHours(): Boolean {
        if (!_quietHoursEnabled.value) return false
        
        val now = LocalTime.now()
        val start = LocalTime.parse(_quietHoursStart.value)
        val end = LocalTime.parse(_quietHoursEnd.value)
        
        // Example: 09:00 to 17:00 takes this branch and 12:00 falls inside. 22:00 to 08:00 takes
        // the other, where 23:30 passes the first test, 07:00 the second, and 12:00 neither.
        return if (start <= end) {
            now in start..end
        } else {
            // Crosses midnight
            now >= start || now <= end
        }
    }
}

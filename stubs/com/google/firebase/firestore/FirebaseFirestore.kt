// Stands in for firebase-firestore's FirebaseFirestore (firebase-firestore is not served here): a working
// in-memory document store. Writes apply at once and complete their Task; serverTimestamp() becomes the
// commit time; update() of a missing document fails with NOT_FOUND; snapshot listeners get the current
// state when added and again after every write that changes what they watch, until remove(). Reads
// answer at once unless a test sets roundTripMillis, as over a slow network.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.StandInScope
import com.google.firebase.Timestamp
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class FirebaseFirestore private constructor() {

    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    /** Stand-in only, set by a test alone: how long each get() takes to answer; 0 answers at once. */
    @Volatile var roundTripMillis: Long = 0

    private val documents = HashMap<String, Map<String, Any?>>()
    private val registrations = mutableListOf<Registration<*>>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, Paths.child("", collectionPath, collection = true))

    fun batch(): WriteBatch = WriteBatch(this)

    internal sealed class Write(val path: String) {
        class Set(path: String, val data: Map<*, *>, val merge: Boolean) : Write(path)
        class Update(path: String, val fields: Map<String, Any?>) : Write(path)
        class Delete(path: String) : Write(path)
    }

    internal fun read(path: String): Map<String, Any?>? = synchronized(documents) { documents[path] }

    /** The documents directly inside a collection, ordered by id as Firestore orders them. */
    internal fun readCollection(collectionPath: String): List<Pair<String, Map<String, Any?>>> =
        synchronized(documents) {
            documents.filterKeys { Paths.parent(it) == collectionPath }.toList().sortedBy { it.first }
        }

    internal fun commit(writes: List<Write>): Task<Void> {
        try {
            synchronized(documents) {
                val now = Timestamp.now()
                val staged = HashMap<String, Map<String, Any?>?>()
                fun current(path: String) = if (staged.containsKey(path)) staged[path] else documents[path]
                for (write in writes) {
                    staged[write.path] = when (write) {
                        is Write.Set -> {
                            val data = Values.normalizeFields(write.data, now)
                            if (write.merge) Values.merge(current(write.path).orEmpty(), data) else data
                        }
                        is Write.Update -> {
                            val existing = current(write.path) ?: throw FirebaseFirestoreException(
                                "NOT_FOUND: No document to update: ${write.path}",
                                FirebaseFirestoreException.Code.NOT_FOUND,
                            )
                            Values.update(existing, Values.normalizeFields(write.fields, now))
                        }
                        is Write.Delete -> null
                    }
                }
                staged.forEach { (path, data) -> if (data == null) documents.remove(path) else documents[path] = data }
            }
        } catch (e: FirebaseFirestoreException) {
            return Tasks.forException(e)
        }
        deliverAll()
        return Tasks.forResult(null)
    }

    /** A read answers at once, or [roundTripMillis] later on another thread, as over a slow network. */
    internal fun <T> fetch(snapshot: () -> T): Task<T> {
        if (roundTripMillis == 0L) return Tasks.forResult(snapshot())
        val answer = TaskCompletionSource<T>()
        replies.schedule({ answer.setResult(snapshot()) }, roundTripMillis, TimeUnit.MILLISECONDS)
        return answer.task
    }

    internal fun <T> listen(snapshot: () -> T, listener: EventListener<T>): ListenerRegistration {
        val registration = Registration(snapshot, listener)
        synchronized(registrations) { registrations += registration }
        synchronized(this) { registration.deliver() }
        return registration
    }

    private fun deliverAll() {
        synchronized(this) {
            synchronized(registrations) { registrations.toList() }.forEach { it.deliver() }
        }
    }

    private inner class Registration<T>(
        private val snapshot: () -> T,
        private val listener: EventListener<T>,
    ) : ListenerRegistration {
        private var delivered = false
        private var last: T? = null
        @Volatile private var active = true

        fun deliver() {
            if (!active) return
            val next = snapshot()
            if (delivered && next == last) return
            delivered = true
            last = next
            listener.onEvent(next, null)
        }

        override fun remove() {
            active = false
            synchronized(registrations) { registrations.remove(this) }
        }
    }

    companion object {
        private val replies = Executors.newSingleThreadScheduledExecutor { Thread(it, "firestore-replies").apply { isDaemon = true } }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = StandInScope.get(FirebaseFirestore::class.java) { FirebaseFirestore() }

        /** One store per app process; the default app's and a named app's share it here. */
        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFirestore = getInstance()
    }
}

internal object Paths {
    /** [base] + "/" + [relative], checked to name a collection (odd segments) or a document (even). */
    fun child(base: String, relative: String, collection: Boolean): String {
        val path = if (base.isEmpty()) relative else "$base/$relative"
        val segments = path.split('/')
        require(relative.isNotEmpty() && segments.none { it.isEmpty() } && (segments.size % 2 == 1) == collection) {
            if (collection) "Invalid collection reference. Collection references must have an odd number of segments, but $path has ${segments.size}"
            else "Invalid document reference. Document references must have an even number of segments, but $path has ${segments.size}"
        }
        return path
    }

    fun parent(path: String): String = path.substringBeforeLast('/', "")

    fun id(path: String): String = path.substringAfterLast('/')
}

/** Firestore's value rules: whole numbers are stored as Long, fractions as Double, maps keyed by String. */
internal object Values {
    fun normalizeFields(data: Map<*, *>, now: Timestamp): Map<String, Any?> =
        data.entries.associate { (key, value) ->
            require(key is String) { "Invalid data. Map keys must be strings (found $key)" }
            key to normalize(value, now)
        }

    private fun normalize(value: Any?, now: Timestamp): Any? = when (value) {
        null, is Boolean, is String, is Long, is Double, is Timestamp, is DocumentReference -> value
        is Int -> value.toLong()
        is Short -> value.toLong()
        is Byte -> value.toLong()
        is Float -> value.toDouble()
        is java.util.Date -> Timestamp(value)
        is FieldValue.ServerTimestamp -> now
        is Map<*, *> -> normalizeFields(value, now)
        is List<*> -> value.map { normalize(it, now) }
        is Array<*> -> value.map { normalize(it, now) }
        else -> throw IllegalArgumentException("Invalid data. Unsupported type: ${value.javaClass.name}")
    }

    fun merge(existing: Map<String, Any?>, incoming: Map<String, Any?>): Map<String, Any?> {
        val result = LinkedHashMap(existing)
        incoming.forEach { (key, value) ->
            val old = result[key]
            @Suppress("UNCHECKED_CAST")
            result[key] = if (old is Map<*, *> && value is Map<*, *>) {
                merge(old as Map<String, Any?>, value as Map<String, Any?>)
            } else {
                value
            }
        }
        return result
    }

    /** update(): each key is a dotted field path; the value replaces that field, creating parent maps. */
    fun update(existing: Map<String, Any?>, fields: Map<String, Any?>): Map<String, Any?> {
        val result = LinkedHashMap(existing)
        fields.forEach { (fieldPath, value) -> setPath(result, fieldPath.split('.'), value) }
        return result
    }

    private fun setPath(target: MutableMap<String, Any?>, segments: List<String>, value: Any?) {
        require(segments.none { it.isEmpty() }) { "Invalid field path. Paths must not be empty or contain empty segments" }
        if (segments.size == 1) {
            target[segments[0]] = value
            return
        }
        @Suppress("UNCHECKED_CAST")
        val child = LinkedHashMap((target[segments[0]] as? Map<String, Any?>).orEmpty())
        setPath(child, segments.drop(1), value)
        target[segments[0]] = child
    }

    fun copy(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associateTo(HashMap()) { (k, v) -> k to copy(v) }
        is List<*> -> value.mapTo(ArrayList()) { copy(it) }
        else -> value
    }

    /** Firestore orders values of one kind only; values of different kinds never match a range filter. */
    fun compare(a: Any?, b: Any?): Int? = when {
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        a is String && b is String -> a.compareTo(b)
        a is Timestamp && b is Timestamp -> a.compareTo(b)
        a is Boolean && b is Boolean -> a.compareTo(b)
        else -> null
    }
}

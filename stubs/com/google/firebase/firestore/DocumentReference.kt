// Stands in for firebase-firestore's DocumentReference, CollectionReference, Query and WriteBatch
// (firebase-firestore is not served here), over the in-memory store of FirebaseFirestore.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class DocumentReference internal constructor(internal val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = Paths.id(path)

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(firestore, Paths.child(path, collectionPath, collection = true))

    fun get(): Task<DocumentSnapshot> = firestore.fetch(::snapshot)

    fun set(data: Any): Task<Void> = firestore.commit(listOf(FirebaseFirestore.Write.Set(path, asMap(data), merge = false)))

    fun set(data: Any, options: SetOptions): Task<Void> =
        firestore.commit(listOf(FirebaseFirestore.Write.Set(path, asMap(data), options.merge)))

    fun update(data: Map<String, Any?>): Task<Void> = firestore.commit(listOf(FirebaseFirestore.Write.Update(path, data)))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        require(moreFieldsAndValues.size % 2 == 0) { "Missing value in call to update(). There must be an even number of arguments" }
        val fields = linkedMapOf(field to value)
        moreFieldsAndValues.toList().chunked(2).forEach { (key, v) -> fields[key as String] = v }
        return update(fields)
    }

    fun delete(): Task<Void> = firestore.commit(listOf(FirebaseFirestore.Write.Delete(path)))

    /**
     * The first snapshot reaches the listener on the calling thread before this returns, unlike
     * Firestore, which delivers events on the main thread afterwards.
     */
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen({ snapshot() }, listener)

    internal fun snapshot(): DocumentSnapshot = DocumentSnapshot(this, firestore.read(path))

    override fun equals(other: Any?): Boolean = other is DocumentReference && other.path == path

    override fun hashCode(): Int = path.hashCode()

    /**
     * Only maps are accepted, unlike Firestore, whose set() also turns a custom object's
     * properties into fields.
     */
    private fun asMap(data: Any): Map<*, *> =
        data as? Map<*, *> ?: throw IllegalArgumentException("Invalid data. Only maps are stored by this stand-in")
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(DocumentSnapshot) -> Boolean>,
) {
    /**
     * Results stay ordered by document id, unlike Firestore, which orders a query with a range
     * filter by the filtered field first.
     */
    fun whereLessThan(field: String, value: Any): Query =
        where { doc -> Values.compare(fieldValue(doc, field), value)?.let { it < 0 } ?: false }

    fun whereIn(field: String, values: List<Any>): Query {
        require(values.isNotEmpty()) { "Invalid Query. A non-empty array is required for 'in' filters." }
        require(values.size <= MAX_IN_VALUES) { "Invalid Query. 'in' filters support a maximum of $MAX_IN_VALUES elements in the value array." }
        return where { doc -> fieldValue(doc, field).let { value -> values.any { Values.compare(it, value) == 0 || it == value } } }
    }

    fun get(): Task<QuerySnapshot> = firestore.fetch(::snapshot)

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen({ snapshot() }, listener)

    private fun where(filter: (DocumentSnapshot) -> Boolean): Query = Query(firestore, collectionPath, filters + filter)

    private fun fieldValue(doc: DocumentSnapshot, field: String): Any? =
        if (field == DOCUMENT_ID) doc.id else field.split('.').fold(doc.data as Any?) { value, key -> (value as? Map<*, *>)?.get(key) }

    private fun snapshot(): QuerySnapshot = QuerySnapshot(
        firestore.readCollection(collectionPath)
            .map { (path, fields) -> DocumentSnapshot(DocumentReference(firestore, path), fields) }
            .filter { doc -> filters.all { it(doc) } },
    )

    private companion object {
        const val DOCUMENT_ID = "__name__"
        const val MAX_IN_VALUES = 30
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, val path: String) :
    Query(firestore, path, emptyList()) {
    val id: String get() = Paths.id(path)

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, Paths.child(path, documentPath, collection = false))

    /** A new document with a generated 20-character id, as Firestore's add() makes. */
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val id = (1..AUTO_ID_LENGTH).map { AUTO_ID_CHARS[random.nextInt(AUTO_ID_CHARS.length)] }.joinToString("")
        val reference = document(id)
        val written = reference.set(data)
        return written.exception?.let { Tasks.forException(it) } ?: Tasks.forResult(reference)
    }

    private companion object {
        const val AUTO_ID_LENGTH = 20
        const val AUTO_ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
    }
}

/** Collects writes and applies them together on commit(); none applies if one fails. */
class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    private val writes = mutableListOf<FirebaseFirestore.Write>()
    private var committed = false

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): WriteBatch = add(FirebaseFirestore.Write.Update(documentRef.path, data))

    fun delete(documentRef: DocumentReference): WriteBatch = add(FirebaseFirestore.Write.Delete(documentRef.path))

    fun commit(): Task<Void> {
        check(!committed) { "A write batch can no longer be used after commit() has been called." }
        committed = true
        return firestore.commit(writes.toList())
    }

    private fun add(write: FirebaseFirestore.Write): WriteBatch = apply {
        check(!committed) { "A write batch can no longer be used after commit() has been called." }
        writes += write
    }
}

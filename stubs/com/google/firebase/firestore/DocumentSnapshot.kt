// Stands in for firebase-firestore's DocumentSnapshot and QuerySnapshot (firebase-firestore is not served here).
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val fields: Map<String, Any?>?,
) {
    val id: String get() = reference.id

    /** A copy of the fields, or null when the document does not exist. */
    val data: Map<String, Any>?
        @Suppress("UNCHECKED_CAST")
        get() = fields?.let { Values.copy(it) as Map<String, Any> }

    fun exists(): Boolean = fields != null

    override fun equals(other: Any?): Boolean =
        other is DocumentSnapshot && other.reference.path == reference.path && other.fields == fields

    override fun hashCode(): Int = reference.path.hashCode()
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun size(): Int = documents.size

    override fun equals(other: Any?): Boolean = other is QuerySnapshot && other.documents == documents

    override fun hashCode(): Int = documents.hashCode()
}

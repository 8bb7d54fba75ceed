// Stand-in for Firebase Cloud Firestore's QuerySnapshot: the documents a Query matched, in result order.
// It is a read-only Collection (so iteration, isEmpty and the Kotlin collection helpers work) that also
// answers size() as a call.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(
    private val documentList: List<QueryDocumentSnapshot>
) : AbstractCollection<QueryDocumentSnapshot>() {

    override val size: Int
        get() = documentList.size

    /** The number of documents, for callers that write size(). */
    @JvmName("documentCount")
    fun size(): Int = documentList.size

    override fun isEmpty(): Boolean = documentList.isEmpty()

    override fun iterator(): Iterator<QueryDocumentSnapshot> = documentList.iterator()

    /** Every document mapped onto a new object of the class, in result order. */
    fun <T : Any> toObjects(clazz: Class<T>): List<T> = documentList.map { it.toObject(clazz) }

    override fun toString(): String = "QuerySnapshot$documentList"
}

/*
 * Sends delayed push notifications by writing them to a Firestore "notifications" collection,
 * keyed to this install through its ANDROID_ID, for a backend to deliver later. Rx entry points
 * wrap a callback-based core: sendDeferredPushMessages chains several sends, each send becomes a
 * Single, and the callback overload first upserts the install's "users" document with its state
 * and push token, then either adds the notification or replaces earlier ones. Those replaced are
 * notifications with the same user_id and need_user_state. A single shared instance, from
 * getInstance, holds the instance id and the push token.
 */
package vpn.video.downloader.notifications

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The constructor is private, so instances come only from getInstance, which keeps the first one
 * created.
 */
class DeferredPushManager private constructor(context: Context) {
    private val mFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Names this install's document in "users" and the user_id of its notifications; Firestore
     * takes no empty document id.
     */
    internal val mInstanceId: String by lazy {
        // Read on first use, as a service may pass itself before it has a context.
        Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
    /**
     * Written into the users document on every send that updates state; while still null, a null
     * push_token is stored.
     */
    internal var mPushToken: String? = null

    private var mCompletable: Completable? = null

    fun getWork() = mCompletable

    fun sendDeferredPushMessages(
        pushMessages: MutableList<PushMessage>,
        currentUserState: String,
        removePreviousMessages: Boolean = false
    ): Completable {

        // An empty list fails at once with an error Completable and writes nothing to Firestore.
        if (pushMessages.size <= 0) {
            return Completable.error(Throwable(RuntimeException("list size must be > 0")))
        }

        if (!removePreviousMessages) {
            return Observable.fromIterable(pushMessages)
                .flatMapSingle {
                    Log.d(TAG, "1: $it")
                    // Each message is added with needReplace false, so existing notifications
                    // stay; flatMapSingle subscribes to all sends at once, so their writes have no
                    // fixed order.
                    sendDeferredPushMessage(it, currentUserState, false)
                }
                .toList()
                .ignoreElement()
                .doOnComplete {
                    Log.d(
                        TAG,
                        "Success sent push sequence: ${pushMessages.joinToString { it.toString() }}"
                    )
                }
        }

        val firstMessage = pushMessages[0]
        // This mutates the caller's list: afterwards it holds only the remaining messages, which
        // is also what the success log below prints.
        pushMessages.removeAt(0)

        // With one message, e.g. [A] and removePreviousMessages true, A alone is sent with
        // replacement and the list is left empty.
        if (pushMessages.size <= 0) {
            return Completable.fromSingle(
                sendDeferredPushMessage(
                    firstMessage,
                    currentUserState,
                    removePreviousMessages
                )
            )
        }

        // the first message is sent on its own, the rest follow after it
        return sendDeferredPushMessage(
            firstMessage,
            currentUserState,
            removePreviousMessages
        )
            .toObservable()
            .concatMap {
                // concatMap runs only after the first send emits, so for [A, B, C] A replaces
                // earlier notifications before B and C are added beside it; if A fails, the error
                // ends the chain and B and C are never sent.
                Observable.fromIterable(pushMessages)
                    .flatMapSingle { message ->
                        Log.d(TAG, "1: $message")
                        sendDeferredPushMessage(message, currentUserState, false)
                    }
            }
            .toList()
            .ignoreElement()
            .doOnComplete {
                Log.d(
                    TAG,
                    "Success sent push sequence: ${pushMessages.joinToString { it.toString() }}"
                )
            }
    }

    fun sendDeferredPushMessage(
        pushMessage: PushMessage,
        currentUserState: String,
        needReplace: Boolean = true,
        needUpdateState: Boolean = true
    ): Single<Boolean> {
        // Defaults differ from the batch method: a single send replaces matching notifications
        // unless told otherwise.
        Log.d(
            TAG,
            "sendDeferredPushMessage: $pushMessage; currentUserState=$currentUserState; needReplace=$needReplace"
        )

        // self keeps the call aimed at the callback overload of this manager from inside the
        // Single.create lambda.
        val self = this
        return Single.create { emitter ->
            self.sendDeferredPushMessage(pushMessage, currentUserState, { success ->
                if (success) {
                    Log.d(TAG, "Success sent push: title:$pushMessage")
                    // The callback reports only true or false, so a false result becomes a generic
                    // RuntimeException and the Firestore cause appears only in the logs.
                    emitter.onSuccess(success)
                } else {
                    emitter.onError(RuntimeException("Error send push message: $pushMessage"))
                }
            }, needReplace, needUpdateState)
        }
    }

    fun sendDeferredPushMessage(
        pushMessage: PushMessage,
        currentUserState: String,
        callback: ((Boolean) -> Unit)? = null,
        needReplace: Boolean = true,
        needUpdateState: Boolean = true
    ) {
        if (needUpdateState)
            // Started without a callback and not awaited, so the users write may finish after, or
            // fail apart from, the notification write below.
            updateStateAndToken(mFirestore, currentUserState)

        // Every notification carries mInstanceId as user_id, which is what pushWithReplace matches
        // on.
        val notification = Notification(
            mInstanceId,
            pushMessage.delayTimeInMillis,
            pushMessage.title,
            pushMessage.subtitle,
            pushMessage.body,
            pushMessage.needUserState,
            pushMessage.tag,
            pushMessage.isRepeated,
            pushMessage.repeatInterval,
            pushMessage.data
        )
        if (needReplace)
            pushWithReplace(mFirestore, notification, callback)
        else
            push(mFirestore, notification, callback)
    }

    /**
     * Reads the install's users document, then updates push_token if it exists or creates it with
     * only that field; every path, including a failed read, ends by calling block once.
     */
    private fun updateToken(
        firestore: FirebaseFirestore,
        pushToken: String,
        block: ((Boolean) -> Unit)? = null
    ) {
        val docRef = firestore.collection(DB_KEY_USERS).document(mInstanceId)
        docRef.get()
            .addOnSuccessListener { document ->
                if (document.exists()) {
                    document.reference.update("push_token", pushToken)
                        .addOnSuccessListener { block?.invoke(true) }
                        .addOnFailureListener { e ->
                            Log.e(TAG, "Error update pushWithReplace token")
                            e.printStackTrace()
                            block?.invoke(false)
                        }
                } else {
                    firestore.collection(DB_KEY_USERS).document(mInstanceId).set(
                        mapOf("push_token" to pushToken)
                    )
                        .addOnSuccessListener { block?.invoke(true) }
                        .addOnFailureListener { e ->
                            Log.e(TAG, "Error add user and update pushWithReplace token")
                            e.printStackTrace()
                            block?.invoke(false)
                        }
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Error update pushWithReplace token")
                e.printStackTrace()
                block?.invoke(false)
            }
    }

    /**
     * Upsert of user_state and push_token: update only touches those fields of an existing
     * document, while set creates a new one; a failed read, update or set each report false once
     * through block.
     */
    private fun updateStateAndToken(
        firestore: FirebaseFirestore,
        newState: String,
        block: ((Boolean) -> Unit)? = null
    ) {
        val docRef = firestore.collection(DB_KEY_USERS).document(mInstanceId)
        docRef.get()
            .addOnSuccessListener { document ->
                if (document.exists()) {
                    // update takes alternating field names and values, so both fields change in
                    // one write.
                    document.reference.update("user_state", newState, "push_token", mPushToken)
                        .addOnSuccessListener { block?.invoke(true) }
                        .addOnFailureListener { e ->
                            Log.e(TAG, "Error update user state")
                            e.printStackTrace()
                            block?.invoke(false)
                        }
                } else {
                    firestore.collection(DB_KEY_USERS).document(mInstanceId).set(
                        mapOf("user_state" to newState, "push_token" to mPushToken)
                    )
                        .addOnSuccessListener { block?.invoke(true) }
                        .addOnFailureListener { e ->
                            Log.e(TAG, "Error add user and update user state")
                            e.printStackTrace()
                            block?.invoke(false)
                        }
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Error update user state")
                e.printStackTrace()
                block?.invoke(false)
            }
    }

    private fun push(
        firestore: FirebaseFirestore,
        notification: Notification,
        block: ((Boolean) -> Unit)? = null
    ) {
        Log.d(TAG, "push: ${notification.title}")
        firestore.collection(DB_KEY_NOTIFICATIONS)
            .add(notification)
            .addOnSuccessListener { documentReference ->
                block?.invoke(true)
                Log.d(TAG, "DocumentSnapshot written with ID: ${documentReference.id}")
            }
            .addOnFailureListener { e ->
                block?.invoke(false)
                Log.e(TAG, "Error adding document", e)
            }
    }

    /**
     * insert or replace
     */
    private fun pushWithReplace(
        firestore: FirebaseFirestore,
        notification: Notification,
        block: ((Boolean) -> Unit)? = null
    ) {
        Log.d(TAG, "pushWithReplace: ${notification.title}")
        // A notification counts as replaceable when both user_id and need_user_state are equal;
        // title, tag and delay play no part.
        firestore.collection(DB_KEY_NOTIFICATIONS)
            .whereEqualTo("user_id", notification.user_id)
            .whereEqualTo("need_user_state", notification.need_user_state)
            .get()
            .addOnSuccessListener { querySnapshot ->
                if (querySnapshot.size() == 0) {
                    Log.d(TAG, "pushWithReplace: nothing to replace")
                    push(firestore, notification, block)
                    return@addOnSuccessListener
                }
                val removals = mutableListOf<Task<Void>>()
                for (document in querySnapshot) {
                    // Each delete is collected so whenAll can wait for all of them.
                    removals.add(document.reference.delete()
                        .addOnSuccessListener {
                            Log.e(TAG, "Removed document")
                        }
                        .addOnFailureListener { e ->
                            Log.e(TAG, "Error remove document", e)
                        })
                }

                // insert the new one after all removals have finished
                Tasks.whenAll(removals)
                    .addOnSuccessListener {
                        firestore.collection(DB_KEY_NOTIFICATIONS).add(notification)
                            .addOnSuccessListener { documentReference ->
                                Log.d(TAG, "DocumentSnapshot written with ID: ${documentReference.id}")
                                block?.invoke(true)
                            }
                            .addOnFailureListener { e ->
                                Log.e(TAG, "Error adding document", e)
                                block?.invoke(false)
                            }
                    }
                    .addOnFailureListener {
                        // whenAll fails if any single delete fails; the new notification is then
                        // not added, even though other matches may already be gone.
                        block?.invoke(false)
                    }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Error getting document", e)
                // A failed query reports false and neither deletes nor adds anything.
                block?.invoke(false)
            }
    }

    /**
     * The Notification to be sent
     */
    data class Notification(
        val user_id: String,
        val delay: Long = 0,   //delay in millis
        val title: String,
        val subtitle: String?,
        val body: String,
        val need_user_state: String,
        val tag: String,
        val need_repeat: Boolean,
        val repeat_interval: Long,             //interval in millis
        val data: String
    )

    companion object {
        private var mInstance: DeferredPushManager? = null
        private const val DB_KEY_USERS = "users"
        private const val DB_KEY_NOTIFICATIONS = "notifications"
        private const val TAG = "DeferredPushManager"

        /**
         * Not synchronized: the first caller's context is captured for reading ANDROID_ID, and
         * contexts passed later are ignored.
         */
        fun getInstance(context: Context): DeferredPushManager {
            if (mInstance == null) {
                mInstance = DeferredPushManager(context)
            }
            return mInstance!!
        }
    }
}

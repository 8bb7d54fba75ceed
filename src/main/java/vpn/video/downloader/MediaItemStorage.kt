/*
 * Keeps a persistent list of downloaded media entries, each pairing an ExoPlayer MediaItem with
 * its VideoFormat. The list is stored as one Gson JSON array string under a single
 * SharedPreferences key. Each public call reads the whole list, changes it in memory, and writes
 * the whole list back, with Uri values converted through the nested serializer pair. No lock is
 * taken, so two overlapping read-modify-write calls can overwrite each other's change.
 */
package vpn.video.downloader

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.android.exoplayer2.MediaItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import javax.inject.Inject

import vpn.video.downloader.video.VideoFormat

/**
 * Needs an injected Application only to open the private preferences file.
 */
class MediaItemStorage @Inject constructor(var application: Application) {
    companion object {
        private const val TAG = "MediaItemStorage"
        private const val SP_NAME = "media_item_storage"
        private const val KEY_LIST_MEDIA = "key_list_media"
    }

    /**
     * Appends without checking for an existing mediaId, so the same ID can be stored more than
     * once.
     */
    fun addNewItem(mediaItem: MediaItem, videoFormat: VideoFormat) {
        Log.i(TAG, "addNewItem id: ${mediaItem.mediaId}; $videoFormat")
        Log.i(TAG, "addNewItem: $mediaItem")
        val listMedia = get(KEY_LIST_MEDIA).toMutableList()
        for (item in listMedia) {
            Log.i(TAG, "item id: ${item.mediaItem.mediaId}")
            Log.i(TAG, "item: $item")
        }
        listMedia.add(
            Media(
                mediaItem,
                videoFormat
            )
        )
        put(KEY_LIST_MEDIA, listMedia.toList())
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * later get sees the new list straight away.
     */
    private fun put(key: String, value: List<Media>) {
        val editor = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
        editor.putString(key, encode(value)).apply()
    }

    /**
     * Both a missing key and an empty stored string yield an empty list, so a fresh install starts
     * with no entries instead of a parse error.
     */
    private fun get(key: String): List<Media> {
        val value =
            application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "")
        return if (value != null && value != "") {
            decode(value)
        } else {
            listOf()
        }
    }

    class UriSerializer : JsonSerializer<Uri> {
        override fun serialize(src: Uri?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return JsonPrimitive(src.toString())
        }
    }

    /**
     * Inverse of UriSerializer: the stored string is parsed back into a Uri, which keeps encode
     * and decode symmetric.
     */
    class UriDeserializer : JsonDeserializer<Uri> {
        override fun deserialize(src: JsonElement, srcType: Type?, context: JsonDeserializationContext?): Uri {
            return Uri.parse(src.asString)
        }
    }
    /**
     * Builds a fresh Gson on each call; only the Uri adapter is custom, and all other fields use
     * Gson's default reflection.
     */
    fun encode(list: List<Media>): String {
        val gson : Gson = GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriSerializer())
            .create()
        return gson.toJson(list)
    }

    fun decode(json: String): List<Media> {
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriDeserializer())
            .create()
        // Parses as an array because a generic List type would be erased; the JSON "[]" yields an
        // empty list.
        return gson.fromJson(json, Array<Media>::class.java).toMutableList()
    }

    fun removeItem(mediaItem: MediaItem) {
        Log.i(TAG, "removeItem id: ${mediaItem.mediaId}")
        Log.i(TAG, "removeItem: $mediaItem")
        val listMedia = get(KEY_LIST_MEDIA).toMutableList()
        // The loop keeps overwriting the index, so with duplicate IDs only the last match is
        // removed. For example, entries [a, b, a] removing a leave [a, b].
        var removeIndex = -1
        listMedia.forEachIndexed { index, media ->
            Log.i(TAG, "item id: ${media.mediaItem.mediaId}")
            Log.i(TAG, "item: $media")
            if (media.mediaItem.mediaId == mediaItem.mediaId) {
                removeIndex = index
            }
        }
        // When no entry matches, the unchanged list is still written back.
        if (removeIndex != -1) {
            listMedia.removeAt(removeIndex)
        }
        put(KEY_LIST_MEDIA, listMedia.toList())
    }

    /**
     * Same as the MediaItem overload, but matches on a bare ID string.
     */
    fun removeItem(id: String) {
        Log.i(TAG, "removeItem id: ${id}")
        val listMedia = get(KEY_LIST_MEDIA).toMutableList()
        var removeIndex = -1
        listMedia.forEachIndexed { index, media ->
            Log.i(TAG, "item id: ${media.mediaItem.mediaId}")
            Log.i(TAG, "item: $media")
            if (media.mediaItem.mediaId == id) {
                removeIndex = index
            }
        }
        if (removeIndex != -1) {
            listMedia.removeAt(removeIndex)
        }
        put(KEY_LIST_MEDIA, listMedia.toList())
    }
    /**
     * Returns the first entry whose mediaId matches; with duplicates, that is the earliest added.
     */
    fun getItem(mediaId: String): Media? {
        Log.i(TAG, "getItem => mediaId=$mediaId")
        get(KEY_LIST_MEDIA).forEach {
            Log.i(TAG, "item id: ${it.mediaItem.mediaId}")
            Log.i(TAG, "item: $it")
            if (it.mediaItem.mediaId == mediaId) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the decoded list in insertion order; an empty store gives an empty list.
     */
    fun getListItem(): List<Media> {
        Log.i(TAG, "getListItem")
        val list = get(KEY_LIST_MEDIA)
        list.forEach {
            Log.i(TAG, "item id: ${it.mediaItem.mediaId}")
            Log.i(TAG, "item: $it")
        }
        return list
    }

    /**
     * One stored entry, serialized field by field by Gson, so MediaItem's nested fields must
     * round-trip through reflection.
     */
    data class Media(
        val mediaItem: MediaItem,
        val videoFormat: VideoFormat
    )
}

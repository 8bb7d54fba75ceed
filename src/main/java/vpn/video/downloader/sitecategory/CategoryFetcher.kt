/*
 * Loads named lists of CategoryData from the Firebase Realtime Database and caches each list as
 * JSON in SharedPreferences, reusing the cache while a remote version number matches the locally
 * stored one. Each public getter passes a fixed node name to getCategoryList, which asks
 * isActualCategories whether the cache is current and then reads either the cache or the database.
 * A database read writes the list to the cache under "category_<name>", then fetches the remote
 * version and stores it for later freshness checks. One stored version number is shared by every
 * category, and all results arrive through callbacks rather than return values.
 */
package vpn.video.downloader.sitecategory

import android.content.Context
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import vpn.video.downloader.R

object CategoryFetcher {
    const val TAG = "CategoryFetcher"

    /**
     * Preferences file holding both the cached JSON lists and the single stored version number.
     */
    const val SP_NAME = "CategoryDeepFetcher"
    const val SP_CATEGORIES_VERSION = "categories_version"
    /**
     * Database node whose children are named per category, such as "Music" or "Social".
     */
    const val DB_PATH_CATEGORIES = "categories_deep"

    /**
     * Fallback for the stored version before any version has been saved.
     */
    const val SP_CATEGORIES_VERSION_DEFAULT: Int = -1

    enum class CategoryType {
        PROFESSIONAL,
        MUSIC,
        NEWS,
        SPORTS,
        ENTERTAINMENT,
        SOCIAL,
        OTHER,
        EDUCATION
    }

    /**
     * A stale or missing cache leads to a database read, which also rewrites the cache and the
     * stored version for the next check.
     */
    private fun getCategoryList(
        context: Context,
        categoryName: String,
        successCallback: (List<CategoryData>) -> Unit,
        errorCallback: (Throwable) -> Unit
    ) {
        isActualCategories(context, categoryName) { isActual ->
            if (isActual) {
                getListFromCache(context, categoryName, successCallback, errorCallback)
            } else {
                getListFromDatabase(context, categoryName, successCallback) {
                    it.printStackTrace()
                    errorCallback(it)
                }
            }
        }
    }

    /**
     * Parses the cached JSON array with Gson. If the key is absent at this point, it falls back to
     * a database read instead of reporting an error.
     */
    private fun getListFromCache(
        context: Context,
        categoryName: String,
        successCallback: (List<CategoryData>) -> Unit,
        errorCallback: (Throwable) -> Unit
    ) {
        Log.d(TAG, "getListFromCache: category=$categoryName")
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val key = "category_$categoryName"
        sp.getString(key, null)?.apply {
            val categoryDataList = Gson().fromJson(this, Array<CategoryData>::class.java).toMutableList()
            successCallback(categoryDataList)
        } ?: kotlin.run {
            getListFromDatabase(context, categoryName, successCallback) {
                it.printStackTrace()
                errorCallback(it)
            }
        }
    }

    /**
     * Overwrites any earlier JSON for this category; apply() makes the value visible to later
     * reads at once and writes it to disk in the background.
     */
    private fun saveListToCache(context: Context, categoryName: String, list: List<CategoryData>) {
        Log.d(TAG, "saveListToCache: category=$categoryName")
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val key = "category_$categoryName"
        val string = Gson().toJson(list)
        sp.edit().putString(key, string).apply()
    }

    /**
     * Reads the category node once and converts each child to CategoryData. Children that convert
     * to null are dropped, so a node with three children where one yields null gives a list of
     * two.
     */
    private fun getListFromDatabase(
        context: Context,
        categoryName: String,
        successCallback: (List<CategoryData>) -> Unit,
        errorCallback: (Throwable) -> Unit
    ) {
        Log.d(TAG, "getListFromDatabase: category=$categoryName")
        val database = FirebaseDatabase.getInstance()
        val categories = database.getReference(DB_PATH_CATEGORIES)
        categories.child(categoryName).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val children = snapshot.children

                val categoryDataList : MutableList<CategoryData> = mutableListOf()

                for (child in children) {
                    val category = child.getValue(CategoryData::class.java)
                    category?.let { categoryDataList.add(it) }
                }

                // The cache is written before the version is fetched, so the list stays cached
                // even if the version read fails.
                saveListToCache(context, categoryName, categoryDataList)

                val version = database.getReference("categories_deep_version")
                version.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                        // A missing remote version is stored as 0.
                        val versionValue = snapshot.getValue(Int::class.java) ?: 0
                        sp.edit().putInt(SP_CATEGORIES_VERSION, versionValue).apply()
                        categories.removeEventListener(this)
                        successCallback(categoryDataList)
                    }

                    // A failed version read still delivers the list, and the stored version keeps
                    // its previous value.
                    override fun onCancelled(error: DatabaseError) {
                        categories.removeEventListener(this)
                        successCallback(categoryDataList)
                    }
                })

                categories.removeEventListener(this)
            }

            // A failed node read writes nothing to the cache and only forwards the error.
            override fun onCancelled(error: DatabaseError) {
                errorCallback(error.toException())
                categories.removeEventListener(this)
            }
        })
    }

    /**
     * Calls back with true only when a cached list exists and the remote version equals the saved
     * one. For example, saved 3 and remote 3 gives true, while remote 4, a missing remote value or
     * a cancelled read gives false.
     */
    fun isActualCategories(
        context: Context,
        categoryName: String,
        callback: (Boolean) -> Unit
    ) {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

        val categories = sp.getString("category_$categoryName", null)
        // Without a cached list there is nothing to validate, so the callback runs synchronously
        // and no network request is made.
        if (categories == null) {
            callback(false)
            return
        }
        
        val database = FirebaseDatabase.getInstance()
        val value = database.getReference("categories_deep_version")
        value.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The saved version is read inside the listener, so it reflects any version stored
                // while the remote read was pending.
                val savedVersion = sp.getInt(SP_CATEGORIES_VERSION, SP_CATEGORIES_VERSION_DEFAULT)
                val remoteVersion = snapshot.getValue(Int::class.java)
                if (remoteVersion == null || remoteVersion != savedVersion) {
                    callback(false)
                } else {
                    callback(true)
                }
                value.removeEventListener(this)
            }

            override fun onCancelled(error: DatabaseError) {
                callback(false)
                value.removeEventListener(this)
            }
        })
    }
    
    /**
     * Wraps the list with a title from the string resources; on error the stack trace is printed
     * and the error is forwarded. The remaining getters follow the same pattern and differ only in
     * node name and title.
     */
    fun getProfessionalCategory(
        context: Context, successCallback: (Category) -> Unit, errorCallback: (Throwable) -> Unit
    ) {
        getCategoryList(context, "Professional", {
            val title = context.getString(R.string.professional)
            successCallback(Category(it, title))
        }, {
            it.printStackTrace()
            errorCallback(it)
        })
    }

    fun getMusicCategory(
        context: Context, successCallback: (Category) -> Unit, errorCallback: (Throwable) -> Unit
    ) {
        getCategoryList(context, "Music", {
            val title = context.getString(R.string.music)
            successCallback(Category(it, title))
        }, {
            it.printStackTrace()
            errorCallback(it)
        })
    }

    fun getNewsCategory(
        context: Context, successCallback: (Category) -> Unit, errorCallback: (Throwable) -> Unit
    ) {
        getCategoryList(context, "News", {
            val title = context.getString(R.string.news)
            successCallback(Category(it, title))
        }, {
            it.printStackTrace()
            errorCallback(it)
        })
    }

    fun getSportsCategory(
        context: Context, successCallback: (Category) -> Unit, errorCallback: (Throwable) -> Unit
    ) {
        getCategoryList(context, "Sports", {
            val title = context.getString(R.string.sports)
            successCallback(Category(it, title))
        }, {
            it.printStackTrace()
            errorCallback(it)
        })
    }

    fun getEntertainmentCategory(
        context: Context, successCallback: (Category) -> Unit, errorCallback: (Throwable) -> Unit
    ) {
        getCategoryList(context, "Entertainment", {
            val title = context.getString(R.string.entertainment)
            successCallback(Category(it, title))
        }, {
            it.printStackTrace()
            errorCallback(it)
        })
    }

    /**
     * The node name "Social" is paired with the social_networks string rather than a string named
     * after the node.
     */
    fun getSocialCategory(
        context: Context, successCallback: (Category) -> Unit, errorCallback: (Throwable) -> Unit
    ) {
        getCategoryList(context, "Social", {
            val title = context.getString(R.string.social_networks)
            successCallback(Category(it, title))
        }, {
            it.printStackTrace()
            errorCallback(it)
        })
    }

    fun getOtherCategory(
        context: Context, successCallback: (Category) -> Unit, errorCallback: (Throwable) -> Unit
    ) {
        getCategoryList(context, "Other", {
            val title = context.getString(R.string.other)
            successCallback(Category(it, title))
        }, {
            it.printStackTrace()
            errorCallback(it)
        })
    }

    /**
     * Uses the "Education" node; like every getter, it can call back from the cache without any
     * network request when the stored version is current.
     */
    fun getEducationCategory(
        context: Context, successCallback: (Category) -> Unit, errorCallback: (Throwable) -> Unit
    ) {
        getCategoryList(context, "Education", {
            val title = context.getString(R.string.education)
            successCallback(Category(it, title))
        }, {
            it.printStackTrace()
            errorCallback(it)
        })
    }
}

package com.quanolio.app.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store (one SharedPreferences file); getInstance(Context) must run first,
 * NewVideoApp does it in onCreate.
 */
class SpUtil private constructor(context: Context) {
    private val sp: SharedPreferences = context.getSharedPreferences("new_video", Context.MODE_PRIVATE)

    companion object {
        // Holds the application context rather than an activity, so the one instance can outlive
        // any screen.
        private var instance: SpUtil? = null

        @JvmStatic
        fun getInstance(context: Context): SpUtil {
            // The first call fixes the instance; contexts passed later are ignored.
            if (instance == null) instance = SpUtil(context.applicationContext)
            return instance!!
        }

        // Throws if getInstance(Context) has not run yet.
        @JvmStatic
        fun getInstance(): SpUtil = instance!!
    }

    /** A missing key reads as "". */
    fun getString(key: String): String = sp.getString(key, "") ?: ""

    /**
     * Missing keys read as 0 here and as false below.
     */
    fun getInt(key: String): Int = sp.getInt(key, 0)

    fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    fun editString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun editInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun editBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun editToken(token: String?) = editString("token", token)

    /** Search history, newest first, kept as one "\n"-joined string. */
    val historyList: List<String>
        get() = getString("history").split("\n").filter { it.isNotEmpty() }

    /** Puts a search term at the head of the history. */
    fun save(content: String?) {
        if (content.isNullOrEmpty()) return
        // Drops any earlier copy of the term before putting it first, so each term appears once.
        // Example: "b\na" after save("a") becomes "a\nb".
        editString("history", (listOf(content) + historyList.filter { it != content }).joinToString("\n"))
    }

    fun cleanHistory() = sp.edit().remove("history").apply()
}

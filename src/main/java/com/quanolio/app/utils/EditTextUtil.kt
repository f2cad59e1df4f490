package com.quanolio.app.utils

import android.text.InputFilter

class EditTextUtil private constructor() {
    companion object {
        /**
         * The filters hold no state, so one instance serves every field.
         */
        private val instance = EditTextUtil()

        @JvmStatic
        fun getInstance(): EditTextUtil = instance
    }

    /** Drops spaces as they are typed. */
    val inputSpaceFilter = InputFilter { source, _, _, _, _, _ ->
        if (source.contains(" ")) source.toString().replace(" ", "") else null
    }

    /** Drops everything but letters, digits and CJK characters as they are typed. */
    val inputSpeChatFilter = InputFilter { source, _, _, _, _, _ ->
        val kept = source.filter { Character.isLetterOrDigit(it) }
        // null keeps the typed text unchanged. Otherwise only the kept characters go in, e.g.
        // "a-b" becomes "ab".
        if (kept.length == source.length) null else kept
    }
}

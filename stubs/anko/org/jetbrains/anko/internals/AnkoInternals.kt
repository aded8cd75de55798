// Stand-in for Anko's AnkoInternals (org.jetbrains.anko.internals): starts an activity with the
// given pairs as Intent extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * Null values add no extra and non-Serializable Parcelables throw here; Anko stores both.
 */
object AnkoInternals {

    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        for ((key, value) in params) {
            when (value) {
                null -> {}
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Unsupported extra $key = $value")
            }
        }
        ctx.startActivity(intent)
    }
}

/*
 * Opens one private SharedPreferences file from the given context when constructed.
 */
package com.lanvebex.apiservice.di

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesCore(var context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
}

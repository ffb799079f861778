/*
 * Thin wrapper over SharedPreferences. Each write commits asynchronously with apply().
 */
package app.badges

import android.content.SharedPreferences

class PreferencesManager {
    /**
     * Must be assigned before any call, or access throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences
  
  fun getBoolean(key: String, defaultValue: Boolean): Boolean {
    return preferences.getBoolean(key, defaultValue)
  }

  // Passes the stored value through as is; it may be null
  fun getString(key: String, defaultValue: String) = preferences.getString(key, defaultValue)

  fun putBoolean2(key: String, value: Boolean) {
    preferences.edit().putBoolean(key, value).apply()
  }

  fun putString2(key: String, value: String) {
    preferences.edit().putString(key, value).apply()
  }

  fun remove2(key: String) {
    preferences.edit().remove(key).apply()
  }
}

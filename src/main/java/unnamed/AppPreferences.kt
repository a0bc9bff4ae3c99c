/*
 * Provides one app-wide preferences DataStore named "myAppDataStore" and the typed keys for its
 * entries. dataStore reaches the store through the application context on its first read, so
 * getApplication must already return the application at that point. Each key is built lazily on
 * first use, and its name string, not the property name, identifies the stored value.
 */
@file:JvmName("AppPreferences")

package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.torletor.lib_common.commonbase.utils.getApplication

/**
 * 获取应用级别的 DataStore 实例
 */
val Context.appPreferences: DataStore<Preferences> by preferencesDataStore("myAppDataStore")

// 使用 by lazy 来惰性初始化 DataStore
val dataStore: DataStore<Preferences> by lazy { getApplication().applicationContext.appPreferences }
val userAgreementKey: Preferences.Key<Boolean> by lazy { booleanPreferencesKey("user_agreement") }
val mineGuideKey: Preferences.Key<Boolean> by lazy { booleanPreferencesKey("mine_guide") }
val findGuideKey: Preferences.Key<Boolean> by lazy { booleanPreferencesKey("find_guide") }
val findSoundGuideKey: Preferences.Key<Boolean> by lazy { booleanPreferencesKey("find_sound_guide") }
val locationCityKey: Preferences.Key<String> by lazy { stringPreferencesKey("location_city") }
/**
 * Only this key holds a Long; all the others hold Boolean or String values.
 */
val permissionPromptKey: Preferences.Key<Long> by lazy { longPreferencesKey("permission_prompt") }
val blackDetailsGuideKey: Preferences.Key<Boolean> by lazy { booleanPreferencesKey("black_details_guide") }
val appAdKey: Preferences.Key<String> by lazy { stringPreferencesKey("app_ad") }
val shengkaTagKey: Preferences.Key<Boolean> by lazy { booleanPreferencesKey("shengkaTag") }
/**
 * Saved under "newbieGiftBean", which differs from the property name.
 */
val newbieGiftKey: Preferences.Key<String> by lazy { stringPreferencesKey("newbieGiftBean") }

package unnamed

import android.os.Looper
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.torletor.lib_common.commonbase.utils.getDefaultScope
import com.torletor.lib_common.commonbase.utils.getMainScope
import com.torletor.lib_common.commonbase.utils.toJson2
import com.torletor.lib_http.bean.LocationCity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object DataStoreUtil {
    val instance get() = this

    // Get Flow
    fun <T> getValueFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
        return dataStore.data.map { preferences ->
            preferences[key] ?: defaultValue
        }
    }

    // Get value
    @Throws(InterruptedException::class)
    fun <T> getValue(key: Preferences.Key<T>, defaultValue: T): T {
        // On the main thread, load the DataStore in the background and return the default instead of blocking
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getDefaultScope().launch {
                try {
                    dataStore.data.first()
                } catch (e: Throwable) {
                }
            }
            // The caller gets defaultValue here even when a value is stored, so early reads on the
            // main thread can miss saved settings.
            return defaultValue
        }
        // Blocks the calling thread until the first snapshot is read; this is only reached off the
        // main thread.
        return runBlocking {
            val value = dataStore.data.map { preferences ->
                preferences[key] ?: defaultValue
            }.first()
            value
        }
    }

    // Save value
    fun <T> setValue(key: Preferences.Key<T>, value: T) {
        // Returns before the write finishes, so a read that follows right away may still see the
        // old value.
        getDefaultScope().launch {
            dataStore.edit { preferences ->
                preferences[key] = value
            }
        }
    }

    // Check if user has agreed, read from memory
    fun isUserAgreed(isPrivateVersion: Boolean): Boolean {
        return PrivacyPolicy.isAgreed()
    }

    // Sync user agreement status from DataStore to memory (async)
    fun syncUserAgreement() {
        syncUserAgreementFromDataStoreAsync()
    }
    
    // Async method to sync user agreement status from DataStore to memory
    // Reads the saved status from DataStore, marks it as agreed in memory if set,
    // then reports the result to the callback on the main scope
    fun syncUserAgreementFromDataStoreAsync(callback: AgreementCallback? = null) {
        getDefaultScope().launch {
            var savedAgreed = false
            try {
                // A failed read counts as not agreed.
                savedAgreed = getValueFlow(userAgreementKey, false).first()
            } catch (e: Throwable) {
            }
            
            // This only ever sets agreement to true; a stored false never clears an agreement
            // already held in memory.
            if (savedAgreed) {
                PrivacyPolicy.setAgreed(true)
            }
            
            callback?.let { cb ->
                getMainScope().launch {
                    // The callback always runs on the main scope.
                    cb.onResult(savedAgreed)
                }
            }
        }
    }

    // Store city object
    fun saveLocationCity(city: LocationCity) {
        getDefaultScope().launch {
            dataStore.edit { preferences ->
                preferences[locationCityKey] = city.toJson2()
            }
        }
    }
}

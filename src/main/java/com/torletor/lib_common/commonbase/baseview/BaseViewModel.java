/*
 * ViewModel that owns a coroutine scope on the main dispatcher, built on a supervisor job with a
 * logging exception handler, and cancels it in onCleared. Loading state is exposed as LiveData
 * written with postValue, so any thread may update it. The user id is read from the session once,
 * on first request.
 */
package com.torletor.lib_common.commonbase.baseview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.Serializable;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.CoroutineContext;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import unnamed.UserSession;
import kotlin.Lazy;
import kotlin.LazyKt;

public class BaseViewModel extends ViewModel implements Serializable {

    private final CoroutineContext parentJob;

    private final CoroutineScope scope;

    private final Lazy baseUserIdLazy;

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Starts as Content until a caller posts another state.
     */
    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>(LoadingState.Content);

    /**
     * Logs uncaught coroutine exceptions so they do not crash the app.
     */
    private final CoroutineExceptionHandler handler = new ExceptionHandler(CoroutineExceptionHandler.Key);

    public BaseViewModel() {
        // With a supervisor job, one failing child coroutine does not cancel its siblings.
        this.parentJob = SupervisorKt.SupervisorJob(null).plus(this.handler);
        // getCoroutineContext is called during construction, so it adds the main dispatcher to the
        // parent job.
        this.scope = CoroutineScopeKt.CoroutineScope(getCoroutineContext());
        this.baseUserIdLazy = LazyKt.lazy(()->loadUserId());
    }

    public final CoroutineContext getParentJob() {
        return this.parentJob;
    }

    public final CoroutineScope getScope() {
        return this.scope;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final MutableLiveData<LoadingState> getLoadingState() {
        return this.loadingState;
    }

    public final void setLoadingState(LoadingState loadingState) {
        loadingState.getClass();
        // postValue applies the value later on the main thread; if several posts arrive before
        // then, only the last is delivered.
        this.loadingState.postValue(loadingState);
    }

    public CoroutineContext getCoroutineContext() {
        return this.parentJob.plus(Dispatchers.getMain());
    }

    public final void showLoading() {
        this.loading.postValue(true);
    }

    public final void closeLoading() {
        this.loading.postValue(false);
    }

    public void onCleared() {
        // Cancelling the scope stops every coroutine started in it when the ViewModel is cleared.
        CoroutineScopeKt.cancel(this.scope, null);
        super.onCleared();
    }

    public final String getMBaseUserId() {
        // Cached after the first call, so a later change of session user is not reflected.
        return (String) this.baseUserIdLazy.getValue();
    }

    public static String loadUserId() {
        return UserSession.INSTANCE.getUserId();
    }

    public enum LoadingState {
        Content,
        Loading,
        Error;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<LoadingState> getEntries() {
            return entries;
        }
    }
}

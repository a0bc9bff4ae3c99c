/*
 * Coroutine exception handler that prints a banner to standard output and the stack trace to
 * standard error without rethrowing; BaseViewModel installs it in its scope.
 */
package com.torletor.lib_common.commonbase.baseview;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        System.out.println((Object)"------------BaseViewModel异常捕获--------------");
        exception.printStackTrace();
    }
}

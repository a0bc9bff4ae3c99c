/*
 * Reads the debug metadata annotation on a coroutine continuation class and combines it with the
 * continuation's current state to report where it is suspended. getCoroutineStateIndex reads the
 * label field by reflection. The other methods use that index to look up the next label, the
 * spilled-variable mapping or a line number in the annotation's arrays. Each lookup yields -1 or
 * null when the annotation is absent or its version is too old.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class CoroutineDebugKt {
    public static final int FIRST_MODE = 1;
    public static final int SECOND_MODE = 2;

    public static final DebugMetadata getDebugMetadata(ContinuationImpl continuationImpl) {
        return continuationImpl.getClass().getAnnotation(DebugMetadata.class);
    }

    public static final int getCoroutineStateIndex(ContinuationImpl continuationImpl) {
        Integer num;
        // Lambda continuations are treated as having one state, index 0.
        if (continuationImpl instanceof LambdaContinuation) {
            return 0;
        }
        try {
            // The state machine keeps its current state in a field named "label".
            Field declaredField = continuationImpl.getClass().getDeclaredField("label");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(continuationImpl);
            if (obj instanceof Integer) {
                num = (Integer) obj;
            } else {
                num = null;
            }
            if (num != null) {
                // The stored label is one past the state index, so label 3 gives index 2. A
                // missing or non-Integer field, or any reflection failure, yields -1.
                return num.intValue() - 1;
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    public static final int getNextLabel(ContinuationImpl continuationImpl) {
        DebugMetadata debugMetadata = getDebugMetadata(continuationImpl);
        // Next labels are read only from metadata version 2 onward, so a version 1 annotation
        // yields -1.
        if (debugMetadata == null || debugMetadata.version() < 2) {
            return -1;
        }
        int coroutineStateIndex = getCoroutineStateIndex(continuationImpl);
        // Guards the array access: an unknown state (-1) or an index past the end of nextLabels
        // also yields -1.
        if (coroutineStateIndex < 0 || coroutineStateIndex >= debugMetadata.nextLabels().length) {
            return -1;
        }
        return debugMetadata.nextLabels()[coroutineStateIndex];
    }

    public static final String[] getSpilledVariableFieldMapping(ContinuationImpl continuationImpl) {
        DebugMetadata debugMetadata = getDebugMetadata(continuationImpl);
        if (debugMetadata == null || debugMetadata.version() < 1) {
            return null;
        }
        // For each entry whose label equals the current state index, it adds the field name and
        // then the variable name. The result therefore has even length and is empty when nothing
        // matches.
        ArrayList arrayList = new ArrayList();
        int coroutineStateIndex = getCoroutineStateIndex(continuationImpl);
        int[] labels = debugMetadata.labels();
        int length = labels.length;
        int i = 0;
        while (i < length) {
            int label = labels[i];
            if (label == coroutineStateIndex) {
                arrayList.add(debugMetadata.fieldNames()[i]);
                arrayList.add(debugMetadata.variableNames()[i]);
            }
            i++;
        }
        return (String[]) arrayList.toArray(new String[0]);
    }

    public static final StackTraceElement getStackTraceElement(ContinuationImpl continuationImpl) {
        DebugMetadata debugMetadata = getDebugMetadata(continuationImpl);
        if (debugMetadata == null || debugMetadata.version() < 1) {
            return null;
        }
        int coroutineStateIndex = getCoroutineStateIndex(continuationImpl);
        int i = -1;
        // A negative state index leaves the line number at -1 instead of indexing lineNumbers.
        if (coroutineStateIndex >= 0) {
            i = debugMetadata.lineNumbers()[coroutineStateIndex];
        }
        StackTraceResolver stackTraceResolver = StackTraceResolver.INSTANCE;
        String moduleName = stackTraceResolver.getModuleName(continuationImpl);
        // When the resolver reports a module name, the class name is written as module/class.
        String className = moduleName == null ? debugMetadata.className() : moduleName + '/' + debugMetadata.className();
        return new StackTraceElement(className, debugMetadata.methodName(), debugMetadata.fileName(), i);
    }
}

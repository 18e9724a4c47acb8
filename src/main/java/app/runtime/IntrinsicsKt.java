/*
 * Builds and throws Kotlin's uninitialized-property exception, and trims this class's own frames
 * from stack traces so that they start at the caller.
 */
package app.runtime;

import java.util.Arrays;

import kotlin.UninitializedPropertyAccessException;

public class IntrinsicsKt {
    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        String name = IntrinsicsKt.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        // If no frame of this class is found, index stays -1 and the copy keeps the whole trace;
        // for frames sanitizeStackTrace, throwUninitializedProperty and Caller.run, the last match
        // is 1, which leaves only Caller.run.
        int index = -1;
        for (int i = 0; i < length; i++) {
            if (name.equals(stackTrace[i].getClassName())) {
                index = i;
            }
        }
        // Drop the frames up to and including the last one of this class
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, index + 1, length));
        return throwable;
    }

    public static void throwUninitializedProperty(String propertyName) {
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
        IntrinsicsKt.sanitizeStackTrace(exception);
        throw exception;
    }
}

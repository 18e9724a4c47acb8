/*
 * Base for lambda objects whose toString names the function interface that the concrete class
 * implements.
 */
package app.runtime;

import java.io.Serializable;

public abstract class LambdaBase<R> implements Serializable {
    @Override
    public String toString() {
        // Only the concrete class's own declared interfaces are returned, so it must declare at
        // least one, or index 0 throws.
        String result = getClass().getGenericInterfaces()[0].toString();
        // Strip the package of the function interface
        if (result.startsWith("kotlin.jvm.functions.")) {
            result = result.substring(21);
        }
        if (result == null) {
            NullPointerException exception = new NullPointerException("Reflection.renderLambdaToString(this)" + " must not be null");
            IntrinsicsKt.sanitizeStackTrace(exception);
            throw exception;
        }
        return result;
    }

    public LambdaBase(int arity) {}
}

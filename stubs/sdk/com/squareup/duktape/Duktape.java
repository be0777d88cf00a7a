/*
 * Stand-in for com.squareup.duktape:duktape-android's Duktape, whose JavaScript engine is native code that runs only
 * on Android. Same calls (create, evaluate, set), handed on to Mozilla Rhino, a JavaScript engine on the JVM.
 */
package com.squareup.duktape;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public final class Duktape {
    private final ContextFactory factory = new ContextFactory();
    private final Scriptable scope;

    private Duktape() {
        scope = (Scriptable) factory.call(Context::initStandardObjects);
    }

    public static Duktape create() {
        return new Duktape();
    }

    /** Evaluates the script and returns its last value as a String, Number or Boolean, or null. */
    public synchronized Object evaluate(String script) {
        return factory.call(cx -> {
            cx.setOptimizationLevel(-1);
            Object result = cx.evaluateString(scope, script, "?", 1, null);
            if (result == null || result instanceof Undefined) return null;
            Object plain = Context.jsToJava(result, Object.class);
            return plain instanceof String || plain instanceof Number || plain instanceof Boolean ? plain : Context.toString(result);
        });
    }

    /** Makes the Java object callable from JavaScript as the global {@code name}, through the methods of {@code type}. */
    public synchronized <T> void set(String name, Class<T> type, T object) {
        factory.call(cx -> {
            // The type is ignored and every public member of the object is reachable, unlike
            // Duktape, which exposes only the methods of an interface type.
            ScriptableObject.putProperty(scope, name, Context.javaToJS(object, scope));
            return null;
        });
    }
}

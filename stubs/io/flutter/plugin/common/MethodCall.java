// Stand-in for Flutter's engine (no registry serves it): one call from the Dart side.
package io.flutter.plugin.common;

import java.util.Map;

public class MethodCall
{
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments)
    {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value under key in the call's argument map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key)
    {
        // Null arguments throw here; Flutter's argument returns null.
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}

// Stand-in for Flutter's engine (no registry serves it): a named channel on a Flutter view.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

public class MethodChannel
{
    private final FlutterView view;
    private final String name;

    public MethodChannel(FlutterView view, String name)
    {
        this.view = view;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler)
    {
        view.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler
    {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Only success here; Flutter's Result also has error and notImplemented.
     */
    public interface Result
    {
        void success(Object result);
    }
}

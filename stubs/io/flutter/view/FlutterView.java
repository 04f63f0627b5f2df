// Stand-in for Flutter's engine (no registry serves it): a focusable view that holds each
// channel's handler, and lets a caller play the Dart side's invokeMethod on a channel.
package io.flutter.view;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterView extends View
{
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public FlutterView(Context context)
    {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler)
    {
        handlers.put(channel, handler);
    }

    /** As Dart's invokeMethod(method, arguments) on the named channel; the reply goes to result. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result)
    {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null)
        {
            // A channel with no handler throws here, whereas in Flutter the Dart caller gets a
            // MissingPluginException.
            throw new IllegalStateException("no handler for channel " + channel);
        }
        handler.onMethodCall(new MethodCall(method, arguments), result);
    }
}

// Stand-in for the file that Flutter's tool generates: this app names no plugins, so it registers none.
package io.flutter.plugins;

import io.flutter.app.FlutterActivity;

public final class GeneratedPluginRegistrant
{
    public static void registerWith(FlutterActivity registry)
    {
    }
}

// Stand-in for Flutter's BinaryMessenger: there is no Dart side here, so channels meet in memory by name.
// Calls "from Dart" come from tests (callFromDart / listenFromDart); calls "to Dart" are kept for them to read.
package io.flutter.plugin.common;

import java.util.List;

/**
 * Flutter's interface sends ByteBuffer messages through send and setMessageHandler; these methods
 * take decoded calls instead.
 */
public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    /** Platform to Dart: the call is kept; a Dart-side handler set by a test answers it, else it is not implemented. */
    void invokeOnDart(String channel, MethodCall call, MethodChannel.Result result);

    /** Dart to platform: the handler set on the channel answers through result; a channel with none is not implemented. */
    void callFromDart(String channel, MethodCall call, MethodChannel.Result result);

    /** Dart starts listening on an event channel; false when the channel has no stream handler. */
    boolean listenFromDart(String channel, Object arguments, EventChannel.EventSink events);

    /** Test hook: answers the platform's calls on one channel as Dart would. */
    void setDartHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** The calls the platform has sent to Dart on one channel, oldest first. */
    List<MethodCall> sentToDart(String channel);
}

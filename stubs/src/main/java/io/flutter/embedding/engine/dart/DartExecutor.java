// Stand-in for Flutter's DartExecutor: the engine's messenger. No Dart runs; channels meet here in memory.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private final Map<String, List<MethodCall>> sent = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    @Override
    public void invokeOnDart(String channel, MethodCall call, MethodChannel.Result result) {
        // Each call is kept per channel before any answer, so sentToDart lists unhandled ones too;
        // Flutter keeps no such record.
        List<MethodCall> calls = sent.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            sent.put(channel, calls);
        }
        calls.add(call);
        MethodChannel.MethodCallHandler dart = dartHandlers.get(channel);
        MethodChannel.Result reply = result != null ? result : IGNORED;
        if (dart != null) {
            dart.onMethodCall(call, reply);
        } else {
            reply.notImplemented();
        }
    }

    @Override
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public boolean listenFromDart(String channel, Object arguments, EventChannel.EventSink events) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        // Nothing in this class calls onCancel; Flutter calls it when Dart cancels the stream.
        handler.onListen(arguments, events);
        return true;
    }

    @Override
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    @Override
    public List<MethodCall> sentToDart(String channel) {
        List<MethodCall> calls = sent.get(channel);
        // A copy, so later calls do not show up in a list already returned.
        return calls == null ? new ArrayList<MethodCall>() : new ArrayList<>(calls);
    }

    private static final MethodChannel.Result IGNORED = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    };
}

// Stand-in for Flutter's StandardMessageCodec (plain values, lists and maps).
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {

    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}

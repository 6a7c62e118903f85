// Stand-in for Flutter's MessageCodec: messages stay objects here, so a codec only names the kind of message.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}

// Stand-in for the Flutter engine's BinaryMessenger, which no registry serves here. It carries
// method calls, unencoded and in this process, between the Dart side (a test or the start example)
// and the handlers that MethodChannels register on the platform side.
package io.flutter.plugin.common

class BinaryMessenger(private val dartSide: (channel: String, call: MethodCall) -> Unit) {
  private val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

  fun setMessageHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
    if (handler == null) handlers.remove(channel) else handlers[channel] = handler
  }

  /** Platform to Dart. */
  fun send(channel: String, call: MethodCall) = dartSide(channel, call)

  /** Dart to platform: a channel with no handler answers notImplemented, as Flutter's does. */
  fun sendFromDart(channel: String, call: MethodCall, result: MethodChannel.Result) {
    handlers[channel]?.onMethodCall(call, result) ?: result.notImplemented()
  }
}

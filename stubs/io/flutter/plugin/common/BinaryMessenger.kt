// Stand-in for Flutter's BinaryMessenger: method calls pass as objects, with no codec.
package io.flutter.plugin.common

interface BinaryMessenger {
    /**
     * Flutter's BinaryMessenger has no such method; it uses setMessageHandler instead.
     */
    fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler)
    fun send(channel: String, call: MethodCall)
}

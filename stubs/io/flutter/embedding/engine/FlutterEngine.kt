// Stand-in for Flutter's engine: no Dart VM; its dartExecutor carries calls in-process, with no codec.
package io.flutter.embedding.engine

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * This is built without a Context, unlike Flutter's FlutterEngine, whose constructors need one.
 */
class FlutterEngine {
    val dartExecutor = DartExecutor()
}

class DartExecutor : BinaryMessenger {

    private val handlers = mutableMapOf<String, MethodChannel.MethodCallHandler>()

    /** The Dart side's listener: gets each call that the app sends with invokeMethod. */
    var dartListener: ((channel: String, call: MethodCall) -> Unit)? = null

    override fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler) {
        handlers[channel] = handler
    }

    /**
     * This hands the MethodCall object straight to the listener; Flutter's send takes an encoded
     * ByteBuffer.
     */
    override fun send(channel: String, call: MethodCall) {
        dartListener?.invoke(channel, call)
    }

    /** What Dart's invokeMethod does: runs the channel's handler and gives back its success value; fails if none comes. */
    fun invokeMethodFromDart(channel: String, method: String, arguments: Any? = null): Any? {
        var answer: Any? = null
        var replied = false
        handlers.getValue(channel).onMethodCall(MethodCall(method, arguments)) { answer = it; replied = true }
        check(replied) { "$channel $method never replied" }
        return answer
    }
}

/*
 * Lets Flutter send the app's task to the background and return the user to the home screen, over
 * a method channel that handles its own calls.
 */
package xyz.zensarix.education

import android.app.Activity

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

private const val BACK_TO_DESKTOP_CHANNEL_NAME = "April.BackToDeskTopChannelName" //返回到桌面Flutter配置

private const val BACK_TO_DESKTOP_METHOD_NAME = "backToDeskTopMethod" //返回到桌面的方法名

/**
 * 返回到桌面功能
 *
 */
class BackToDesktopChannel(private val activity: Activity, messenger: BinaryMessenger) :
    MethodChannel(messenger, BACK_TO_DESKTOP_CHANNEL_NAME), MethodChannel.MethodCallHandler {

    init {
        // Makes this object the handler, so calls on this channel name reach onMethodCall.
        setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            BACK_TO_DESKTOP_METHOD_NAME -> {
                //把当前任务栈移到后台，回到桌面
                activity.moveTaskToBack(false)
                // Replies with null so the Dart caller's future completes.
                result.success(null)
            }
        }
    }
}

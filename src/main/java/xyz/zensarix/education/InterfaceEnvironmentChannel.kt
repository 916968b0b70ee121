/*
 * Answers a Flutter request with the INTERFACE_ENVIRONMENT string from the app's manifest
 * meta-data, over a method channel that registers itself as its own handler when constructed.
 */
package xyz.zensarix.education

import android.app.Activity
import android.content.pm.PackageManager

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

private const val INTERFACE_ENVIRONMENT_CHANNEL_NAME =
    "April.InterfaceEnvironmentChannelName" //获取当前环境Flutter配置

private const val INTERFACE_ENVIRONMENT_METHOD_NAME =
    "InterfaceEnvironmentMethodName" //获取环境的方法名

class InterfaceEnvironmentChannel(private val activity: Activity, messenger: BinaryMessenger) :
    MethodChannel(messenger, INTERFACE_ENVIRONMENT_CHANNEL_NAME), MethodChannel.MethodCallHandler {

    init {
        setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            INTERFACE_ENVIRONMENT_METHOD_NAME -> {
                // GET_META_DATA is needed here, because without it the returned ApplicationInfo
                // carries no metaData bundle.
                val applicationInfo = activity.packageManager.getApplicationInfo(
                    activity.packageName,
                    PackageManager.GET_META_DATA
                )

                // getString gives null when the key is absent or not a string, and that null is
                // what Flutter receives.
                result.success(applicationInfo.metaData.getString("INTERFACE_ENVIRONMENT"))
            }
        }
    }

}

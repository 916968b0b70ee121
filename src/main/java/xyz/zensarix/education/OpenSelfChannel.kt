package xyz.zensarix.education

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

private const val OPEN_SELF_FROM_OUTSIDE_CHANNEL_NAME =
    "April.OpenSelfFromOutSideChannelName" //打开APP外部数据Flutter配置

private const val GET_DATA_BY_FLUTTER_METHOD_NAME = "GetDataByFlutterMethodName" //Flutter主动获取外部数据

private const val SEND_DATA_TO_FLUTTER_METHOD_NAME = "SendDataToFlutterMethodName" //向Flutter发送外部数据

private const val TYPE = "type"

private const val SUBTYPE = "subtype"

private const val VALUE = "value"

private const val SERIES = "series"

private const val SCHEME = "peacent" //方案类型

private const val HOST = "education" //主机

private const val PATH = "/app" //目录

/**
 * 指定APP打开
 *
 */
class OpenSelfChannel(private val activity: Activity, messenger: BinaryMessenger) :
    MethodChannel(messenger, OPEN_SELF_FROM_OUTSIDE_CHANNEL_NAME),
    MethodChannel.MethodCallHandler {

    //外部数据是否已经被处理过，防止被多次触发
    private var used = false

    init {
        setMethodCallHandler(this)
    }

    /**
     * 获取数据map对象
     *
     * @param uri
     * @return
     */
    private fun obtainResult(uri: Uri): Map<String, Any?> {
        Log.e("(Android)打开APP的外部数据", "${uri}")
        // Missing text parameters become null entries. Series is false when it is absent, "false"
        // or "0", and true for any other value. For example, ?type=a&series=true gives {type=a,
        // subtype=null, value=null, series=true}.
        return mutableMapOf<String, Any?>().also {
            it[TYPE] = uri.getQueryParameter(TYPE)
            it[SUBTYPE] = uri.getQueryParameter(SUBTYPE)
            it[VALUE] = uri.getQueryParameter(VALUE)
            it[SERIES] = uri.getBooleanQueryParameter(SERIES, false)
        }

    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            GET_DATA_BY_FLUTTER_METHOD_NAME -> {
                // Reads the activity's current intent, and a missing intent or Uri falls through
                // to the empty-map reply.
                activity.intent?.data?.let { uri ->
                    if (uri.scheme == SCHEME && uri.host == HOST && uri.path == PATH) {
                        if (used) {
                            result.success(emptyMap<String, Any?>())
                        } else {
                            used = true
                            result.success(obtainResult(uri))
                        }
                    } else {
                        result.success(emptyMap<String, Any?>())
                    }
                } ?: result.success(emptyMap<String, Any?>())
            }
        }
    }

    fun onNewHandle(intent: Intent) {
        intent.data?.let {
            if (it.scheme == SCHEME && it.host == HOST && it.path == PATH) {
                used = true
                // Sends the data without waiting for a reply. Used is set first so that a later
                // pull does not return the launch data as well.
                invokeMethod(SEND_DATA_TO_FLUTTER_METHOD_NAME, obtainResult(it))
            }
        }
    }

}

/*
 * Hosts the Flutter UI and adds three native method channels on the engine's Dart executor once
 * the engine is configured. Only the launch-link channel is kept in a field, because intents
 * delivered later to the running activity are passed to it.
 */
package xyz.zensarix.education

import android.content.Intent

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * 主页
 *
 */
class MainActivity : FlutterActivity() {

    /**
     * Stays null until configureFlutterEngine runs, which is why onNewIntent uses a null-checked
     * call.
     */
    private var openSelfChannel: OpenSelfChannel? = null

    /**
     * 初始化flutter引擎
     *
     * @param flutterEngine
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        //获取当前环境
        InterfaceEnvironmentChannel(this, flutterEngine.dartExecutor)
        //Flutter返回到桌面
        BackToDesktopChannel(this, flutterEngine.dartExecutor)
        //指定APP打开
        openSelfChannel = OpenSelfChannel(this, flutterEngine.dartExecutor)
    }

    /**
     * 已运行时收到新的Intent
     *
     * @param intent
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Hands the new link to the channel so that Flutter is told about it while it is running.
        openSelfChannel?.onNewHandle(intent)
    }

}

package com.dalterix.sharpsell

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Does the Flutter engine's part, under Robolectric: attaches a SharpsellPlugin to an engine
 * binding and an activity, and carries the Dart side's calls on the `sharpsell` channel.
 */
class Engine(withActivity: Boolean = true) {
  val app: Application = RuntimeEnvironment.getApplication()
  /** The calls that the plugin made to the Dart side. */
  val toDart = mutableListOf<MethodCall>()
  val plugin = SharpsellPlugin()
  private val messenger = BinaryMessenger { _, call -> toDart.add(call) }
  val binding = FlutterPlugin.FlutterPluginBinding(app, messenger)
  val activity: Activity? = if (withActivity) Robolectric.buildActivity(Activity::class.java).setup().get() else null

  init {
    // Android grants a declared normal permission at install; Robolectric grants none.
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
    plugin.onAttachedToEngine(binding)
    activity?.let { plugin.onAttachedToActivity(ActivityPluginBinding(it)) }
  }

  /** Sends one call as the Dart side does, runs what it posted to the main looper, and returns the reply. */
  fun call(method: String, arguments: Any? = null): Reply {
    val reply = Reply()
    messenger.sendFromDart("sharpsell", MethodCall(method, arguments), reply)
    shadowOf(Looper.getMainLooper()).idle()
    return reply
  }

  /** The next activity that the plugin started, or null. */
  fun startedActivity(): Intent? = shadowOf(app).nextStartedActivity

  class Reply : MethodChannel.Result {
    var value: Any? = null
    private var text = "no reply"

    override fun success(result: Any?) {
      value = result
      text = "success: $result"
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
      text = "error $errorCode: $errorMessage"
    }

    override fun notImplemented() {
      text = "not implemented"
    }

    override fun toString() = text
  }

  companion object {
    /** An intent's action, component, package, type, data and extras, with an intent among the extras described the same way. */
    fun describe(intent: Intent): String {
      val extras = intent.extras?.let { bundle: Bundle ->
        bundle.keySet().sorted().joinToString(", ", " extras={", "}") { key ->
          val value = @Suppress("DEPRECATION") bundle.get(key)
          "$key=" + if (value is Intent) describe(value) else value
        }
      } ?: ""
      return "${intent.action} component=${intent.component?.className} package=${intent.`package`} type=${intent.type} data=${intent.data}$extras"
    }
  }
}

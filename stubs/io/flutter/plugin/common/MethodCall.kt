// Stand-in for Flutter's MethodCall (not served here): a method name and its arguments.
package io.flutter.plugin.common

class MethodCall(val method: String, val arguments: Any?) {
  @Suppress("UNCHECKED_CAST")
  fun <T> argument(key: String): T? = (arguments as Map<*, *>?)?.get(key) as T?

  fun hasArgument(key: String): Boolean = (arguments as Map<*, *>?)?.containsKey(key) ?: false
}

// Stand-in for Flutter's MethodCall.
package io.flutter.plugin.common

/**
 * This lacks Flutter's argument(key) and hasArgument(key) helpers.
 */
class MethodCall(val method: String, val arguments: Any?)

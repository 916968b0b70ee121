/*
 * Robolectric tests that start MainActivity with a VIEW intent and play the Dart side of its
 * method channels. Calls from Dart go through dartExecutor.invokeMethodFromDart and come back as
 * the handler's success value. Calls the activity sends to Dart are caught by a dartListener that
 * is set before newIntent. Each test relies on setup() having run onCreate, so that flutterEngine
 * exists.
 */
package xyz.zensarix.education

import android.content.Intent
import android.net.Uri

import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Shared by the pull test and the push test.
 */
private const val OPEN_SELF = "April.OpenSelfFromOutSideChannelName"

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * With no link, the intent's data Uri is null; setup() drives the activity through create and
     * resume.
     */
    private fun launch(link: String? = null) = Robolectric.buildActivity(
        MainActivity::class.java, Intent(Intent.ACTION_VIEW, link?.let(Uri::parse))
    ).setup()

    /**
     * The !! holds because FlutterActivity.onCreate always sets flutterEngine; the call carries no
     * arguments.
     */
    private fun MainActivity.dart(channel: String, method: String) =
        flutterEngine!!.dartExecutor.invokeMethodFromDart(channel, method)

    @Test
    fun backToDesktopMovesTaskToBack() {
        val activity = launch().get()
        activity.dart("April.BackToDeskTopChannelName", "backToDeskTopMethod")
        assertTrue(shadowOf(activity).isTaskMovedToBack)
    }

    @Test
    fun interfaceEnvironmentReturnsManifestValue() {
        val activity = launch().get()
        assertEquals("production", activity.dart("April.InterfaceEnvironmentChannelName", "InterfaceEnvironmentMethodName"))
    }

    @Test
    fun launchLinkIsPulledOnce() {
        // Every value comes back as a string except series, where the text "true" becomes the
        // Boolean true.
        val activity = launch("peacent://education/app?type=a&subtype=b&value=c&series=true").get()
        assertEquals(
            mapOf("type" to "a", "subtype" to "b", "value" to "c", "series" to true),
            activity.dart(OPEN_SELF, "GetDataByFlutterMethodName")
        )
        // A second pull gives an empty map, so the launch link is handed over only once.
        assertEquals(emptyMap<String, Any?>(), activity.dart(OPEN_SELF, "GetDataByFlutterMethodName"))
        // The path is /other rather than /app, so even the first pull is empty.
        val other = launch("peacent://education/other?type=a").get()
        assertEquals(emptyMap<String, Any?>(), other.dart(OPEN_SELF, "GetDataByFlutterMethodName"))
    }

    @Test
    fun newLinkIsPushedToFlutter() {
        val controller = launch("peacent://education/app?type=a")
        val activity = controller.get()
        val sent = mutableListOf<Pair<String, MethodCall>>()
        // Set after launch, so it records only what later intents push.
        activity.flutterEngine!!.dartExecutor.dartListener = { channel, call -> sent += channel to call }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("other://education/app?type=x")))
        // A scheme other than peacent pushes nothing.
        assertTrue(sent.isEmpty())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("peacent://education/app?type=t&value=v")))
        val (channel, call) = sent.single()
        assertEquals(OPEN_SELF, channel)
        assertEquals("SendDataToFlutterMethodName", call.method)
        // Keys missing from the link arrive as a null subtype and a series of false.
        assertEquals(mapOf("type" to "t", "subtype" to null, "value" to "v", "series" to false), call.arguments)
        // A pushed link is not also kept for a later pull.
        assertEquals(emptyMap<String, Any?>(), activity.dart(OPEN_SELF, "GetDataByFlutterMethodName"))
    }
}

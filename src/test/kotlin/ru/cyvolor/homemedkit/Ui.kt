/*
 * Walks the semantics trees of every attached window, so dialogs and popups are found along with
 * the activity. Nodes are found by the texts that text() builds, so icons are matched by content
 * descriptions such as "vector_add". click, longClick and type climb from the found node to the
 * nearest ancestor with the action, invoke it, then settle the looper. waitFor polls a condition
 * with settles in between until it holds or the rounds run out. start must come first: it installs
 * the recomposer policy and resource provider before the activity is built.
 */
package ru.cyvolor.homemedkit

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import java.time.Duration
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.awaitCancellation
import org.jetbrains.compose.resources.AndroidContextProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// Drives the app's Compose UI under Robolectric through the semantics trees of all its windows
object Ui {
    /**
     * Launches MainActivity unless another activity class is given, as StartExample does.
     */
    @OptIn(InternalComposeUiApi::class)
    fun start(activity: Class<out Activity> = MainActivity::class.java): ActivityController<out Activity> {
        // Frames polled forever (date pickers, popups) would never let the looper go idle
        val policy = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        // The factory applies only to recomposers created afterwards, so it is set before the
        // activity builds its window.
        WindowRecomposerPolicy.setFactory { root -> root.createLifecycleAwareWindowRecomposer(policy) }
        // Registered before the activity starts, so that it is in place when the first composition
        // loads resources.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "ru.cyvolor.homemedkit.resources.AndroidContextProvider")
        // setup drives the activity to resumed; settle then lets the first frames and database
        // reads come through.
        return Robolectric.buildActivity(activity).setup().also { settle() }
    }

    // Runs the main looper, a frame at a time so that animations move on, until the background work (Room) has been delivered
    fun settle(rounds: Int = 15) = repeat(rounds) {
        // Each round advances the paused main looper's clock by 16 ms and runs what is due, while
        // the real 20 ms sleep gives background threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(20)
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 250 single rounds, so at least about 5 seconds of real time; a condition that
        // already holds returns at once.
        repeat(250) {
            if (condition()) return
            settle(1)
        }
        throw AssertionError("timed out waiting for $what; shown: ${texts()}")
    }

    /**
     * Stops at the first Compose root on each branch, so a root's own child views are not searched
     * again.
     */
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Pairs each node with its root so that drag can send touches to the view that owns the node;
     * the unmerged tree keeps each text in its own node.
     */
    private fun owned(): List<Pair<RootForTest, SemanticsNode>> = WindowManagerGlobal.getInstance().windowViews
        .filter { it.isAttachedToWindow }
        .flatMap(::roots).flatMap { root -> root.semanticsOwner.unmergedRootSemanticsNode.all().map { root to it } }

    fun nodes(): List<SemanticsNode> = owned().map { it.second }

    // Drags the index-th node holding the text by dy pixels with the finger, in small steps
    fun drag(text: String, index: Int, dy: Float) {
        // The index counts only nodes whose text matches exactly; indexing past the last match
        // throws.
        val (root, node) = owned().filter { it.second.text() == text }[index]
        val view = root as View
        // Bounds in root are used as view coordinates, because the touches go to the root view
        // itself.
        val x = node.boundsInRoot.center.x
        var y = node.boundsInRoot.center.y
        val down = SystemClock.uptimeMillis()
        var time = down
        // Every event shares the down time, while the event time moves on by 16 ms and the UI
        // settles between events.
        fun send(action: Int) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0))
            time += 16
            settle(2)
        }
        send(MotionEvent.ACTION_DOWN)
        // Twenty equal moves; a dy of 300 gives steps of 15 pixels.
        repeat(20) { y += dy / 20; send(MotionEvent.ACTION_MOVE) }
        send(MotionEvent.ACTION_UP)
        settle()
    }

    /**
     * Joins the texts, the field text and the content descriptions with spaces: a node with Text
     * "Period, days" and EditableText "14" gives "Period, days 14", which the label alone does not
     * match exactly.
     */
    fun SemanticsNode.text(): String = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text },
        config.getOrNull(SemanticsProperties.EditableText)?.text,
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
    ).joinToString(" ")

    fun texts(): List<String> = nodes().map { it.text() }.filter { it.isNotBlank() }

    /**
     * Takes the last match in the order nodes() lists them, and fails with the shown texts if
     * there is none.
     */
    fun node(text: String): SemanticsNode = nodes().lastOrNull { it.text() == text }
        ?: throw AssertionError("no \"$text\" among ${texts()}")

    // The action of the nearest node, from the one holding the text upwards, that has it
    private fun <T> nearest(text: String, action: SemanticsPropertyKey<T>): T {
        var node: SemanticsNode? = node(text)
        // Climbs parent by parent until a node carries the action.
        while (node != null && action !in node.config) node = node.parent
        return node?.config?.get(action) ?: throw AssertionError("nothing around \"$text\" takes ${action.name}")
    }

    fun click(text: String) {
        // Settles after the click so that the UI reacts before the next step.
        nearest(text, SemanticsActions.OnClick).action!!.invoke()
        settle()
    }

    fun longClick(text: String) {
        nearest(text, SemanticsActions.OnLongClick).action!!.invoke()
        settle()
    }

    // Types into the text field whose label or text is the given one
    fun type(label: String, value: String) {
        // The value replaces the field's text, so an empty string clears it, as the search reset
        // does.
        nearest(label, SemanticsActions.SetText).action!!.invoke(AnnotatedString(value))
        settle()
    }
}

/*
 * Formats chat times relative to today, validates database priorities and bridges coroutine
 * machinery: intercepting continuations, running a block to completion for a scope coroutine and
 * creating a coroutine. formatTimestampString parses a fixed English pattern and hands off to
 * formatRelativeTime, which formatTime also feeds from epoch milliseconds. parsePriority turns
 * JSON-like input into a Node and checks it with isValidPriority. The instance is a
 * ComponentFactory whose create forwards to AnalyticsConnectorRegistrar.
 */
package app.kotlin.jvm.internal

import D5.DispatchedCoroutine
import D5.UndispatchedCoroutine
import E4.Path
import E5.ContinuationImpl
import E5.CreateCoroutine
import M4.DeferredValueNode
import M4.DoubleNode
import M4.EmptyNode
import M4.LongNode
import M4.Node
import M4.NodeUtilities
import M4.StringNode
import U5.Failure
import U5.JobStates
import Z5.ScopeCoroutine
import android.content.Context
import com.app.pollscape.R
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import j4.ComponentContainer
import j4.ComponentFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.text.DateFormat
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import z4.DatabaseException

open class MiscHelpers : ComponentFactory {
    companion object {
        @JvmStatic
        fun formatRelativeTime(calendar: Calendar, context: Context): String {
            val today: Calendar = Calendar.getInstance()
            val yesterday: Calendar = Calendar.getInstance()
            // Calendar.add resolves month and year boundaries, and matching compares year and day
            // of year together, so 31 December counts as yesterday on 1 January.
            yesterday.add(Calendar.DATE, -1)
            val tomorrow: Calendar = Calendar.getInstance()
            tomorrow.add(Calendar.DATE, 1)
            // The clock style follows the device's 24-hour setting: 14:05 shows as 02:05 PM in
            // 12-hour mode and as 14:05 otherwise.
            val timeFormat: DateFormat = if (!android.text.format.DateFormat.is24HourFormat(context)) {
                SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            } else {
                SimpleDateFormat("HH:mm", Locale.ENGLISH)
            }
            return if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == today.get(
                    Calendar.DAY_OF_YEAR
                )
            ) {
                // The label is joined to the time with no separator, so any spacing must come from
                // the string resource.
                context.getString(R.string.chat_today) + timeFormat.format(calendar.getTime())
            } else if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && calendar.get(
                    Calendar.DAY_OF_YEAR
                ) == yesterday.get(Calendar.DAY_OF_YEAR)
            ) {
                context.getString(R.string.chat_yesterday) + timeFormat.format(calendar.getTime())
            } else if (calendar.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) && calendar.get(
                    Calendar.DAY_OF_YEAR
                ) == tomorrow.get(Calendar.DAY_OF_YEAR)
            ) {
                context.getString(R.string.chat_tomorrow) + timeFormat.format(calendar.getTime())
            } else {
                // Times outside the three-day window show the full date, with month names in the
                // default locale rather than English.
                if (!android.text.format.DateFormat.is24HourFormat(context)) {
                    return SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(calendar.getTime())
                }
                SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(calendar.getTime())
            }
        }

        @JvmStatic
        fun formatTimestampString(context: Context?, timestamp: String?): String? {
            if (timestamp != null) {
                try {
                    // Input must match this English 12-hour pattern, or the result is ---. A null
                    // timestamp also yields ---, and context only has to be non-null when parsing
                    // succeeds.
                    val simpleDateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
                    val date: Date = simpleDateFormat.parse(timestamp)
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.setTime(date)
                    return formatRelativeTime(calendar, context!!)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return "---"
                }
            }
            return "---"
        }

        /**
         * Only a ContinuationImpl is asked for its intercepted form; any other continuation, or a
         * null answer, falls back to the receiver.
         */
        @JvmStatic
        fun <T> Continuation<T>.intercepted(): Continuation<T> =
            (this as? ContinuationImpl)?.intercepted() ?: this

        /**
         * The node must carry no priority of its own, so a priority that itself has a priority is
         * rejected.
         */
        @JvmStatic
        fun isValidPriority(node: Node): Boolean {
            // Priorities can only be strings, doubles, server values or null
            return node.getPriority().isEmpty() && (node.isEmpty()
                    || node is DoubleNode
                    || node is StringNode
                    || node is DeferredValueNode)
        }

        @JvmStatic
        fun formatTime(timestamp: Long, context: Context?): String {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timestamp)
            return formatRelativeTime(calendar, context!!)
        }

        @JvmStatic
        fun parsePriority(path: Path?, value: Any?): Node {
            // Integer input parses as LongNode and is rewritten as a DoubleNode, so a priority of
            // 5 becomes 5.0 and passes validation.
            var parseNode: Node = NodeUtilities.nodeFromJson(value, EmptyNode.EMPTY)
            if (parseNode is LongNode) {
                parseNode = DoubleNode(parseNode.value.toDouble(), EmptyNode.EMPTY)
            }

            if (!isValidPriority(parseNode)) {
                throw DatabaseException(
                    (if (path != null) "Path '$path'" else "Node")
                            + " contains invalid priority: Must be a string, double, ServerValue, or null"
                )
            }
            return parseNode
        }

        @JvmStatic
        fun invokeSafely(completion: ScopeCoroutine, receiver: ScopeCoroutine, block: Function2<Any?, Any?, Any?>): Any? {
            // Anything the block throws becomes a Failure value and takes the same completion path
            // as a normal result.
            val value: Any? = try {
                block.invoke(receiver, completion)
            } catch (e: Throwable) {
                Failure(false, e)
            }
            var result: Any? = COROUTINE_SUSPENDED
            // A suspended block, or a coroutine still waiting for children, returns
            // COROUTINE_SUSPENDED. Otherwise a Failure state rethrows its cause, and any other
            // state is unboxed into the result.
            if (value !== result) {
                val state = completion.makeCompletingOnce(value)
                if (state !== JobStates.COMPLETING_WAITING_CHILDREN) {
                    if (state is Failure) throw state.cause
                    result = JobStates.unboxState(state)
                }
            }
            return result
        }

        @JvmStatic
        fun appendJsonMap(builder: java.lang.StringBuilder, m: HashMap<String?, String?>) {
            builder.append("{")
            var first: Boolean = true
            // With a = 1 and b = null, this writes {"a":"1","b":null}. Entries follow HashMap
            // iteration order, and first suppresses the comma before the opening entry.
            for (key: String? in m.keys) {
                if (!first) {
                    builder.append(",")
                }
                val value: String? = m[key]
                builder.append("\"").append(key).append("\":")
                if (value == null) {
                    builder.append("null")
                } else {
                    builder.append("\"").append(value).append("\"")
                }
                first = false
            }
            builder.append("}")
        }

        // Creates a not yet intercepted coroutine running [block] with the given receiver and completion.
        @JvmStatic
        fun createCoroutine(receiver: Continuation<*>, completion: Continuation<*>, block: Function2<Any?, Any?, Any?>): Continuation<*> =
            if (block is CreateCoroutine) {
                // A block implementing CreateCoroutine builds its own continuation. Otherwise an
                // empty context selects UndispatchedCoroutine, and any other context selects
                // DispatchedCoroutine.
                block.create(receiver, completion)
            } else {
                val context: CoroutineContext = completion.context
                if (context === EmptyCoroutineContext)
                    UndispatchedCoroutine(completion, receiver, block)
                else
                    DispatchedCoroutine(completion, context, block, receiver)
            }
    }

    override fun create(container: ComponentContainer?): Any {
        // Each container is passed unchanged to the registrar's component lambda.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }
}

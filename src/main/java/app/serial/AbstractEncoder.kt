/*
 * Provides a base for kotlinx.serialization encoders in which every element write first calls the
 * beginElement hook and then a single-value method, and every primitive ends in
 * encodeNonSerializable, which throws unless a subclass overrides it. Structures, collections and
 * inline values all reuse the same instance, so a subclass sees one flat stream of beginElement
 * and value calls. The companion adds standalone helpers that share no state with the encoder.
 * Subclasses must also implement five abstract callbacks that this class never calls.
 */
package app.serial

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.view.View
import app.util3.AppHelper
import com.google.android.gms.tasks.Task
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

abstract class AbstractEncoder : Encoder, CompositeEncoder {

    companion object {

        /**
         * Wraps value in double quotes and replaces each line feed, carriage return and double
         * quote with a percent escape, copying every other character unchanged. For a"b followed
         * by a line feed, the builder gets "a%22b%0A" with the outer quotes, and an empty value
         * appends just two quotes.
         */
        fun appendQuoted(
            builder: StringBuilder,
            value: String
        ) {
            builder.append('"')
            for (char in value) {
                when (char) {
                    '\n' -> builder.append("%0A")
                    '\r' -> builder.append("%0D")
                    '"' -> builder.append("%22")
                    else -> builder.append(char)
                }
            }
            builder.append('"')
        }

        /**
         * Returns the task's result without suspending when the task is already complete, and
         * otherwise suspends until the completion listener fires. Both paths check for an
         * exception before cancellation, so a cancelled task that also reports an exception
         * rethrows that exception. A cancelled task without one ends the caller with
         * CancellationException, and any other completion yields result, which may be null.
         */
        suspend fun <T> awaitTask(
            task: Task<T>
        ): T? {

            if (task.isComplete) {

                val exception = task.exception

                if (exception != null) throw exception

                return if (task.isCanceled) {
                    throw CancellationException(
                        "Task $task was cancelled normally."
                    )
                } else {
                    task.result
                }
            }

            // The listener runs on the executor given as its first argument. Cancelling the
            // waiting coroutine only ends the wait; nothing here cancels the task.
            return suspendCancellableCoroutine { continuation ->

                task.addOnCompleteListener(
                    F9.a_2.a
                ) { t ->

                    val exception = t.exception

                    if (exception != null) {

                        continuation.resumeWithException(exception)

                    } else if (t.isCanceled) {

                        // Cancelling the continuation makes the suspended call throw
                        // CancellationException in the caller, matching the already-complete path
                        // above.
                        continuation.cancel(null)

                    } else {

                        continuation.resume(t.result)
                    }
                }
            }
        }

        fun <E : Enum<E>> createEnumDescriptor(
            entries: Array<E>
        ): g9.b_2<E> {
            return g9.b_2(entries)
        }

        /**
         * Returns true when at least one feature whose a_5 equals featureName reports true from
         * a() or b(). A name with no match throws instead of returning false.
         */
        fun isFeatureSupported(
            featureName: String
        ): Boolean {

            // Reading the holder first makes sure the feature set is initialized
            T0.u_2.a
            val allFeatures = Collections.unmodifiableSet(T0.c_2.c)

            // A set means equal entries are checked once. Every element is cast to T0.c_2.
            val matchingFeatures = HashSet<T0.l_2>()

            for (feature in allFeatures) {

                val defaultFeature =
                    feature as T0.c_2

                if (defaultFeature.a_5 == featureName) {
                    matchingFeatures.add(feature)
                }
            }

            // Example: with two entries of that name, one whose a() and b() are false and one
            // whose a() is true, the loop below returns true.
            if (matchingFeatures.isEmpty()) {
                throw RuntimeException(
                    "Unknown feature $featureName"
                )
            }

            for (feature in matchingFeatures) {

                val defaultFeature =
                    feature as T0.c_2

                if (defaultFeature.a() ||
                    defaultFeature.b()
                ) {
                    return true
                }
            }

            return false
        }

        /**
         * Returns a copy of typeface with its weight shifted by the system font weight adjustment,
         * keeping the italic flag. The sum goes to AppHelper.clamp with limits 1 and 1000, so
         * weight 400 with adjustment 300 becomes 700. Null comes back when no adjustment applies:
         * below API 31, when the adjustment is undefined or zero, or when typeface is null.
         */
        fun adjustTypefaceWeight(
            configuration: Configuration,
            typeface: Typeface?
        ): Typeface? {

            // fontWeightAdjustment and Typeface.weight exist only from API 31, so this check must
            // come before both reads.
            if (Build.VERSION.SDK_INT < 31) return null
            if (
                configuration.fontWeightAdjustment ==
                Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
            ) return null
            if (
                configuration.fontWeightAdjustment == 0
            ) return null
            if (typeface == null) return null

            val currentWeight = typeface.weight

            val adjustedWeight = AppHelper.clamp(
                value = configuration.fontWeightAdjustment + currentWeight,
                min = 1,
                max = 1000
            )

            return Typeface.create(
                typeface,
                adjustedWeight,
                typeface.isItalic
            )
        }

        /**
         * On API 26 and above the text goes to m.f1_2.a. Older versions work through m.h1_2 and
         * its k and l fields.
         */
        fun setTooltipText(
            view: View,
            text: CharSequence?
        ) {

            if (Build.VERSION.SDK_INT >= 26) {

                m.f1_2.a(view, text)

            } else {

                var tooltipHandler =
                    m.h1_2.k

                // Runs whenever k refers to this same view, before the text is checked, so it
                // happens both when setting and when clearing.
                if (
                    tooltipHandler != null &&
                    (tooltipHandler.a === view)
                ) {
                    m.h1_2.b(null)
                }

                // Null or empty text removes the view's long-click and hover listeners and makes
                // it no longer long-clickable.
                if (text.isNullOrEmpty()) {

                    tooltipHandler =
                        m.h1_2.l

                    if (
                        tooltipHandler != null &&
                        (tooltipHandler.a === view)
                    ) {
                        tooltipHandler.a()
                    }

                    view.setOnLongClickListener(null)
                    view.setLongClickable(false)
                    view.setOnHoverListener(null)

                } else {

                    // The new instance is not kept here, so any effect comes from its constructor.
                    m.h1_2(view, text)
                }
            }
        }

        fun handleVolumeChange(
            source: SendChannel<VolumeSettingsChange>,
            change: VolumeSettingsChange
        ) {
            // trySendBlocking blocks the calling thread until the channel accepts change or is
            // closed.
            source.trySendBlocking(change)
        }
    }

    // -------------------------------------------------
    // ENCODING FUNCTIONS
    // -------------------------------------------------

    override fun encodeIntElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Int
    ) {
        // Every element method follows this order: beginElement receives descriptor and index,
        // then the single-value method writes the value. A subclass that tracks position therefore
        // only needs to override beginElement.
        beginElement(descriptor, index)
        encodeInt(value)
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        beginElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeInt(value: Int) {
        // All primitive encode methods forward here. A subclass can handle every value type in one
        // override of encodeNonSerializable, or override the methods one by one.
        encodeNonSerializable(value)
    }

    override fun encodeFloatElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Float
    ) {
        beginElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeByteElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Byte
    ) {
        beginElement(descriptor, index)
        encodeByte(value)
    }

    override fun encodeString(value: String) {
        encodeNonSerializable(value)
    }

    /**
     * The default does nothing, so element names and indexes go unused unless overridden.
     */
    open fun beginElement(
        descriptor: SerialDescriptor,
        index: Int
    ) {
    }

    /**
     * The default throws with the value's class and this encoder's class, so any primitive a
     * subclass does not handle fails the whole serialization.
     */
    open fun encodeNonSerializable(value: Any?) {
        throw SerializationException(
            "Non-serializable ${value!!::class} is not supported by " +
            "${this::class} encoder"
        )
    }

    /**
     * Returns the same instance, so nested structures write into the same encoder. endStructure
     * does nothing, so no nesting depth is tracked here.
     */
    override fun beginStructure(
        descriptor: SerialDescriptor
    ): CompositeEncoder {
        return this
    }

    override fun endStructure(
        descriptor: SerialDescriptor
    ) {
    }

    override fun <T> encodeSerializableValue(
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        // serialize calls back into this encoder's element and value methods, which is how nested
        // values reach beginElement and encodeNonSerializable.
        serializer.serialize(this, value)
    }

    override fun encodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Encoder {

        // beginElement runs first. Because encodeInline returns this, the inline value is also
        // written by this encoder.
        beginElement(descriptor, index)

        return encodeInline(
            descriptor.getElementDescriptor(index)
        )
    }

    override fun encodeLongElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Long
    ) {
        beginElement(descriptor, index)
        encodeLong(value)
    }

    override fun encodeShortElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Short
    ) {
        beginElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeDouble(value: Double) {
        encodeNonSerializable(value)
    }

    override fun encodeByte(value: Byte) {
        encodeNonSerializable(value)
    }

    override fun beginCollection(
        descriptor: SerialDescriptor,
        collectionSize: Int
    ): CompositeEncoder {
        // collectionSize is ignored, so collections open like any other structure.
        return beginStructure(descriptor)
    }

    override fun encodeBooleanElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Boolean
    ) {
        beginElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {

        beginElement(descriptor, index)

        // beginElement has already run whether value is null or not. The write itself is passed to
        // android.support.v4.media.session.a_2.i with this encoder.
        android.support.v4.media.session.a_2.i(
            this,
            serializer,
            value
        )
    }

    override fun encodeEnum(
        enumDescriptor: SerialDescriptor,
        index: Int
    ) {
        // Enums are written as their index in enumDescriptor, so the third constant arrives as the
        // Int 2.
        encodeNonSerializable(index)
    }

    override fun encodeLong(value: Long) {
        encodeNonSerializable(value)
    }

    override fun shouldEncodeElementDefault(
        descriptor: SerialDescriptor,
        index: Int
    ): Boolean {
        // Always true, so properties still holding their default values are encoded too.
        return true
    }

    override fun encodeNull() {
        throw SerializationException(
            "'null' is not supported by default"
        )
    }

    override fun encodeInline(
        descriptor: SerialDescriptor
    ): Encoder {
        return this
    }

    override fun encodeShort(value: Short) {
        encodeNonSerializable(value)
    }

    override fun encodeBoolean(value: Boolean) {
        encodeNonSerializable(value)
    }

    override fun encodeStringElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: String
    ) {
        beginElement(descriptor, index)
        encodeString(value)
    }

    override fun encodeFloat(value: Float) {
        encodeNonSerializable(value)
    }

    override fun encodeChar(value: Char) {
        encodeNonSerializable(value)
    }

    override fun encodeCharElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Char
    ) {
        beginElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeDoubleElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Double
    ) {
        beginElement(descriptor, index)
        encodeDouble(value)
    }

    /**
     * None of the five abstract members below is called in this class, yet every concrete subclass
     * must implement them.
     */
    abstract fun isValueEqual(
        source: u.g_2<*>,
        expect: Any?,
        update: Any?
    ): Boolean

    abstract fun isSetEqual(
        source: u.g_2<*>,
        expect: u.f_2?,
        update: u.f_2?
    ): Boolean

    abstract fun isStateEqual(
        source: u.g_2<*>,
        expect: u.c_2?,
        update: u.c_2?
    ): Boolean

    abstract fun onStateChangedOnThread(
        state: u.f_2,
        thread: Thread?
    )

    abstract fun onStatesChanged(
        previous: u.f_2,
        current: u.f_2?
    )
}

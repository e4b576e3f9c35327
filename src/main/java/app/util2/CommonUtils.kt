/*
 * Groups small stateless helpers: byte sizes for a numbered unit, linear mapping, hash mixing, and
 * string, builder, map and list helpers. Each of these joins or stores its arguments in a fixed
 * order that does not always follow the parameter order. A few helpers pass values on to
 * MetricLogger or to other objects.
 */
package app.util2

import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.widget.LinearLayout
import android.widget.Space
import app.handlers.TypeHandler
import app.metrics.MetricBuilder
import app.metricutil.MetricLogger
import com.google.firebase.perf.util.Timer
import java.util.Collections
import kotlin.jvm.internal.Intrinsics

object CommonUtils {
    /**
     * Returns 1024 raised to the power 5 - unit: unit 3 gives 1024² = 1048576 and unit 5 gives 1.
     * Any other unit throws NullPointerException.
     */
    fun sizeInBytes(unit: Int): Long = when (unit) {
        1 -> 1099511627776L
        2 -> 1073741824L
        3 -> 1048576L
        4 -> 1024L
        5 -> 1L
        else -> throw NullPointerException()
    }

    /**
     * Maps t linearly: with t=3, startValue=1, scale=2 and startOffset=5, the result is (3-1)*2+5
     * = 9.
     */
    fun scaleAndOffset(t: Float, startValue: Float, scale: Float, startOffset: Float) = (t - startValue) * scale + startOffset

    /**
     * Adds the value's hash to h1 and then multiplies, with Int overflow wrapping silently.
     */
    fun hashCombine(h1: Int, multiplier: Int, v2: String): Int = (h1 + v2.hashCode()) * multiplier

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so h1=0, multiplier=31 and false give
     * 1237*31 = 38347.
     */
    fun hashCombine(h1: Int, multiplier: Int, v2: Boolean): Int = (h1 + v2.hashCode()) * multiplier

    fun getFromEnd(parameterCount: Int, parameterTypes: ArrayList<*>): Any? {
        // A parameterCount of 1 gives the last element; 0, or more than the list size, throws
        // IndexOutOfBoundsException.
        return parameterTypes[parameterTypes.size - parameterCount]
    }

    fun getBundleValue(bundle: Bundle?, key: String?, message: String?, rule: String?, action: String?): Any? {
        // Throws when bundle or message is null, using key and rule as the parameter names in the
        // message; the value returned is the one stored under action.
        Intrinsics.checkNotNullParameter(bundle, key)
        Intrinsics.checkNotNullParameter(message, rule)
        return bundle!!.get(action)
    }

    fun concatWithInt(fontStyle: Int, offset: String): String {
        // The text comes first, so (3, "a") gives "a3".
        return offset + fontStyle
    }

    fun concatWithUri(path: Uri, existing: String): String {
        return existing + path
    }

    fun prefixWithClassName(prefix: String, value: Number): String {
        // Gives the runtime class name of value followed by prefix, so an Int 5 gives
        // "java.lang.Integer" plus prefix.
        return value.javaClass.name + prefix
    }

    fun concat2(index: String, contractName: String): String {
        return index + contractName
    }

    fun concat3(prefix: String, prefix1: String, offset: String): String {
        return prefix + prefix1 + offset
    }

    fun concat5(id: String, prefix: String, suffix2: String, suffix3: String, suffix4: String): String {
        return id + prefix + suffix2 + suffix3 + suffix4
    }

    fun appendIntAndString(stringBuilder: StringBuilder, tag: Int, metricName: String): String {
        // The returned string covers everything already in the builder, not just the two appended
        // parts.
        stringBuilder.append(tag)
        stringBuilder.append(metricName)
        return stringBuilder.toString()
    }

    fun newBuilderWithInt(prefix: Int, prefix1: String, startIndex: String): StringBuilder {
        // The builder starts with prefix1, then the Int, then startIndex: (7, "a", "b") gives
        // "a7b".
        return StringBuilder(prefix1).append(prefix).append(startIndex)
    }

    fun newBuilderWithLong(prefix: String, prefix3: Long, offset: String): StringBuilder {
        return StringBuilder(prefix).append(prefix3).append(offset)
    }

    fun newBuilderWithFour(prefix: String, prefix1: String, prefix2: String, scheme: String, offset: String): StringBuilder {
        return StringBuilder(prefix).append(prefix1).append(prefix2).append(scheme).append(offset)
    }

    fun createSingleEntryMap(key: Class<*>, previous: TypeHandler): HashMap<Class<*>, TypeHandler> {
        val result = HashMap<Class<*>, TypeHandler>()
        result[key] = previous
        return result
    }

    fun unmodifiableCopy(map1: HashMap<Any, Any>): Map<Any, Any> {
        // Copying first means later changes to map1 do not show in the returned read-only view.
        val mutableMap = HashMap<Any, Any>(map1)
        return Collections.unmodifiableMap(mutableMap)
    }

    fun addSpaceView(cancelButton: Int, initialValue: Int, weight: Float, playbackParams: sg.bigo.ads.ad.interstitial.e.b.a_2, view: Space) {
        playbackParams.addView(view, LinearLayout.LayoutParams(cancelButton, initialValue, weight))
    }

    fun appendAndLog(result: Int, index: Int, value: String, lineCount: String, mediaAppId: StringBuilder) {
        mediaAppId.append(value)
        sg.bigo.ads.common.t.a_2.a(result, index, lineCount, mediaAppId.toString())
    }

    fun putIntPair(position: Int, index: HashMap<String, Int>, heightKey: String, offsetKey: Int, keyWithStroke: String) {
        // If heightKey equals keyWithStroke, the second put wins and the key maps to offsetKey.
        index.put(heightKey, position)
        index.put(keyWithStroke, offsetKey)
    }

    fun stopTimerAndRecord(timer: Timer, actual: MetricBuilder, expected: MetricBuilder) {
        // The duration is set on actual, while expected is the builder that gets logged.
        actual.setDuration(timer.a())
        MetricLogger.log(expected)
    }

    fun addPair(bundle: String, classNamesMap: String, v4aPairs: ArrayList<Pair<String, String>>) {
        v4aPairs.add(Pair(bundle, classNamesMap))
    }

    fun appendThree(sb: StringBuilder, engineName: String, c: String, d: String) {
        sb.append(engineName).append(c).append(d)
    }

    fun putIntPairAlt(result: Int, pos: HashMap<String, Int>, key: String, value: Int, playerId: String) {
        pos.put(key, result)
        pos.put(playerId, value)
    }

    /**
     * Maps 1 to 9 onto names, so 4 gives "RIGHT"; any other number throws NullPointerException.
     */
    fun alignmentName(alignment: Int): String = when (alignment) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}

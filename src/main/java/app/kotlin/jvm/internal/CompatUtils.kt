/*
 * Gathers static helpers: index precondition checks with readable messages, a compact hash table
 * whose buckets and chains live in primitive arrays, cursor column lookup, view tagging,
 * stack-trace capture and conversion of Firebase multi-factor protos. The hash helpers work as a
 * set. newHashTableStorage picks the storage width, getTableEntry and setTableEntry read and write
 * through one type switch, and findHashEntry walks the chains they hold. Instances serve as
 * W4.Clock and c2.Clock, and keep a card background's radius, padding flags and shadow padding in
 * step with its CardView.
 */
package app.kotlin.jvm.internal

import android.database.Cursor
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.cardview.widget.CardView
import com.app.pollscape.R
import B3.Objects2
import G5.PlatformImplementations
import G5.Strings
import K0.ViewTag
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzags
import com.google.android.gms.internal.firebase_auth_api.zzahp
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import java.io.PrintWriter
import java.io.StringWriter
import u.CardBackground
import u.CardViewDelegate
import u.RoundRectHelper

class CompatUtils : W4.Clock, c2.Clock {
    companion object {
        @JvmStatic
        fun addSuppressedException(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when a throwable would
            // suppress itself, so that case is skipped.
            if (e !== exception) {
                PlatformImplementations.IMPLEMENTATIONS.addSuppressed(e, exception)
            }
        }

        /**
         * Builds the error message for an invalid position index.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, descriptor: String): String? {
            // A negative index is reported before size is checked, so badPositionIndex(-1, -5,
            // ...) returns a message rather than throwing. Only a non-negative index with a
            // negative size throws.
            return when {
                index < 0 -> {
                    Strings.lenientFormat("%s (%s) must not be negative", descriptor, index)
                }
                size < 0 -> {
                    throw IllegalArgumentException("negative size: $size")
                }
                else -> {
                    Strings.lenientFormat("%s (%s) must not be greater than size (%s)", descriptor, index, size)
                }
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 until size, so index == size fails here although
            // checkPositionIndex accepts it; size 0 rejects every index.
            if (index >= 0 && index < size) {
                return
            }
            val desc: String = if (index < 0) {
                Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            } else {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            }
            throw IndexOutOfBoundsException(desc)
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Positions may equal size: 5 is valid for size 5, as the slot after the last element.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                // The message names the first failing bound: start out of range, then end out of
                // range, then order. Start 3, end 2, size 5 yields the end-before-start message.
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size) badPositionIndex(
                        start,
                        size,
                        "start index"
                    ) else if (end < 0 || end > size) badPositionIndex(
                        end,
                        size,
                        "end index"
                    ) else Strings.lenientFormat(
                        "end index (%s) must not be less than start index (%s)", end, start
                    )
                )
            }
        }

        @JvmStatic
        fun newHashTableStorage(tableSize: Int): Any? = when {
            // highestOneBit(n) == n only for powers of two, so 12 is rejected because
            // highestOneBit(12) is 8.
            tableSize < 2 || tableSize > 1 shl 30 || Integer.highestOneBit(tableSize) != tableSize -> {
                throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $tableSize")
            }
            // Table size picks the element width: up to 256 slots use bytes, up to 65536 shorts,
            // larger tables ints.
            tableSize <= 1 shl Byte.SIZE_BITS -> ByteArray(tableSize)
            tableSize <= 1 shl Short.SIZE_BITS -> ShortArray(tableSize)
            else -> IntArray(tableSize)
        }

        @JvmStatic
        fun getCardBackground(delegate: CardViewDelegate): CardBackground {
            // Any delegate of another type fails this cast with ClassCastException.
            return (delegate as CardView.a).a as CardBackground
        }

        @JvmStatic
        fun getColumnIndexCompat(cursor: Cursor, name: String): Int {
            // getColumnIndex returns -1 for an unknown name, so the lookup retries with the name
            // in backticks; getColumnIndexOrThrow throws IllegalArgumentException if that also
            // misses.
            val index = cursor.getColumnIndex(name)
            if (index >= 0) return index
            return cursor.getColumnIndexOrThrow("`$name`")
        }

        @JvmStatic
        fun selectBits(a: Int, b: Int, mask: Int): Int {
            // Takes b's bits where mask is set and a's bits elsewhere: a = 0xF3, b = 0x05, mask =
            // 0x07 gives 0xF0 or 0x05 = 0xF5.
            return a and mask.inv() or (b and mask)
        }

        /** Tries to find the entry of the specified key.  */
        @JvmStatic
        fun findHashEntry( // values is null when only keys are compared
            key: Any?, value: Any?, hashValues: Int, table: Any?, next: IntArray,
            keys: Array<Any>?, values: Array<Any>?
        ): Int {
            // Table slots hold 1-based entry numbers, with 0 for an empty bucket. Each next word
            // keeps the entry's hash prefix outside hashValues and a 1-based link inside it, with
            // 0 ending the chain. With hashValues = 7 and a smeared hash of 45 (binary 101101),
            // the bucket is 5 and the stored prefix is 40.
            val hash = Strings.smearedHash(key)
            val slot = hash and hashValues
            var entry = getTableEntry(slot, table)
            if (entry == 0) {
                return -1
            }
            val hashPrefix = hashValues.inv()
            val normalizedHash = hash and hashPrefix
            var lastEntry = -1
            do {
                entry--
                if (next[entry] and hashPrefix == normalizedHash &&
                    Objects2.equal(key, keys!![entry])
                    && (values == null || Objects2.equal(value, values[entry]))
                ) {
                    // A match is also unlinked: its successor link replaces the pointer to it,
                    // either in the table slot or in the predecessor's low bits via selectBits,
                    // which keeps that predecessor's hash prefix. The 0-based index is returned.
                    val newNext = next[entry] and hashValues
                    if (lastEntry == -1) {
                        setTableEntry(
                            slot,
                            newNext,
                            table
                        ) // we need to update the root link
                    } else {
                        next[lastEntry] = selectBits(
                            next[lastEntry],
                            newNext,
                            hashValues
                        ) // we need to update the link
                    }
                    return entry
                }
                lastEntry = entry
                // A zero link after a non-matching entry means the chain is exhausted.
                if (next[entry] and hashValues == 0) {
                    return -1
                }
                entry = next[entry] and hashValues
            } while (true)
        }

        @JvmStatic
        fun setViewTag(view: View, tag: ViewTag?) {
            // Stores under the single R.id.item_tag key, so a later call replaces an earlier tag
            // and null clears it.
            view.setTag(R.id.item_tag, tag)
        }

        @JvmStatic
        fun stackTraceToString(e: Exception): String? {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            // Flushing pushes any output still held by the PrintWriter into the StringWriter
            // before it is read.
            pw.flush()
            return sw.toString()
        }

        @JvmStatic
        fun getTableEntry(i: Int, table: Any?): Int {
            return when (table) {
                is ByteArray -> {
                    val bytes: ByteArray = table
                    // Bytes and shorts are signed, so masking restores the unsigned value: a
                    // stored 200 reads back as 200, not -56.
                    bytes[i].toInt() and 0xFF
                }
                is ShortArray -> {
                    val shorts: ShortArray = table
                    shorts[i].toInt() and 0xFFFF
                }
                else -> {
                    val ints: IntArray = table as IntArray
                    ints[i]
                }
            }
        }

        @JvmStatic
        fun setTableEntry(i: Int, entry: Int, table: Any?) {
            when (table) {
                is ByteArray -> {
                    val bytes: ByteArray = table
                    // toByte and toShort keep only the low 8 or 16 bits, so only values within
                    // those widths round-trip through getTableEntry.
                    bytes[i] = entry.toByte()
                }
                is ShortArray -> {
                    val shorts: ShortArray = table
                    shorts[i] = entry.toShort()
                }
                else -> {
                    val ints: IntArray = table as IntArray
                    ints[i] = entry
                }
            }
        }

        @JvmStatic
        fun toMultiFactorInfo(proto: zzags?): MultiFactorInfo? {
            if (proto == null) {
                return null
            }
            // A non-empty zze() yields a phone factor even if zzb() is also set; otherwise a TOTP
            // factor is built from zzb(), and a proto with neither gives null. The two
            // constructors take the same values in different orders.
            if (!TextUtils.isEmpty(proto.zze())) {
                val mfaId: String? = proto.zzd()
                val displayName: String? = proto.zzc()
                val factorIdKey: Long = proto.zza()
                val phoneNumber: String = proto.zze()
                Preconditions.checkNotEmpty(phoneNumber)
                return PhoneMultiFactorInfo(factorIdKey, mfaId, displayName, phoneNumber)
            }
            if (proto.zzb() != null) {
                val mfaId: String? = proto.zzd()
                val displayName: String? = proto.zzc()
                val factorIdKey: Long = proto.zza()
                val forTotpInfo: zzahp? = proto.zzb()
                Preconditions.checkNotNull(forTotpInfo, "totpInfo cannot be null.")
                return TotpMultiFactorInfo(mfaId, displayName, factorIdKey, forTotpInfo)
            }
            return null
        }

        @JvmStatic
        fun toMultiFactorInfoList(mfaInfoList: List<zzags>?): ArrayList<MultiFactorInfo> {
            // Null and empty input both yield a new empty list. Protos that convert to null are
            // dropped, so the result can be shorter than the input.
            if (mfaInfoList == null || mfaInfoList.isEmpty()) {
                return ArrayList()
            }
            val multiFactorInfo: ArrayList<MultiFactorInfo> = ArrayList<MultiFactorInfo>()
            for (info in mfaInfoList) {
                val info2: MultiFactorInfo = toMultiFactorInfo(info) ?: continue
                multiFactorInfo.add(info2)
            }
            return multiFactorInfo
        }
    }

    override fun elapsedRealtimeMillis(): Long {
        // Milliseconds since boot, including deep sleep, so the value only moves forward and
        // ignores wall-clock changes.
        return SystemClock.elapsedRealtime()
    }

    fun setRadius(delegate: CardViewDelegate?, radius: Float) {
        val cardBackground: CardBackground = getCardBackground(delegate!!)
        val useCompatPadding: Boolean = (delegate as CardView.a).cardView.getUseCompatPadding()
        val preventCornerOverlap: Boolean = delegate.cardView.getPreventCornerOverlap()
        // The background is changed and redrawn only when the radius or either flag differs, so
        // repeating the same values triggers no redraw; padding is recomputed either way.
        if (radius != cardBackground.radius || cardBackground.useCompatPadding != useCompatPadding || cardBackground.preventCornerOverlap != preventCornerOverlap) {
            cardBackground.radius = radius
            cardBackground.useCompatPadding = useCompatPadding
            cardBackground.preventCornerOverlap = preventCornerOverlap
            cardBackground.updateBounds(null)
            cardBackground.invalidateSelf()
        }
        updateCardPadding(delegate)
    }

    fun updateCardPadding(delegate: CardViewDelegate?) {
        // Without compat padding, the shadow padding is zeroed and the background is not
        // consulted.
        if (!(delegate as CardView.a).cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val cardBackground: CardBackground = getCardBackground(delegate)
        val radius: Float = cardBackground.radius
        val maxShadowSize: Float = cardBackground.maxShadowSize
        // Padding is rounded up to whole pixels, so 4.2 becomes 5. Horizontal padding goes to left
        // and right, vertical padding to top and bottom.
        val hPadding = Math.ceil(
            RoundRectHelper.calculateHorizontalPadding(
                radius, maxShadowSize,
                delegate.cardView.getPreventCornerOverlap()
            ).toDouble()
        ).toInt()
        val vPadding = Math.ceil(
            RoundRectHelper.calculateVerticalPadding(
                radius, maxShadowSize,
                delegate.cardView.getPreventCornerOverlap()
            ).toDouble()
        ).toInt()
        delegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding)
    }
}

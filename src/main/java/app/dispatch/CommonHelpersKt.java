/*
 * Static helpers shared by other classes: string concatenation and StringBuilder appends, mappings
 * from small integer codes to constant names, bit-mask arithmetic on int flags, Kotlin-style null
 * checks, and small adapters for Bundle lookups, ViewModel creation, subtitle parsing, JSON
 * writing and logging. The class holds no fields, and the methods that take a StringBuilder or
 * HashMap change the caller's object.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.SubtitleParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.JvmClassMappingKt;
import com.google.common.collect.ImmutableList;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import diagnostics.Logger;
import intrinsics.Intrinsics;
import kotlin.reflect.KClass;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class CommonHelpersKt {

    /**
     * Only lookupKey decides the result. bundle and key are null-checked, with bundleName and keyName as the names reported
     * on failure.
     */
    public static boolean hasBundleKey(Bundle bundle, String bundleName, String key, String keyName, String lookupKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, bundleName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, keyName);
        return bundle.containsKey(lookupKey);
    }

    public static String joinStrings(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Codes 1 to 9 map to anchor names; any other id reaches throw null, which raises
     * NullPointerException.
     */
    public static String anchorName(int id) {
        switch (id) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 10 map to token names; anything else yields the four-letter string "null", not a
     * null reference.
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    public static ViewModel createViewModel(ViewModelProvider.Factory owner, KClass kClass,
                                       CreationExtras extras) {
        // The class is checked under the name "modelClass" and converted to its Java Class before
        // the factory is called, with the extras passed through.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kClass, "modelClass");
        return owner.create(JvmClassMappingKt.getJavaClass(kClass), extras);
    }

    public static CuesWithTimingSubtitle parseBytes(SubtitleParser parser, byte[] data, int len) {
        ImmutableList.Builder cues = ImmutableList.builder();
        // Only the first len bytes are parsed. allCues means no cue is skipped, and each emitted
        // cue is added to the builder in the order it arrives, so the built immutable list backs
        // the returned subtitle.
        parser.parse(data, 0, len, SubtitleParser.OutputOptions.allCues(), cues::add);
        return new CuesWithTimingSubtitle(cues.build());
    }

    public static int combineFlags(int a, int b, int c, int d) {
        // Bit 0x80 is always set on top of the four inputs: combineFlags(1, 2, 0, 0) gives 0x83.
        return a | b | c | d | 0x00000080;
    }

    public static int extractFlagBits(int f) {
        // Keeps only bits 0x80 and 0x100, so 0x1C3 becomes 0x180.
        return f & 0x00000180;
    }

    public static int extractFlag(int f) {
        // Returns 0x40 when that bit is set and 0 otherwise.
        return f & 0x00000040;
    }

    public static boolean isFourOrThree(int a, boolean b) {
        boolean r;
        // Only the low three bits count: a = 12 gives 4 and returns true, a = 11 gives 3 and
        // returns b, and every other remainder, including 5, returns false.
        switch (a & 7) {
            case 4:
                r = true;
                break;
            case 5:
            default:
                r = false;
                break;
            case 3:
                r = b;
                break;
        }
        return r;
    }

    public static int hashCombine(int a, String s, int b) {
        // Int arithmetic wraps on overflow, and s must not be null because its hashCode is called.
        // With a = 1, b = 31 and s = "a" (hash 97), the result is 98 * 31 = 3038.
        return (s.hashCode() + a) * b;
    }

    public static String concatWithInt(int n, String a, String b) {
        return new StringBuilder(a).append(n).append(b).toString();
    }

    public static String concatWithLong(long n, String a) {
        return new StringBuilder(a).append(n).toString();
    }

    public static String concatTwoInts(String a, int n1, int n2, String b) {
        return new StringBuilder(a).append(n1).append(b).append(n2).toString();
    }

    public static String concatWithObject(String a, Fragment frag, String b) {
        return new StringBuilder(a).append(frag).append(b).toString();
    }

    public static String joinTwo(String a, String b) {
        return a + b;
    }

    public static String joinThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String appendIntAndToString(StringBuilder sb, int n, String s) {
        // Appends to the caller's builder, so the added text stays in sb after the returned copy
        // is made.
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String a, char c) {
        sb.append(a);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder appendFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** Another name of {@link #appendFive}, under which DynamicJsonAdapter calls it. */
    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return appendFive(a, b, c, d, e);
    }

    public static ArrayList newArrayList(Iterator it, String msg) {
        // The iterator is only null-checked, with msg as the reported expression; the returned
        // list is new and empty, and callers fill it themselves.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, msg);
        return new ArrayList();
    }

    public static void writeJsonField(int value, JsonAdapter adapter, JsonWriter writer, String errMsg) throws IOException {
        // The int is boxed to an Integer for the adapter, and name is then called with errMsg on
        // the same writer.
        adapter.toJson(writer, value);
        writer.name(errMsg);
    }

    public static void requireNonNull(int value, String msg) {
        // Zero is treated as the null case and throws a NullPointerException whose message is
        // built from msg; any nonzero value returns normally.
        if (value == 0) {
            NullPointerException npe = new NullPointerException(Intrinsics.createParameterIsNullExceptionMessage(msg));
            Intrinsics.sanitizeStackTrace(npe, Intrinsics.class.getName());
            throw npe;
        }
    }

    public static void putTwoInts(int n, HashMap map, String k1, int v, String k2) {
        // Both values are boxed to Integer; if k1 equals k2, the second put wins and the key maps
        // to v.
        map.put(k1, n);
        map.put(k2, v);
    }

    public static void logStringInt(String a, int n) {
        Logger.log(new StringBuilder(a).append(n).toString());
    }

    public static void logPair(String a, String b) {
        Logger.log(new StringBuilder(a).append(b).toString());
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        // Changes the caller's builder and returns nothing, so callers read sb afterwards.
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}

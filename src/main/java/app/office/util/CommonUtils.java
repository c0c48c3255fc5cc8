/*
 * Static helpers, each wrapping a short run of calls: appending values to StringBuilder or
 * StringBuffer and returning the builder or its text, adding path segments, filling maps, sets and
 * lists, inflating layouts, and writing Android log lines. The methods share no state and do not
 * call one another. Each one acts only on its arguments and changes the builder, map, path or
 * parcel it is given.
 */
package app.office.util;

import android.graphics.Path;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.cloud.responsemodel.quiz.QuestionHints;
import com.sollador.enterprise.utility.customviews.office.common.autoshape.ExtendPath;
import com.sollador.enterprise.utility.customviews.office.common.bg.BackgroundAndFill;
import com.sollador.enterprise.utility.customviews.office.common.shape.AutoShape;
import com.sollador.enterprise.utility.customviews.office.fc.hssf.formula.eval.ValueEval;
import com.sollador.enterprise.utility.customviews.office.fc.util.HexDump;
import com.sollador.enterprise.utility.customviews.office.simpletext.view.IView;
import com.sollador.enterprise.utility.customviews.office.wp.view.LeafView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {

    /**
     * Adds a line from the path's current point to (x, y + h) and returns the rect's horizontal
     * center, which plays no part in the line; y 10 and h 5 draw to (x, 15).
     */
    public static int lineToCenterX(float y, float h, Path path, float x, Rect rect) {
        path.lineTo(x, y + h);
        return rect.centerX();
    }

    public static StringBuilder newStringBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * Writes value and then the list size, and returns an iterator so the caller can write each
     * element; a reader must read back value, count and then count elements in that order.
     */
    public static Iterator writeIntAndIterator(Parcel parcel, int value, List<?> list) {
        parcel.writeInt(value);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    /**
     * HexDump.shortToHex formats value as a short; first and then second follow it, so the hex
     * text always comes first.
     */
    public static void appendShortHexChar(int value, StringBuffer sb, char first, String second) {
        sb.append(HexDump.shortToHex(value));
        sb.append(first);
        sb.append(second);
    }

    /**
     * Boxes each int into map under its key; on a duplicate key the later put wins, so if k1
     * equals k4 then v4 is kept.
     */
    public static void putFourEntries(int v1, HashMap map, String k1, int v2, String k2, int v3, String k3, int v4, String k4) {
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
    }

    /**
     * Same as lineToCenterX except that the line ends at y minus gap: y 10 and gap 4 give (x, 6).
     */
    public static int lineToCenterXDiff(float y, float gap, Path path, float x, Rect rect) {
        path.lineTo(x, y - gap);
        return rect.centerX();
    }

    /**
     * value is unboxed, so a null Float throws NullPointerException; Math.round on a float returns
     * an int with halves rounded up, so 2.5 gives 3 and -2.5 gives -2.
     */
    public static int roundProduct(Float value, float multiplier) {
        return Math.round(value * multiplier);
    }

    /**
     * Checks the hint list with Intrinsics.checkNotNull before indexing; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public static Object getHintAt(SolladorQuizApiDataResponse response, int index) {
        ArrayList<QuestionHints> hints = response.getHints();
        Intrinsics.checkNotNull(hints);
        return hints.get(index);
    }

    public static void applyShapePath(ExtendPath extendPath, Path path, AutoShape autoShape) {
        extendPath.setPath(path);
        extendPath.setLine(autoShape.getLine());
    }

    /**
     * The fill comes from the BackgroundAndFill of the shape's line, not from the shape itself.
     */
    public static void applyShapeLineAndFill(AutoShape autoShape, ExtendPath extendPath) {
        extendPath.setLine(autoShape.getLine());
        extendPath.setBackgroundAndFill(autoShape.getLine().getBackgroundAndFill());
    }

    /**
     * Logs a warning with value appended to message; "size " and 3 give "size 3".
     */
    public static void logWarningInt(String message, int value, String tag) {
        Log.w(tag, message + value);
    }

    public static void logWarningConcat(String message, String value, String tag) {
        Log.w(tag, message + value);
    }

    /**
     * The parameter x is added as a vertical offset to the rect's exact center y, and value is the
     * x coordinate; a center y of 20.5 and x of 2 give a line to (value, 22.5).
     */
    public static void lineToExactCenterY(Rect rect, float x, Path path, float value) {
        path.lineTo(value, rect.exactCenterY() + x);
    }

    /**
     * Linear map: shift by offset, scale, then add bias; input 5, offset 2, scale 3 and bias 1
     * give (5 - 2) * 3 + 1 = 10.
     */
    public static double scaleAndOffsetDouble(double input, double offset, double scale, double bias) {
        return (input - offset) * scale + bias;
    }

    /**
     * Float counterpart of scaleAndOffsetDouble, with float precision.
     */
    public static float scaleAndOffsetFloat(float input, float offset, float scale, float bias) {
        return (input - offset) * scale + bias;
    }

    /**
     * Checks parent against name with Intrinsics.checkNotNullParameter before inflating; inflateLayoutNoCheck skips that
     * step. With attachToRoot true the result is the container, not the inflated view.
     */
    public static View inflateLayout(ViewGroup parent, String name, int layoutResId, ViewGroup container, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(parent, name);
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, container, attachToRoot);
    }

    public static View inflateLayoutNoCheck(ViewGroup parent, int layoutResId, ViewGroup container, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, container, attachToRoot);
    }

    /**
     * The caller's builder keeps the three appended strings, and the log line is the whole
     * builder, including any text it already held.
     */
    public static void logWarningBuilder(StringBuilder builder, String prefix, String mid, String suffix, String tag) {
        builder.append(prefix);
        builder.append(mid);
        builder.append(suffix);
        Log.w(tag, builder.toString());
    }

    /**
     * Same as appendShortHexChar, with a String in place of the char separator.
     */
    public static void appendShortHexStrings(int value, StringBuffer sb, String first, String second) {
        sb.append(HexDump.shortToHex(value));
        sb.append(first);
        sb.append(second);
    }

    /**
     * Int arithmetic wraps on overflow, so the result can be negative; "a" hashes to 97, so value
     * 3 and multiplier 31 give (97 + 3) * 31 = 3100.
     */
    public static int hashCodeScaled(String name, int value, int multiplier) {
        return (name.hashCode() + value) * multiplier;
    }

    /**
     * capacity only sets the builder's starting size; longer input still grows it.
     */
    public static String newStringWithCapacity(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * Joins the arguments in order, with ints in decimal; "x", 1, "y", 2, "z" give "x1y2z".
     */
    public static String concatFive(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static String concatStringLong(String name, long age) {
        return name + age;
    }

    public static String concatStringLongString(String name, long age, String suffix) {
        return name + age + suffix;
    }

    /**
     * The fragment is inserted through its toString output, and a null fragment becomes "null".
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatStringInt(String f, int g) {
        return f + g;
    }

    /**
     * Evaluated left to right in float: 2 * 3 * 4 / 8 gives 3; a zero divisor yields infinity or
     * NaN instead of throwing.
     */
    public static float multiplyDivide(float scale, float value, float base, float divisor) {
        return scale * value * base / divisor;
    }

    public static BackgroundAndFill createBackgroundFill(byte color) {
        BackgroundAndFill background = new BackgroundAndFill();
        background.setFillType(color);
        return background;
    }

    /**
     * Stores the finished path in list by reference and returns a fresh ExtendPath for the caller
     * to fill next.
     */
    public static ExtendPath addPathAndCreateNew(List list, ExtendPath extendPath) {
        list.add(extendPath);
        return new ExtendPath();
    }

    /**
     * Starts a path whose current point is (x, y), so a following lineTo draws from there.
     */
    public static Path newPathAt(float x, float y) {
        Path path = new Path();
        path.moveTo(x, y);
        return path;
    }

    /**
     * Walks up three parent links; a null parent at the first or second step throws
     * NullPointerException.
     */
    public static IView getGreatGrandparentView(LeafView leafView) {
        return leafView.getParentView().getParentView().getParentView();
    }

    /**
     * A string that repeats among the four arguments or is already in the set leaves the set
     * unchanged for that element.
     */
    public static void addAllToSet(HashSet set, String a, String b, String c, String d) {
        set.add(a);
        set.add(b);
        set.add(c);
        set.add(d);
    }

    /**
     * textId is read as a color resource and resolved against view's context, not the text view's
     * context.
     */
    public static void setTextColorFromResource(View view, int textId, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(view.getContext(), textId));
    }

    public static void appendIntCharString(StringBuilder builder, int value, char separator, String suffix) {
        builder.append(value);
        builder.append(separator);
        builder.append(suffix);
    }

    public static void appendIntStrings(StringBuilder builder, int value, String prefix, String suffix) {
        builder.append(value);
        builder.append(prefix);
        builder.append(suffix);
    }

    public static String concatStringIntString(String text, int number, String excStr) {
        return text + number + excStr;
    }

    /**
     * The parser's position description goes before result, and the builder keeps both after the
     * call.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String result) {
        builder.append(parser.getPositionDescription());
        builder.append(result);
        return builder.toString();
    }

    /**
     * Uses the runtime class of value, so a subclass reports its own name; a null value throws
     * NullPointerException.
     */
    public static String appendClassName(ValueEval value, StringBuilder builder, String message) {
        builder.append(value.getClass().getName());
        builder.append(message);
        return builder.toString();
    }

    public static StringBuffer newStringBufferTriple(String text, String candidateName, String candidateExtension) {
        return new StringBuffer().append(text).append(candidateName).append(candidateExtension);
    }

    public static String appendThreeAndToString(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String appendNullableAndToString(StringBuilder builder, String textBefore, String nullable) {
        builder.append(textBefore);
        builder.append(nullable);
        return builder.toString();
    }

    public static String appendIntAndToString(StringBuilder builder, int serialNumber, String nullable) {
        builder.append(serialNumber);
        builder.append(nullable);
        return builder.toString();
    }

    public static StringBuffer newStringBufferPair(String a, String b) {
        return new StringBuffer().append(a).append(b);
    }

    public static String appendRecyclerViewInfo(RecyclerView rv, StringBuilder builder) {
        builder.append(rv);
        return builder.toString();
    }

    /**
     * The list is appended through its toString, which for an ArrayList of a and b reads "[a, b]".
     */
    public static String appendListAndToString(StringBuilder builder, List<?> list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuffer newStringBuffer(String str) {
        return new StringBuffer().append(str);
    }

    /**
     * Checks cachedLocale and the lowered result with Intrinsics.checkNotNullExpressionValue; the lowering uses targetLocale, not
     * cachedLocale.
     */
    public static String toLowerCaseChecked(Locale cachedLocale, String localeName, String input, Locale targetLocale, String methodName) {
        Intrinsics.checkNotNullExpressionValue(cachedLocale, localeName);
        String result = input.toLowerCase(targetLocale);
        Intrinsics.checkNotNullExpressionValue(result, methodName);
        return result;
    }

    public static StringBuilder newStringBuilderChar(char value) {
        return new StringBuilder().append(value);
    }

    public static String appendTwoAndToString(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * Stores list under the boxed key and replaces any earlier list there, then returns a new list
     * holding only item for the caller to keep filling; a negative newCapacity makes ArrayList
     * throw IllegalArgumentException.
     */
    public static ArrayList putAndCreateList(int key, HashMap map, ArrayList list, int newCapacity, String item) {
        map.put(key, list);
        ArrayList newList = new ArrayList(newCapacity);
        newList.add(item);
        return newList;
    }

    public static String appendTwoToBuffer(StringBuffer buffer, String a, String b) {
        buffer.append(a);
        buffer.append(b);
        return buffer.toString();
    }

    /**
     * item is added to the current list before newItem is stored under key; the returned list is
     * empty and sized newCapacity.
     */
    public static ArrayList addPutAndCreateList(ArrayList list, String item, int key, HashMap map, ArrayList newItem, int newCapacity) {
        list.add(item);
        map.put(key, newItem);
        return new ArrayList(newCapacity);
    }

    public static StringBuilder newStringBuilderWithInt(String num, int cost, String excStr) {
        return new StringBuilder().append(num).append(cost).append(excStr);
    }

    /**
     * Lowers input in targetLocale, then tells whether prefix contains the lowered text (b: ignore case).
     */
    public static boolean regionMatchesLowerCase(Locale cachedLocale, String localeName, String input, Locale targetLocale, String methodName, String prefix, boolean b, int i) {
        Intrinsics.checkNotNullExpressionValue(cachedLocale, localeName);
        String lower = input.toLowerCase(targetLocale);
        Intrinsics.checkNotNullExpressionValue(lower, methodName);
        return StringsKt.contains(prefix, lower, b);
    }

    /**
     * Logs at debug level, unlike the warning helpers above.
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    /**
     * The text view shows the whole builder content, not only textValue.
     */
    public static void setTextFromBuilder(StringBuilder builder, String textValue, TextView textView) {
        builder.append(textValue);
        textView.setText(builder.toString());
    }

    /**
     * base is unboxed, so a null Float throws NullPointerException; base 2, multiplier 3 and
     * offset 1 give 7.
     */
    public static float multiplyAdd(Float base, float multiplier, float offset) {
        return base * multiplier + offset;
    }

    public static StringBuilder newStringBuilderTriple(String serialId, String type, String value) {
        return new StringBuilder().append(serialId).append(type).append(value);
    }

    public static StringBuilder newStringBuilderPair(String modes, String mode) {
        return new StringBuilder().append(modes).append(mode);
    }
}

/*
 * Bridges a Hive GenericUDF to Clojure functions. During class initialization, one private var per
 * overridable method is first interned in the namespace pelvetia.hive.ql.udf, and then the static
 * block loads the Clojure code that may bind them. Every method looks up its var again on each
 * call, so rebinding a var while the program runs changes behaviour without reloading this class.
 * A bound function always receives this instance first, followed by the method's own arguments in
 * their declared order. Only initialize, evaluate and getDisplayString lack a superclass fallback,
 * and the two getStandardDisplayString overloads try an arity-specific var before a shared one.
 */
package pelvetia.hive.ql.udf;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.hadoop.hive.ql.exec.MapredContext;
import org.apache.hadoop.hive.ql.exec.UDFArgumentException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils.PrimitiveGrouping;

/**
 * Each method delegates to the Clojure function bound to the matching var,
 * and falls back to the superclass when that var is unbound.
 */
public class concat extends GenericUDF {

    /**
     * Var.internPrivate finds or creates the namespace and the var and marks the var private. The
     * var stays unbound until the loaded Clojure code defines a function of the same name; from
     * then on the matching method stops using its superclass fallback. Every var below follows the
     * naming rule "concat-" plus the Java method name.
     */
    private static final Var getUdfNameVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getUdfName");
    private static final Var obtainDateConverterVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-obtainDateConverter");
    private static final Var getConstantIntValueVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getConstantIntValue");
    private static final Var getLongValueVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getLongValue");
    private static final Var obtainDoubleConverterVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-obtainDoubleConverter");
    private static final Var configureVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-configure");
    private static final Var toStringVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-toString");
    private static final Var flipVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-flip");
    private static final Var obtainLongConverterVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-obtainLongConverter");
    private static final Var initializeAndFoldConstantsVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-initializeAndFoldConstants");
    /**
     * Shared fallback for both getStandardDisplayString overloads. The two-argument overload
     * passes three values (this, s, strs) and the three-argument overload passes four (this, s,
     * strs, s1). A function bound here must therefore accept both arities if both overloads are
     * reached.
     */
    private static final Var getStandardDisplayStringVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getStandardDisplayString");
    private static final Var obtainTimestampConverterVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-obtainTimestampConverter");
    /**
     * Must hold a function before Hive evaluates any row, because evaluate has no superclass
     * version to use instead.
     */
    private static final Var evaluateVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-evaluate");
    private static final Var getRequiredJarsVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getRequiredJars");
    private static final Var checkArgGroupsVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-checkArgGroups");
    private static final Var getConstantStringValueVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getConstantStringValue");
    private static final Var getDateValueVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getDateValue");
    private static final Var getFuncNameVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getFuncName");
    private static final Var getStringValueVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getStringValue");
    private static final Var getTimestampValueVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getTimestampValue");
    private static final Var checkArgsSizeVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-checkArgsSize");
    private static final Var getArgOrderVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getArgOrder");
    private static final Var closeVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-close");
    /**
     * Must hold a function before Hive initializes this UDF, because initialize has no superclass
     * version to use instead.
     */
    private static final Var initializeVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-initialize");
    private static final Var getDoubleValueVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getDoubleValue");
    private static final Var cloneVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-clone");
    private static final Var hashCodeVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-hashCode");
    private static final Var getDisplayStringVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getDisplayString");
    private static final Var copyToNewInstanceVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-copyToNewInstance");
    private static final Var getConstantLongValueVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getConstantLongValue");
    private static final Var getIntValueVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getIntValue");
    private static final Var obtainIntConverterVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-obtainIntConverter");
    private static final Var checkArgPrimitiveVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-checkArgPrimitive");
    private static final Var getRequiredFilesVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-getRequiredFiles");
    private static final Var obtainStringConverterVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-obtainStringConverter");
    private static final Var equalsVar = Var.internPrivate(
        "pelvetia.hive.ql.udf", "concat-equals");
    /**
     * Used first by the two-argument getStandardDisplayString overload only; the suffix spells out
     * its parameter types String and String[].
     */
    private static final Var getStandardDisplayStringStringArrayVar =
        Var.internPrivate("pelvetia.hive.ql.udf",
                          "concat-getStandardDisplayString-String-String<>");
    /**
     * Used first by the three-argument getStandardDisplayString overload only; the suffix spells
     * out its parameter types String, String[] and String.
     */
    private static final Var getStandardDisplayStringStringArrayStringVar =
        Var.internPrivate("pelvetia.hive.ql.udf",
                          "concat-getStandardDisplayString-String-String<>-String");

    // Loads the Clojure code that binds the vars above.
    static {
        // Static initializers run in text order, so every var field above already exists when this
        // load runs and binds them. clojure.core/load treats the leading slash as a path from the
        // classpath root and reads pelvetia/hive/ql/udf as compiled or source Clojure. If loading
        // throws, class initialization fails and the class cannot be used at all.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }

    /**
     * The int index reaches the Clojure function boxed as a java.lang.Integer. The result must be
     * an Integer or nil; a Long, which is Clojure's default for integer literals, fails the cast
     * with ClassCastException, while nil is returned as null.
     */
    public Integer getIntValue(final DeferredObject[] arguments,
                               final int i,
                               final Converter[] converters) throws HiveException
        {
            final Var v = getIntValueVar;
            // isBound is true when the var has a root value or a thread binding, and get returns
            // that value. A var bound to nil also leaves f null, so it takes the superclass path
            // exactly like an unbound var.
            final Object f = v.isBound() ? v.get() : null;
            return (f != null)
                ? (Integer) ((IFn) f).invoke(this, arguments, i, converters)
                : super.getIntValue(arguments, i, converters);
        }
    /**
     * The first block returns only when the arity-specific var holds a non-null function;
     * otherwise control falls into the second block. For example, if only
     * concat-getStandardDisplayString is bound, a call with ("concat", ["a", "b"]) invokes it with
     * this, "concat" and that same array.
     */
    public String getStandardDisplayString(final String s,
                                           final String[] strs){
            {
                final Var v = getStandardDisplayStringStringArrayVar;
                final Object f = v.isBound() ? v.get() : null;
                if (f != null) {
                    return(String) ((IFn) f).invoke(this, s, strs);
                }
            }
            {
                final Var v = getStandardDisplayStringVar;
                final Object f = v.isBound() ? v.get() : null;
                return(f != null)
                    ? (String) ((IFn) f).invoke(this, s, strs)
                    : super.getStandardDisplayString(s, strs);
            }
        }
    /**
     * Any value the function returns is discarded, so it can only act by changing the passed
     * arrays or by throwing. The same holds for every void method here.
     */
    public void obtainIntConverter(final ObjectInspector[] arguments,
                                   final int i,
                                   final PrimitiveCategory[] preferredOis,
                                   final Converter[] converters) throws UDFArgumentTypeException
        {
            final Var v = obtainIntConverterVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this,
                                 arguments,
                                 i,
                                 preferredOis,
                                 converters);
            } else {
                super.obtainIntConverter(arguments,
                                         i,
                                         preferredOis,
                                         converters);
            }
        }
    /**
     * The cast requires a real String[]. A Clojure vector fails with ClassCastException, so the
     * function must build a Java array, for instance with into-array String, or return nil.
     */
    public String[] getRequiredJars(){
            final Var v = getRequiredJarsVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (String[]) ((IFn) f).invoke(this)
                : super.getRequiredJars();
        }
    /**
     * When the var is bound, the function replaces the superclass version completely. Any step
     * that version performs must be repeated by the function if it is still wanted.
     */
    public ObjectInspector initializeAndFoldConstants(final ObjectInspector[] arguments) throws UDFArgumentException {
            final Var v = initializeAndFoldConstantsVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (ObjectInspector) ((IFn) f).invoke(this, arguments)
                : super.initializeAndFoldConstants(arguments);
        }
    /**
     * The function's value is returned without a cast, so whatever object it produces, including
     * nil, reaches the caller unchanged.
     */
    public Object clone() throws CloneNotSupportedException {
            final Var v = cloneVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? ((IFn) f).invoke(this)
                : super.clone();
        }
    /**
     * The function receives this instance first and then udf, the object passed in by the caller.
     */
    public void copyToNewInstance(final Object udf) throws UDFArgumentException {
            final Var v = copyToNewInstanceVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this, udf);
            } else {
                super.copyToNewInstance(udf);
            }
        }
    /**
     * The function must return a java.lang.Boolean. A nil or any other type makes the unboxing
     * expression throw instead of yielding false.
     */
    public boolean equals(final Object obj){
            final Var v = equalsVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? ((Boolean) ((IFn) f).invoke(this, obj)).booleanValue()
                : super.equals(obj);
        }
    /**
     * The function's return value is ignored, and the superclass close runs only when no function
     * is bound.
     */
    public void close() throws IOException {
            final Var v = closeVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this);
            } else {
                super.close();
            }
        }
    /**
     * The result must be a java.sql.Timestamp or nil; a plain java.util.Date fails the cast.
     */
    public Timestamp getTimestampValue(final DeferredObject[] arguments,
                                       final int i,
                                       final Converter[] converters) throws HiveException
        {
            final Var v = getTimestampValueVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (Timestamp) ((IFn) f).invoke(this, arguments, i, converters)
                : super.getTimestampValue(arguments, i, converters);
        }
    /**
     * min and max reach the function boxed as Integers. Because the result is ignored, a bound
     * function can reject an argument count only by throwing.
     */
    public void checkArgsSize(final ObjectInspector[] arguments,
                              final int min,
                              final int max) throws UDFArgumentLengthException
        {
            final Var v = checkArgsSizeVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this,
                                 arguments,
                                 min,
                                 max);
            } else {
                super.checkArgsSize(arguments,
                                    min,
                                    max);
            }
        }
    /**
     * The result must be a GenericUDF or nil.
     */
    public GenericUDF flip(){
            final Var v = flipVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (GenericUDF) ((IFn) f).invoke(this)
                : super.flip();
        }
    /**
     * Unlike most methods here, an unbound or nil var raises UnsupportedOperationException
     * carrying the method name, rather than producing any text. The children array is handed over
     * as the same instance.
     */
    public String getDisplayString(final String[] children){
            final Var v = getDisplayStringVar;
            final Object f = v.isBound() ? v.get() : null;
            // The superclass method is abstract, so there is nothing to fall back to.
            if (f == null) {
                throw new UnsupportedOperationException("getDisplayString");
            }
            return (String) ((IFn) f).invoke(this, children);
        }
    /**
     * i is boxed before the call; the function's return value is discarded.
     */
    public void checkArgGroups(final ObjectInspector[] arguments,
                               final int i,
                               final PrimitiveCategory[] inputOiCategories,
                               final PrimitiveGrouping[] inputOiGroups) throws UDFArgumentTypeException
        {
            final Var v = checkArgGroupsVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this,
                                 arguments,
                                 i,
                                 inputOiCategories,
                                 inputOiGroups);
            } else {
                super.checkArgGroups(arguments,
                                     i,
                                     inputOiCategories,
                                     inputOiGroups);
            }
        }
    /**
     * The cast requires a java.lang.String, so a Clojure keyword or symbol fails; nil is returned
     * as null.
     */
    public String getUdfName(){
            final Var v = getUdfNameVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (String) ((IFn) f).invoke(this)
                : super.getUdfName();
        }
    /**
     * The function's result becomes the ObjectInspector describing this UDF's output and must be
     * an ObjectInspector or nil. Without a function the call fails with
     * UnsupportedOperationException naming "initialize".
     */
    public ObjectInspector initialize(final ObjectInspector[] arguments){
            final Var v = initializeVar;
            final Object f = v.isBound() ? v.get() : null;
            // The superclass method is abstract, so there is nothing to fall back to.
            if (f == null) {
                throw new UnsupportedOperationException("initialize");
            }
            return (ObjectInspector) ((IFn) f).invoke(this, arguments);
        }
    /**
     * Receives the same four arguments as obtainIntConverter, in the same order, after this
     * instance.
     */
    public void obtainStringConverter(final ObjectInspector[] arguments,
                                      final int i,
                                      final PrimitiveCategory[] preferredOis,
                                      final Converter[] converters) throws UDFArgumentTypeException
        {
            final Var v = obtainStringConverterVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this,
                                 arguments,
                                 i,
                                 preferredOis,
                                 converters);
            } else {
                super.obtainStringConverter(arguments,
                                            i,
                                            preferredOis,
                                            converters);
            }
        }
    /**
     * Any Number is accepted, but intValue keeps only the low 32 bits. For example, a Long
     * 4294967297 (2^32 + 1) yields a hash of 1. A nil result throws.
     */
    public int hashCode(){
            final Var v = hashCodeVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? ((Number) ((IFn) f).invoke(this)).intValue()
                : super.hashCode();
        }
    /**
     * nil from the function is returned as null rather than falling back to the superclass text.
     */
    public String toString(){
            final Var v = toStringVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (String) ((IFn) f).invoke(this)
                : super.toString();
        }
    /**
     * Uses the same two-step lookup as the two-argument overload. Here the shared var receives
     * four arguments, so one multi-arity Clojure function can serve both overloads.
     */
    public String getStandardDisplayString(final String s,
                                           final String[] strs,
                                           final String s1){
            {
                final Var v = getStandardDisplayStringStringArrayStringVar;
                final Object f = v.isBound() ? v.get() : null;
                if (f != null) {
                    return(String) ((IFn) f).invoke(this, s, strs, s1);
                }
            }
            {
                final Var v = getStandardDisplayStringVar;
                final Object f = v.isBound() ? v.get() : null;
                return(f != null)
                    ? (String) ((IFn) f).invoke(this, s, strs, s1)
                    : super.getStandardDisplayString(s, strs, s1);
            }
        }
    /**
     * Same cast rule as getIntValue: the function must return an Integer or nil, not a Long.
     */
    public Integer getConstantIntValue(final ObjectInspector[] constantExprs,
                                       final int i) throws UDFArgumentTypeException {
            final Var v = getConstantIntValueVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (Integer) ((IFn) f).invoke(this, constantExprs, i)
                : super.getConstantIntValue(constantExprs, i);
        }
    /**
     * i reaches the function as an Integer, and the result must be a String or nil.
     */
    public String getArgOrder(final int i){
            final Var v = getArgOrderVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (String) ((IFn) f).invoke(this, i)
                : super.getArgOrder(i);
        }
    /**
     * The result is returned without a cast, so any object, including nil, becomes the value for
     * the row. Hive reads it through the ObjectInspector returned by initialize, so the two
     * functions must agree on the representation.
     */
    public Object evaluate(final DeferredObject[] arguments){
            final Var v = evaluateVar;
            final Object f = v.isBound() ? v.get() : null;
            // The superclass method is abstract, so there is nothing to fall back to.
            if (f == null) {
                throw new UnsupportedOperationException("evaluate");
            }
            return ((IFn) f).invoke(this, arguments);
        }
    /**
     * The result must be a String or nil; the index i is boxed as an Integer.
     */
    public String getStringValue(final DeferredObject[] arguments,
                                 final int i,
                                 final Converter[] converters) throws HiveException
        {
            final Var v = getStringValueVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (String) ((IFn) f).invoke(this, arguments, i, converters)
                : super.getStringValue(arguments, i, converters);
        }
    /**
     * Clojure integer values are Longs, so returning one passes the cast directly; an Integer
     * fails it.
     */
    public Long getLongValue(final DeferredObject[] arguments,
                             final int i,
                             final Converter[] converters) throws HiveException
        {
            final Var v = getLongValueVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (Long) ((IFn) f).invoke(this, arguments, i, converters)
                : super.getLongValue(arguments, i, converters);
        }
    /**
     * The MapredContext is passed through unchanged and the function's return value is ignored.
     */
    public void configure(final MapredContext context){
            final Var v = configureVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this, context);
            } else {
                super.configure(context);
            }
        }
    /**
     * The result must be a String or nil.
     */
    public String getFuncName(){
            final Var v = getFuncNameVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (String) ((IFn) f).invoke(this)
                : super.getFuncName();
        }
    /**
     * inputOIs is passed in the fourth position, after this, arguments and i; the result is
     * ignored.
     */
    public void obtainDateConverter(final ObjectInspector[] arguments,
                                    final int i,
                                    final PrimitiveCategory[] inputOIs,
                                    final Converter[] converters) throws UDFArgumentTypeException
        {
            final Var v = obtainDateConverterVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this,
                                 arguments,
                                 i,
                                 inputOIs,
                                 converters);
            } else {
                super.obtainDateConverter(arguments,
                                          i,
                                          inputOIs,
                                          converters);
            }
        }
    /**
     * Follows the same argument order as obtainIntConverter; only the var differs.
     */
    public void obtainDoubleConverter(final ObjectInspector[] arguments,
                                      final int i,
                                      final PrimitiveCategory[] preferredOis,
                                      final Converter[] converters) throws UDFArgumentTypeException
        {
            final Var v = obtainDoubleConverterVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this,
                                 arguments,
                                 i,
                                 preferredOis,
                                 converters);
            } else {
                super.obtainDoubleConverter(arguments,
                                            i,
                                            preferredOis,
                                            converters);
            }
        }
    /**
     * inputTypes is passed in the fourth position; the result is ignored.
     */
    public void obtainTimestampConverter(final ObjectInspector[] arguments,
                                         final int i,
                                         final PrimitiveCategory[] inputTypes,
                                         final Converter[] converters) throws UDFArgumentTypeException
        {
            final Var v = obtainTimestampConverterVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this,
                                 arguments,
                                 i,
                                 inputTypes,
                                 converters);
            } else {
                super.obtainTimestampConverter(arguments,
                                               i,
                                               inputTypes,
                                               converters);
            }
        }
    /**
     * The result must be a Long or nil; Clojure integer values already satisfy this.
     */
    public Long getConstantLongValue(final ObjectInspector[] constantExprs,
                                     final int i) throws UDFArgumentTypeException {
            final Var v = getConstantLongValueVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (Long) ((IFn) f).invoke(this, constantExprs, i)
                : super.getConstantLongValue(constantExprs, i);
        }
    /**
     * Follows the same argument order as obtainIntConverter; only the var differs.
     */
    public void obtainLongConverter(final ObjectInspector[] arguments,
                                    final int i,
                                    final PrimitiveCategory[] preferredOis,
                                    final Converter[] converters) throws UDFArgumentTypeException
        {
            final Var v = obtainLongConverterVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this,
                                 arguments,
                                 i,
                                 preferredOis,
                                 converters);
            } else {
                super.obtainLongConverter(arguments,
                                          i,
                                          preferredOis,
                                          converters);
            }
        }
    /**
     * Receives only this, arguments and the boxed index. A bound function can reject the argument
     * only by throwing.
     */
    public void checkArgPrimitive(final ObjectInspector[] arguments,
                                  final int i) throws UDFArgumentTypeException {
            final Var v = checkArgPrimitiveVar;
            final Object f = v.isBound() ? v.get() : null;
            if (f != null) {
                ((IFn) f).invoke(this,
                                 arguments,
                                 i);
            } else {
                super.checkArgPrimitive(arguments,
                                        i);
            }
        }
    /**
     * Clojure floating-point values are Doubles and pass the cast; a Float or a Long fails it.
     */
    public Double getDoubleValue(final DeferredObject[] arguments,
                                 final int i,
                                 final Converter[] converters) throws HiveException
        {
            final Var v = getDoubleValueVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (Double) ((IFn) f).invoke(this, arguments, i, converters)
                : super.getDoubleValue(arguments, i, converters);
        }
    /**
     * The cast accepts any java.util.Date, including its subclasses java.sql.Date and
     * java.sql.Timestamp, as well as nil.
     */
    public Date getDateValue(final DeferredObject[] arguments,
                             final int i,
                             final PrimitiveCategory[] inputTypes,
                             final Converter[] converters) throws HiveException
        {
            final Var v = getDateValueVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (Date) ((IFn) f).invoke(this,
                                          arguments,
                                          i,
                                          inputTypes,
                                          converters)
                : super.getDateValue(arguments,
                                     i,
                                     inputTypes,
                                     converters);
        }
    /**
     * The result must be a String or nil; the index is boxed as an Integer.
     */
    public String getConstantStringValue(final ObjectInspector[] constantExprs,
                                         final int i){
            final Var v = getConstantStringValueVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (String) ((IFn) f).invoke(this, constantExprs, i)
                : super.getConstantStringValue(constantExprs, i);
        }
    /**
     * Like getRequiredJars, the result must be a Java String[] or nil, not a Clojure collection.
     */
    public String[] getRequiredFiles(){
            final Var v = getRequiredFilesVar;
            final Object f = v.isBound() ? v.get() : null;
            return(f != null)
                ? (String[]) ((IFn) f).invoke(this)
                : super.getRequiredFiles();
        }
}

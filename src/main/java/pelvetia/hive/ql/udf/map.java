/*
 * Adapts a Hive GenericUDF to functions written in Clojure: a static initializer loads the Clojure
 * namespace once per class, and each overridden method looks up the var named after itself. When
 * that var is bound, the method calls it with the UDF instance prepended to its own Java
 * arguments. Each call reads its var anew rather than caching the function, so redefining a var in
 * the running namespace changes the behavior of the next call. Results are cast to the Java return
 * type, so each Clojure function must return exactly that type or nil. Hive calls initialize
 * before any evaluate, then close at the end; this class keeps no instance fields, so any
 * per-instance state has to live on the Clojure side.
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
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils;

/**
 * Every method delegates to the Clojure function "map-&lt;method&gt;" in the
 * pelvetia.hive.ql.udf namespace when that var is bound, and falls back to
 * the GenericUDF implementation otherwise, or throws UnsupportedOperationException
 * where that implementation is abstract.
 */
public class map extends GenericUDF {
    /**
     * One var for each overridable method, named by prefixing "map-" to the method name in the
     * pelvetia.hive.ql.udf namespace. Interning finds or creates that namespace and var, so these
     * initializers succeed before any Clojure code has been loaded; the vars simply stay unbound
     * until something defines them.
     */
    private static final Var getUdfName__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getUdfName");
    private static final Var obtainDateConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-obtainDateConverter");
    private static final Var getConstantIntValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getConstantIntValue");
    private static final Var getLongValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getLongValue");
    private static final Var obtainDoubleConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-obtainDoubleConverter");
    private static final Var configure__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-configure");
    private static final Var toString__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-toString");
    private static final Var flip__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-flip");
    private static final Var obtainLongConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-obtainLongConverter");
    private static final Var initializeAndFoldConstants__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-initializeAndFoldConstants");
    private static final Var getStandardDisplayString__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getStandardDisplayString");
    private static final Var obtainTimestampConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-obtainTimestampConverter");
    private static final Var evaluate__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-evaluate");
    private static final Var getRequiredJars__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getRequiredJars");
    private static final Var checkArgGroups__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-checkArgGroups");
    private static final Var getConstantStringValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getConstantStringValue");
    private static final Var getDateValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getDateValue");
    private static final Var getFuncName__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getFuncName");
    private static final Var getStringValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getStringValue");
    private static final Var getTimestampValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getTimestampValue");
    private static final Var checkArgsSize__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-checkArgsSize");
    private static final Var getArgOrder__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getArgOrder");
    private static final Var close__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-close");
    private static final Var initialize__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-initialize");
    private static final Var getDoubleValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getDoubleValue");
    private static final Var clone__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-clone");
    private static final Var hashCode__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-hashCode");
    private static final Var getDisplayString__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getDisplayString");
    private static final Var copyToNewInstance__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-copyToNewInstance");
    private static final Var getConstantLongValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getConstantLongValue");
    private static final Var getIntValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getIntValue");
    private static final Var obtainIntConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-obtainIntConverter");
    private static final Var checkArgPrimitive__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-checkArgPrimitive");
    private static final Var getRequiredFiles__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getRequiredFiles");
    private static final Var obtainStringConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-obtainStringConverter");
    private static final Var equals__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-equals");
    /**
     * Overload-specific vars whose suffix spells the parameter types: a String and a String array,
     * plus a trailing String for the three-parameter form. They let each getStandardDisplayString
     * overload be bound separately from the shared map-getStandardDisplayString var.
     */
    private static final Var getStandardDisplayStringStringArray__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getStandardDisplayString-String-String<>");
    private static final Var getStandardDisplayStringStringArrayString__var = Var.internPrivate("pelvetia.hive.ql.udf", "map-getStandardDisplayString-String-String<>-String");

    static {
        // Static initializers run in textual order, so this runs after every var field above
        // exists. Loading the namespace binds whichever of those vars the Clojure code defines,
        // and unbound ones keep their fallback paths. The leading slash makes load resolve the
        // path from the classpath root rather than relative to the current namespace.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }
    
    @Override
    public Integer getIntValue(final GenericUDF.DeferredObject[] arguments, final int index, final ObjectInspectorConverters.Converter[] converters) throws HiveException {
        // The int index is autoboxed, so the function receives an Integer. The result is cast to
        // Integer: returning a Clojure long fails with ClassCastException, while returning nil
        // yields a null Integer.
        final Object fnobj = getIntValue__var.isBound() ? getIntValue__var.get() : null;
        return (Integer)(fnobj != null ? ((IFn)fnobj).invoke(this, arguments, index, converters) : super.getIntValue(arguments, index, converters));
    }
    
    @Override
    public String getStandardDisplayString(final String name, final String[] children) {
        // Lookup order is this overload's own var, then the shared var, then the inherited method.
        // The shared function is called here with three arguments (this, name, children) but with
        // four from the delimiter overload, so binding only the shared var requires it to accept
        // both arities.
        Object fnobj = getStandardDisplayStringStringArray__var.isBound() ? getStandardDisplayStringStringArray__var.get() : null;
        if (fnobj == null) {
            fnobj = (getStandardDisplayString__var.isBound() ? getStandardDisplayString__var.get() : null);
            if (fnobj == null) {
                return super.getStandardDisplayString(name, children);
            }
        }
        return (String)((IFn)fnobj).invoke(this, name, children);
    }
    
    @Override
    public void obtainIntConverter(final ObjectInspector[] inspectors, final int index, final PrimitiveObjectInspector.PrimitiveCategory[] categories, final ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        // The function's return value is discarded, so a replacement has to store its converter by
        // writing into the passed arrays at the given index.
        final Object fnobj = obtainIntConverter__var.isBound() ? obtainIntConverter__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, inspectors, index, categories, converters);
        }
        else {
            super.obtainIntConverter(inspectors, index, categories, converters);
        }
    }
    
    @Override
    public String[] getRequiredJars() {
        final Object fnobj = getRequiredJars__var.isBound() ? getRequiredJars__var.get() : null;
        // The result is cast to String[], so the function must return a Java array, for example
        // one built with into-array; a Clojure vector fails the cast.
        return (String[])((fnobj != null) ? ((IFn)fnobj).invoke(this) : super.getRequiredJars());
    }
    
    @Override
    public ObjectInspector initializeAndFoldConstants(final ObjectInspector[] inspectors) throws UDFArgumentException {
        // When bound, the function replaces the inherited step entirely. When unbound, the
        // inherited version runs and calls initialize, which is why map-initialize must then be
        // bound.
        final Object fnobj = initializeAndFoldConstants__var.isBound() ? initializeAndFoldConstants__var.get() : null;
        return (ObjectInspector)((fnobj != null) ? ((IFn)fnobj).invoke(this, inspectors) : super.initializeAndFoldConstants(inspectors));
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        final Object fnobj = clone__var.isBound() ? clone__var.get() : null;
        // Returned without a cast, so whatever object the function yields becomes the clone.
        return (fnobj != null) ? ((IFn)fnobj).invoke(this) : super.clone();
    }
    
    @Override
    public void copyToNewInstance(final Object newInstance) throws UDFArgumentException {
        // The target arrives as a plain Object and the function's return value is ignored, so
        // copying must mutate newInstance directly.
        final Object fnobj = copyToNewInstance__var.isBound() ? copyToNewInstance__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, newInstance);
        }
        else {
            super.copyToNewInstance(newInstance);
        }
    }
    
    @Override
    public boolean equals(final Object other) {
        final Object fnobj = equals__var.isBound() ? equals__var.get() : null;
        // The result is cast to Boolean and then unboxed: nil throws NullPointerException and any
        // non-Boolean throws ClassCastException. Bind map-hashCode alongside this var so that
        // objects which compare equal also hash equally.
        return (fnobj != null) ? ((Boolean)((IFn)fnobj).invoke(this, other)).booleanValue() : super.equals(other);
    }
    
    @Override
    public void close() throws IOException {
        // The return value is discarded. Clojure does not enforce checked exceptions, so an
        // IOException thrown by the function propagates to the caller as declared.
        final Object fnobj = close__var.isBound() ? close__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this);
        }
        else {
            super.close();
        }
    }
    
    @Override
    public Timestamp getTimestampValue(final GenericUDF.DeferredObject[] arguments, final int index, final ObjectInspectorConverters.Converter[] converters) throws HiveException {
        // The result must be a java.sql.Timestamp or nil; a java.util.Date that is not a Timestamp
        // fails the cast.
        final Object fnobj = getTimestampValue__var.isBound() ? getTimestampValue__var.get() : null;
        return (Timestamp)((fnobj != null) ? ((IFn)fnobj).invoke(this, arguments, index, converters) : super.getTimestampValue(arguments, index, converters));
    }
    
    @Override
    public void checkArgsSize(final ObjectInspector[] inspectors, final int minArgs, final int maxArgs) throws UDFArgumentLengthException {
        // minArgs and maxArgs reach the function as boxed Integers. Because the return value is
        // ignored, the function can reject an argument count only by throwing.
        final Object fnobj = checkArgsSize__var.isBound() ? checkArgsSize__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, inspectors, minArgs, maxArgs);
        }
        else {
            super.checkArgsSize(inspectors, minArgs, maxArgs);
        }
    }
    
    @Override
    public GenericUDF flip() {
        final Object fnobj = flip__var.isBound() ? flip__var.get() : null;
        // The cast requires the function to return a GenericUDF instance, possibly this one, or
        // nil.
        return (GenericUDF)((fnobj != null) ? ((IFn)fnobj).invoke(this) : super.flip());
    }
    
    @Override
    public String getDisplayString(final String[] children) {
        // The children array holds one display string per argument expression and is passed to the
        // function unchanged after the instance.
        final Object fnobj = getDisplayString__var.isBound() ? getDisplayString__var.get() : null;
        if (fnobj == null) throw new UnsupportedOperationException("getDisplayString");
        return (String)((IFn)fnobj).invoke(this, children);
    }
    
    @Override
    public void checkArgGroups(final ObjectInspector[] inspectors, final int index, final PrimitiveObjectInspector.PrimitiveCategory[] categories, final PrimitiveObjectInspectorUtils.PrimitiveGrouping[] groupings) throws UDFArgumentTypeException {
        // A failed check must be signalled by throwing, such as with UDFArgumentTypeException,
        // since any value the function returns is dropped.
        final Object fnobj = checkArgGroups__var.isBound() ? checkArgGroups__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, inspectors, index, categories, groupings);
        }
        else {
            super.checkArgGroups(inspectors, index, categories, groupings);
        }
    }
    
    @Override
    public String getUdfName() {
        // The function is called with only the instance, and its result is cast to String.
        final Object fnobj = getUdfName__var.isBound() ? getUdfName__var.get() : null;
        return (String)((fnobj != null) ? ((IFn)fnobj).invoke(this) : super.getUdfName());
    }
    
    @Override
    public ObjectInspector initialize(final ObjectInspector[] inspectors) {
        // The ObjectInspector the function returns describes the values evaluate will produce. The
        // cast rejects any other kind of result.
        final Object fnobj = initialize__var.isBound() ? initialize__var.get() : null;
        if (fnobj == null) throw new UnsupportedOperationException("initialize");
        return (ObjectInspector)((IFn)fnobj).invoke(this, inspectors);
    }
    
    @Override
    public void obtainStringConverter(final ObjectInspector[] inspectors, final int index, final PrimitiveObjectInspector.PrimitiveCategory[] categories, final ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        // Follows the same contract as obtainIntConverter: any converter the function builds must
        // be written into the arrays at index.
        final Object fnobj = obtainStringConverter__var.isBound() ? obtainStringConverter__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, inspectors, index, categories, converters);
        }
        else {
            super.obtainStringConverter(inspectors, index, categories, converters);
        }
    }
    
    @Override
    public int hashCode() {
        // The result is cast to Number and narrowed with intValue, so any numeric type is
        // accepted, unlike in getIntValue. The narrowing wraps large values: 4294967297 (2^32 + 1)
        // becomes 1.
        final Object fnobj = hashCode__var.isBound() ? hashCode__var.get() : null;
        return (fnobj != null) ? ((Number)((IFn)fnobj).invoke(this)).intValue() : super.hashCode();
    }
    
    @Override
    public String toString() {
        // The function receives only the instance and must return a String or nil.
        final Object fnobj = toString__var.isBound() ? toString__var.get() : null;
        return (String)((fnobj != null) ? ((IFn)fnobj).invoke(this) : super.toString());
    }
    
    @Override
    public String getStandardDisplayString(final String name, final String[] children, final String delimiter) {
        // Mirrors the two-parameter overload, except that a function found through the shared var
        // is called with four arguments: this, name, children and delimiter.
        Object fnobj = getStandardDisplayStringStringArrayString__var.isBound() ? getStandardDisplayStringStringArrayString__var.get() : null;
        if (fnobj == null) {
            fnobj = (getStandardDisplayString__var.isBound() ? getStandardDisplayString__var.get() : null);
            if (fnobj == null) {
                return super.getStandardDisplayString(name, children, delimiter);
            }
        }
        return (String)((IFn)fnobj).invoke(this, name, children, delimiter);
    }
    
    @Override
    public Integer getConstantIntValue(final ObjectInspector[] inspectors, final int index) throws UDFArgumentTypeException {
        // The index is boxed to Integer on the way in. The result must be an Integer or nil,
        // because a Long is rejected by the cast.
        final Object fnobj = getConstantIntValue__var.isBound() ? getConstantIntValue__var.get() : null;
        return (Integer)((fnobj != null) ? ((IFn)fnobj).invoke(this, inspectors, index) : super.getConstantIntValue(inspectors, index));
    }
    
    @Override
    public String getArgOrder(final int index) {
        // For example, index 0 reaches the function as Integer 0, and the result must be a String
        // or nil.
        final Object fnobj = getArgOrder__var.isBound() ? getArgOrder__var.get() : null;
        return (String)((fnobj != null) ? ((IFn)fnobj).invoke(this, index) : super.getArgOrder(index));
    }
    
    @Override
    public Object evaluate(final GenericUDF.DeferredObject[] arguments) {
        final Object fnobj = evaluate__var.isBound() ? evaluate__var.get() : null;
        // The result goes back to Hive with no cast or conversion, so it must fit the
        // ObjectInspector returned from initialize; returning nil gives a null result.
        if (fnobj == null) throw new UnsupportedOperationException("evaluate");
        return ((IFn)fnobj).invoke(this, arguments);
    }
    
    @Override
    public String getStringValue(final GenericUDF.DeferredObject[] arguments, final int index, final ObjectInspectorConverters.Converter[] converters) throws HiveException {
        // The deferred arguments are passed through unevaluated, so the function decides whether
        // and when to call get on them.
        final Object fnobj = getStringValue__var.isBound() ? getStringValue__var.get() : null;
        return (String)((fnobj != null) ? ((IFn)fnobj).invoke(this, arguments, index, converters) : super.getStringValue(arguments, index, converters));
    }
    
    @Override
    public Long getLongValue(final GenericUDF.DeferredObject[] arguments, final int index, final ObjectInspectorConverters.Converter[] converters) throws HiveException {
        // The result must be a java.lang.Long or nil. Clojure integer literals and arithmetic
        // produce Long, so they pass this cast directly.
        final Object fnobj = getLongValue__var.isBound() ? getLongValue__var.get() : null;
        return (Long)((fnobj != null) ? ((IFn)fnobj).invoke(this, arguments, index, converters) : super.getLongValue(arguments, index, converters));
    }
    
    @Override
    public void configure(final MapredContext context) {
        // The context is passed as is and the return value is discarded. Because this class has no
        // fields, any configuration the function keeps must be held on the Clojure side.
        final Object fnobj = configure__var.isBound() ? configure__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, context);
        }
        else {
            super.configure(context);
        }
    }
    
    @Override
    public String getFuncName() {
        // The function receives only the instance, and its result is cast to String.
        final Object fnobj = getFuncName__var.isBound() ? getFuncName__var.get() : null;
        return (String)((fnobj != null) ? ((IFn)fnobj).invoke(this) : super.getFuncName());
    }
    
    @Override
    public void obtainDateConverter(final ObjectInspector[] inspectors, final int index, final PrimitiveObjectInspector.PrimitiveCategory[] categories, final ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        // The function receives five values: the instance, inspectors, boxed index, categories and
        // converters. The categories array is included so the function can read or record the
        // argument's primitive category.
        final Object fnobj = obtainDateConverter__var.isBound() ? obtainDateConverter__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, inspectors, index, categories, converters);
        }
        else {
            super.obtainDateConverter(inspectors, index, categories, converters);
        }
    }
    
    @Override
    public void obtainDoubleConverter(final ObjectInspector[] inspectors, final int index, final PrimitiveObjectInspector.PrimitiveCategory[] categories, final ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        // Same array-writing contract as the other converter hooks; the return value is ignored.
        final Object fnobj = obtainDoubleConverter__var.isBound() ? obtainDoubleConverter__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, inspectors, index, categories, converters);
        }
        else {
            super.obtainDoubleConverter(inspectors, index, categories, converters);
        }
    }
    
    @Override
    public void obtainTimestampConverter(final ObjectInspector[] inspectors, final int index, final PrimitiveObjectInspector.PrimitiveCategory[] categories, final ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        // Same array-writing contract as the other converter hooks; nothing the function returns
        // is used.
        final Object fnobj = obtainTimestampConverter__var.isBound() ? obtainTimestampConverter__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, inspectors, index, categories, converters);
        }
        else {
            super.obtainTimestampConverter(inspectors, index, categories, converters);
        }
    }
    
    @Override
    public Long getConstantLongValue(final ObjectInspector[] inspectors, final int index) throws UDFArgumentTypeException {
        // The result must be a Long or nil; an Integer returned here fails the cast.
        final Object fnobj = getConstantLongValue__var.isBound() ? getConstantLongValue__var.get() : null;
        return (Long)((fnobj != null) ? ((IFn)fnobj).invoke(this, inspectors, index) : super.getConstantLongValue(inspectors, index));
    }
    
    @Override
    public void obtainLongConverter(final ObjectInspector[] inspectors, final int index, final PrimitiveObjectInspector.PrimitiveCategory[] categories, final ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
        // Same array-writing contract as the other converter hooks.
        final Object fnobj = obtainLongConverter__var.isBound() ? obtainLongConverter__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, inspectors, index, categories, converters);
        }
        else {
            super.obtainLongConverter(inspectors, index, categories, converters);
        }
    }
    
    @Override
    public void checkArgPrimitive(final ObjectInspector[] inspectors, final int index) throws UDFArgumentTypeException {
        // A validation hook with no result, so the function rejects the argument at index only by
        // throwing.
        final Object fnobj = checkArgPrimitive__var.isBound() ? checkArgPrimitive__var.get() : null;
        if (fnobj != null) {
            ((IFn)fnobj).invoke(this, inspectors, index);
        }
        else {
            super.checkArgPrimitive(inspectors, index);
        }
    }
    
    @Override
    public Double getDoubleValue(final GenericUDF.DeferredObject[] arguments, final int index, final ObjectInspectorConverters.Converter[] converters) throws HiveException {
        final Object fnobj = getDoubleValue__var.isBound() ? getDoubleValue__var.get() : null;
        // The result must be a Double or nil. Clojure floating-point literals are Doubles, but a
        // ratio such as 1/2 is a clojure.lang.Ratio and fails the cast.
        return (Double)((fnobj != null) ? ((IFn)fnobj).invoke(this, arguments, index, converters) : super.getDoubleValue(arguments, index, converters));
    }
    
    @Override
    public Date getDateValue(final GenericUDF.DeferredObject[] arguments, final int index, final PrimitiveObjectInspector.PrimitiveCategory[] categories, final ObjectInspectorConverters.Converter[] converters) throws HiveException {
        final Object fnobj = getDateValue__var.isBound() ? getDateValue__var.get() : null;
        // The function receives five values, including the categories array that the other value
        // getters lack. A java.sql.Date passes the java.util.Date cast because it is a subclass.
        return (Date)((fnobj != null) ? ((IFn)fnobj).invoke(this, arguments, index, categories, converters) : super.getDateValue(arguments, index, categories, converters));
    }
    
    @Override
    public String getConstantStringValue(final ObjectInspector[] inspectors, final int index) {
        // Unlike the other constant getters, this one declares no checked exception. The boxed
        // index goes in, and a String or nil must come back.
        final Object fnobj = getConstantStringValue__var.isBound() ? getConstantStringValue__var.get() : null;
        return (String)((fnobj != null) ? ((IFn)fnobj).invoke(this, inspectors, index) : super.getConstantStringValue(inspectors, index));
    }
    
    @Override
    public String[] getRequiredFiles() {
        // As with getRequiredJars, the function must return a Java String array, not a Clojure
        // vector.
        final Object fnobj = getRequiredFiles__var.isBound() ? getRequiredFiles__var.get() : null;
        return (String[])((fnobj != null) ? ((IFn)fnobj).invoke(this) : super.getRequiredFiles());
    }
}

/*
 * Implements a Hive GenericUDF whose behaviour comes from Clojure functions. Each overridden
 * method looks up a private var in the pelvetia.hive.ql.udf namespace. If that var is bound, it
 * invokes the function with this instance followed by the method's own arguments and casts the
 * result to the Java return type; otherwise it calls the GenericUDF implementation. The static
 * initializer loads the Clojure source that is expected to define those vars. initialize, evaluate
 * and getDisplayString have no inherited fallback, so the class only works once the namespace
 * binds their vars.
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
 * Every method delegates to the function bound to the matching "count-..." var
 * in the pelvetia.hive.ql.udf namespace and falls back to the superclass when
 * that var is unbound.
 */
public class count extends GenericUDF {
    /**
     * Var.internPrivate finds or creates the namespace and the var, so each field holds the same
     * Var object that a later defn of that name in the namespace gives a root binding. Field
     * initializers run before the static block because static initialization follows textual
     * order, so every var exists, possibly unbound, before the Clojure code loads.
     */
    private static final Var getUdfNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-getUdfName");
    private static final Var obtainDateConverterVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-obtainDateConverter");
    private static final Var getConstantIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-getConstantIntValue");
    private static final Var getLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-getLongValue");
    private static final Var obtainDoubleConverterVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-obtainDoubleConverter");
    private static final Var configureVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-configure");
    private static final Var toStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-toString");
    private static final Var flipVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-flip");
    private static final Var obtainLongConverterVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-obtainLongConverter");
    private static final Var initializeAndFoldConstantsVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-initializeAndFoldConstants");
    private static final Var getStandardDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-getStandardDisplayString");
    private static final Var obtainTimestampConverterVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-obtainTimestampConverter");
    private static final Var evaluateVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-evaluate");
    private static final Var getRequiredJarsVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-getRequiredJars");
    private static final Var checkArgGroupsVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-checkArgGroups");
    private static final Var getConstantStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-getConstantStringValue");
    private static final Var getDateValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-getDateValue");
    private static final Var getFuncNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-getFuncName");
    private static final Var getStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-getStringValue");
    private static final Var getTimestampValueVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-getTimestampValue");
    private static final Var checkArgsSizeVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-checkArgsSize");
    private static final Var getArgOrderVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-getArgOrder");
    private static final Var closeVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-close");
    private static final Var initializeVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-initialize");

    private static final Var getDoubleValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-getDoubleValue");
    private static final Var cloneVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-clone");
    private static final Var hashCodeVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-hashCode");
    private static final Var getDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-getDisplayString");
    private static final Var copyToNewInstanceVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-copyToNewInstance");
    private static final Var getConstantLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-getConstantLongValue");
    private static final Var getIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-getIntValue");
    private static final Var obtainIntConverterVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-obtainIntConverter");
    private static final Var checkArgPrimitiveVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-checkArgPrimitive");
    private static final Var getRequiredFilesVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-getRequiredFiles");
    private static final Var obtainStringConverterVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-obtainStringConverter");
    private static final Var equalsVar = Var.internPrivate("pelvetia.hive.ql.udf", "count-equals");

    /**
     * The suffix encodes the parameter types, so the two getStandardDisplayString overloads can
     * have separate Clojure implementations; when these are unbound, both overloads fall back to
     * the shared count-getStandardDisplayString var.
     */
    private static final Var getStandardDisplayStringStringArrayVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-getStandardDisplayString-String-String<>");
    private static final Var getStandardDisplayStringStringArrayStringVar = Var.internPrivate("pelvetia.hive.ql.udf",
            "count-getStandardDisplayString-String-String<>-String");

    static {
        // Runs once during class initialization; the leading slash makes load resolve the path
        // from the classpath root instead of the current namespace, and any exception here makes
        // class initialization fail with ExceptionInInitializerError.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }

    /**
     * The Clojure function's result is cast to Integer, so it must return a java.lang.Integer; a
     * Clojure integer literal such as 3 is a Long and would throw ClassCastException here.
     */
    @Override
    public Integer getIntValue(DeferredObject[] objects, int index, Converter[] converters) throws HiveException {
        // The var is read on every call rather than cached, so a new root binding takes effect on
        // the next invocation; a bound value that is not an IFn fails at the cast on the following
        // line.
        Var var = getIntValueVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (Integer) fn.invoke(this, objects, index, converters)
                : super.getIntValue(objects, index, converters);
    }

    /**
     * The overload-specific var is tried first. The shared var is called here with three arguments
     * (this, name, children) but with four in the delimiter overload, so a shared function must
     * accept both arities.
     */
    @Override
    public String getStandardDisplayString(String name, String[] children) {
        Var var = getStandardDisplayStringStringArrayVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn == null) {
            var = getStandardDisplayStringVar;
            fn = var.isBound() ? (IFn) var.get() : null;
            if (fn == null)
                return super.getStandardDisplayString(name, children);
        }

        return (String) fn.invoke(this, name, children);
    }

    /**
     * The function's return value is ignored; like the other void converter hooks, it can only
     * take effect through side effects such as filling the passed converters array, which is
     * shared with the caller.
     */
    @Override
    public void obtainIntConverter(ObjectInspector[] inspectors, int index, PrimitiveCategory[] categories,
            Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainIntConverterVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, inspectors, index, categories, converters);
        else
            super.obtainIntConverter(inspectors, index, categories, converters);
    }

    /**
     * The result is cast to String[], so the function must return a Java array (for example via
     * into-array); a Clojure vector or list would throw ClassCastException.
     */
    @Override
    public String[] getRequiredJars() {
        Var var = getRequiredJarsVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (String[]) fn.invoke(this) : super.getRequiredJars();
    }

    /**
     * When the var is bound, the inherited routine does not run at all, so anything it would do
     * before or after calling initialize is the Clojure function's responsibility.
     */
    @Override
    public ObjectInspector initializeAndFoldConstants(ObjectInspector[] inspectors) throws UDFArgumentException {
        Var var = initializeAndFoldConstantsVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (ObjectInspector) fn.invoke(this, inspectors)
                : super.initializeAndFoldConstants(inspectors);
    }

    /**
     * The function's result is returned without a cast, so nothing here checks that it is a
     * GenericUDF.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Var var = cloneVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? fn.invoke(this) : super.clone();
    }

    /**
     * Receives the freshly created instance so the function can copy state from this into it.
     */
    @Override
    public void copyToNewInstance(Object newInstance) throws UDFArgumentException {
        Var var = copyToNewInstanceVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, newInstance);
        else
            super.copyToNewInstance(newInstance);
    }

    /**
     * The result is unboxed via Boolean, so returning nil causes a NullPointerException and
     * returning a non-Boolean causes a ClassCastException; Clojure true and false are
     * java.lang.Boolean and pass.
     */
    @Override
    public boolean equals(Object other) {
        Var var = equalsVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? ((Boolean) fn.invoke(this, other)).booleanValue() : super.equals(other);
    }

    /**
     * Declared to throw IOException, which the Clojure function may also throw because IFn.invoke
     * does not check exceptions.
     */
    @Override
    public void close() throws IOException {
        Var var = closeVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this);
        else
            super.close();
    }

    /**
     * The result is cast to java.sql.Timestamp, not java.util.Date, so a plain Date returned by
     * the function is rejected.
     */
    @Override
    public Timestamp getTimestampValue(DeferredObject[] objects, int index, Converter[] converters)
            throws HiveException {
        Var var = getTimestampValueVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (Timestamp) fn.invoke(this, objects, index, converters)
                : super.getTimestampValue(objects, index, converters);
    }

    /**
     * min and max are boxed to Integer by the varargs-free invoke overload, so the function
     * receives Integer objects, not Long.
     */
    @Override
    public void checkArgsSize(ObjectInspector[] inspectors, int min, int max) throws UDFArgumentLengthException {
        Var var = checkArgsSizeVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, inspectors, min, max);
        else
            super.checkArgsSize(inspectors, min, max);
    }

    /**
     * The result is cast to GenericUDF, so the function must return a UDF instance (possibly this)
     * rather than nil-safe data.
     */
    @Override
    public GenericUDF flip() {
        Var var = flipVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (GenericUDF) fn.invoke(this) : super.flip();
    }

    /**
     * AbstractMethodError is an Error, not an Exception, so callers catching HiveException or
     * Exception will not handle a missing count-getDisplayString binding.
     */
    @Override
    public String getDisplayString(String[] children) {
        Var var = getDisplayStringVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        // the superclass method is abstract
        if (fn == null)
            throw new AbstractMethodError("getDisplayString");
        return (String) fn.invoke(this, children);
    }

    /**
     * groupings lists the permitted primitive groups for the argument at index; the function
     * signals a mismatch by throwing, since its return value is discarded.
     */
    @Override
    public void checkArgGroups(ObjectInspector[] inspectors, int index, PrimitiveCategory[] categories,
            PrimitiveGrouping[] groupings) throws UDFArgumentTypeException {
        Var var = checkArgGroupsVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, inspectors, index, categories, groupings);
        else
            super.checkArgGroups(inspectors, index, categories, groupings);
    }

    /**
     * Cast to String; returning nil passes the cast and yields null to the caller.
     */
    @Override
    public String getUdfName() {
        Var var = getUdfNameVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (String) fn.invoke(this) : super.getUdfName();
    }

    /**
     * The ObjectInspector returned here describes the values evaluate produces, so the two Clojure
     * functions must agree on the output type.
     */
    @Override
    public ObjectInspector initialize(ObjectInspector[] inspectors) throws UDFArgumentException {
        Var var = initializeVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        // the superclass method is abstract
        if (fn == null)
            throw new AbstractMethodError("initialize");
        return (ObjectInspector) fn.invoke(this, inspectors);
    }

    /**
     * Same contract as the other obtain converter hooks: index is boxed to Integer and the
     * function's return value is discarded.
     */
    @Override
    public void obtainStringConverter(ObjectInspector[] inspectors, int index, PrimitiveCategory[] categories,
            Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainStringConverterVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, inspectors, index, categories, converters);
        else
            super.obtainStringConverter(inspectors, index, categories, converters);
    }

    /**
     * The Clojure result is read through Number.intValue, so a Long works but is truncated to its
     * low 32 bits, e.g. 4294967297 becomes 1; keep it consistent with count-equals.
     */
    @Override
    public int hashCode() {
        Var var = hashCodeVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? ((Number) fn.invoke(this)).intValue() : super.hashCode();
    }

    /**
     * Cast to String, so a keyword or other non-string return throws ClassCastException wherever
     * the UDF is printed.
     */
    @Override
    public String toString() {
        Var var = toStringVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (String) fn.invoke(this) : super.toString();
    }

    /**
     * The shared fallback function receives the delimiter as a fourth argument, unlike the
     * two-argument call in the other overload.
     */
    @Override
    public String getStandardDisplayString(String name, String[] children, String delimiter) {
        Var var = getStandardDisplayStringStringArrayStringVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn == null) {
            var = getStandardDisplayStringVar;
            fn = var.isBound() ? (IFn) var.get() : null;
            if (fn == null)
                return super.getStandardDisplayString(name, children, delimiter);
        }
        return (String) fn.invoke(this, name, children, delimiter);
    }

    /**
     * Must return Integer, not the Long that Clojure arithmetic produces by default; nil passes
     * the cast.
     */
    @Override
    public Integer getConstantIntValue(ObjectInspector[] inspectors, int index) throws UDFArgumentTypeException {
        Var var = getConstantIntValueVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (Integer) fn.invoke(this, inspectors, index)
                : super.getConstantIntValue(inspectors, index);
    }

    /**
     * index reaches the function as a boxed Integer.
     */
    @Override
    public String getArgOrder(int index) {
        Var var = getArgOrderVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (String) fn.invoke(this, index) : super.getArgOrder(index);
    }

    /**
     * The result is returned unconverted, so it must be an object the ObjectInspector returned by
     * initialize can read; a missing count-evaluate binding surfaces only when the first row is
     * evaluated.
     */
    @Override
    public Object evaluate(DeferredObject[] objects) throws HiveException {
        Var var = evaluateVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        // the superclass method is abstract
        if (fn == null)
            throw new AbstractMethodError("evaluate");
        return fn.invoke(this, objects);
    }

    /**
     * Cast to String; a Hive Text object returned by the function would throw ClassCastException.
     */
    @Override
    public String getStringValue(DeferredObject[] objects, int index, Converter[] converters) throws HiveException {
        Var var = getStringValueVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (String) fn.invoke(this, objects, index, converters)
                : super.getStringValue(objects, index, converters);
    }

    /**
     * Cast to Long, which matches Clojure's default integer type; an Integer result would throw
     * ClassCastException.
     */
    @Override
    public Long getLongValue(DeferredObject[] objects, int index, Converter[] converters) throws HiveException {
        Var var = getLongValueVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (Long) fn.invoke(this, objects, index, converters)
                : super.getLongValue(objects, index, converters);
    }

    /**
     * Receives the MapReduce task context; the function's return value is ignored.
     */
    @Override
    public void configure(MapredContext context) {
        Var var = configureVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, context);
        else
            super.configure(context);
    }

    /**
     * Cast to String like getUdfName; the two are overridden independently, so binding one does
     * not change the other.
     */
    @Override
    public String getFuncName() {
        Var var = getFuncNameVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (String) fn.invoke(this) : super.getFuncName();
    }

    /**
     * The function's return value is discarded; it can act only through side effects on the passed
     * arrays.
     */
    @Override
    public void obtainDateConverter(ObjectInspector[] inspectors, int index, PrimitiveCategory[] categories,
            Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainDateConverterVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, inspectors, index, categories, converters);
        else
            super.obtainDateConverter(inspectors, index, categories, converters);
    }

    /**
     * Same void contract as obtainIntConverter; index arrives as a boxed Integer.
     */
    @Override
    public void obtainDoubleConverter(ObjectInspector[] inspectors, int index, PrimitiveCategory[] categories,
            Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainDoubleConverterVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, inspectors, index, categories, converters);
        else
            super.obtainDoubleConverter(inspectors, index, categories, converters);
    }

    /**
     * Same void contract; only side effects of the Clojure function are visible to the caller.
     */
    @Override
    public void obtainTimestampConverter(ObjectInspector[] inspectors, int index, PrimitiveCategory[] categories,
            Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainTimestampConverterVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, inspectors, index, categories, converters);
        else
            super.obtainTimestampConverter(inspectors, index, categories, converters);
    }

    /**
     * Cast to Long; a Clojure integer constant fits without conversion.
     */
    @Override
    public Long getConstantLongValue(ObjectInspector[] inspectors, int index) throws UDFArgumentTypeException {
        Var var = getConstantLongValueVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (Long) fn.invoke(this, inspectors, index)
                : super.getConstantLongValue(inspectors, index);
    }

    /**
     * Same void contract as the other converter hooks; the function's return value is dropped.
     */
    @Override
    public void obtainLongConverter(ObjectInspector[] inspectors, int index, PrimitiveCategory[] categories,
            Converter[] converters) throws UDFArgumentTypeException {
        Var var = obtainLongConverterVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, inspectors, index, categories, converters);
        else
            super.obtainLongConverter(inspectors, index, categories, converters);
    }

    /**
     * Validation only: the function reports a non-primitive argument by throwing, and any value it
     * returns is ignored.
     */
    @Override
    public void checkArgPrimitive(ObjectInspector[] inspectors, int index) throws UDFArgumentTypeException {
        Var var = checkArgPrimitiveVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        if (fn != null)
            fn.invoke(this, inspectors, index);
        else
            super.checkArgPrimitive(inspectors, index);
    }

    /**
     * Cast to Double, so Clojure doubles pass but a ratio such as 1/2 or a Long throws
     * ClassCastException.
     */
    @Override
    public Double getDoubleValue(DeferredObject[] objects, int index, Converter[] converters) throws HiveException {
        Var var = getDoubleValueVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (Double) fn.invoke(this, objects, index, converters)
                : super.getDoubleValue(objects, index, converters);
    }

    /**
     * Unlike the other value getters this one also receives categories, passed through as the
     * fourth argument, and its result is cast to java.util.Date.
     */
    @Override
    public Date getDateValue(DeferredObject[] objects, int index, PrimitiveCategory[] categories,
            Converter[] converters) throws HiveException {
        Var var = getDateValueVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (Date) fn.invoke(this, objects, index, categories, converters)
                : super.getDateValue(objects, index, categories, converters);
    }

    /**
     * The only value getter declared without a checked exception; the function may still throw one
     * because IFn.invoke is unchecked.
     */
    @Override
    public String getConstantStringValue(ObjectInspector[] inspectors, int index) {
        Var var = getConstantStringValueVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (String) fn.invoke(this, inspectors, index)
                : super.getConstantStringValue(inspectors, index);
    }

    /**
     * As with getRequiredJars, the function must return a Java String array, not a Clojure
     * collection.
     */
    @Override
    public String[] getRequiredFiles() {
        Var var = getRequiredFilesVar;
        IFn fn = var.isBound() ? (IFn) var.get() : null;
        return (fn != null) ? (String[]) fn.invoke(this) : super.getRequiredFiles();
    }

}

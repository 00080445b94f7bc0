/*
 * Bridges Hive's GenericUDF to functions defined in a Clojure namespace. Each overridden method
 * reads a Var named "json-" plus the method name and, if it holds a function, calls it with this
 * instance first and then the method's own arguments, casting the result to the declared return
 * type. The static initializer loads the namespace so those Vars get bound; a Var the namespace
 * leaves unbound sends the call to the superclass. Hive calls initialize with the argument
 * inspectors before evaluate runs per row, and the check and converter helpers are reached from
 * inside those functions. The class declares no instance fields of its own, so any per-instance
 * state must be kept by the bound functions.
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

// Each method delegates to the Clojure function bound in the namespace, falling back to GenericUDF when none is bound.
// Where the GenericUDF method is abstract, it throws UnsupportedOperationException instead.
public class json extends GenericUDF {
    /**
     * Static field initializers run in textual order before the static block, so every Var is
     * interned here, unbound, before the namespace is loaded; loading then binds these same Var
     * objects. internPrivate creates the namespace if needed and marks the Var private, so the
     * Clojure code must define each one under exactly this name.
     */
    private static final Var getUdfNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getUdfName");
    private static final Var obtainDateConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainDateConverter");
    private static final Var getConstantIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getConstantIntValue");
    private static final Var getLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getLongValue");
    private static final Var obtainDoubleConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainDoubleConverter");
    private static final Var configureVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-configure");
    private static final Var toStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-toString");
    private static final Var flipVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-flip");
    private static final Var obtainLongConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainLongConverter");
    private static final Var initializeAndFoldConstantsVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-initializeAndFoldConstants");
    private static final Var getStandardDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getStandardDisplayString");
    private static final Var obtainTimestampConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainTimestampConverter");
    private static final Var evaluateVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-evaluate");
    private static final Var getRequiredJarsVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getRequiredJars");
    private static final Var checkArgGroupsVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-checkArgGroups");
    private static final Var getConstantStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getConstantStringValue");
    private static final Var getDateValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getDateValue");
    private static final Var getFuncNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getFuncName");
    private static final Var getStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getStringValue");
    private static final Var getTimestampValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getTimestampValue");
    private static final Var checkArgsSizeVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-checkArgsSize");
    private static final Var getArgOrderVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getArgOrder");
    private static final Var closeVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-close");
    private static final Var initializeVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-initialize");
    private static final Var getDoubleValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getDoubleValue");
    private static final Var cloneVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-clone");
    private static final Var hashCodeVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-hashCode");
    private static final Var getDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getDisplayString");
    private static final Var copyToNewInstanceVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-copyToNewInstance");
    private static final Var getConstantLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getConstantLongValue");
    private static final Var getIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getIntValue");
    private static final Var obtainIntConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainIntConverter");
    private static final Var checkArgPrimitiveVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-checkArgPrimitive");
    private static final Var getRequiredFilesVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getRequiredFiles");
    private static final Var obtainStringConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-obtainStringConverter");
    private static final Var equalsVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-equals");
    /**
     * The two getStandardDisplayString overloads also get Vars whose names carry the parameter
     * types, so the namespace can bind one function per arity while the plain name above serves as
     * a shared fallback.
     */
    private static final Var getStandardDisplayStringStringArrayVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getStandardDisplayString-String-String<>");
    private static final Var getStandardDisplayStringStringArrayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "json-getStandardDisplayString-String-String<>-String");
    // Load the Clojure namespace that binds the implementation functions
    static
    {
        // The path names a classpath resource without extension, so RT's load finds either the
        // source or the compiled namespace under pelvetia/hive/ql/udf. If loading throws, class
        // initialization fails and the class cannot be used at all.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }
    
    public String getUdfName() {
        // The Var is read on every call rather than cached, so rebinding the function, for example
        // from a REPL, takes effect at the next call without reloading the class.
        Object fun =  getUdfNameVar.isBound() ? getUdfNameVar.get() : null;
        // The fallback is chosen only by whether the Var holds a non-null value; a bound function
        // that returns nil yields null here and does not fall back to the superclass. A non-String
        // result fails with ClassCastException.
        return fun != null ? (String)((IFn)fun).invoke(this) : super.getUdfName();
    }

    public void obtainDateConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException {
        Object fun =  obtainDateConverterVar.isBound() ? obtainDateConverterVar.get() : null;
        // The return value of the function is discarded, so the only way to produce a converter is
        // to write into the passed arrays at index i, as the superclass version does.
        if(fun != null) {
            ((IFn)fun).invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainDateConverter(arguments, i, inputTypes, converters);
        }

    }

    public Integer getConstantIntValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
        Object fun =  getConstantIntValueVar.isBound() ? getConstantIntValueVar.get() : null;
        // The result is cast to Integer, and Clojure integer arithmetic produces Long by default,
        // so the function must return an explicit int such as (int 3); returning the literal 3
        // would raise ClassCastException here.
        return fun != null ? (Integer)((IFn)fun).invoke(this, arguments, i) : super.getConstantIntValue(arguments, i);
    }

    public Long getLongValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
        Object fun =  getLongValueVar.isBound() ? getLongValueVar.get() : null;
        // Unlike the Integer getters, a plain Clojure integer, which is a Long, passes this cast
        // unchanged.
        return fun != null ? (Long)((IFn)fun).invoke(this, arguments, i, converters) : super.getLongValue(arguments, i, converters);
    }

    public void obtainDoubleConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException {
        Object fun =  obtainDoubleConverterVar.isBound() ? obtainDoubleConverterVar.get() : null;
        if(fun != null) {
            ((IFn)fun).invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainDoubleConverter(arguments, i, inputTypes, converters);
        }

    }

    public void configure(MapredContext context) {
        Object fun =  configureVar.isBound() ? configureVar.get() : null;
        // Hive passes the MapredContext only when running inside a MapReduce task, and the bound
        // function receives it as its second argument.
        if(fun != null) {
            ((IFn)fun).invoke(this, context);
        } else {
            super.configure(context);
        }

    }

    public String toString() {
        Object fun =  toStringVar.isBound() ? toStringVar.get() : null;
        // Routing toString through the namespace means logging or printing this object also calls
        // into Clojure once the Var is bound.
        return fun != null ? (String)((IFn)fun).invoke(this) : super.toString();
    }

    public GenericUDF flip() {
        Object fun =  flipVar.isBound() ? flipVar.get() : null;
        // The result must be a GenericUDF; a function may return this same instance or a new one.
        return fun != null ? (GenericUDF)((IFn)fun).invoke(this) : super.flip();
    }

    public void obtainLongConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException {
        Object fun =  obtainLongConverterVar.isBound() ? obtainLongConverterVar.get() : null;
        if(fun != null) {
            ((IFn)fun).invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainLongConverter(arguments, i, inputTypes, converters);
        }

    }

    public ObjectInspector initializeAndFoldConstants(ObjectInspector[] list) throws UDFArgumentException {
        Object fun =  initializeAndFoldConstantsVar.isBound() ? initializeAndFoldConstantsVar.get() : null;
        // When this Var is unbound, the superclass version runs and calls initialize on this
        // object, which itself throws unless json-initialize is bound, so constant folding still
        // needs that function.
        return fun != null ? (ObjectInspector)((IFn)fun).invoke(this, list) : super.initializeAndFoldConstants(list);
    }

    public String getStandardDisplayString(String name, String[] children) {
        // Prefer the arity-specific function, then the shared one
        Object fun =  getStandardDisplayStringStringArrayVar.isBound() ? getStandardDisplayStringStringArrayVar.get() : null;
        // For example, if only json-getStandardDisplayString is bound, both overloads call it,
        // once with three arguments and once with four, so that function must accept both arities
        // or Clojure raises an ArityException.
        if(fun == null) {
            fun = getStandardDisplayStringVar.isBound() ? getStandardDisplayStringVar.get() : null;
            if(fun == null) {
                return super.getStandardDisplayString(name, children);
            }
        }
        // The children array is passed as the Java array itself, not converted to a Clojure
        // sequence.
        return (String)((IFn)fun).invoke(this, name, children);
    }

    public void obtainTimestampConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException {
        Object fun =  obtainTimestampConverterVar.isBound() ? obtainTimestampConverterVar.get() : null;
        if(fun != null) {
            ((IFn)fun).invoke(this, arguments, i, inputTypes, converters);
        } else {
            // The converter obtainers all follow the same pattern: fill inputTypes[i] and
            // converters[i] in place and return nothing.
            super.obtainTimestampConverter(arguments, i, inputTypes, converters);
        }
    }

    public Object evaluate(DeferredObject[] args) {
        Object fun =  evaluateVar.isBound() ? evaluateVar.get() : null;
        // evaluate is abstract in GenericUDF, so there is no superclass to fall back to; the
        // exception message names the missing method.
        if (fun == null) throw new UnsupportedOperationException("evaluate");
        // The returned object goes straight back to Hive, so it has to match the ObjectInspector
        // that initialize returned.
        return ((IFn)fun).invoke(this, args);
    }

    public String[] getRequiredJars() {
        Object fun =  getRequiredJarsVar.isBound() ? getRequiredJarsVar.get() : null;
        // The cast needs a real String array, so the function must build one, for example with
        // (into-array String ["a.jar"]); returning a Clojure vector raises ClassCastException.
        return fun != null ? (String[])((IFn)fun).invoke(this) : super.getRequiredJars();
    }

    public void checkArgGroups(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, PrimitiveGrouping[] grouping) throws UDFArgumentTypeException {
        Object fun =  checkArgGroupsVar.isBound() ? checkArgGroupsVar.get() : null;
        // Like the converter methods, this is called only for its effect; a check fails by
        // throwing from the bound function, which Clojure may do with a checked
        // UDFArgumentTypeException.
        if(fun != null) {
            ((IFn)fun).invoke(this, arguments, i, inputTypes, grouping);
        } else {
            super.checkArgGroups(arguments, i, inputTypes, grouping);
        }
    }

    public String getConstantStringValue(ObjectInspector[] arguments, int i) {
        Object fun =  getConstantStringValueVar.isBound() ? getConstantStringValueVar.get() : null;
        return fun != null ? (String)((IFn)fun).invoke(this, arguments, i) : super.getConstantStringValue(arguments, i);
    }

    public Date getDateValue(DeferredObject[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws HiveException {
        Object fun =  getDateValueVar.isBound() ? getDateValueVar.get() : null;
        // The result is cast to java.util.Date; a java.sql.Date, being a subclass, also passes.
        return fun != null ? (Date)((IFn)fun).invoke(this, arguments, i, inputTypes, converters) : super.getDateValue(arguments, i, inputTypes, converters);
    }

    public String getFuncName() {
        Object fun =  getFuncNameVar.isBound() ? getFuncNameVar.get() : null;
        return fun != null ? (String)((IFn)fun).invoke(this) : super.getFuncName();
    }

    public String getStringValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
        Object fun =  getStringValueVar.isBound() ? getStringValueVar.get() : null;
        return fun != null ? (String)((IFn)fun).invoke(this, arguments, i, converters) : super.getStringValue(arguments, i, converters);
    }

    public Timestamp getTimestampValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
        Object fun =  getTimestampValueVar.isBound() ? getTimestampValueVar.get() : null;
        return fun != null ? (Timestamp)((IFn)fun).invoke(this, arguments, i, converters) : super.getTimestampValue(arguments, i, converters);
    }

    public void checkArgsSize(ObjectInspector[] arguments, int min, int max) throws UDFArgumentLengthException {
        Object fun =  checkArgsSizeVar.isBound() ? checkArgsSizeVar.get() : null;
        // min and max are autoboxed to Integer when passed to invoke, so the function receives
        // Integer values, not Long.
        if(fun != null) {
            ((IFn)fun).invoke(this, arguments, min, max);
        } else {
            super.checkArgsSize(arguments, min, max);
        }
    }

    public String getArgOrder(int i) {
        Object fun =  getArgOrderVar.isBound() ? getArgOrderVar.get() : null;
        // The index i reaches the function as an Integer; the String it returns is used as-is,
        // with no fallback if it is nil.
        return fun != null ? (String)((IFn)fun).invoke(this, i) : super.getArgOrder(i);
    }

    public void close() throws IOException {
        Object fun =  closeVar.isBound() ? closeVar.get() : null;
        // With no bound function, close goes to the superclass; a bound one replaces it entirely,
        // so the superclass close is skipped unless the function calls it.
        if(fun != null) {
            ((IFn)fun).invoke(this);
        } else {
            super.close();
        }
    }

    public ObjectInspector initialize(ObjectInspector[] list) {
        Object fun =  initializeVar.isBound() ? initializeVar.get() : null;
        // Like evaluate, initialize is abstract in GenericUDF, so an unbound Var can only end in
        // UnsupportedOperationException.
        if (fun == null) throw new UnsupportedOperationException("initialize");
        // The ObjectInspector returned here describes the values evaluate will produce for each
        // row.
        return (ObjectInspector)((IFn)fun).invoke(this, list);
    }

    public Integer getIntValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
        Object fun =  getIntValueVar.isBound() ? getIntValueVar.get() : null;
        // Same Integer rule as getConstantIntValue: the function must return an int-typed value,
        // not a default Clojure Long.
        return fun != null ? (Integer)((IFn)fun).invoke(this, arguments, i, converters) : super.getIntValue(arguments, i, converters);
    }

    public Double getDoubleValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
        Object fun =  getDoubleValueVar.isBound() ? getDoubleValueVar.get() : null;
        // Clojure floating-point literals are Double, so they pass this cast directly, while a
        // Long result such as 2 does not.
        return fun != null ? (Double)((IFn)fun).invoke(this, arguments, i, converters) : super.getDoubleValue(arguments, i, converters);
    }

    public Object clone() throws CloneNotSupportedException {
        Object fun =  cloneVar.isBound() ? cloneVar.get() : null;
        // The result is returned without a cast, so the function decides what the clone is;
        // without it, the superclass clone applies.
        return fun != null ? ((IFn)fun).invoke(this) : super.clone();
    }

    public int hashCode() {
        Object fun =  hashCodeVar.isBound() ? hashCodeVar.get() : null;
        // Any Number is accepted and narrowed with intValue, so a Clojure Long works; a value
        // beyond int range keeps its low 32 bits, for example 4294967297 becomes 1.
        return fun != null ? ((Number)((IFn)fun).invoke(this)).intValue() : super.hashCode();
    }

    public String getDisplayString(String[] children) {
        Object fun =  getDisplayStringVar.isBound() ? getDisplayStringVar.get() : null;
        // getDisplayString is abstract in GenericUDF, so it has the same no-fallback rule as
        // evaluate and initialize.
        if (fun == null) throw new UnsupportedOperationException("getDisplayString");
        return (String)((IFn)fun).invoke(this, children);
    }

    public void copyToNewInstance(Object instance) throws UDFArgumentException {
        Object fun =  copyToNewInstanceVar.isBound() ? copyToNewInstanceVar.get() : null;
        if(fun != null) {
            ((IFn)fun).invoke(this, instance);
        } else {
            super.copyToNewInstance(instance);
        }
    }

    public Long getConstantLongValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
        Object fun =  getConstantLongValueVar.isBound() ? getConstantLongValueVar.get() : null;
        // A Clojure integer is a Long, so it passes this cast as-is.
        return fun != null ? (Long)((IFn)fun).invoke(this, arguments, i) : super.getConstantLongValue(arguments, i);
    }

    public void obtainIntConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException {
        Object fun =  obtainIntConverterVar.isBound() ? obtainIntConverterVar.get() : null;
        if(fun != null) {
            ((IFn)fun).invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainIntConverter(arguments, i, inputTypes, converters);
        }

    }

    public void checkArgPrimitive(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
        Object fun =  checkArgPrimitiveVar.isBound() ? checkArgPrimitiveVar.get() : null;
        if(fun != null) {
            ((IFn)fun).invoke(this, arguments, i);
        } else {
            super.checkArgPrimitive(arguments, i);
        }
    }

    public String[] getRequiredFiles() {
        Object fun =  getRequiredFilesVar.isBound() ? getRequiredFilesVar.get() : null;
        // Same array rule as getRequiredJars: the function must return a String array, not a
        // Clojure collection.
        return fun != null ? (String[])((IFn)fun).invoke(this) : super.getRequiredFiles();
    }

    public void obtainStringConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputTypes, Converter[] converters) throws UDFArgumentTypeException {
        Object fun =  obtainStringConverterVar.isBound() ? obtainStringConverterVar.get() : null;
        if(fun != null) {
            ((IFn)fun).invoke(this, arguments, i, inputTypes, converters);
        } else {
            super.obtainStringConverter(arguments, i, inputTypes, converters);
        }

    }

    public boolean equals(Object instance) {
        Object fun =  equalsVar.isBound() ? equalsVar.get() : null;
        // The result is cast to Boolean and unboxed, so a nil return raises NullPointerException.
        // Because json-equals and json-hashCode are bound independently, binding only one leaves
        // the other on the superclass version.
        return fun != null ? ((Boolean)((IFn)fun).invoke(this, instance)).booleanValue() : super.equals(instance);
    }

    public String getStandardDisplayString(String name, String[] children, String schema) {
        // Prefer the arity-specific function, then the shared one
        Object fun =  getStandardDisplayStringStringArrayStringVar.isBound() ? getStandardDisplayStringStringArrayStringVar.get() : null;
        if(fun == null) {
            fun = getStandardDisplayStringVar.isBound() ? getStandardDisplayStringVar.get() : null;
            if(fun == null) {
                return super.getStandardDisplayString(name, children, schema);
            }
        }
        return (String)((IFn)fun).invoke(this, name, children, schema);
    }
}

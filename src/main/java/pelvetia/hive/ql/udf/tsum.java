/*
 * Routes each overridable GenericUDF method of a Hive function to Clojure code. Loading the class
 * interns one var per method in namespace pelvetia.hive.ql.udf, then loads that namespace so its
 * definitions fill those vars. Each call reads its var afresh, so redefining a function in the
 * running namespace changes behaviour on the next call without reloading the class. Each Clojure
 * function receives the instance first and then the Java arguments, with int parameters boxed as
 * Integer, and its result is cast back to the Java return type. The class keeps no instance
 * fields; the vars are static and shared by every instance.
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
 * Each method delegates to the Clojure function bound to the matching "tsum-" var,
 * falling back to the superclass implementation when that var is unbound, or throwing
 * UnsupportedOperationException where that implementation is abstract.
 */
public class tsum extends GenericUDF {
    /**
     * Each Var is created during class initialization, before the static block below runs, and is
     * named after its method with a "tsum-" prefix. internPrivate creates the namespace if needed
     * and marks the var private, which does not stop this class from reading it through the Var
     * object.
     */
    private static final Var getUdfName__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getUdfName");
    private static final Var obtainDateConverter__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-obtainDateConverter");
    private static final Var getConstantIntValue__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-getConstantIntValue");
    private static final Var getLongValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getLongValue");
    private static final Var obtainDoubleConverter__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-obtainDoubleConverter");
    private static final Var configure__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-configure");
    private static final Var toString__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-toString");
    private static final Var flip__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-flip");
    private static final Var obtainLongConverter__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-obtainLongConverter");
    private static final Var initializeAndFoldConstants__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-initializeAndFoldConstants");
    private static final Var getStandardDisplayString__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-getStandardDisplayString");
    private static final Var obtainTimestampConverter__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-obtainTimestampConverter");
    private static final Var evaluate__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-evaluate");
    private static final Var getRequiredJars__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getRequiredJars");
    private static final Var checkArgGroups__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-checkArgGroups");
    private static final Var getConstantStringValue__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-getConstantStringValue");
    private static final Var getDateValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getDateValue");
    private static final Var getFuncName__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getFuncName");
    private static final Var getStringValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getStringValue");
    private static final Var getTimestampValue__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-getTimestampValue");
    private static final Var checkArgsSize__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-checkArgsSize");
    private static final Var getArgOrder__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getArgOrder");
    private static final Var close__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-close");
    private static final Var initialize__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-initialize");
    private static final Var getDoubleValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getDoubleValue");
    private static final Var clone__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-clone");
    private static final Var hashCode__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-hashCode");
    private static final Var getDisplayString__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getDisplayString");
    private static final Var copyToNewInstance__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-copyToNewInstance");
    private static final Var getConstantLongValue__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-getConstantLongValue");
    private static final Var getIntValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getIntValue");

    private static final Var obtainIntConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-obtainIntConverter");
    private static final Var checkArgPrimitive__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-checkArgPrimitive");
    private static final Var getRequiredFiles__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-getRequiredFiles");
    private static final Var obtainStringConverter__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-obtainStringConverter");
    private static final Var equals__var = Var.internPrivate("pelvetia.hive.ql.udf", "tsum-equals");
    /**
     * The two getStandardDisplayString overloads each get their own var, whose name encodes the
     * parameter types. The plain "tsum-getStandardDisplayString" var above is a fallback for both,
     * so one multi-arity Clojure function can cover them.
     */
    private static final Var getStandardDisplayStringStringArray__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-getStandardDisplayString-String-String<>");
    private static final Var getStandardDisplayStringStringArrayString__var = Var.internPrivate("pelvetia.hive.ql.udf",
            "tsum-getStandardDisplayString-String-String<>-String");

    // Loads the Clojure namespace that binds the implementation vars.
    static {
        // Static field initializers run before this block, so every var above is already interned
        // when the namespace loads, and defining a function with the same name in that namespace
        // binds that same Var object.
        // The leading slash makes the path relative to the classpath root, so this loads udf.clj
        // or its compiled __init class from pelvetia/hive/ql.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }

    /**
     * Keeps a public no-argument constructor so the class can be instantiated reflectively;
     * nothing is set up per instance because all behaviour is resolved through the static vars.
     */
    public tsum() {
    }

    /**
     * Every method below follows this shape. isBound() is true if the var has a root or thread
     * binding. A var bound to nil yields a null fn, so it is treated like an unbound one and the
     * superclass path runs. The cast to IFn throws ClassCastException if the var holds a value
     * that is not a function.
     */
    public String getUdfName() {
        IFn fn;
        if (getUdfName__var.isBound()) {
            fn = (IFn) getUdfName__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            // A non-String result throws ClassCastException here, while nil comes back as null.
            return (String) fn.invoke(this);
        } else {
            return super.getUdfName();
        }
    }

    /**
     * Hive calls initialize with the inspectors of the call's arguments before evaluate. Whatever
     * ObjectInspector the Clojure function returns describes evaluate's results. The array is
     * passed as a single argument, not spread into separate parameters.
     */
    public ObjectInspector initialize(ObjectInspector[] arguments) {
        IFn fn;
        if (initialize__var.isBound()) {
            fn = (IFn) initialize__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (ObjectInspector) fn.invoke(this, arguments);
        } else {
            throw new UnsupportedOperationException("initialize");
        }
    }

    /**
     * The DeferredObject array is handed over as is, so the Clojure side decides when to call
     * get() on each argument. The return value goes back to Hive uncast, so it must match the
     * inspector that initialize returned.
     */
    public Object evaluate(DeferredObject[] arguments) {
        IFn fn;
        if (evaluate__var.isBound()) {
            fn = (IFn) evaluate__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return fn.invoke(this, arguments);
        } else {
            throw new UnsupportedOperationException("evaluate");
        }
    }

    /**
     * With no superclass fallback, any attempt to display the expression fails when no function is
     * bound.
     */
    public String getDisplayString(String[] children) {
        IFn fn;
        if (getDisplayString__var.isBound()) {
            fn = (IFn) getDisplayString__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (String) fn.invoke(this, children);
        } else {
            throw new UnsupportedOperationException("getDisplayString");
        }
    }

    /**
     * Looks up vars from most specific to least: this overload's own var, then the shared one,
     * then the superclass. Example: with only "tsum-getStandardDisplayString" bound, a call here
     * invokes it with three arguments (this, name, children), while the three-parameter overload
     * invokes the same function with four.
     */
    public String getStandardDisplayString(String name, String[] children) {
        IFn fn;
        if (getStandardDisplayStringStringArray__var.isBound()) {
            fn = (IFn) getStandardDisplayStringStringArray__var.get();
        } else {
            fn = null;
        }
        if (fn == null) {
            // Fall back to the implementation shared by both overloads.
            if (getStandardDisplayString__var.isBound()) {
                fn = (IFn) getStandardDisplayString__var.get();
            } else {
                fn = null;
            }
            if (fn == null) {
                return super.getStandardDisplayString(name, children);
            }
        }
        // fn comes from whichever of the two vars was bound, because the superclass path has
        // already returned.
        return (String) fn.invoke(this, name, children);
    }

    /**
     * Uses the same lookup order as the two-parameter overload but passes desc as a fourth
     * argument, so a shared Clojure function must accept both arities.
     */
    public String getStandardDisplayString(String name, String[] children, String desc) {
        IFn fn;
        if (getStandardDisplayStringStringArrayString__var.isBound()) {
            fn = (IFn) getStandardDisplayStringStringArrayString__var.get();
        } else {
            fn = null;
        }
        if (fn == null) {
            // Fall back to the implementation shared by both overloads.
            if (getStandardDisplayString__var.isBound()) {
                fn = (IFn) getStandardDisplayString__var.get();
            } else {
                fn = null;
            }
            if (fn == null) {
                return super.getStandardDisplayString(name, children, desc);
            }
        }
        return (String) fn.invoke(this, name, children, desc);
    }

    /**
     * The MapredContext is forwarded unchanged. Without a bound function, the superclass receives
     * the same context object.
     */
    public void configure(MapredContext context) {
        IFn fn;
        if (configure__var.isBound()) {
            fn = (IFn) configure__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, context);
        } else {
            super.configure(context);
        }
    }

    /**
     * The Clojure function's return value is ignored. An IOException it throws still propagates,
     * because Clojure does not enforce checked-exception declarations.
     */
    public void close() throws IOException {
        IFn fn;
        if (close__var.isBound()) {
            fn = (IFn) close__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this);
        } else {
            super.close();
        }
    }

    /**
     * getFuncName and getUdfName use separate vars, so binding one does not change what the other
     * returns.
     */
    public String getFuncName() {
        IFn fn;
        if (getFuncName__var.isBound()) {
            fn = (IFn) getFuncName__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (String) fn.invoke(this);
        } else {
            return super.getFuncName();
        }
    }

    /**
     * min and max are boxed with Integer.valueOf because IFn.invoke takes Objects. A Clojure
     * replacement can only signal a length error by throwing, since its return value is discarded.
     */
    public void checkArgsSize(ObjectInspector[] arguments, int min, int max) throws UDFArgumentLengthException {
        IFn fn;
        if (checkArgsSize__var.isBound()) {
            fn = (IFn) checkArgsSize__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, arguments, Integer.valueOf(min), Integer.valueOf(max));
        } else {
            super.checkArgsSize(arguments, min, max);
        }
    }

    /**
     * The index i arrives as an Integer. As with the other check methods, a validation failure
     * must be thrown, because nothing returned is inspected.
     */
    public void checkArgPrimitive(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
        IFn fn;
        if (checkArgPrimitive__var.isBound()) {
            fn = (IFn) checkArgPrimitive__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, arguments, Integer.valueOf(i));
        } else {
            super.checkArgPrimitive(arguments, i);
        }
    }

    /**
     * inputCategory and grp are passed as the caller's own array objects, so a replacement sees
     * and can modify exactly those arrays.
     */
    public void checkArgGroups(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputCategory,
            PrimitiveGrouping[] grp) throws UDFArgumentTypeException {
        IFn fn;
        if (checkArgGroups__var.isBound()) {
            fn = (IFn) checkArgGroups__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, arguments, Integer.valueOf(i), inputCategory, grp);
        } else {
            super.checkArgGroups(arguments, i, inputCategory, grp);
        }
    }

    /**
     * The obtain*Converter methods return void, so any converter a replacement chooses can reach
     * later get*Value calls only by being written into the shared converters array, and likewise
     * for inputCategory, at index i.
     */
    public void obtainIntConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputCategory,
            Converter[] converters) throws UDFArgumentTypeException {
        IFn fn;
        if (obtainIntConverter__var.isBound()) {
            fn = (IFn) obtainIntConverter__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, arguments, Integer.valueOf(i), inputCategory, converters);
        } else {
            super.obtainIntConverter(arguments, i, inputCategory, converters);
        }
    }

    public void obtainLongConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputCategory,
            Converter[] converters) throws UDFArgumentTypeException {
        IFn fn;
        if (obtainLongConverter__var.isBound()) {
            fn = (IFn) obtainLongConverter__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, arguments, Integer.valueOf(i), inputCategory, converters);
        } else {
            super.obtainLongConverter(arguments, i, inputCategory, converters);
        }
    }

    public void obtainStringConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputCategory,
            Converter[] converters) throws UDFArgumentTypeException {
        IFn fn;
        if (obtainStringConverter__var.isBound()) {
            fn = (IFn) obtainStringConverter__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, arguments, Integer.valueOf(i), inputCategory, converters);
        } else {
            super.obtainStringConverter(arguments, i, inputCategory, converters);
        }
    }

    public void obtainDoubleConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputCategory,
            Converter[] converters) throws UDFArgumentTypeException {
        IFn fn;
        if (obtainDoubleConverter__var.isBound()) {
            fn = (IFn) obtainDoubleConverter__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, arguments, Integer.valueOf(i), inputCategory, converters);
        } else {
            super.obtainDoubleConverter(arguments, i, inputCategory, converters);
        }
    }

    public void obtainTimestampConverter(ObjectInspector[] arguments, int i,
            PrimitiveCategory[] inputCategory, Converter[] converters) throws UDFArgumentTypeException {
        IFn fn;
        if (obtainTimestampConverter__var.isBound()) {
            fn = (IFn) obtainTimestampConverter__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, arguments, Integer.valueOf(i), inputCategory, converters);
        } else {
            super.obtainTimestampConverter(arguments, i, inputCategory, converters);
        }
    }

    /**
     * Follows the same array-output pattern as the other converter methods. The arrays this fills
     * are the ones getDateValue later reads.
     */
    public void obtainDateConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inputCategory,
            Converter[] converters) throws UDFArgumentTypeException {
        IFn fn;
        if (obtainDateConverter__var.isBound()) {
            fn = (IFn) obtainDateConverter__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, arguments, Integer.valueOf(i), inputCategory, converters);
        } else {
            super.obtainDateConverter(arguments, i, inputCategory, converters);
        }
    }

    /**
     * Each get*Value reader is used with the converters array filled by the matching
     * obtain*Converter call. The result is cast to Double, so returning the Clojure literal 3, a
     * Long, instead of 3.0 throws ClassCastException.
     */
    public Double getDoubleValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
        IFn fn;
        if (getDoubleValue__var.isBound()) {
            fn = (IFn) getDoubleValue__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (Double) fn.invoke(this, arguments, Integer.valueOf(i), converters);
        } else {
            return super.getDoubleValue(arguments, i, converters);
        }
    }

    /**
     * The cast requires a java.lang.Integer. Clojure integer arithmetic yields Long, so a
     * replacement must return an Integer explicitly or the cast fails.
     */
    public Integer getIntValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
        IFn fn;
        if (getIntValue__var.isBound()) {
            fn = (IFn) getIntValue__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (Integer) fn.invoke(this, arguments, Integer.valueOf(i), converters);
        } else {
            return super.getIntValue(arguments, i, converters);
        }
    }

    /**
     * Long is Clojure's default integer type, so plain integer results pass this cast unchanged.
     */
    public Long getLongValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
        IFn fn;
        if (getLongValue__var.isBound()) {
            fn = (IFn) getLongValue__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (Long) fn.invoke(this, arguments, Integer.valueOf(i), converters);
        } else {
            return super.getLongValue(arguments, i, converters);
        }
    }

    public String getStringValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
        IFn fn;
        if (getStringValue__var.isBound()) {
            fn = (IFn) getStringValue__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (String) fn.invoke(this, arguments, Integer.valueOf(i), converters);
        } else {
            return super.getStringValue(arguments, i, converters);
        }
    }

    /**
     * Timestamp here is java.sql.Timestamp, as imported, so the Clojure function must return that
     * class or nil.
     */
    public Timestamp getTimestampValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
        IFn fn;
        if (getTimestampValue__var.isBound()) {
            fn = (IFn) getTimestampValue__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (Timestamp) fn.invoke(this, arguments, Integer.valueOf(i), converters);
        } else {
            return super.getTimestampValue(arguments, i, converters);
        }
    }

    /**
     * Unlike the other readers, this one also receives inputCategory. The result is cast to
     * java.util.Date, which java.sql.Date instances also satisfy.
     */
    public Date getDateValue(DeferredObject[] arguments, int i, PrimitiveCategory[] inputCategory,
            Converter[] converters) throws HiveException {
        IFn fn;
        if (getDateValue__var.isBound()) {
            fn = (IFn) getDateValue__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (Date) fn.invoke(this, arguments, Integer.valueOf(i), inputCategory, converters);
        } else {
            return super.getDateValue(arguments, i, inputCategory, converters);
        }
    }

    /**
     * A replacement may return this instance or a different GenericUDF, but any value that is not
     * a GenericUDF fails the cast.
     */
    public GenericUDF flip() {
        IFn fn;
        if (flip__var.isBound()) {
            fn = (IFn) flip__var.get();
        } else {
            fn = null;
        }

        if (fn != null) {
            return (GenericUDF) fn.invoke(this);
        } else {
            return super.flip();
        }
    }

    /**
     * The constant readers take ObjectInspectors rather than row values. The boxed-type rule still
     * applies: Integer here, and Long in getConstantLongValue below.
     */
    public Integer getConstantIntValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
        IFn fn;
        if (getConstantIntValue__var.isBound()) {
            fn = (IFn) getConstantIntValue__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (Integer) fn.invoke(this, arguments, Integer.valueOf(i));
        } else {
            return super.getConstantIntValue(arguments, i);
        }
    }

    public Long getConstantLongValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
        IFn fn;
        if (getConstantLongValue__var.isBound()) {
            fn = (IFn) getConstantLongValue__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (Long) fn.invoke(this, arguments, Integer.valueOf(i));
        } else {
            return super.getConstantLongValue(arguments, i);
        }
    }

    /**
     * This method declares no checked exception, yet a Clojure replacement can still throw one
     * undeclared, which callers would not expect from the signature.
     */
    public String getConstantStringValue(ObjectInspector[] arguments, int i) {
        IFn fn;
        if (getConstantStringValue__var.isBound()) {
            fn = (IFn) getConstantStringValue__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (String) fn.invoke(this, arguments, Integer.valueOf(i));
        } else {
            return super.getConstantStringValue(arguments, i);
        }
    }

    /**
     * i is boxed before the call, and the returned String is used as is, with nil passing through
     * as null.
     */
    public String getArgOrder(int i) {
        IFn fn;
        if (getArgOrder__var.isBound()) {
            fn = (IFn) getArgOrder__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (String) fn.invoke(this, Integer.valueOf(i));
        } else {
            return super.getArgOrder(i);
        }
    }

    /**
     * The Clojure function must return a java.lang.Boolean, which is then unboxed. A truthy
     * non-Boolean value such as a keyword throws ClassCastException instead of counting as true.
     */
    public boolean equals(Object o) {
        IFn fn;
        if (equals__var.isBound()) {
            fn = (IFn) equals__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return ((Boolean) fn.invoke(this, o)).booleanValue();
        } else {
            return super.equals(o);
        }
    }

    /**
     * Any Number is accepted and narrowed with intValue, which keeps the low 32 bits: a Long
     * 4294967297 (2^32 + 1) becomes 1. equals and hashCode resolve independently, so bind both or
     * neither to keep equal instances with equal hash codes.
     */
    public int hashCode() {
        IFn fn;
        if (hashCode__var.isBound()) {
            fn = (IFn) hashCode__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return ((Number) fn.invoke(this)).intValue();
        } else {
            return super.hashCode();
        }
    }

    public String toString() {
        IFn fn;
        if (toString__var.isBound()) {
            fn = (IFn) toString__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (String) fn.invoke(this);
        } else {
            return super.toString();
        }
    }

    /**
     * The result is returned uncast, so the Clojure function alone decides what a copy is. Without
     * a bound function, the superclass clone runs and may throw CloneNotSupportedException, which
     * this method declares.
     */
    public Object clone() throws CloneNotSupportedException {
        IFn fn;
        if (clone__var.isBound()) {
            fn = (IFn) clone__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return fn.invoke(this);
        } else {
            return super.clone();
        }
    }

    /**
     * newInstance is passed as an untyped Object, second after this. A replacement's return value
     * is discarded, so any effect must be made on that instance.
     */
    public void copyToNewInstance(Object newInstance) throws UDFArgumentException {
        IFn fn;
        if (copyToNewInstance__var.isBound()) {
            fn = (IFn) copyToNewInstance__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            fn.invoke(this, newInstance);
        } else {
            super.copyToNewInstance(newInstance);
        }
    }

    /**
     * When this var is unbound, the superclass version runs. Any overridden method it calls, such
     * as initialize, still dispatches to the Clojure-backed versions in this class, because Java
     * instance calls are virtual.
     */
    public ObjectInspector initializeAndFoldConstants(ObjectInspector[] arguments) throws UDFArgumentException {
        IFn fn;
        if (initializeAndFoldConstants__var.isBound()) {
            fn = (IFn) initializeAndFoldConstants__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (ObjectInspector) fn.invoke(this, arguments);
        } else {
            return super.initializeAndFoldConstants(arguments);
        }
    }

    /**
     * The result must be a Java String array, so a Clojure vector has to be converted first, for
     * example with (into-array String coll), or the cast fails.
     */
    public String[] getRequiredFiles() {
        IFn fn;
        if (getRequiredFiles__var.isBound()) {
            fn = (IFn) getRequiredFiles__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (String[]) fn.invoke(this);
        } else {
            return super.getRequiredFiles();
        }
    }

    /**
     * The same String[] cast rule as getRequiredFiles applies here, and nil passes through as
     * null.
     */
    public String[] getRequiredJars() {
        IFn fn;
        if (getRequiredJars__var.isBound()) {
            fn = (IFn) getRequiredJars__var.get();
        } else {
            fn = null;
        }
        if (fn != null) {
            return (String[]) fn.invoke(this);
        } else {
            return super.getRequiredJars();
        }
    }
}

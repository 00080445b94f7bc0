/*
 * Hands every Hive GenericUDF callback to a function in Clojure namespace pelvetia.hive.ql.udf, so
 * the UDF's behaviour is defined entirely on the Clojure side. Loading the class first interns one
 * Var per overridable method, then loads the Clojure source, which binds whichever of those Vars
 * it defines. At call time each method reads its Var and, if bound, invokes it with this followed
 * by the Java arguments; otherwise it defers to GenericUDF, or throws AbstractMethodError for
 * initialize, evaluate and getDisplayString, which have no inherited body. Hive's usual order
 * applies: initialize with argument inspectors, evaluate per row, then close.
 */
package pelvetia.hive.ql.udf;

import clojure.lang.IFn;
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
 * Hive-facing shell whose behaviour lives in Clojure: each override looks up a Var named
 * "frequencies-" plus the method name in namespace pelvetia.hive.ql.udf, calls it with this
 * instance as the first argument, and otherwise falls back to GenericUDF. The lookup happens on
 * every call, so redefining a function at runtime takes effect without reloading this class.
 */
public class frequencies extends GenericUDF {
    /**
     * internPrivate finds or creates the Var in the namespace, creating the namespace if needed,
     * so the field is never null even before any Clojure code runs; the Var stays unbound until a
     * matching def is evaluated, and isBound is what switches a method between Clojure and the
     * fallback. Marking the Var private does not hinder this class, since it holds the Var object
     * directly.
     */
    private static final Var getUdfNameVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getUdfName");
    private static final Var obtainDateConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-obtainDateConverter");
    private static final Var getConstantIntValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getConstantIntValue");
    private static final Var getLongValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getLongValue");
    private static final Var obtainDoubleConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-obtainDoubleConverter");
    private static final Var configureVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-configure");
    private static final Var toStringVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-toString");
    private static final Var flipVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-flip");
    private static final Var obtainLongConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-obtainLongConverter");
    private static final Var initializeAndFoldConstantsVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-initializeAndFoldConstants");
    /**
     * Shared fallback for both getStandardDisplayString overloads, consulted only when the
     * overload-specific Var below is unbound; a function bound here must therefore accept both a
     * three-argument and a four-argument call, this included.
     */
    private static final Var getStandardDisplayStringVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getStandardDisplayString");
    private static final Var obtainTimestampConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-obtainTimestampConverter");
    private static final Var evaluateVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-evaluate");
    private static final Var getRequiredJarsVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getRequiredJars");
    private static final Var checkArgGroupsVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-checkArgGroups");
    private static final Var getConstantStringValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getConstantStringValue");
    private static final Var getDateValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getDateValue");
    private static final Var getFuncNameVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getFuncName");
    private static final Var getStringValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getStringValue");
    private static final Var getTimestampValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getTimestampValue");
    private static final Var checkArgsSizeVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-checkArgsSize");
    private static final Var getArgOrderVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getArgOrder");
    private static final Var closeVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-close");
    private static final Var initializeVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-initialize");
    private static final Var getDoubleValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getDoubleValue");
    private static final Var cloneVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-clone");
    private static final Var hashCodeVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-hashCode");
    private static final Var getDisplayStringVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getDisplayString");
    private static final Var copyToNewInstanceVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-copyToNewInstance");
    private static final Var getConstantLongValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getConstantLongValue");
    private static final Var getIntValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getIntValue");
    private static final Var obtainIntConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-obtainIntConverter");
    private static final Var checkArgPrimitiveVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-checkArgPrimitive");
    private static final Var getRequiredFilesVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getRequiredFiles");
    private static final Var obtainStringConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-obtainStringConverter");
    private static final Var equalsVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-equals");
    /**
     * The suffix encodes the parameter types of the two-argument overload, so the two overloads
     * can be given separate Clojure functions while sharing the general one.
     */
    private static final Var getStandardDisplayStringStringArrVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getStandardDisplayString-String-String<>");
    private static final Var getStandardDisplayStringStringArrStringVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "frequencies-getStandardDisplayString-String-String<>-String");

    static {
        // Java runs static initializers in textual order, so all Vars above already exist when the
        // loaded code defines them. The path is resolved on the classpath as source or compiled
        // Clojure; if loading throws, class initialization fails with ExceptionInInitializerError
        // and the class cannot be used.
        clojure.lang.RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }

    /**
     * The int index is boxed to java.lang.Integer before it reaches Clojure. The function must
     * return a java.lang.Integer or nil; any other type, a Clojure Long included, makes the cast
     * throw ClassCastException.
     */
    public Integer getIntValue(DeferredObject[] args, int i, Converter[] cs) throws HiveException {
      IFn f = getIntValueVar.isBound() ? (IFn) getIntValueVar.get() : null;
      if (f != null) {
        return (Integer) f.invoke(this, args, i, cs);
      } else {
        return super.getIntValue(args, i, cs);
      }
    }

    /**
     * Resolution order: the overload-specific Var, then the general Var, then GenericUDF.
     * Whichever Clojure function is found receives the same arguments, this first.
     */
    public String getStandardDisplayString(String s1, String[] strings) {
      IFn f = getStandardDisplayStringStringArrVar.isBound() ? (IFn) getStandardDisplayStringStringArrVar.get() : null;
      if (f == null) {
        f = getStandardDisplayStringVar.isBound() ? (IFn) getStandardDisplayStringVar.get() : null;
        if (f == null) {
          // neither the overload-specific nor the general implementation is
          // bound, so just pass it along
          return super.getStandardDisplayString(s1, strings);
        }
      }
      return (String) f.invoke(this, s1, strings);
    }

    /**
     * The return value of the Clojure function is discarded; the converter is expected to be
     * stored into the converters array in place, and failures surface only as thrown exceptions,
     * which propagate unchanged.
     */
    public void obtainIntConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inOIs, Converter[] converters) throws UDFArgumentTypeException {
      IFn f = obtainIntConverterVar.isBound() ? (IFn) obtainIntConverterVar.get() : null;
      if (f != null) {
        f.invoke(this, arguments, i, inOIs, converters);
      } else {
        super.obtainIntConverter(arguments, i, inOIs, converters);
      }
    }

    /**
     * The result is cast to String[], so the Clojure function must return a Java array (for
     * example one built with into-array); a vector or list throws ClassCastException.
     */
    public String[] getRequiredJars() {
      IFn f = getRequiredJarsVar.isBound() ? (IFn) getRequiredJarsVar.get() : null;
      if (f != null) {
        return (String[]) f.invoke(this);
      } else {
        return super.getRequiredJars();
      }
    }

    /**
     * When this falls back, GenericUDF's version calls initialize, which is the Clojure-backed
     * override below, so an unbound initialize Var still fails here with AbstractMethodError.
     */
    public ObjectInspector initializeAndFoldConstants(ObjectInspector[] arguments) throws UDFArgumentException {
      IFn f = initializeAndFoldConstantsVar.isBound() ? (IFn) initializeAndFoldConstantsVar.get() : null;
      if (f != null) {
        return (ObjectInspector) f.invoke(this, arguments);
      } else {
        return super.initializeAndFoldConstants(arguments);
      }
    }

    /**
     * Whatever the Clojure function returns is handed back uncast, so a copy of a different type
     * would only fail later at the caller.
     */
    public Object clone() throws CloneNotSupportedException {
      IFn f = cloneVar.isBound() ? (IFn) cloneVar.get() : null;
      if (f != null) {
        return f.invoke(this);
      } else {
        return super.clone();
      }
    }

    /**
     * Receives the target copy as an untyped Object; the function's return value is ignored.
     */
    public void copyToNewInstance(Object newInstance) throws UDFArgumentException {
      IFn f = copyToNewInstanceVar.isBound() ? (IFn) copyToNewInstanceVar.get() : null;
      if (f != null) {
        f.invoke(this, newInstance);
      } else {
        super.copyToNewInstance(newInstance);
      }
    }

    /**
     * The Object result is unboxed through Boolean, so the function must return true or false; nil
     * throws NullPointerException and a non-Boolean throws ClassCastException.
     */
    public boolean equals(Object o) {
      IFn f = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
      if (f != null) {
        return (boolean) f.invoke(this, o);
      } else {
        return super.equals(o);
      }
    }

    /**
     * Any exception thrown by the Clojure function propagates as is, even a checked one not
     * declared here.
     */
    public void close() throws IOException {
      IFn f = closeVar.isBound() ? (IFn) closeVar.get() : null;
      if (f != null) {
        f.invoke(this);
      } else {
        super.close();
      }
    }

    /**
     * The function must yield a java.sql.Timestamp or nil, or the cast throws ClassCastException.
     */
    public Timestamp getTimestampValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
      IFn f = getTimestampValueVar.isBound() ? (IFn) getTimestampValueVar.get() : null;
      if (f != null) {
        return (Timestamp) f.invoke(this, arguments, i, converters);
      } else {
        return super.getTimestampValue(arguments, i, converters);
      }
    }

    /**
     * min and max arrive in Clojure as boxed java.lang.Integer values, not Longs, and the function
     * signals a bad count only by throwing.
     */
    public void checkArgsSize(ObjectInspector[] arguments, int min, int max) throws UDFArgumentLengthException {
      IFn f = checkArgsSizeVar.isBound() ? (IFn) checkArgsSizeVar.get() : null;
      if (f != null) {
        f.invoke(this, arguments, min, max);
      } else {
        super.checkArgsSize(arguments, min, max);
      }
    }

    /**
     * The result must be a GenericUDF instance or nil for the cast to succeed.
     */
    public GenericUDF flip() {
      IFn f = flipVar.isBound() ? (IFn) flipVar.get() : null;
      if (f != null) {
        return (GenericUDF) f.invoke(this);
      } else {
        return super.flip();
      }
    }

    /**
     * Without a bound Var this throws an Error rather than a HiveException, so callers that catch
     * only HiveException will not handle it; the Clojure side must define this function for the
     * UDF to be displayable.
     */
    public String getDisplayString(String[] children) {
      IFn f = getDisplayStringVar.isBound() ? (IFn) getDisplayStringVar.get() : null;
      if (f != null) {
        return (String) f.invoke(this, children);
      } else {
        // the superclass method is abstract
        throw new AbstractMethodError();
      }
    }

    /**
     * Both the inOI and grp arrays are passed through by reference, so the Clojure function sees
     * exactly the arrays the caller supplied.
     */
    public void checkArgGroups(ObjectInspector[] arguments, int i, PrimitiveCategory[] inOI, PrimitiveGrouping[] grp) throws UDFArgumentTypeException {
      IFn f = checkArgGroupsVar.isBound() ? (IFn) checkArgGroupsVar.get() : null;
      if (f != null) {
        f.invoke(this, arguments, i, inOI, grp);
      } else {
        super.checkArgGroups(arguments, i, inOI, grp);
      }
    }

    /**
     * The Clojure function must return a String or nil.
     */
    public String getUdfName() {
      IFn f = getUdfNameVar.isBound() ? (IFn) getUdfNameVar.get() : null;
      if (f != null) {
        return (String) f.invoke(this);
      } else {
        return super.getUdfName();
      }
    }

    /**
     * The Clojure function must return the ObjectInspector that describes every value evaluate
     * will later produce; Hive calls this before evaluate, and an unbound Var fails at this first
     * step with AbstractMethodError.
     */
    public ObjectInspector initialize(ObjectInspector[] arguments) throws UDFArgumentException {
      IFn f = initializeVar.isBound() ? (IFn) initializeVar.get() : null;
      if (f != null) {
        return (ObjectInspector) f.invoke(this, arguments);
      } else {
        // the superclass method is abstract
        throw new AbstractMethodError();
      }
    }

    /**
     * Like the other obtain*Converter methods, the outcome is left in the converters array at
     * index i and the function's return value is ignored.
     */
    public void obtainStringConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inOI, Converter[] converters) throws UDFArgumentTypeException {
      IFn f = obtainStringConverterVar.isBound() ? (IFn) obtainStringConverterVar.get() : null;
      if (f != null) {
        f.invoke(this, arguments, i, inOI, converters);
      } else {
        super.obtainStringConverter(arguments, i, inOI, converters);
      }
    }

    /**
     * Any Number is accepted and truncated with intValue, e.g. a Clojure Long of 4294967297 (2 to
     * the 32 plus 1) yields 1, so the function need not return an Integer.
     */
    public int hashCode() {
      IFn f = hashCodeVar.isBound() ? (IFn) hashCodeVar.get() : null;
      if (f != null) {
        return ((Number) f.invoke(this)).intValue();
      } else {
        return super.hashCode();
      }
    }

    /**
     * The function must return a String or nil.
     */
    public String toString() {
      IFn f = toStringVar.isBound() ? (IFn) toStringVar.get() : null;
      if (f != null) {
        return (String) f.invoke(this);
      } else {
        return super.toString();
      }
    }

    /**
     * Same resolution order as the two-argument overload, but with its own overload-specific Var;
     * the general function then receives s1, children and s2 after this.
     */
    public String getStandardDisplayString(String s1, String[] children, String s2) {
      IFn f = getStandardDisplayStringStringArrStringVar.isBound() ? (IFn) getStandardDisplayStringStringArrStringVar.get() : null;
      if (f == null) {
        f = getStandardDisplayStringVar.isBound() ? (IFn) getStandardDisplayStringVar.get() : null;
        if (f == null) {
          // neither the overload-specific nor the general implementation is
          // bound, so just pass it along
          return super.getStandardDisplayString(s1, children, s2);
        }
      }
      return (String) f.invoke(this, s1, children, s2);
    }

    /**
     * The result must be a java.lang.Integer or nil; i is passed boxed as Integer.
     */
    public Integer getConstantIntValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
      IFn f = getConstantIntValueVar.isBound() ? (IFn) getConstantIntValueVar.get() : null;
      if (f != null) {
        return (Integer) f.invoke(this, arguments, i);
      } else {
        return super.getConstantIntValue(arguments, i);
      }
    }

    /**
     * The position arrives as a boxed Integer and the result must be a String or nil.
     */
    public String getArgOrder(int i) {
      IFn f = getArgOrderVar.isBound() ? (IFn) getArgOrderVar.get() : null;
      if (f != null) {
        return (String) f.invoke(this, i);
      } else {
        return super.getArgOrder(i);
      }
    }

    /**
     * Called once per row, and the Var is read afresh each time, so redefining the function
     * mid-query affects later rows. The returned object is passed back uncast; it must match what
     * the inspector from initialize describes. An unbound Var throws AbstractMethodError on the
     * first row.
     */
    public Object evaluate(DeferredObject[] arguments) throws HiveException {
      IFn f = evaluateVar.isBound() ? (IFn) evaluateVar.get() : null;
      if (f != null) {
        return f.invoke(this, arguments);
      } else {
        // the superclass method is abstract
        throw new AbstractMethodError();
      }
    }

    /**
     * The converters array is the one the obtain*Converter methods filled, indexed by the same i;
     * the result must be a String or nil.
     */
    public String getStringValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
      IFn f = getStringValueVar.isBound() ? (IFn) getStringValueVar.get() : null;
      if (f != null) {
        return (String) f.invoke(this, arguments, i, converters);
      } else {
        return super.getStringValue(arguments, i, converters);
      }
    }

    /**
     * The function must return a java.lang.Long or nil; Clojure integer arithmetic normally
     * produces Long, so no conversion is needed.
     */
    public Long getLongValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
      IFn f = getLongValueVar.isBound() ? (IFn) getLongValueVar.get() : null;
      if (f != null) {
        return (Long) f.invoke(this, arguments, i, converters);
      } else {
        return super.getLongValue(arguments, i, converters);
      }
    }

    /**
     * The MapredContext is forwarded unchanged and the function's return value is discarded.
     */
    public void configure(MapredContext context) {
      IFn f = configureVar.isBound() ? (IFn) configureVar.get() : null;
      if (f != null) {
        f.invoke(this, context);
      } else {
        super.configure(context);
      }
    }

    /**
     * The result must be a String or nil.
     */
    public String getFuncName() {
      IFn f = getFuncNameVar.isBound() ? (IFn) getFuncNameVar.get() : null;
      if (f != null) {
        return (String) f.invoke(this);
      } else {
        return super.getFuncName();
      }
    }

    /**
     * The inOI array is forwarded as given; any checks on the category at index i are left to the
     * Clojure function.
     */
    public void obtainDateConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inOI, Converter[] converters) throws UDFArgumentTypeException {
      IFn f = obtainDateConverterVar.isBound() ? (IFn) obtainDateConverterVar.get() : null;
      if (f != null) {
        f.invoke(this, arguments, i, inOI, converters);
      } else {
        super.obtainDateConverter(arguments, i, inOI, converters);
      }
    }

    /**
     * Void dispatch: the function's return value is ignored.
     */
    public void obtainDoubleConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inOI, Converter[] converters) throws UDFArgumentTypeException {
      IFn f = obtainDoubleConverterVar.isBound() ? (IFn) obtainDoubleConverterVar.get() : null;
      if (f != null) {
        f.invoke(this, arguments, i, inOI, converters);
      } else {
        super.obtainDoubleConverter(arguments, i, inOI, converters);
      }
    }

    /**
     * Void dispatch: the function's return value is ignored.
     */
    public void obtainTimestampConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inOI, Converter[] converters) throws UDFArgumentTypeException {
      IFn f = obtainTimestampConverterVar.isBound() ? (IFn) obtainTimestampConverterVar.get() : null;
      if (f != null) {
        f.invoke(this, arguments, i, inOI, converters);
      } else {
        super.obtainTimestampConverter(arguments, i, inOI, converters);
      }
    }

    /**
     * The result must be a java.lang.Long or nil; i is boxed as Integer.
     */
    public Long getConstantLongValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
      IFn f = getConstantLongValueVar.isBound() ? (IFn) getConstantLongValueVar.get() : null;
      if (f != null) {
        return (Long) f.invoke(this, arguments, i);
      } else {
        return super.getConstantLongValue(arguments, i);
      }
    }

    /**
     * Void dispatch: the function's return value is ignored.
     */
    public void obtainLongConverter(ObjectInspector[] arguments, int i, PrimitiveCategory[] inOI, Converter[] converters) throws UDFArgumentTypeException {
      IFn f = obtainLongConverterVar.isBound() ? (IFn) obtainLongConverterVar.get() : null;
      if (f != null) {
        f.invoke(this, arguments, i, inOI, converters);
      } else {
        super.obtainLongConverter(arguments, i, inOI, converters);
      }
    }

    /**
     * A rejection must be raised by the Clojure function as an exception, since nothing it returns
     * is examined.
     */
    public void checkArgPrimitive(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
      IFn f = checkArgPrimitiveVar.isBound() ? (IFn) checkArgPrimitiveVar.get() : null;
      if (f != null) {
        f.invoke(this, arguments, i);
      } else {
        super.checkArgPrimitive(arguments, i);
      }
    }

    /**
     * A Clojure double literal is a java.lang.Double, so it passes the cast; a Long or Ratio
     * result would throw ClassCastException.
     */
    public Double getDoubleValue(DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
      IFn f = getDoubleValueVar.isBound() ? (IFn) getDoubleValueVar.get() : null;
      if (f != null) {
        return (Double) f.invoke(this, arguments, i, converters);
      } else {
        return super.getDoubleValue(arguments, i, converters);
      }
    }

    /**
     * The cast target is java.util.Date as imported here, so the function must return that type or
     * a subclass of it, or nil.
     */
    public Date getDateValue(DeferredObject[] arguments, int i, PrimitiveCategory[] inOI, Converter[] converters) throws HiveException {
      IFn f = getDateValueVar.isBound() ? (IFn) getDateValueVar.get() : null;
      if (f != null) {
        return (Date) f.invoke(this, arguments, i, inOI, converters);
      } else {
        return super.getDateValue(arguments, i, inOI, converters);
      }
    }

    /**
     * The result must be a String or nil.
     */
    public String getConstantStringValue(ObjectInspector[] arguments, int i) {
      IFn f = getConstantStringValueVar.isBound() ? (IFn) getConstantStringValueVar.get() : null;
      if (f != null) {
        return (String) f.invoke(this, arguments, i);
      } else {
        return super.getConstantStringValue(arguments, i);
      }
    }

    /**
     * Like getRequiredJars, the result must be a Java String array rather than a Clojure
     * collection.
     */
    public String[] getRequiredFiles() {
      IFn f = getRequiredFilesVar.isBound() ? (IFn) getRequiredFilesVar.get() : null;
      if (f != null) {
        return (String[]) f.invoke(this);
      } else {
        return super.getRequiredFiles();
      }
    }
}

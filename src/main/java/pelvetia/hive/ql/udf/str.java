/*
 * A Hive GenericUDF whose behaviour comes from Clojure functions. The static block at the end
 * loads the Clojure code, which can bind the per-method vars. Every override then reads its var on
 * each call and invokes the function with the instance first and the original arguments after. The
 * result is cast to the method's declared return type. Because the lookup happens on every call,
 * rebinding a var at runtime changes behaviour at once, and since the class declares no instance
 * fields, any per-instance state has to live on the Clojure side.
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
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils.PrimitiveGrouping;

/*
 * Each method delegates to the matching Clojure var in "pelvetia.hive.ql.udf"
 * when it is bound, and falls back to the GenericUDF implementation otherwise, or
 * throws UnsupportedOperationException where that implementation is abstract.
 */
public class str extends GenericUDF {

	/**
	 * Resolved through RT.var, which interns clojure.core/load if it is not yet present; it is
	 * invoked only by the static block at the end of the class.
	 */
	private static final Var load__var = RT.var("clojure.core", "load");

	/**
	 * The function receives the instance as its only argument. Only the var's value chooses the
	 * fallback, not the function's result, so a function returning nil makes this method return
	 * null rather than the superclass name.
	 */
	public String getUdfName() {
		return (String) ((getUdfName__var.isBound() ? getUdfName__var
				.get() : null) != null ? ((IFn) (getUdfName__var
				.isBound() ? getUdfName__var.get() : null)).invoke(this)
				: super.getUdfName());
	}

	/**
	 * The arrays are passed as-is, not copied, so any entries the function writes into converters
	 * or reqs are seen by the caller; the function's return value is discarded.
	 */
	public void obtainDateConverter(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] reqs, Converter[] converters) throws UDFArgumentTypeException {
		if ((obtainDateConverter__var.isBound() ? obtainDateConverter__var
				.get()
				: null) == null)
			super.obtainDateConverter(arguments, i, reqs, converters);
		else
			((IFn) (obtainDateConverter__var.isBound() ? obtainDateConverter__var
					.get() : null)).invoke(this, arguments, i, reqs, converters);
	}

	/**
	 * The result is cast to Integer, so a plain Clojure integer, which is a Long, fails here with
	 * ClassCastException. The index i reaches the function autoboxed as an Integer.
	 */
	public Integer getConstantIntValue(ObjectInspector[] arguments,
			int i) throws UDFArgumentTypeException {
		return (Integer) ((getConstantIntValue__var.isBound() ? getConstantIntValue__var
						.get()
						: null) != null ? ((IFn) (getConstantIntValue__var
						.isBound() ? getConstantIntValue__var
						.get() : null)).invoke(this, arguments, i)
						: super.getConstantIntValue(arguments, i));
	}

	/**
	 * The result is cast to Long, so the usual Clojure integer result passes straight through; the
	 * converters array is forwarded unchanged after the arguments and index.
	 */
	public Long getLongValue(GenericUDF.DeferredObject[] arguments,
			int i, Converter[] converters) throws HiveException {
		return (Long) ((getLongValue__var.isBound() ? getLongValue__var
						.get()
						: null) != null ? ((IFn) (getLongValue__var
						.isBound() ? getLongValue__var
						.get() : null)).invoke(this, arguments, i,
						converters) : super.getLongValue(arguments,
						i, converters));
	}

	/**
	 * Same forwarding as the other obtain-converter methods: instance, arguments, index, reqs and
	 * converters, with the return value ignored.
	 */
	public void obtainDoubleConverter(ObjectInspector[] arguments,
			int i, PrimitiveCategory[] reqs, Converter[] converters) throws UDFArgumentTypeException {
		if ((obtainDoubleConverter__var.isBound() ? obtainDoubleConverter__var
				.get()
				: null) == null)
			super.obtainDoubleConverter(arguments, i, reqs, converters);
		else
			((IFn) (obtainDoubleConverter__var.isBound() ? obtainDoubleConverter__var
					.get() : null)).invoke(this, arguments, i, reqs, converters);
	}

	/**
	 * The MapredContext is forwarded unchanged as the second argument; with no function bound, the
	 * superclass receives it instead.
	 */
	public void configure(MapredContext mapredContext) {
		if ((configure__var.isBound() ? configure__var.get() : null) == null)
			super.configure(mapredContext);
		else
			((IFn) (configure__var.isBound() ? configure__var.get() : null)).invoke(
					this, mapredContext);
	}

	/**
	 * Once str-toString is bound, string concatenation and logging of this object also go through
	 * the Clojure function, and it must return a String or nil.
	 */
	public String toString() {
		return (String) ((toString__var.isBound() ? toString__var
				.get() : null) != null ? ((IFn) (toString__var.isBound() ? toString__var
				.get() : null)).invoke(this) : super.toString());
	}

	/**
	 * The result is cast to GenericUDF, so the function may return this instance or any other
	 * GenericUDF.
	 */
	public GenericUDF flip() {
		return (GenericUDF) ((flip__var.isBound() ? flip__var.get()
				: null) != null ? ((IFn) (flip__var.isBound() ? flip__var.get() : null))
				.invoke(this) : super.flip());
	}

	/**
	 * Forwards the instance, arguments, index, reqs and converters; entries the function writes
	 * into the arrays are visible to the caller.
	 */
	public void obtainLongConverter(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] reqs, Converter[] converters) throws UDFArgumentTypeException {
		if ((obtainLongConverter__var.isBound() ? obtainLongConverter__var
				.get()
				: null) == null)
			super.obtainLongConverter(arguments, i, reqs, converters);
		else
			((IFn) (obtainLongConverter__var.isBound() ? obtainLongConverter__var
					.get() : null)).invoke(this, arguments, i, reqs, converters);
	}

	/**
	 * There is no superclass fallback, so the guard throws first. After it, the conditional's null
	 * branch is reached only if the var is rebound to nil between the two reads.
	 */
	public String getDisplayString(String[] children) {
		if ((getDisplayString__var.isBound() ? getDisplayString__var.get() : null) == null)
			throw new UnsupportedOperationException("getDisplayString");
		return (String) ((getDisplayString__var.isBound() ? getDisplayString__var
				.get()
				: null) != null ? ((IFn) (getDisplayString__var
				.isBound() ? getDisplayString__var.get() : null))
				.invoke(this, children)
				: null);
	}

	/**
	 * The bounds i and i1 arrive autoboxed as Integers. Because the return value is ignored, a
	 * bound function can reject an argument count only by throwing.
	 */
	public void checkArgsSize(ObjectInspector[] arguments, int i, int i1) throws UDFArgumentLengthException {
		if ((checkArgsSize__var.isBound() ? checkArgsSize__var
				.get()
				: null) == null)
			super.checkArgsSize(arguments, i, i1);
		else
			((IFn) (checkArgsSize__var.isBound() ? checkArgsSize__var
					.get() : null)).invoke(this, arguments, i, i1);
	}

	/**
	 * The ObjectInspector the function returns describes the values that evaluate will produce. A
	 * nil return from the function comes back to Hive as null, not as an exception.
	 */
	public ObjectInspector initialize(ObjectInspector[] arguments) {
		if ((initialize__var.isBound() ? initialize__var.get() : null) == null)
			throw new UnsupportedOperationException("initialize");
		return (ObjectInspector) ((initialize__var.isBound() ? initialize__var
						.get() : null) != null ? ((IFn) (initialize__var
						.isBound() ? initialize__var.get() : null))
						.invoke(this, arguments) : null);
	}

	/**
	 * The general var is shared with the three-argument overload, so a function bound there must
	 * accept both (this, name, children) and (this, name, children, separator).
	 */
	public String getStandardDisplayString(String name, String[] children) {
		// The signature-specific var wins; the general var is the fallback.
		if ((getStandardDisplayStringStringArray__var
						.isBound() ? getStandardDisplayStringStringArray__var
						.get()
						: null) == null)
			return (String) ((getStandardDisplayString__var.isBound() ? getStandardDisplayString__var
							.get()
							: null) != null ? ((IFn) (getStandardDisplayString__var
							.isBound() ? getStandardDisplayString__var
							.get() : null)).invoke(this, name, children)
							: super.getStandardDisplayString(name, children));
		// Reached only when the two-argument var holds a non-nil value, so the conditional always
		// yields the var itself and get() returns that function.
		return (String) ((IFn) (getStandardDisplayStringStringArray__var
				.isBound() ? getStandardDisplayStringStringArray__var
				: null).get()).invoke(this, name, children);
	}

	/**
	 * The function receives the DeferredObject array and must call get() on each element itself.
	 * Its result goes back to Hive unchanged, so it must match the ObjectInspector that initialize
	 * returned.
	 */
	public Object evaluate(GenericUDF.DeferredObject[] arguments) {
		if ((evaluate__var.isBound() ? evaluate__var.get() : null) == null)
			throw new UnsupportedOperationException("evaluate");
		return (evaluate__var.isBound() ? evaluate__var.get() : null) != null ? ((IFn) (evaluate__var
				.isBound() ? evaluate__var.get() : null)).invoke(this, arguments)
				: null;
	}

	/**
	 * The result is cast to String[], so a Clojure vector or list fails; the function must return
	 * a Java array, for example one built with into-array.
	 */
	public String[] getRequiredFiles() {
		return (String[]) ((getRequiredFiles__var.isBound() ? getRequiredFiles__var
				.get()
				: null) != null ? ((IFn) (getRequiredFiles__var.isBound() ? getRequiredFiles__var
				.get()
				: null)).invoke(this)
				: super.getRequiredFiles());
	}

	/**
	 * As with the required files, the function must return a Java String array or nil, never a
	 * Clojure collection.
	 */
	public String[] getRequiredJars() {
		return (String[]) ((getRequiredJars__var.isBound() ? getRequiredJars__var
				.get()
				: null) != null ? ((IFn) (getRequiredJars__var.isBound() ? getRequiredJars__var
				.get()
				: null)).invoke(this)
				: super.getRequiredJars());
	}

	/**
	 * When str-initializeAndFoldConstants is bound, the superclass version does not run at all, so
	 * the bound function is responsible for any call to initialize.
	 */
	public ObjectInspector initializeAndFoldConstants(
			ObjectInspector[] arguments) throws UDFArgumentException {
		return (ObjectInspector) ((initializeAndFoldConstants__var
						.isBound() ? initializeAndFoldConstants__var
						.get() : null) != null ? ((IFn) (initializeAndFoldConstants__var
						.isBound() ? initializeAndFoldConstants__var
						.get() : null)).invoke(this, arguments)
						: super.initializeAndFoldConstants(arguments));
	}

	/**
	 * Forwards the instance, arguments, index, reqs and converters; the function's return value is
	 * discarded.
	 */
	public void obtainTimestampConverter(ObjectInspector[] arguments,
			int i, PrimitiveCategory[] reqs, Converter[] converters) throws UDFArgumentTypeException {
		if ((obtainTimestampConverter__var.isBound() ? obtainTimestampConverter__var
						.get()
						: null) == null)
			super.obtainTimestampConverter(arguments, i, reqs, converters);
		else
			((IFn) (obtainTimestampConverter__var.isBound() ? obtainTimestampConverter__var
					.get()
					: null)).invoke(this, arguments, i, reqs, converters);
	}

	/**
	 * The function's result is returned as an Object with no cast. Without a function, super.clone
	 * runs and may throw CloneNotSupportedException to the caller.
	 */
	public Object clone() throws CloneNotSupportedException {
		return (clone__var.isBound() ? clone__var.get() : null) != null ? ((IFn) (clone__var
				.isBound() ? clone__var.get() : null)).invoke(this)
				: super.clone();
	}

	/**
	 * The result is cast to String, and the index i reaches the function as a boxed Integer.
	 */
	public String getConstantStringValue(
			ObjectInspector[] arguments, int i) {
		return (String) ((getConstantStringValue__var.isBound() ? getConstantStringValue__var
						.get()
						: null) != null ? ((IFn) (getConstantStringValue__var
						.isBound() ? getConstantStringValue__var
						.get() : null)).invoke(this, arguments, i)
						: super.getConstantStringValue(arguments, i));
	}

	/**
	 * The target object o is passed after the instance. Since this class has no fields of its own,
	 * any per-instance state held on the Clojure side must be carried over by the bound function.
	 */
	public void copyToNewInstance(Object o) throws UDFArgumentException {
		if ((copyToNewInstance__var.isBound() ? copyToNewInstance__var
				.get()
				: null) == null)
			super.copyToNewInstance(o);
		else
			((IFn) (copyToNewInstance__var.isBound() ? copyToNewInstance__var
					.get() : null)).invoke(this, o);
	}

	/**
	 * The return value is ignored, so a bound function reports a non-primitive argument only by
	 * throwing.
	 */
	public void checkArgPrimitive(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
		if ((checkArgPrimitive__var.isBound() ? checkArgPrimitive__var
				.get()
				: null) == null)
			super.checkArgPrimitive(arguments, i);
		else
			((IFn) (checkArgPrimitive__var.isBound() ? checkArgPrimitive__var
					.get() : null)).invoke(this, arguments, i);
	}

	/**
	 * Forwards the instance, arguments, index, reqs and converters in that order; any writes the
	 * function makes into the arrays are visible to the caller.
	 */
	public void obtainStringConverter(ObjectInspector[] arguments,
			int i, PrimitiveCategory[] reqs, Converter[] converters) throws UDFArgumentTypeException {
		if ((obtainStringConverter__var.isBound() ? obtainStringConverter__var
				.get()
				: null) == null)
			super.obtainStringConverter(arguments, i, reqs, converters);
		else
			((IFn) (obtainStringConverter__var.isBound() ? obtainStringConverter__var
					.get() : null)).invoke(this, arguments, i, reqs, converters);
	}

	/**
	 * The index i is autoboxed to an Integer before the call, and the result must be a String or
	 * nil.
	 */
	public String getArgOrder(int i) {
		return (String) ((getArgOrder__var.isBound() ? getArgOrder__var
				.get()
				: null) != null ? ((IFn) (getArgOrder__var.isBound() ? getArgOrder__var
				.get()
				: null)).invoke(this, i) : super.getArgOrder(i));
	}

	/**
	 * The result is cast to java.util.Date, so a java.sql.Timestamp also passes, since it extends
	 * Date.
	 */
	public Date getDateValue(GenericUDF.DeferredObject[] arguments,
			int i, PrimitiveCategory[] reqs, Converter[] converters) throws HiveException {
		return (Date) ((getDateValue__var.isBound() ? getDateValue__var
				.get()
				: null) != null ? ((IFn) (getDateValue__var.isBound() ? getDateValue__var
				.get()
				: null)).invoke(this, arguments, i, reqs, converters)
				: super.getDateValue(arguments, i, reqs, converters));
	}

	/**
	 * As with getConstantIntValue, a Long result from the function fails the Integer cast with
	 * ClassCastException.
	 */
	public Integer getIntValue(GenericUDF.DeferredObject[] arguments,
			int i, Converter[] converters) throws HiveException {
		return (Integer) ((getIntValue__var.isBound() ? getIntValue__var
				.get()
				: null) != null ? ((IFn) (getIntValue__var.isBound() ? getIntValue__var
				.get()
				: null)).invoke(this, arguments, i, converters)
				: super.getIntValue(arguments, i, converters));
	}

	/**
	 * The PrimitiveGrouping array is forwarded in the position where the converter methods pass
	 * their converters, after arguments, index and reqs.
	 */
	public void checkArgGroups(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] reqs, PrimitiveGrouping[] grps) throws UDFArgumentTypeException {
		if ((checkArgGroups__var.isBound() ? checkArgGroups__var
				.get()
				: null) == null)
			super.checkArgGroups(arguments, i, reqs, grps);
		else
			((IFn) (checkArgGroups__var.isBound() ? checkArgGroups__var
					.get() : null)).invoke(this, arguments, i, reqs, grps);
	}

	/**
	 * The function receives only the instance; a nil result is returned as null rather than
	 * replaced by the superclass value.
	 */
	public String getFuncName() {
		return (String) ((getFuncName__var.isBound() ? getFuncName__var
				.get()
				: null) != null ? ((IFn) (getFuncName__var.isBound() ? getFuncName__var
				.get()
				: null)).invoke(this) : super.getFuncName());
	}

	/**
	 * The result is cast to java.sql.Timestamp, so a plain java.util.Date returned by the function
	 * fails the cast.
	 */
	public Timestamp getTimestampValue(
			GenericUDF.DeferredObject[] arguments, int i, Converter[] converters) throws HiveException {
		return (Timestamp) ((getTimestampValue__var.isBound() ? getTimestampValue__var
						.get()
						: null) != null ? ((IFn) (getTimestampValue__var
						.isBound() ? getTimestampValue__var
						.get() : null)).invoke(this, arguments, i,
						converters) : super.getTimestampValue(
						arguments, i, converters));
	}

	/**
	 * Forwards the instance, arguments, index and converters; the result must be a String or nil.
	 */
	public String getStringValue(GenericUDF.DeferredObject[] arguments,
			int i, Converter[] converters) throws HiveException {
		return (String) ((getStringValue__var.isBound() ? getStringValue__var
						.get()
						: null) != null ? ((IFn) (getStringValue__var
						.isBound() ? getStringValue__var
						.get() : null)).invoke(this, arguments, i,
						converters) : super.getStringValue(arguments,
						i, converters));
	}

	/**
	 * A bound function replaces the superclass cleanup entirely, and any exception it throws
	 * propagates to the caller.
	 */
	public void close() throws IOException {
		if ((close__var.isBound() ? close__var.get() : null) == null)
			super.close();
		else
			((IFn) (close__var.isBound() ? close__var.get() : null)).invoke(this);
	}

	/**
	 * Forwards the instance, arguments, index, reqs and converters; the function's return value is
	 * discarded.
	 */
	public void obtainIntConverter(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] reqs, Converter[] converters) throws UDFArgumentTypeException {
		if ((obtainIntConverter__var.isBound() ? obtainIntConverter__var
				.get()
				: null) == null)
			super.obtainIntConverter(arguments, i, reqs, converters);
		else
			((IFn) (obtainIntConverter__var.isBound() ? obtainIntConverter__var
					.get() : null)).invoke(this, arguments, i, reqs, converters);
	}

	/**
	 * Falls back first to the shared general var, passing the separator as a fourth argument, and
	 * only then to the superclass.
	 */
	public String getStandardDisplayString(String name, String[] children,
			String childrenSeperator) {
		// The signature-specific var wins; the general var is the fallback.
		if ((getStandardDisplayStringStringArrayString__var
						.isBound() ? getStandardDisplayStringStringArrayString__var
						.get()
						: null) == null)
			return (String) ((getStandardDisplayString__var.isBound() ? getStandardDisplayString__var
							.get()
							: null) != null ? ((IFn) (getStandardDisplayString__var
							.isBound() ? getStandardDisplayString__var
							.get() : null)).invoke(this, name, children,
							childrenSeperator) : super
					.getStandardDisplayString(name, children,
							childrenSeperator));
		// Reached only when the three-argument var holds a non-nil value, so get() returns that
		// function.
		return (String) ((IFn) (getStandardDisplayStringStringArrayString__var
				.isBound() ? getStandardDisplayStringStringArrayString__var
				: null).get()).invoke(this, name, children, childrenSeperator);
	}

	/**
	 * Any Number result is accepted and narrowed with intValue. For example, a Long of 4294967297
	 * (2^32 + 1) becomes the hash 1.
	 */
	public int hashCode() {
		return ((Number) ((hashCode__var.isBound() ? hashCode__var
				.get() : null) != null ? ((IFn) (hashCode__var.isBound() ? hashCode__var
				.get() : null)).invoke(this) : super.hashCode())).intValue();
	}

	/**
	 * The result is cast to Long, so the default Clojure integer type passes through without
	 * conversion.
	 */
	public Long getConstantLongValue(ObjectInspector[] arguments,
			int i) throws UDFArgumentTypeException {
		return (Long) ((getConstantLongValue__var.isBound() ? getConstantLongValue__var
						.get()
						: null) != null ? ((IFn) (getConstantLongValue__var
						.isBound() ? getConstantLongValue__var
						.get() : null)).invoke(this, arguments, i)
						: super.getConstantLongValue(arguments, i));
	}

	/**
	 * The result is cast to Double, which matches Clojure floating-point literals and arithmetic
	 * on doubles.
	 */
	public Double getDoubleValue(GenericUDF.DeferredObject[] arguments,
			int i, Converter[] converters) throws HiveException {
		return (Double) ((getDoubleValue__var.isBound() ? getDoubleValue__var
						.get()
						: null) != null ? ((IFn) (getDoubleValue__var
						.isBound() ? getDoubleValue__var
						.get() : null)).invoke(this, arguments, i,
						converters) : super.getDoubleValue(arguments,
						i, converters));
	}

	/**
	 * The function must return a java.lang.Boolean, because its result is cast and then unboxed
	 * with booleanValue.
	 */
	public boolean equals(Object obj) {
		return (equals__var.isBound() ? equals__var.get() : null) != null ? ((Boolean) ((IFn) (equals__var
				.isBound() ? equals__var.get() : null)).invoke(this, obj))
				.booleanValue() : super.equals(obj);
	}

	/**
	 * Each method has one var in the "pelvetia.hive.ql.udf" namespace, named "str-" plus the
	 * method name. The var is interned as private and stays unbound until the namespace defines
	 * it. Both an unbound var and a var bound to nil make the method fall back to the GenericUDF
	 * behaviour.
	 */
	private static final Var initialize__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-initialize")));
	private static final Var getUdfName__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-getUdfName")));
	private static final Var obtainDateConverter__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-obtainDateConverter")));
	private static final Var getConstantIntValue__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-getConstantIntValue")));
	private static final Var getLongValue__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-getLongValue")));
	private static final Var obtainDoubleConverter__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-obtainDoubleConverter")));
	private static final Var configure__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-configure")));
	private static final Var toString__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-toString")));
	private static final Var flip__var = ((Var) (Var.internPrivate(
			"pelvetia.hive.ql.udf", "str-flip")));
	private static final Var obtainLongConverter__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-obtainLongConverter")));
	private static final Var getDisplayString__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-getDisplayString")));
	private static final Var checkArgsSize__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-checkArgsSize")));
	/**
	 * General display-string var, consulted by both overloads only when their signature-specific
	 * var is unbound or nil.
	 */
	private static final Var getStandardDisplayString__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-getStandardDisplayString")));
	/**
	 * The suffix encodes the two-argument overload's parameter types, String and String[], so the
	 * Clojure side can bind this overload alone.
	 */
	private static final Var getStandardDisplayStringStringArray__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-getStandardDisplayString-String-String<>")));
	private static final Var evaluate__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-evaluate")));
	private static final Var getRequiredFiles__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-getRequiredFiles")));
	private static final Var getRequiredJars__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-getRequiredJars")));
	private static final Var initializeAndFoldConstants__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-initializeAndFoldConstants")));
	private static final Var obtainTimestampConverter__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-obtainTimestampConverter")));
	private static final Var clone__var = ((Var) (Var.internPrivate(
			"pelvetia.hive.ql.udf", "str-clone")));
	private static final Var getConstantStringValue__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-getConstantStringValue")));
	private static final Var copyToNewInstance__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-copyToNewInstance")));
	private static final Var checkArgPrimitive__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-checkArgPrimitive")));
	private static final Var obtainStringConverter__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-obtainStringConverter")));
	private static final Var getArgOrder__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-getArgOrder")));
	private static final Var getDateValue__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-getDateValue")));
	private static final Var getIntValue__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-getIntValue")));
	private static final Var checkArgGroups__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-checkArgGroups")));
	private static final Var getFuncName__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-getFuncName")));
	private static final Var getTimestampValue__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-getTimestampValue")));
	private static final Var getStringValue__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-getStringValue")));
	private static final Var close__var = ((Var) (Var.internPrivate(
			"pelvetia.hive.ql.udf", "str-close")));
	private static final Var obtainIntConverter__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-obtainIntConverter")));
	/**
	 * The suffix encodes the three-argument overload's parameter types, String, String[] and
	 * String.
	 */
	private static final Var getStandardDisplayStringStringArrayString__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-getStandardDisplayString-String-String<>-String")));
	private static final Var hashCode__var = ((Var) (Var.internPrivate(
			"pelvetia.hive.ql.udf", "str-hashCode")));
	private static final Var getConstantLongValue__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf",
					"str-getConstantLongValue")));
	private static final Var getDoubleValue__var = ((Var) (Var
			.internPrivate("pelvetia.hive.ql.udf", "str-getDoubleValue")));
	private static final Var equals__var = ((Var) (Var.internPrivate(
			"pelvetia.hive.ql.udf", "str-equals")));

	static {
		// Static initializers run in textual order, so every var above is already interned when
		// this line runs, and the loaded code can bind them. The path starts with a slash, so
		// clojure.core/load resolves it from the classpath root. It runs once, when the class is
		// initialized, which happens before any instance method can be called.
		str.load__var.invoke("/pelvetia/hive/ql/udf");
	}
}

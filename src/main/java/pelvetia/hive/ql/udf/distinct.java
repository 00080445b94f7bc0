/*
 * Builds a Hive GenericUDF whose behaviour is supplied by Clojure code. Class initialization first
 * interns one private var per overridden method in the pelvetia.hive.ql.udf namespace. The static
 * block at the end then loads that namespace, so its definitions become the roots of those same
 * Var objects. Each method looks up its var, invokes the function with this instance prepended to
 * the original arguments, and casts the result back to the Java return type. Hive calls initialize
 * once with the argument inspectors before it calls evaluate for each row, so the Clojure side
 * must define both, and getDisplayString as well, for the UDF to be usable.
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
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils;

/**
 * Every overridable GenericUDF method delegates to a function in namespace pelvetia.hive.ql.udf
 * named "distinct-" plus the method name. The var is read on every call, so rebinding it at
 * runtime changes behaviour immediately; an unbound or nil var uses the inherited implementation,
 * or throws UnsupportedOperationException where that one is abstract.
 */
public class distinct extends GenericUDF{

	/**
	 * Keeping the Var object in a static field means no namespace search happens per call. A later
	 * defn or alter-var-root on the same symbol changes this object's root, so the field always
	 * sees the current function.
	 */
	private static final Var getUdfNameVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getUdfName");

	public String getUdfName() {
		// Checking isBound first sends a var that was interned but never defined to the fallback
		// branch, instead of fetching and calling its unbound placeholder root. Every method below
		// repeats this bound-check-then-invoke shape.
		Object fn = getUdfNameVar.isBound() ? getUdfNameVar.get() : null;
		// The function receives this instance as its only argument and must return a String or
		// null; any other value fails the cast with ClassCastException.
		if (fn != null)
			return (String) (((IFn) fn).invoke(this));
		else
			return super.getUdfName();
	}

	private static final Var obtainDateConverterVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-obtainDateConverter");
	public void obtainDateConverter(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] inputTypes,
			ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
		// Arguments are passed positionally as this, arguments, i, inputTypes and converters, with
		// i boxed to an Integer because IFn.invoke takes only objects. The return value is
		// discarded, so a replacement can only report its work by changing the passed arrays or
		// other state.
		Object fn = obtainDateConverterVar.isBound() ? obtainDateConverterVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, arguments, Integer.valueOf(i),
					inputTypes, converters);
		else
			super.obtainDateConverter(arguments, i, inputTypes, converters);
	}

	private static final Var getConstantIntValueVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getConstantIntValue");

	/**
	 * A replacement must return an Integer or null. A Clojure literal such as 5 arrives as a Long
	 * and fails this cast, so it has to be produced as (int 5) instead.
	 */
	public Integer getConstantIntValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
		Object fn = getConstantIntValueVar.isBound() ? getConstantIntValueVar.get() : null;
		if (fn != null)
			return (Integer) (((IFn) fn).invoke(this, arguments,
					Integer.valueOf(i)));
		else
			return super.getConstantIntValue(arguments, i);
	}

	private static final Var getLongValueVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getLongValue");

	/**
	 * Unlike the Integer getters, this one accepts a plain Clojure integer result such as 7,
	 * because that is already a Long; a value made with (int 7) is an Integer and fails the cast.
	 */
	public Long getLongValue(DeferredObject[] arguments, int i,
			ObjectInspectorConverters.Converter[] converters) throws HiveException {
		Object fn = getLongValueVar.isBound() ? getLongValueVar.get() : null;
		if (fn != null)
			return (Long) (((IFn) fn).invoke(this, arguments,
					Integer.valueOf(i), converters));
		else
			return super.getLongValue(arguments, i, converters);
	}

	private static final Var obtainDoubleConverterVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-obtainDoubleConverter");

	public void obtainDoubleConverter(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] inputTypes,
			ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
		Object fn = obtainDoubleConverterVar.isBound() ? obtainDoubleConverterVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, arguments, Integer.valueOf(i),
					inputTypes, converters);
		else
			super.obtainDoubleConverter(arguments, i, inputTypes, converters);
	}

	private static final Var configureVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-configure");

	/**
	 * The function runs only for its side effects, receiving this and the MapredContext; any value
	 * it returns is ignored.
	 */
	public void configure(MapredContext context) {
		Object fn = configureVar.isBound() ? configureVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, context);
		else
			super.configure(context);
	}

	private static final Var toStringVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-toString");

	/**
	 * toString is also routed through the namespace, so any Java code that prints or concatenates
	 * this UDF, logging included, calls into Clojure when the var is bound.
	 */
	public String toString() {
		Object fn = toStringVar.isBound() ? toStringVar.get() : null;
		if (fn != null)
			return (String) (((IFn) fn).invoke(this));
		else
			return super.toString();
	}

	private static final Var flipVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-flip");

	/**
	 * A replacement must return a GenericUDF or null; any other value fails the cast.
	 */
	public GenericUDF flip() {
		Object fn = flipVar.isBound() ? flipVar.get() : null;
		if (fn != null)
			return (GenericUDF) (((IFn) fn).invoke(this));
		else
			return super.flip();
	}

	private static final Var obtainLongConverterVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-obtainLongConverter");

	public void obtainLongConverter(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] inputTypes,
			ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
		Object fn = obtainLongConverterVar.isBound() ? obtainLongConverterVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, arguments, Integer.valueOf(i),
					inputTypes, converters);
		else
			super.obtainLongConverter(arguments, i, inputTypes, converters);
	}

	private static final Var initializeAndFoldConstantsVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-initializeAndFoldConstants");

	/**
	 * Binding this var replaces the whole inherited step. A replacement that still needs
	 * initialize to run must therefore call it itself.
	 */
	public ObjectInspector initializeAndFoldConstants(
			ObjectInspector[] arguments) throws UDFArgumentException {
		Object fn = initializeAndFoldConstantsVar.isBound() ? initializeAndFoldConstantsVar.get() : null;
		if (fn != null)
			return (ObjectInspector) (((IFn) fn).invoke(this,
					arguments));
		else
			return super.initializeAndFoldConstants(arguments);
	}

	private static final Var getStandardDisplayStringVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getStandardDisplayString");

	/**
	 * The var name appends the parameter types to the method name. This gives the two-argument and
	 * three-argument overloads a var each, while both share the generic var above.
	 */
	private static final Var getStandardDisplayStringNameChildrenVar = Var
			.internPrivate("pelvetia.hive.ql.udf",
					"distinct-getStandardDisplayString-String-String<>");

	// The arity-specific function takes precedence over the generic one.
	public String getStandardDisplayString(String functionName,
			String[] children) {
		// With only the generic var bound, the two-argument call invokes it with this,
		// functionName and children, and the three-argument call adds delimiter. A shared generic
		// function must therefore accept both arities, or one of the calls fails with an
		// ArityException.
		Object fn = getStandardDisplayStringNameChildrenVar.isBound()
				? getStandardDisplayStringNameChildrenVar.get() : null;
		// Reached only when the arity-specific var is unbound or bound to nil.
		if (fn == null)
			fn = getStandardDisplayStringVar.isBound() ? getStandardDisplayStringVar.get() : null;
		if (fn != null)
			return (String) (((IFn) fn).invoke(this, functionName,
					children));
		else
			return super.getStandardDisplayString(functionName, children);
	}

	private static final Var obtainTimestampConverterVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-obtainTimestampConverter");

	public void obtainTimestampConverter(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] inputTypes,
			ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
		Object fn = obtainTimestampConverterVar.isBound() ? obtainTimestampConverterVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, arguments, Integer.valueOf(i),
					inputTypes, converters);
		else
			super.obtainTimestampConverter(arguments, i, inputTypes, converters);
	}

	private static final Var evaluateVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-evaluate");

	/**
	 * The function's result is returned uncast, so nothing here checks it against the
	 * ObjectInspector that initialize returned; keeping the two consistent is up to the Clojure
	 * side.
	 */
	public Object evaluate(DeferredObject[] arguments) {
		Object fn = evaluateVar.isBound() ? evaluateVar.get() : null;
		if (fn != null)
			return (((IFn) fn).invoke(this, arguments));
		else
			throw new UnsupportedOperationException("evaluate");
	}

	private static final Var getRequiredJarsVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getRequiredJars");

	public String[] getRequiredJars() {
		Object fn = getRequiredJarsVar.isBound() ? getRequiredJarsVar.get() : null;
		if (fn != null)
			return (String[]) (((IFn) fn).invoke(this));
		else
			return super.getRequiredJars();
	}

	private static final Var checkArgGroupsVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-checkArgGroups");

	/**
	 * A replacement's return value is ignored, so, like the inherited check that declares
	 * UDFArgumentTypeException, it can reject arguments only by throwing.
	 */
	public void checkArgGroups(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] inputTypes,
			PrimitiveObjectInspectorUtils.PrimitiveGrouping[] grouping) throws UDFArgumentTypeException {
		Object fn = checkArgGroupsVar.isBound() ? checkArgGroupsVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, arguments, Integer.valueOf(i),
					inputTypes, grouping);
		else
			super.checkArgGroups(arguments, i, inputTypes, grouping);
	}

	private static final Var getConstantStringValueVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getConstantStringValue");

	public String getConstantStringValue(ObjectInspector[] arguments, int i) {
		Object fn = getConstantStringValueVar.isBound() ? getConstantStringValueVar.get() : null;
		if (fn != null)
			return (String) (((IFn) fn).invoke(this, arguments,
					Integer.valueOf(i)));
		else
			return super.getConstantStringValue(arguments, i);
	}

	private static final Var getDateValueVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getDateValue");

	/**
	 * Date here is java.util.Date. The replacement's result must be that type or a subclass of it,
	 * such as java.sql.Date or Timestamp.
	 */
	public Date getDateValue(DeferredObject[] arguments, int i,
			PrimitiveCategory[] inputTypes,
			ObjectInspectorConverters.Converter[] converters) throws HiveException {
		Object fn = getDateValueVar.isBound() ? getDateValueVar.get() : null;
		if (fn != null)
			return (Date) (((IFn) fn).invoke(this, arguments,
					Integer.valueOf(i), inputTypes, converters));
		else
			return super.getDateValue(arguments, i, inputTypes, converters);
	}

	private static final Var getFuncNameVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getFuncName");

	public String getFuncName() {
		Object fn = getFuncNameVar.isBound() ? getFuncNameVar.get() : null;
		if (fn != null)
			return (String) (((IFn) fn).invoke(this));
		else
			return super.getFuncName();
	}

	private static final Var getStringValueVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getStringValue");

	public String getStringValue(DeferredObject[] arguments, int i,
			ObjectInspectorConverters.Converter[] converters) throws HiveException {
		Object fn = getStringValueVar.isBound() ? getStringValueVar.get() : null;
		if (fn != null)
			return (String) (((IFn) fn).invoke(this, arguments,
					Integer.valueOf(i), converters));
		else
			return super.getStringValue(arguments, i, converters);
	}

	private static final Var getTimestampValueVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getTimestampValue");

	/**
	 * Timestamp here is java.sql.Timestamp, so a java.util.Date result fails the cast.
	 */
	public Timestamp getTimestampValue(DeferredObject[] arguments, int i,
			ObjectInspectorConverters.Converter[] converters) throws HiveException {
		Object fn = getTimestampValueVar.isBound() ? getTimestampValueVar.get() : null;
		if (fn != null)
			return (Timestamp) (((IFn) fn).invoke(this, arguments,
					Integer.valueOf(i), converters));
		else
			return super.getTimestampValue(arguments, i, converters);
	}

	private static final Var checkArgsSizeVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-checkArgsSize");

	/**
	 * i and i_1 are boxed separately and passed in that order after arguments. The function's
	 * return value is ignored, so only a thrown exception rejects the argument count.
	 */
	public void checkArgsSize(ObjectInspector[] arguments, int i, int i_1) throws UDFArgumentLengthException {
		Object fn = checkArgsSizeVar.isBound() ? checkArgsSizeVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, arguments, Integer.valueOf(i),
					Integer.valueOf(i_1));
		else
			super.checkArgsSize(arguments, i, i_1);
	}

	private static final Var getArgOrderVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getArgOrder");

	/**
	 * The single int is boxed to an Integer before it is passed, and the result must be a String
	 * or null.
	 */
	public String getArgOrder(int i) {
		Object fn = getArgOrderVar.isBound() ? getArgOrderVar.get() : null;
		if (fn != null)
			return (String) (((IFn) fn).invoke(this, Integer
					.valueOf(i)));
		else
			return super.getArgOrder(i);
	}

	private static final Var closeVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-close");

	public void close() throws IOException {
		Object fn = closeVar.isBound() ? closeVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this);
		else
			super.close();
	}

	private static final Var initializeVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-initialize");

	/**
	 * This class declares no instance fields. Anything initialize wants evaluate to see later must
	 * therefore be kept on the Clojure side, for example in a map keyed by the instance passed as
	 * the first argument.
	 */
	public ObjectInspector initialize(ObjectInspector[] arguments) {
		Object fn = initializeVar.isBound() ? initializeVar.get() : null;
		if (fn != null)
			return (ObjectInspector) (((IFn) fn).invoke(this,
					arguments));
		else
			throw new UnsupportedOperationException("initialize");
	}

	private static final Var obtainStringConverterVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-obtainStringConverter");

	public void obtainStringConverter(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] inputTypes,
			ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
		Object fn = obtainStringConverterVar.isBound() ? obtainStringConverterVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, arguments, Integer.valueOf(i),
					inputTypes, converters);
		else
			super.obtainStringConverter(arguments, i, inputTypes, converters);
	}

	private static final Var getDoubleValueVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getDoubleValue");

	public Double getDoubleValue(DeferredObject[] arguments, int i,
			ObjectInspectorConverters.Converter[] converters) throws HiveException {
		Object fn = getDoubleValueVar.isBound() ? getDoubleValueVar.get() : null;
		if (fn != null)
			return (Double) (((IFn) fn).invoke(this, arguments,
					Integer.valueOf(i), converters));
		else
			return super.getDoubleValue(arguments, i, converters);
	}

	private static final Var cloneVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-clone");

	/**
	 * The result is returned without a cast, so the type of the copy is whatever the function
	 * produces; only the fallback uses the inherited clone.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object fn = cloneVar.isBound() ? cloneVar.get() : null;
		if (fn != null)
			return (((IFn) fn).invoke(this));
		else
			return super.clone();
	}

	private static final Var hashCodeVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-hashCode");

	/**
	 * Any Number is accepted and narrowed with intValue. A function returning 42 gives the Long 42
	 * and then the int 42, while a Long outside the int range wraps, so 4294967297 becomes 1.
	 */
	public int hashCode() {
		Object fn = hashCodeVar.isBound() ? hashCodeVar.get() : null;
		if (fn != null)
			return ((Number) ((IFn) fn).invoke(this)).intValue();
		else
			return super.hashCode();
	}

	private static final Var getDisplayStringVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getDisplayString");

	/**
	 * The children array is passed as one argument, not spread out, so the function always
	 * receives exactly two arguments: this and the array.
	 */
	public String getDisplayString(String[] children) {
		Object fn = getDisplayStringVar.isBound() ? getDisplayStringVar.get() : null;
		if (fn != null)
			return (String) (((IFn) fn).invoke(this, children));
		else
			throw new UnsupportedOperationException("getDisplayString");
	}

	private static final Var copyToNewInstanceVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-copyToNewInstance");

	/**
	 * newInstance is typed as Object and passed through as it is. The function's return value is
	 * ignored.
	 */
	public void copyToNewInstance(Object newInstance) throws UDFArgumentException {
		Object fn = copyToNewInstanceVar.isBound() ? copyToNewInstanceVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, newInstance);
		else
			super.copyToNewInstance(newInstance);
	}

	private static final Var getConstantLongValueVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getConstantLongValue");

	/**
	 * As with getLongValue, a plain Clojure integer result already is a Long and passes the cast.
	 */
	public Long getConstantLongValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
		Object fn = getConstantLongValueVar.isBound() ? getConstantLongValueVar.get() : null;
		if (fn != null)
			return (Long) (((IFn) fn).invoke(this, arguments,
					Integer.valueOf(i)));
		else
			return super.getConstantLongValue(arguments, i);
	}

	private static final Var getIntValueVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getIntValue");

	/**
	 * As with getConstantIntValue, the result must be an Integer, so a Clojure literal needs an
	 * (int ...) wrapper to avoid a ClassCastException.
	 */
	public Integer getIntValue(DeferredObject[] arguments, int i,
			ObjectInspectorConverters.Converter[] converters) throws HiveException {
		Object fn = getIntValueVar.isBound() ? getIntValueVar.get() : null;
		if (fn != null)
			return (Integer) (((IFn) fn).invoke(this, arguments,
					Integer.valueOf(i), converters));
		else
			return super.getIntValue(arguments, i, converters);
	}

	private static final Var obtainIntConverterVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-obtainIntConverter");

	public void obtainIntConverter(ObjectInspector[] arguments, int i,
			PrimitiveCategory[] inputTypes,
			ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
		Object fn = obtainIntConverterVar.isBound() ? obtainIntConverterVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, arguments, Integer.valueOf(i),
					inputTypes, converters);
		else
			super.obtainIntConverter(arguments, i, inputTypes, converters);
	}

	private static final Var checkArgPrimitiveVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-checkArgPrimitive");

	/**
	 * The function's return value is ignored, so it can signal a non-primitive argument only by
	 * throwing.
	 */
	public void checkArgPrimitive(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {
		Object fn = checkArgPrimitiveVar.isBound() ? checkArgPrimitiveVar.get() : null;
		if (fn != null)
			((IFn) fn).invoke(this, arguments, Integer.valueOf(i));
		else
			super.checkArgPrimitive(arguments, i);
	}

	private static final Var getRequiredFilesVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-getRequiredFiles");

	public String[] getRequiredFiles() {
		Object fn = getRequiredFilesVar.isBound() ? getRequiredFilesVar.get() : null;
		if (fn != null)
			return (String[]) (((IFn) fn).invoke(this));
		else
			return super.getRequiredFiles();
	}

	private static final Var equalsVar = Var.internPrivate(
			"pelvetia.hive.ql.udf", "distinct-equals");

	/**
	 * The function must return a java.lang.Boolean. Clojure's true and false qualify, but a truthy
	 * value such as a keyword fails the cast. Java's contract requires equal objects to share a
	 * hash code, so this var and the hashCode var need to agree.
	 */
	public boolean equals(Object obj) {
		Object fn = equalsVar.isBound() ? equalsVar.get() : null;
		if (fn != null)
			return ((Boolean) ((IFn) fn).invoke(this, obj))
					.booleanValue();
		else
			return super.equals(obj);
	}

	/**
	 * This var serves the three-argument overload and falls back to the same generic var as the
	 * two-argument overload.
	 */
	private static final Var getStandardDisplayStringNameChildrenDelimVar = Var
			.internPrivate("pelvetia.hive.ql.udf",
					"distinct-getStandardDisplayString-String-String<>-String");

	// The arity-specific function takes precedence over the generic one.
	public String getStandardDisplayString(java.lang.String functionName,
			java.lang.String[] children, java.lang.String delimiter) {
		Object fn = getStandardDisplayStringNameChildrenDelimVar.isBound()
				? getStandardDisplayStringNameChildrenDelimVar.get() : null;
		// Reached only when the delimiter-specific var is unbound or nil; the generic function
		// then receives delimiter as an extra fourth argument.
		if (fn == null)
			fn = getStandardDisplayStringVar.isBound() ? getStandardDisplayStringVar.get() : null;
		if (fn != null)
			return (java.lang.String) (((IFn) fn).invoke(this,
					functionName, children, delimiter));
		else
			return super.getStandardDisplayString(functionName, children, delimiter);
	}

	// Loads the Clojure implementation once all vars above have been interned.
	static {
		// load resolves a path that starts with a slash from the classpath root, so this reads
		// pelvetia/hive/ql/udf either as a .clj resource or as its compiled __init class. Static
		// initializers run in textual order, so every field above already holds its Var, and the
		// loaded definitions set the roots of those same objects. An exception here aborts class
		// initialization, so the class cannot be used at all.
		RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
	}

}

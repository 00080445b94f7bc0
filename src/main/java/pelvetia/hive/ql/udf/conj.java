/*
 * A Hive GenericUDF whose behaviour is supplied by Clojure code loaded when the class initializes.
 * Every override looks up its var at call time, not once at load, so rebinding a var (for example
 * from a REPL) changes the UDF without reloading the class. Hive drives the usual sequence of
 * configure, initializeAndFoldConstants or initialize, then evaluate per row, then close; each
 * step reaches Clojure independently. The only state is the static var table shared by all
 * instances; per-instance state has to live in the Clojure side or in GenericUDF's inherited
 * fields.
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
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils;

// Each method calls the Clojure function bound to its "conj-" var and falls back to GenericUDF when the var is unbound.
public class conj extends GenericUDF
{
/**
 * Every var lives in namespace "pelvetia.hive.ql.udf" and is named "conj-" plus the Java method
 * name. Interning creates it unbound if the loaded code never defines it. Each bound function
 * receives this instance first, followed by the method's own arguments.
 */
private static final Var getUdfNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getUdfName");
private static final Var obtainDateConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainDateConverter");
private static final Var getConstantIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getConstantIntValue");
private static final Var getLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getLongValue");
private static final Var obtainDoubleConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainDoubleConverter");
private static final Var configureVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-configure");
private static final Var toStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-toString");
private static final Var flipVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-flip");
private static final Var obtainLongConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainLongConverter");
private static final Var initializeAndFoldConstantsVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-initializeAndFoldConstants");
private static final Var getStandardDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getStandardDisplayString");
private static final Var obtainTimestampConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainTimestampConverter");
private static final Var evaluateVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-evaluate");
private static final Var getRequiredJarsVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getRequiredJars");
private static final Var checkArgGroupsVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-checkArgGroups");
private static final Var getConstantStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getConstantStringValue");
private static final Var getDateValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getDateValue");
private static final Var getFuncNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getFuncName");
private static final Var getStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getStringValue");
private static final Var getTimestampValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getTimestampValue");
private static final Var checkArgsSizeVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-checkArgsSize");
private static final Var getArgOrderVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getArgOrder");
private static final Var closeVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-close");
private static final Var initializeVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-initialize");
private static final Var getDoubleValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getDoubleValue");
private static final Var cloneVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-clone");
private static final Var hashCodeVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-hashCode");
private static final Var getDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getDisplayString");
private static final Var copyToNewInstanceVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-copyToNewInstance");
private static final Var getConstantLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getConstantLongValue");
private static final Var getIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getIntValue");
private static final Var obtainIntConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainIntConverter");
private static final Var checkArgPrimitiveVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-checkArgPrimitive");
private static final Var getRequiredFilesVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getRequiredFiles");
private static final Var obtainStringConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-obtainStringConverter");
private static final Var equalsVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-equals");
/**
 * The two overloads of getStandardDisplayString get arity-specific vars whose names encode the
 * parameter types, and they share getStandardDisplayStringVar as a second choice.
 */
private static final Var getStandardDisplayStringStringArrayVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getStandardDisplayString-String-String<>");
private static final Var getStandardDisplayStringStringArrayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "conj-getStandardDisplayString-String-String<>-String");

static {
	// Static initializers run in textual order, so every var above is already interned when this
	// load runs and the loaded code can def into it. clojure.core/load treats the leading slash as
	// a classpath root and looks for a compiled init class or a .clj source under that path. Any
	// exception here fails class initialization, and Hive then cannot instantiate the UDF at all.
	RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
}

/**
 * The result is cast to Integer, so the function must return a java.lang.Integer; a plain Clojure
 * integer literal is a Long and would raise ClassCastException.
 */
public Integer getIntValue(GenericUDF.DeferredObject[] s, int i, ObjectInspectorConverters.Converter[] convs) throws HiveException {
	Var v = getIntValueVar;
	// get honours a thread-local binding before the root, and a var bound to nil also yields null
	// here, so that case falls back to the superclass as well.
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (Integer)((IFn)f).invoke(this, s, i, convs);
	else
		return super.getIntValue(s, i, convs);
}

/**
 * Lookup order is the String[] specific var, then the shared var, then GenericUDF. A shared
 * function may therefore be called with three arguments (this, obj, s) here and four in the alias
 * overload, so it needs both arities if both overloads are used.
 */
public String getStandardDisplayString(String obj, String[] s) {
	Var v = getStandardDisplayStringStringArrayVar;
	Object f = v.isBound()?v.get():null;
	if(f == null) {
		v = getStandardDisplayStringVar;
		f = v.isBound()?v.get():null;
		if(f==null)
			return super.getStandardDisplayString(obj, s);
	}
	return (String)((IFn)f).invoke(this, obj, s);
}

/**
 * Whatever the function returns is discarded. It can only report its work by filling the passed
 * cat and conv arrays at index i, or by throwing.
 */
public void obtainIntConverter(ObjectInspector[] oi, int i, PrimitiveObjectInspector.PrimitiveCategory[] cat, ObjectInspectorConverters.Converter[] conv) throws UDFArgumentTypeException {
	Var v = obtainIntConverterVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		((IFn)f).invoke(this, oi, i, cat, conv);
	else
		super.obtainIntConverter(oi, i, cat, conv);

}

/**
 * The cast needs a real Java String array, so the function should produce one with into-array
 * rather than return a vector.
 */
public String[] getRequiredJars() {
	Var v = getRequiredJarsVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (String[])((IFn)f).invoke(this);
	else
		return super.getRequiredJars();
}

/**
 * When unbound, GenericUDF's own version runs, and that calls initialize on this object, which
 * then dispatches to conj-initialize. Binding this var bypasses that path unless the function
 * calls initialize itself.
 */
public ObjectInspector initializeAndFoldConstants(ObjectInspector[] oi) throws UDFArgumentException {
	Var v = initializeAndFoldConstantsVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (ObjectInspector)((IFn)f).invoke(this, oi);
	else
		return super.initializeAndFoldConstants(oi);

}

/**
 * The function's return value is used as the copy as is, with no cast or type check.
 */
public Object clone() throws CloneNotSupportedException {
	Var v = cloneVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return ((IFn)f).invoke(this);
	else
		return super.clone();

}

public void copyToNewInstance(Object o) throws UDFArgumentException {
	Var v = copyToNewInstanceVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		((IFn)f).invoke(this, o);
	else
		super.copyToNewInstance(o);

}

/**
 * The result is cast to Boolean and unboxed, so the function must return true or false; nil would
 * fail with a NullPointerException.
 */
public boolean equals(Object o) {
    Var v = equalsVar;
    Object f = v.isBound()?v.get():null;
    if(f != null)
    return (Boolean)((IFn)f).invoke(this, o);
    else 
        return super.equals(o);
}

public void close() throws IOException {
	Var v = closeVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		((IFn)f).invoke(this);
	else
		super.close();

}

public Timestamp getTimestampValue(GenericUDF.DeferredObject[] s, int i, ObjectInspectorConverters.Converter[] convs) throws HiveException {
	Var v = getTimestampValueVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (Timestamp)((IFn)f).invoke(this, s, i, convs);
	else
		return super.getTimestampValue(s, i, convs);
}

/**
 * The two int bounds are autoboxed to Integer before reaching Clojure, alongside the inspector
 * array.
 */
public void checkArgsSize(ObjectInspector[] oi, int i, int i2) throws UDFArgumentLengthException {
	Var v = checkArgsSizeVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		((IFn)f).invoke(this, oi, i, i2);
	else
		super.checkArgsSize(oi, i, i2);

}

public GenericUDF flip() {
	Var v = flipVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (GenericUDF)((IFn)f).invoke(this);
	else
		return super.flip();
}

/**
 * AbstractMethodError is an Error, not an Exception, so callers that catch only exceptions will
 * not intercept it when the var is unbound.
 */
public String getDisplayString(String[] s) {
	Var v = getDisplayStringVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (String)((IFn)f).invoke(this, s);
	else
		// GenericUDF has no implementation of this method
		throw new AbstractMethodError();
}

public void checkArgGroups(ObjectInspector[] oi, int i, PrimitiveObjectInspector.PrimitiveCategory[] cat, PrimitiveObjectInspectorUtils.PrimitiveGrouping[] pg) throws UDFArgumentTypeException {
	Var v = checkArgGroupsVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		((IFn)f).invoke(this, oi, i, cat, pg);
	else
		super.checkArgGroups(oi, i, cat, pg);

}

public String getUdfName() {
	Var v = getUdfNameVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (String)((IFn)f).invoke(this);
	else
		return super.getUdfName();
}

/**
 * Hive expects the returned ObjectInspector to describe every value that evaluate will later
 * produce for this instance.
 */
public ObjectInspector initialize(ObjectInspector[] oi) throws UDFArgumentException {
	Var v = initializeVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (ObjectInspector)((IFn)f).invoke(this, oi);
	else
		// GenericUDF has no implementation of this method
		throw new AbstractMethodError();
}

public void obtainStringConverter(ObjectInspector[] oi, int i, PrimitiveObjectInspector.PrimitiveCategory[] cat, ObjectInspectorConverters.Converter[] conv) throws UDFArgumentTypeException {
	Var v = obtainStringConverterVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		((IFn)f).invoke(this, oi, i, cat, conv);
	else
		super.obtainStringConverter(oi, i, cat, conv);

}

/**
 * Going through Number lets the function return a Clojure Long: 42 becomes 42. A value outside int
 * range keeps only its low 32 bits, so 4294967297 becomes 1.
 */
public int hashCode() {
	Var v = hashCodeVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (int)((Number)((IFn)f).invoke(this)).intValue();
	else
		return super.hashCode();
}

public String toString() {
	Var v = toStringVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (String)((IFn)f).invoke(this);
	else
		return super.toString();
}

/**
 * Same three-step lookup as the two-argument overload, but the arity-specific var differs and the
 * shared function receives alias as a fourth argument.
 */
public String getStandardDisplayString(String obj, String[] child, String alias) {
	Var v = getStandardDisplayStringStringArrayStringVar;
	Object f = v.isBound()?v.get():null;
	if(f == null) {
		v = getStandardDisplayStringVar;
		f = v.isBound()?v.get():null;
		if(f==null)
			return super.getStandardDisplayString(obj, child, alias);
	}
	return (String)((IFn)f).invoke(this, obj, child, alias);
}

/**
 * As with getIntValue, the cast requires an Integer, not a Long.
 */
public Integer getConstantIntValue(ObjectInspector[] oi, int i) throws UDFArgumentTypeException {
	Var v = getConstantIntValueVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (Integer)((IFn)f).invoke(this, oi, i);
	else
		return super.getConstantIntValue(oi, i);

}

public String getArgOrder(int i) {
	Var v = getArgOrderVar;
	Object f = v.isBound()?v.get():null;
	if(f != null)
		return (String)((IFn)f).invoke(this, i);
	else 
		return super.getArgOrder(i);
}

/**
 * The result is returned uncast, so any object the inspector from initialize can read is accepted.
 * Hive calls this once per row, which makes the per-call var lookup part of the hot path.
 */
public Object evaluate(GenericUDF.DeferredObject[] args) throws HiveException {
	Var v = evaluateVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		return ((IFn)f).invoke(this, args);
	else 
		// GenericUDF has no implementation of this method
		throw new AbstractMethodError();
}

/**
 * DeferredObject arguments are passed unevaluated; it is up to the function whether and when to
 * call get on them.
 */
public String getStringValue(GenericUDF.DeferredObject[] s, int i, ObjectInspectorConverters.Converter[] convs) throws HiveException {
	Var v = getStringValueVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		return (String)((IFn)f).invoke(this, s, i, convs);
	else
		return super.getStringValue(s, i, convs);
}


/**
 * This cast suits Clojure integers directly, because they are already Long.
 */
public Long getLongValue(GenericUDF.DeferredObject[] s, int i, ObjectInspectorConverters.Converter[] convs) throws HiveException {
	Var v = getLongValueVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		return (Long)((IFn)f).invoke(this, s, i, convs);
	else
		return super.getLongValue(s, i, convs);
}

/**
 * The MapredContext is only available when Hive runs the UDF inside a MapReduce task. The function
 * receives it together with this instance, so any state it keeps from here has to be stored per
 * instance on the Clojure side.
 */
public void configure(MapredContext mc) {
	Var v = configureVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		((IFn)f).invoke(this, mc);
	else
		super.configure(mc);
}

public String getFuncName() {
	Var v = getFuncNameVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		return (String)((IFn)f).invoke(this);
	else
		return super.getFuncName();
}

/**
 * The converter-obtaining methods in this group share one shape: void, four arguments forwarded
 * after this, and the function's return value ignored.
 */
public void obtainDateConverter(ObjectInspector[] oi, int i, PrimitiveObjectInspector.PrimitiveCategory[] cats, ObjectInspectorConverters.Converter[] convs) throws UDFArgumentTypeException {
	Var v = obtainDateConverterVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		((IFn)f).invoke(this, oi, i, cats, convs);
	else
		super.obtainDateConverter(oi, i, cats, convs);
}

public void obtainDoubleConverter(ObjectInspector[] oi, int i, PrimitiveObjectInspector.PrimitiveCategory[] cats, ObjectInspectorConverters.Converter[] convs) throws UDFArgumentTypeException {
	Var v = obtainDoubleConverterVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		((IFn)f).invoke(this, oi, i, cats, convs);
	else
		super.obtainDoubleConverter(oi, i, cats, convs);
}

public void obtainTimestampConverter(ObjectInspector[] oi, int i, PrimitiveObjectInspector.PrimitiveCategory[] cats, ObjectInspectorConverters.Converter[] convs) throws UDFArgumentTypeException {
	Var v = obtainTimestampConverterVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		((IFn)f).invoke(this, oi, i, cats, convs);
	else
		super.obtainTimestampConverter(oi, i, cats, convs);
}

/**
 * The Long cast accepts a Clojure integer as is.
 */
public Long getConstantLongValue(ObjectInspector[] oi, int i) throws UDFArgumentTypeException {
	Var v = getConstantLongValueVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		return (Long)((IFn)f).invoke(this, oi, i);
	else
		return super.getConstantLongValue(oi, i);
}

public void obtainLongConverter(ObjectInspector[] oi, int i, PrimitiveObjectInspector.PrimitiveCategory[] cats, ObjectInspectorConverters.Converter[] convs) throws UDFArgumentTypeException {
	Var v = obtainLongConverterVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		((IFn)f).invoke(this, oi, i, cats, convs);
	else
		super.obtainLongConverter(oi, i, cats, convs);
}
/**
 * This check is void, so the function signals a non-primitive argument only by throwing
 * UDFArgumentTypeException.
 */
public void checkArgPrimitive(ObjectInspector[] oi, int i) throws UDFArgumentTypeException {
	Var v = checkArgPrimitiveVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		((IFn)f).invoke(this, oi, i);
	else
		super.checkArgPrimitive(oi, i);
}

/**
 * The function must return a java.lang.Double; a Clojure ratio or Long would fail the cast.
 */
public Double getDoubleValue(GenericUDF.DeferredObject[] s, int i, ObjectInspectorConverters.Converter[] convs) throws HiveException {
	Var v = getDoubleValueVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		return (Double)((IFn)f).invoke(this, s, i, convs);
	else
		return super.getDoubleValue(s, i, convs);
}

/**
 * The cast targets java.util.Date, so a java.sql.Date also passes because it is a subclass.
 */
public Date getDateValue(GenericUDF.DeferredObject[] args, int i, PrimitiveObjectInspector.PrimitiveCategory[] cats, ObjectInspectorConverters.Converter[] convs) throws HiveException {
	Var v = getDateValueVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		return (Date)((IFn)f).invoke(this, args, i, cats, convs);
	else
		return super.getDateValue(args, i, cats, convs);
}
/**
 * Unlike its int and long siblings, this override declares no checked exception, so the function's
 * failures reach the caller unchecked.
 */
public String getConstantStringValue(ObjectInspector[] oi, int i) {
	Var v = getConstantStringValueVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		return (String)((IFn)f).invoke(this, oi, i);
	else
		return super.getConstantStringValue(oi, i);
}

/**
 * Like getRequiredJars, the function must return a Java String array for the cast to succeed.
 */
public String[] getRequiredFiles() {
	Var v = getRequiredFilesVar;
	Object f = v.isBound()?v.get():null;
	if(f != null) 
		return (String[])((IFn)f).invoke(this);
	else
		return super.getRequiredFiles();
}
}

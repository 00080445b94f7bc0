/*
 * Bridges a Hive GenericUDF to Clojure code. Each overridden method reads one or two Vars from
 * namespace pelvetia.hive.ql.udf and, when one holds a function, calls it with this followed by
 * the method's own arguments, then casts the result to the declared return type. When the var is
 * unbound or holds nil, the GenericUDF implementation runs instead, except for initialize,
 * evaluate and getDisplayString, which throw UnsupportedOperationException. The class has no
 * instance fields, so any state the UDF needs across calls must live on the Clojure side. Each
 * var's value is read on every call, so redefining a function in a running JVM changes the
 * behavior of existing instances.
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

/*
  Hive UDF for sum.
 */

public class sum extends GenericUDF {

  static {
    // Loads the Clojure implementation
    RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
  }
  /**
   * Each method looks up a var in namespace pelvetia.hive.ql.udf named "sum-" plus the method
   * name. Overloads get a suffix naming their parameter types, with "String<>" standing for
   * String[]. Renaming a method here or in the Clojure code breaks the link without any error, and
   * the Hive default runs instead, or UnsupportedOperationException is thrown where that default
   * is abstract.
   */
  private static final Var getUdfName__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getUdfName");
  /**
   * The Var objects are resolved once, when the class is initialized. Only their values are looked
   * up on each call, so rebinding a var needs no change here.
   */
  private static final Var obtainDateConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainDateConverter");
  private static final Var getConstantIntValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getConstantIntValue");
  private static final Var getLongValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getLongValue");
  private static final Var obtainDoubleConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainDoubleConverter");
  private static final Var configure__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-configure");
  private static final Var toString__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-toString");
  private static final Var flip__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-flip");
  private static final Var obtainLongConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainLongConverter");
  private static final Var initializeAndFoldConstants__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-initializeAndFoldConstants");
  private static final Var getStandardDisplayString__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getStandardDisplayString");
  private static final Var obtainTimestampConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainTimestampConverter");
  /**
   * evaluate, initialize and getDisplayString have no superclass body to fall back on, so these
   * three vars must be bound for the UDF to work at all.
   */
  private static final Var evaluate__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-evaluate");
  private static final Var getRequiredJars__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getRequiredJars");
  private static final Var checkArgGroups__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-checkArgGroups");
  private static final Var getConstantStringValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getConstantStringValue");
  private static final Var getDateValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getDateValue");
  private static final Var getFuncName__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getFuncName");
  private static final Var getStringValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getStringValue");
  private static final Var getTimestampValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getTimestampValue");
  private static final Var checkArgsSize__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-checkArgsSize");
  private static final Var getArgOrder__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getArgOrder");
  private static final Var close__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-close");
  private static final Var initialize__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-initialize");
  private static final Var getDoubleValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getDoubleValue");
  private static final Var clone__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-clone");
  private static final Var hashCode__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-hashCode");
  private static final Var getDisplayString__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getDisplayString");
  private static final Var copyToNewInstance__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-copyToNewInstance");
  private static final Var getConstantLongValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getConstantLongValue");
  private static final Var getIntValue__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getIntValue");
  private static final Var obtainIntConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainIntConverter");
  private static final Var checkArgPrimitive__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-checkArgPrimitive");
  private static final Var getRequiredFiles__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getRequiredFiles");
  private static final Var obtainStringConverter__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-obtainStringConverter");
  private static final Var equals__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-equals");
  /**
   * The two overload vars each receive the arguments of exactly one signature. The plain
   * sum-getStandardDisplayString var serves both overloads when these are unbound.
   */
  private static final Var getStandardDisplayStringStringArray__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getStandardDisplayString-String-String<>");
  private static final Var getStandardDisplayStringStringArrayString__var = Var.internPrivate("pelvetia.hive.ql.udf", "sum-getStandardDisplayString-String-String<>-String");
  
  
  @Override
  public String getUdfName() {
    // get on an unbound var does not return null, so isBound is checked first. A var bound to nil
    // is treated the same as an unbound one.
    final Object o = getUdfName__var.isBound() ? getUdfName__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // A Clojure function returning anything other than a String or nil fails this cast with
      // ClassCastException. A nil result passes through as null.
      return (String)f.invoke(this);
    }
    
    // Reached only when the var is unbound or nil. A bound function fully replaces the superclass
    // logic and is never combined with it.
    return super.getUdfName();
    
  }
  
  @Override
  public void obtainDateConverter(final ObjectInspector[] arguments, final int i, final PrimitiveCategory[] inputTypes, final Converter[] converters) throws UDFArgumentTypeException {
    final Object o = obtainDateConverter__var.isBound() ? obtainDateConverter__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The return value is discarded. Any converter or input type must be stored into the
      // caller's own arrays, normally at index i. The int i arrives in Clojure boxed as an
      // Integer.
      f.invoke(this, arguments, i, inputTypes, converters);
      return;
    }
    
    super.obtainDateConverter(arguments, i, inputTypes, converters);
    
  }
  
  @Override
  public Integer getConstantIntValue(final ObjectInspector[] arguments, final int i) throws UDFArgumentTypeException {
    final Object o = getConstantIntValue__var.isBound() ? getConstantIntValue__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // Clojure integer literals and arithmetic produce Long, which fails this Integer cast. For
      // example, returning 3 throws ClassCastException, while returning (int 3) succeeds.
      return (Integer)f.invoke(this, arguments, i);
    }
    
    return super.getConstantIntValue(arguments, i);
    
  }
  
  @Override
  public Long getLongValue(final DeferredObject[] arguments, final int i, final Converter[] converters) throws HiveException {
    final Object o = getLongValue__var.isBound() ? getLongValue__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // A Clojure integer result is already a Long and passes this cast directly. An Integer
      // result would not pass.
      return (Long)f.invoke(this, arguments, i, converters);
    }
    
    return super.getLongValue(arguments, i, converters);
    
  }
  
  @Override
  public void obtainDoubleConverter(final ObjectInspector[] arguments, final int i, final PrimitiveCategory[] inputTypes, final Converter[] converters) throws UDFArgumentTypeException {
    final Object o = obtainDoubleConverter__var.isBound() ? obtainDoubleConverter__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // As in the other obtain methods, the result is discarded and the function must fill the
      // passed arrays.
      f.invoke(this, arguments, i, inputTypes, converters);
      return;
    }
    
    super.obtainDoubleConverter(arguments, i, inputTypes, converters);
    
  }
  
  @Override
  public void configure(final MapredContext context) {
    final Object o = configure__var.isBound() ? configure__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The context is only passed through. Anything the UDF keeps from it must be held by the
      // Clojure side, because this class has no fields to store it.
      f.invoke(this, context);
      return;
    }
    
    super.configure(context);
    
  }
  
  @Override
  public String toString() {
    final Object o = toString__var.isBound() ? toString__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // Also reached by string concatenation or logging of the object, so an exception thrown by
      // the Clojure function surfaces there too.
      return (String)f.invoke(this);
    }
    
    return super.toString();
    
  }
  
  @Override
  public GenericUDF flip() {
    final Object o = flip__var.isBound() ? flip__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The function may return any GenericUDF or null. A non-GenericUDF value fails the cast.
      return (GenericUDF)f.invoke(this);
    }
    
    return super.flip();
    
  }
  
  @Override
  public void obtainLongConverter(final ObjectInspector[] arguments, final int i, final PrimitiveCategory[] inputTypes, final Converter[] converters) throws UDFArgumentTypeException {
    final Object o = obtainLongConverter__var.isBound() ? obtainLongConverter__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      f.invoke(this, arguments, i, inputTypes, converters);
      return;
    }
    
    super.obtainLongConverter(arguments, i, inputTypes, converters);
    
  }
  
  @Override
  public ObjectInspector initializeAndFoldConstants(final ObjectInspector[] argumentOIs) throws UDFArgumentException {
    final Object o = initializeAndFoldConstants__var.isBound() ? initializeAndFoldConstants__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // A bound function replaces the whole superclass step. When it is unbound, the GenericUDF
      // version runs, and any call it makes to initialize or evaluate dispatches to the overrides
      // in this class, and so to the Clojure functions.
      return (ObjectInspector)f.invoke(this, argumentOIs);
    }
    
    return super.initializeAndFoldConstants(argumentOIs);
    
  }
  
  @Override
  public String getStandardDisplayString(final String name, final String[] args) {
    // The signature-specific var takes precedence over the generic one
    Object o = getStandardDisplayStringStringArray__var.isBound() ? getStandardDisplayStringStringArray__var.get() : null;
    if (o == null) {
      o = getStandardDisplayString__var.isBound() ? getStandardDisplayString__var.get() : null;
    }
    if (o != null) {
      final IFn f = ((IFn)o);
      // Example: if only the generic var is defined, it is called here with three arguments (this,
      // name, args) and from the three-argument overload with four. It must therefore accept both
      // arities, or ArityException is thrown for the missing one.
      return (String)f.invoke(this, name, args);
    }
    
    return super.getStandardDisplayString(name, args);
    
  }
  
  @Override
  public void obtainTimestampConverter(final ObjectInspector[] arguments, final int i, final PrimitiveCategory[] inputTypes, final Converter[] converters) throws UDFArgumentTypeException {
    final Object o = obtainTimestampConverter__var.isBound() ? obtainTimestampConverter__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      f.invoke(this, arguments, i, inputTypes, converters);
      return;
    }
    
    super.obtainTimestampConverter(arguments, i, inputTypes, converters);
    
  }
  
  @Override
  public Object evaluate(final DeferredObject[] arguments) {
    final Object o = evaluate__var.isBound() ? evaluate__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The result is returned uncast, so any object the function yields goes back to Hive
      // unchanged. Hive reads it with the ObjectInspector that initialize returned, so the two
      // must agree.
      return f.invoke(this, arguments);
    }
    
    // GenericUDF declares evaluate abstract, so there is no superclass call to fall back on.
    throw new UnsupportedOperationException("evaluate");
    
  }
  
  @Override
  public String[] getRequiredJars() {
    final Object o = getRequiredJars__var.isBound() ? getRequiredJars__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // A Clojure vector is not a String[] and fails this cast. The function must return an actual
      // array, for example one built with into-array String.
      return (String[])f.invoke(this);
    }
    
    return super.getRequiredJars();
    
  }
  
  @Override
  public void checkArgGroups(final ObjectInspector[] arguments, final int i, final PrimitiveCategory[] inputTypes, final PrimitiveGrouping[] grps) throws UDFArgumentTypeException {
    final Object o = checkArgGroups__var.isBound() ? checkArgGroups__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The return value is ignored, so a bad argument can only be reported by throwing, as the
      // declared UDFArgumentTypeException suggests.
      f.invoke(this, arguments, i, inputTypes, grps);
      return;
    }
    
    super.checkArgGroups(arguments, i, inputTypes, grps);
    
  }
  
  @Override
  public String getConstantStringValue(final ObjectInspector[] arguments, final int i) {
    final Object o = getConstantStringValue__var.isBound() ? getConstantStringValue__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The result is cast to String, so a nil result means no constant string.
      return (String)f.invoke(this, arguments, i);
    }
    
    return super.getConstantStringValue(arguments, i);
    
  }
  
  @Override
  public Date getDateValue(final DeferredObject[] arguments, final int i, final PrimitiveCategory[] inputTypes, final Converter[] converters) throws HiveException {
    final Object o = getDateValue__var.isBound() ? getDateValue__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The cast is to java.util.Date, so java.sql.Date and java.sql.Timestamp values also pass
      // because both extend it.
      return (Date)f.invoke(this, arguments, i, inputTypes, converters);
    }
    
    return super.getDateValue(arguments, i, inputTypes, converters);
    
  }
  
  @Override
  public String getFuncName() {
    final Object o = getFuncName__var.isBound() ? getFuncName__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // Returns whatever name string the function yields. A non-String value throws
      // ClassCastException.
      return (String)f.invoke(this);
    }
    
    return super.getFuncName();
    
  }
  
  @Override
  public String getStringValue(final DeferredObject[] arguments, final int i, final Converter[] converters) throws HiveException {
    final Object o = getStringValue__var.isBound() ? getStringValue__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The converters array is passed unchanged, so the function can use the converter that an
      // obtain method stored at index i.
      return (String)f.invoke(this, arguments, i, converters);
    }
    
    return super.getStringValue(arguments, i, converters);
    
  }
  
  @Override
  public Timestamp getTimestampValue(final DeferredObject[] arguments, final int i, final Converter[] converters) throws HiveException {
    final Object o = getTimestampValue__var.isBound() ? getTimestampValue__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The cast is to java.sql.Timestamp, so a plain java.util.Date fails here even though
      // getDateValue accepts one.
      return (Timestamp)f.invoke(this, arguments, i, converters);
    }
    
    return super.getTimestampValue(arguments, i, converters);
    
  }
  
  @Override
  public void checkArgsSize(final ObjectInspector[] arguments, final int min, final int max) throws UDFArgumentLengthException {
    final Object o = checkArgsSize__var.isBound() ? checkArgsSize__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // min and max arrive boxed as Integer objects. The result is ignored, so a wrong argument
      // count must be reported by throwing UDFArgumentLengthException.
      f.invoke(this, arguments, min, max);
      return;
    }
    
    super.checkArgsSize(arguments, min, max);
    
  }
  
  @Override
  public Integer getIntValue(final DeferredObject[] arguments, final int i, final Converter[] converters) throws HiveException {
    final Object o = getIntValue__var.isBound() ? getIntValue__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // Needs an Integer, as in getConstantIntValue, so a plain Clojure Long result fails the
      // cast.
      return (Integer)f.invoke(this, arguments, i, converters);
    }
    
    return super.getIntValue(arguments, i, converters);
    
  }
  
  @Override
  public void close() throws IOException {
    final Object o = close__var.isBound() ? close__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // When the var is bound, the superclass close does not run, so the function must release
      // everything it wants released.
      f.invoke(this);
      return;
    }
    
    super.close();
    
  }
  
  @Override
  public ObjectInspector initialize(final ObjectInspector[] arguments) {
    final Object o = initialize__var.isBound() ? initialize__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The returned inspector describes what evaluate returns, so this function and the
      // sum-evaluate function must agree on the result type.
      return (ObjectInspector)f.invoke(this, arguments);
    }
    
    // GenericUDF declares initialize abstract, so an unbound var leaves no usable default.
    throw new UnsupportedOperationException("initialize");
    
  }
  
  @Override
  public void obtainStringConverter(final ObjectInspector[] arguments, final int i, final PrimitiveCategory[] inputTypes, final Converter[] converters) throws UDFArgumentTypeException {
    final Object o = obtainStringConverter__var.isBound() ? obtainStringConverter__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      f.invoke(this, arguments, i, inputTypes, converters);
      return;
    }
    
    super.obtainStringConverter(arguments, i, inputTypes, converters);
    
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException {
    final Object o = clone__var.isBound() ? clone__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The result is returned uncast. The function alone decides whether the copy shares state
      // with this instance.
      return f.invoke(this);
    }
    
    return super.clone();
    
  }
  
  @Override
  public Long getConstantLongValue(final ObjectInspector[] arguments, final int i) throws UDFArgumentTypeException {
    final Object o = getConstantLongValue__var.isBound() ? getConstantLongValue__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // A Clojure integer result is a Long and passes this cast without conversion.
      return (Long)f.invoke(this, arguments, i);
    }
    
    return super.getConstantLongValue(arguments, i);
    
  }
  
  @Override
  public void obtainIntConverter(final ObjectInspector[] arguments, final int i, final PrimitiveCategory[] inputTypes, final Converter[] converters) throws UDFArgumentTypeException {
    final Object o = obtainIntConverter__var.isBound() ? obtainIntConverter__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // Same contract as the other obtain methods: the result is discarded and the arrays must be
      // filled.
      f.invoke(this, arguments, i, inputTypes, converters);
      return;
    }
    
    super.obtainIntConverter(arguments, i, inputTypes, converters);
    
  }
  
  @Override
  public Double getDoubleValue(final DeferredObject[] arguments, final int i, final Converter[] converters) throws HiveException {
    final Object o = getDoubleValue__var.isBound() ? getDoubleValue__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // Clojure float literals are Double and pass this cast. A whole number such as 3 is a Long
      // and fails, so return 3.0 or (double 3).
      return (Double)f.invoke(this, arguments, i, converters);
    }
    
    return super.getDoubleValue(arguments, i, converters);
    
  }
  
  @Override
  public void checkArgPrimitive(final ObjectInspector[] arguments, final int i) throws UDFArgumentTypeException {
    final Object o = checkArgPrimitive__var.isBound() ? checkArgPrimitive__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // Reports a non-primitive argument only by throwing, since any return value is dropped.
      f.invoke(this, arguments, i);
      return;
    }
    
    super.checkArgPrimitive(arguments, i);
    
  }
  
  @Override
  public String getArgOrder(final int i) {
    final Object o = getArgOrder__var.isBound() ? getArgOrder__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // The index is boxed to an Integer. A non-String result fails the cast.
      return (String)f.invoke(this, i);
    }
    
    return super.getArgOrder(i);
    
  }
  
  @Override
  public String getStandardDisplayString(final String name, final String[] children, final String extra) {
    // The signature-specific var takes precedence over the generic one
    Object o = getStandardDisplayStringStringArrayString__var.isBound() ? getStandardDisplayStringStringArrayString__var.get() : null;
    if (o == null) {
      // The generic var receives four arguments here (this, name, children, extra), one more than
      // from the two-argument overload.
      o = getStandardDisplayString__var.isBound() ? getStandardDisplayString__var.get() : null;
    }
    if (o != null) {
      final IFn f = ((IFn)o);
      return (String)f.invoke(this, name, children, extra);
    }
    
    return super.getStandardDisplayString(name, children, extra);
    
  }
  
  @Override
  public String[] getRequiredFiles() {
    final Object o = getRequiredFiles__var.isBound() ? getRequiredFiles__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // As with getRequiredJars, the function must return a real String array, not a Clojure
      // sequence or vector.
      return (String[])f.invoke(this);
    }
    
    return super.getRequiredFiles();
    
  }
  
  @Override
  public boolean equals(final Object o) {
    // The local is named o1 because the parameter o is the object being compared.
    final Object o1 = equals__var.isBound() ? equals__var.get() : null;
    if (o1 != null) {
      final IFn f = ((IFn)o1);
      // The result is cast to Boolean and unboxed. A nil result throws NullPointerException, and a
      // truthy non-Boolean value such as 1 throws ClassCastException.
      return (Boolean)f.invoke(this, o);
    }
    
    return super.equals(o);
    
  }
  
  @Override
  public String getDisplayString(final String[] children) {
    final Object o = getDisplayString__var.isBound() ? getDisplayString__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // Receives the children's display strings as a Java array. A non-String result fails the
      // cast.
      return (String)f.invoke(this, children);
    }
    
    // GenericUDF declares getDisplayString abstract, so an unbound var cannot fall back.
    throw new UnsupportedOperationException("getDisplayString");
    
  }
  
  @Override
  public int hashCode() {
    final Object o = hashCode__var.isBound() ? hashCode__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // Any Number is accepted and narrowed with intValue. For example, a Long of 4294967297
      // becomes 1. If equals is delegated, this should be delegated consistently so that equal
      // objects hash alike.
      return ((Number)f.invoke(this)).intValue();
    }
    
    return super.hashCode();
    
  }
  
  @Override
  public void copyToNewInstance(final Object newInstance) throws UDFArgumentException {
    final Object o = copyToNewInstance__var.isBound() ? copyToNewInstance__var.get() : null;
    if (o != null) {
      final IFn f = ((IFn)o);
      // When the var is bound, the superclass copy into newInstance does not run, so the function
      // must copy every value the new instance needs.
      f.invoke(this, newInstance);
      return;
    }
    
    super.copyToNewInstance(newInstance);
    
  }

}

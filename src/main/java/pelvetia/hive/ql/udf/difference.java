/*
 * Extends Hive's GenericUDF with a class whose methods hold no logic of their own and are wired at
 * run time to Clojure functions. Class initialisation loads the Clojure code first, then interns
 * one private Var per overridden method, or three for the two display-string overloads. Every call
 * reads its Var afresh, runs the bound function if there is one, and otherwise takes the
 * superclass path. Hive's usual order still holds: initialize fixes the result ObjectInspector,
 * evaluate runs per row, and close ends the instance. The Clojure side shares no state with this
 * class beyond the instance it is handed.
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

/**
 * Hive UDF whose every overridable method defers to a function in the Clojure namespace
 * pelvetia.hive.ql.udf named "difference-" plus the method name. A method falls back to the
 * GenericUDF behaviour when that function is unbound or nil, or throws
 * UnsupportedOperationException where that behaviour is abstract. Each function gets this instance
 * first, then the Java arguments in order; int arguments arrive boxed as Integer.
 */
public class difference extends GenericUDF {
   // Loads the Clojure namespace that provides the method implementations
   static {
       // The path is resolved against the classpath, so the Clojure source or its compiled init
       // class must be on it. Static initialisers run in textual order, so this load finishes
       // before any Var field below is interned and can already find the definitions. If loading
       // throws, class initialisation fails with ExceptionInInitializerError and the class cannot
       // be used afterwards.
       RT.var("clojure.core","load").invoke("/pelvetia/hive/ql/udf");
       
   }
   /**
    * internPrivate finds the Var if the load defined it and otherwise creates it unbound, so
    * isBound stays false until something defines it. The Var is looked up once, but its value is
    * read on every call, so redefining or altering its root takes effect on the next call without
    * reloading this class.
    */
   private static final Var getUdfNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getUdfName");

   /**
    * The function's result is cast to String, so any other non-nil type fails with
    * ClassCastException at this call.
    */
   public String getUdfName() {if (getUdfNameVar.isBound() && getUdfNameVar.get() != null){
   IFn f = (IFn) getUdfNameVar.get();
   return (String) f.invoke(this);
   }else{return super.getUdfName();}}

   private static final Var obtainDateConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainDateConverter");

   /**
    * The function's return value is discarded. The only way to hand back a converter or input type
    * is to write into the arrays passed in, at index i, as the superclass version does.
    */
   public void obtainDateConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {if (obtainDateConverterVar.isBound() && obtainDateConverterVar.get() != null){
   IFn f = (IFn) obtainDateConverterVar.get();
   f.invoke(this, arguments, i, inputTypes, converters);
   }else{super.obtainDateConverter(arguments, i, inputTypes, converters);}}

   private static final Var getConstantIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getConstantIntValue");

   /**
    * The cast needs a java.lang.Integer. A plain Clojure integer literal is a Long and would fail
    * here, so the function must return an int-coerced value or nil.
    */
   public Integer getConstantIntValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {if (getConstantIntValueVar.isBound() && getConstantIntValueVar.get() != null){
   IFn f = (IFn) getConstantIntValueVar.get();
   return (Integer) f.invoke(this, arguments, i);
   }else{return super.getConstantIntValue(arguments, i);}}

   private static final Var getLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getLongValue");

   /**
    * Clojure integer arithmetic yields Long by default, so the usual result passes this cast
    * unchanged.
    */
   public Long getLongValue(GenericUDF.DeferredObject[] arguments, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException {if (getLongValueVar.isBound() && getLongValueVar.get() != null){
   IFn f = (IFn) getLongValueVar.get();
   return (Long) f.invoke(this, arguments, i, converters);
   }else{return super.getLongValue(arguments, i, converters);}}

   private static final Var obtainDoubleConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainDoubleConverter");

   /**
    * As with the other obtain methods, the result is ignored and the effect must come through the
    * converters and inputTypes arrays.
    */
   public void obtainDoubleConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {if (obtainDoubleConverterVar.isBound() && obtainDoubleConverterVar.get() != null){
   IFn f = (IFn) obtainDoubleConverterVar.get();
   f.invoke(this, arguments, i, inputTypes, converters);
   }else{super.obtainDoubleConverter(arguments, i, inputTypes, converters);}}

   private static final Var configureVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-configure");

   /**
    * Takes the MapredContext when Hive supplies one. The function gets the context as its second
    * argument, and anything it keeps must be stored by the Clojure side.
    */
   public void configure(MapredContext context) {if (configureVar.isBound() && configureVar.get() != null){
   IFn f = (IFn) configureVar.get();
   f.invoke(this, context);
   }else{super.configure(context);}}

   private static final Var toStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-toString");

   /**
    * Because toString is overridden, every string conversion of this UDF, including logging and
    * string concatenation, runs the Clojure function whenever it is bound.
    */
   public String toString() {if (toStringVar.isBound() && toStringVar.get() != null){
   IFn f = (IFn) toStringVar.get();
   return (String) f.invoke(this);
   }else{return super.toString();}}

   private static final Var flipVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-flip");

   /**
    * The result must be a GenericUDF, possibly this instance, or the cast throws.
    */
   public GenericUDF flip() {if (flipVar.isBound() && flipVar.get() != null){
   IFn f = (IFn) flipVar.get();
   return (GenericUDF) f.invoke(this);
   }else{return super.flip();}}

   private static final Var obtainLongConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainLongConverter");

   public void obtainLongConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {if (obtainLongConverterVar.isBound() && obtainLongConverterVar.get() != null){
   IFn f = (IFn) obtainLongConverterVar.get();
   f.invoke(this, arguments, i, inputTypes, converters);
   }else{super.obtainLongConverter(arguments, i, inputTypes, converters);}}

   private static final Var initializeAndFoldConstantsVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-initializeAndFoldConstants");

   /**
    * When unbound, the superclass version runs and calls initialize on this object. That call
    * still reaches the Clojure initialize function through the override below. A bound function
    * here replaces that path and must call initialize itself if it needs it.
    */
   public ObjectInspector initializeAndFoldConstants(ObjectInspector[] arguments) throws UDFArgumentException {if (initializeAndFoldConstantsVar.isBound() && initializeAndFoldConstantsVar.get() != null){
   IFn f = (IFn) initializeAndFoldConstantsVar.get();
   return (ObjectInspector) f.invoke(this, arguments);
   }else{return super.initializeAndFoldConstants(arguments);}}

   private static final Var getStandardDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getStandardDisplayString");
   /**
    * Overload-specific Vars carry the parameter types in their names, with String<> standing for a
    * String array, so each overload can be given its own function.
    */
   private static final Var getStandardDisplayStringStrArrVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getStandardDisplayString-String-String<>");
   private static final Var getStandardDisplayStringStrArrStrVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getStandardDisplayString-String-String<>-String");
   // The overload-specific implementation wins over the generic one
   public String getStandardDisplayString(String name, String[] childEpxrs) {
      if (getStandardDisplayStringStrArrVar.isBound() && getStandardDisplayStringStrArrVar.get() != null){
        IFn f = (IFn) getStandardDisplayStringStrArrVar.get();
        return (String) f.invoke(this, name, childEpxrs);
      }else{
        // The generic Var is called here with three arguments: the instance, the name and the
        // child expressions.
        if (getStandardDisplayStringVar.isBound() && getStandardDisplayStringVar.get() != null){
          IFn f = (IFn) getStandardDisplayStringVar.get();
          return (String) f.invoke(this, name, childEpxrs);
        }else{
          return super.getStandardDisplayString(name, childEpxrs);
        }
      }
   }
   public String getStandardDisplayString(String name, String[] childEpxrs, String addStr) {
      if (getStandardDisplayStringStrArrStrVar.isBound() && getStandardDisplayStringStrArrStrVar.get() != null){
        IFn f = (IFn) getStandardDisplayStringStrArrStrVar.get();
        return (String) f.invoke(this, name, childEpxrs,addStr);
      }else{
        // Here the same generic Var gets four arguments, the extra string last. A single generic
        // function meant to serve both overloads must therefore accept both arities, or one
        // overload fails with an arity error.
        if (getStandardDisplayStringVar.isBound() && getStandardDisplayStringVar.get() != null){
          IFn f = (IFn) getStandardDisplayStringVar.get();
          return (String) f.invoke(this, name, childEpxrs,addStr);
        }else{
          return super.getStandardDisplayString(name, childEpxrs,addStr);
        }
      }
   }
 
   private static final Var obtainTimestampConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainTimestampConverter");

   /**
    * Same contract as the other obtain methods: result ignored, output written into the passed
    * arrays at index i.
    */
   public void obtainTimestampConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {if (obtainTimestampConverterVar.isBound() && obtainTimestampConverterVar.get() != null){
   IFn f = (IFn) obtainTimestampConverterVar.get();
   f.invoke(this, arguments, i, inputTypes, converters);
   }else{super.obtainTimestampConverter(arguments, i, inputTypes, converters);}}

   private static final Var evaluateVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-evaluate");

   /**
    * The result is returned uncast, so any object or null is allowed. Hive reads it with the
    * ObjectInspector that initialize returned, so the two functions must agree on the value's
    * shape.
    */
   public Object evaluate(GenericUDF.DeferredObject[] arguments) {if (evaluateVar.isBound() && evaluateVar.get() != null){
   IFn f = (IFn) evaluateVar.get();
   return f.invoke(this, arguments);
   }else{throw new UnsupportedOperationException("evaluate");}}

   private static final Var getRequiredJarsVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getRequiredJars");

   /**
    * The cast needs a real Java String array. A Clojure vector or list fails with
    * ClassCastException, so the function must build one, for example with into-array.
    */
   public String[] getRequiredJars() {if (getRequiredJarsVar.isBound() && getRequiredJarsVar.get() != null){
   IFn f = (IFn) getRequiredJarsVar.get();
   return (String[]) f.invoke(this);
   }else{return super.getRequiredJars();}}

   private static final Var checkArgGroupsVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-checkArgGroups");

   /**
    * The check's outcome is signalled only by throwing; a normal return means the argument at
    * index i passed, whatever the function returns.
    */
   public void checkArgGroups(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, PrimitiveObjectInspectorUtils.PrimitiveGrouping[] grp) throws UDFArgumentTypeException {if (checkArgGroupsVar.isBound() && checkArgGroupsVar.get() != null){
   IFn f = (IFn) checkArgGroupsVar.get();
   f.invoke(this, arguments, i, inputTypes, grp);
   }else{super.checkArgGroups(arguments, i, inputTypes, grp);}}

   private static final Var getConstantStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getConstantStringValue");

   public String getConstantStringValue(ObjectInspector[] arguments, int i) {if (getConstantStringValueVar.isBound() && getConstantStringValueVar.get() != null){
   IFn f = (IFn) getConstantStringValueVar.get();
   return (String) f.invoke(this, arguments, i);
   }else{return super.getConstantStringValue(arguments, i);}}

   private static final Var getDateValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getDateValue");

   /**
    * The cast is to java.util.Date, so java.sql.Date and java.sql.Timestamp results pass as
    * subclasses.
    */
   public Date getDateValue(GenericUDF.DeferredObject[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws HiveException {if (getDateValueVar.isBound() && getDateValueVar.get() != null){
   IFn f = (IFn) getDateValueVar.get();
   return (Date) f.invoke(this, arguments, i, inputTypes, converters);
   }else{return super.getDateValue(arguments, i, inputTypes, converters);}}

   private static final Var getFuncNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getFuncName");

   public String getFuncName() {if (getFuncNameVar.isBound() && getFuncNameVar.get() != null){
   IFn f = (IFn) getFuncNameVar.get();
   return (String) f.invoke(this);
   }else{return super.getFuncName();}}

   private static final Var obtainStringConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainStringConverter");

   public void obtainStringConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {if (obtainStringConverterVar.isBound() && obtainStringConverterVar.get() != null){
   IFn f = (IFn) obtainStringConverterVar.get();
   f.invoke(this, arguments, i, inputTypes, converters);
   }else{super.obtainStringConverter(arguments, i, inputTypes, converters);}}

   private static final Var getStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getStringValue");

   /**
    * Returns the function's value as a String; nil passes through as null.
    */
   public String getStringValue(GenericUDF.DeferredObject[] arguments, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException {if (getStringValueVar.isBound() && getStringValueVar.get() != null){
   IFn f = (IFn) getStringValueVar.get();
   return (String) f.invoke(this, arguments, i, converters);
   }else{return super.getStringValue(arguments, i, converters);}}

   private static final Var getTimestampValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getTimestampValue");

   /**
    * Unlike getDateValue, this cast needs java.sql.Timestamp exactly or a subclass, so a plain
    * java.util.Date fails here.
    */
   public Timestamp getTimestampValue(GenericUDF.DeferredObject[] arguments, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException {if (getTimestampValueVar.isBound() && getTimestampValueVar.get() != null){
   IFn f = (IFn) getTimestampValueVar.get();
   return (Timestamp) f.invoke(this, arguments, i, converters);
   }else{return super.getTimestampValue(arguments, i, converters);}}

   private static final Var checkArgsSizeVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-checkArgsSize");

   /**
    * Both bounds reach the function boxed, in the order given. The function signals a size outside
    * them only by throwing, since its return value is ignored.
    */
   public void checkArgsSize(ObjectInspector[] arguments, int i1, int i2) throws UDFArgumentLengthException {if (checkArgsSizeVar.isBound() && checkArgsSizeVar.get() != null){
   IFn f = (IFn) checkArgsSizeVar.get();
   f.invoke(this, arguments, i1, i2);
   }else{super.checkArgsSize(arguments, i1, i2);}}

   private static final Var getArgOrderVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getArgOrder");

   /**
    * The int index reaches the function boxed as an Integer, and the result must be a String or
    * nil.
    */
   public String getArgOrder(int i) {if (getArgOrderVar.isBound() && getArgOrderVar.get() != null){
   IFn f = (IFn) getArgOrderVar.get();
   return (String) f.invoke(this, i);
   }else{return super.getArgOrder(i);}}

   private static final Var closeVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-close");

   /**
    * Called once Hive is done with the instance. When bound, the function takes over and the
    * superclass close runs only if it calls it.
    */
   public void close() throws IOException {if (closeVar.isBound() && closeVar.get() != null){
   IFn f = (IFn) closeVar.get();
   f.invoke(this);
   }else{super.close();}}

   private static final Var initializeVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-initialize");

   /**
    * Unlike most methods here, there is no superclass fallback, so a UDF whose initialize Var is
    * unbound cannot be set up at all. The returned ObjectInspector fixes how every later evaluate
    * result is read.
    */
   public ObjectInspector initialize(ObjectInspector[] arguments) {if (initializeVar.isBound() && initializeVar.get() != null){
   IFn f = (IFn) initializeVar.get();
   return (ObjectInspector) f.invoke(this, arguments);
   }else{throw new UnsupportedOperationException("initialize");}}

   private static final Var getDoubleValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getDoubleValue");

   /**
    * Clojure floating-point values are Double by default, so ordinary results pass this cast. A
    * Clojure ratio or integer result would not.
    */
   public Double getDoubleValue(GenericUDF.DeferredObject[] arguments, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException {if (getDoubleValueVar.isBound() && getDoubleValueVar.get() != null){
   IFn f = (IFn) getDoubleValueVar.get();
   return (Double) f.invoke(this, arguments, i, converters);
   }else{return super.getDoubleValue(arguments, i, converters);}}

   private static final Var cloneVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-clone");

   /**
    * The function's result is returned as is, with no check that it is a copy or even a
    * GenericUDF.
    */
   public Object clone() throws CloneNotSupportedException {if (cloneVar.isBound() && cloneVar.get() != null){
   IFn f = (IFn) cloneVar.get();
   return  f.invoke(this);
   }else{return super.clone();}}

   private static final Var hashCodeVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-hashCode");

   /**
    * Any Number is accepted and narrowed with intValue, which keeps the low 32 bits. For example,
    * a Clojure Long 4294967297 (2^32 + 1) gives a hash of 1.
    */
   public int hashCode() {if (hashCodeVar.isBound() && hashCodeVar.get() != null){
   IFn f = (IFn) hashCodeVar.get();
   return ((Number) f.invoke(this)).intValue();
   }else{return super.hashCode();}}

   private static final Var getDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getDisplayString");

   /**
    * The superclass leaves this method abstract, so without a bound function any request for this
    * UDF's display string fails.
    */
   public String getDisplayString(String[] arguments) {if (getDisplayStringVar.isBound() && getDisplayStringVar.get() != null){
   IFn f = (IFn) getDisplayStringVar.get();
   return (String) f.invoke(this, arguments);
   }else{throw new UnsupportedOperationException("getDisplayString");}}

   private static final Var copyToNewInstanceVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-copyToNewInstance");

   /**
    * The target arrives uncast as Object. A bound function replaces the superclass copy, so
    * anything the superclass would copy is copied only if the function does it.
    */
   public void copyToNewInstance(Object newInstance) throws UDFArgumentException {if (copyToNewInstanceVar.isBound() && copyToNewInstanceVar.get() != null){
   IFn f = (IFn) copyToNewInstanceVar.get();
   f.invoke(this, newInstance);
   }else{super.copyToNewInstance(newInstance);}}

   private static final Var getConstantLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getConstantLongValue");

   /**
    * Returns a Long, so Clojure's default integer results fit. Nil passes through as null.
    */
   public Long getConstantLongValue(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {if (getConstantLongValueVar.isBound() && getConstantLongValueVar.get() != null){
   IFn f = (IFn) getConstantLongValueVar.get();
   return (Long) f.invoke(this, arguments, i);
   }else{return super.getConstantLongValue(arguments, i);}}

   private static final Var getIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getIntValue");

   public Integer getIntValue(GenericUDF.DeferredObject[] arguments, int i, ObjectInspectorConverters.Converter[] converters) throws HiveException {if (getIntValueVar.isBound() && getIntValueVar.get() != null){
   IFn f = (IFn) getIntValueVar.get();
   return (Integer) f.invoke(this, arguments, i, converters);
   }else{return super.getIntValue(arguments, i, converters);}}

   private static final Var obtainIntConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-obtainIntConverter");

   /**
    * Same array-output contract as the other obtain methods; the function's return value is
    * dropped.
    */
   public void obtainIntConverter(ObjectInspector[] arguments, int i, PrimitiveObjectInspector.PrimitiveCategory[] inputTypes, ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {if (obtainIntConverterVar.isBound() && obtainIntConverterVar.get() != null){
   IFn f = (IFn) obtainIntConverterVar.get();
   f.invoke(this, arguments, i, inputTypes, converters);
   }else{super.obtainIntConverter(arguments, i, inputTypes, converters);}}

   private static final Var checkArgPrimitiveVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-checkArgPrimitive");

   /**
    * Failure is reported only through an exception. The function's result plays no part.
    */
   public void checkArgPrimitive(ObjectInspector[] arguments, int i) throws UDFArgumentTypeException {if (checkArgPrimitiveVar.isBound() && checkArgPrimitiveVar.get() != null){
   IFn f = (IFn) checkArgPrimitiveVar.get();
   f.invoke(this, arguments, i);
   }else{super.checkArgPrimitive(arguments, i);}}

   private static final Var getRequiredFilesVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-getRequiredFiles");

   /**
    * Like getRequiredJars, the result must be a Java String array, not a Clojure collection.
    */
   public String[] getRequiredFiles() {if (getRequiredFilesVar.isBound() && getRequiredFilesVar.get() != null){
   IFn f = (IFn) getRequiredFilesVar.get();
   return (String[]) f.invoke(this);
   }else{return super.getRequiredFiles();}}

   private static final Var equalsVar = Var.internPrivate("pelvetia.hive.ql.udf", "difference-equals");

   /**
    * The result is cast to Boolean and unboxed, so the function must return a real boolean.
    * Binding only one of equals and hashCode splits them between Clojure and the superclass, and
    * then equal instances need not share a hash code.
    */
   public boolean equals(Object o) {if (equalsVar.isBound() && equalsVar.get() != null){
   IFn f = (IFn) equalsVar.get();
   return (Boolean) f.invoke(this, o);
   }else{return super.equals(o);}}

}

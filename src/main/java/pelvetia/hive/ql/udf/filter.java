/*
 * Builds a Hive GenericUDF whose behaviour is supplied by Clojure functions. Every overriding
 * method looks up a Var in the pelvetia.hive.ql.udf namespace named filter-<method>. When that Var
 * is bound, the method calls its function with this followed by the method's own arguments, and
 * casts the result to the Java return type. Each call reads the Var afresh, so redefining a
 * function in the running namespace changes the UDF at once, and leaving it undefined brings back
 * the inherited behaviour.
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

// Each method delegates to the matching bound var in the Clojure namespace, falling back to GenericUDF.
// Where the GenericUDF method is abstract, it throws UnsupportedOperationException instead.
public class filter extends GenericUDF {
  /**
   * Each Var is interned as private in the pelvetia.hive.ql.udf namespace, which is created if
   * needed. It stays unbound until the loaded Clojure code defines a function with the same name,
   * and the Java method with the matching name reads it on every call.
   */
  private static final Var getUdfNameVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getUdfName");
  private static final Var obtainDateConverterVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-obtainDateConverter");
  private static final Var getConstantIntValueVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getConstantIntValue");
  private static final Var getLongValueVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getLongValue");
  private static final Var obtainDoubleConverterVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-obtainDoubleConverter");
  private static final Var configureVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-configure");
  private static final Var toStringVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-toString");
  private static final Var flipVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-flip");
  private static final Var obtainLongConverterVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-obtainLongConverter");
  private static final Var initializeAndFoldConstantsVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-initializeAndFoldConstants");
  private static final Var getStandardDisplayStringVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getStandardDisplayString");
  private static final Var obtainTimestampConverterVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-obtainTimestampConverter");
  private static final Var evaluateVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-evaluate");
  private static final Var getRequiredJarsVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getRequiredJars");
  private static final Var checkArgGroupsVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-checkArgGroups");
  private static final Var getConstantStringValueVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getConstantStringValue");
  private static final Var getDateValueVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getDateValue");
  private static final Var getFuncNameVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getFuncName");
  private static final Var getStringValueVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getStringValue");
  private static final Var getTimestampValueVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getTimestampValue");
  private static final Var checkArgsSizeVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-checkArgsSize");
  private static final Var getArgOrderVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getArgOrder");
  private static final Var closeVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-close");
  private static final Var initializeVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-initialize");
  private static final Var getDoubleValueVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getDoubleValue");
  private static final Var cloneVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-clone");
  private static final Var hashCodeVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-hashCode");
  private static final Var getDisplayStringVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getDisplayString");
  private static final Var copyToNewInstanceVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-copyToNewInstance");
  private static final Var getConstantLongValueVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getConstantLongValue");
  private static final Var getIntValueVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getIntValue");
  private static final Var obtainIntConverterVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-obtainIntConverter");
  private static final Var checkArgPrimitiveVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-checkArgPrimitive");
  private static final Var getRequiredFilesVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getRequiredFiles");
  private static final Var obtainStringConverterVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-obtainStringConverter");
  private static final Var equalsVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-equals");
  /**
   * This Var serves only the two-argument getStandardDisplayString. Its name spells out the
   * parameter types so it differs from the shared filter-getStandardDisplayString Var, which that
   * method tries second.
   */
  private static final Var getStandardDisplayStringArrVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getStandardDisplayString-String-String<>");
  /**
   * This Var serves only the overload that takes a suffix, and is checked before the shared
   * filter-getStandardDisplayString Var.
   */
  private static final Var getStandardDisplayStringArrStrVar = Var.internPrivate(
      "pelvetia.hive.ql.udf", "filter-getStandardDisplayString-String-String<>-String");
  static {
    // This block runs after every static Var field above, because Java initializes statics in
    // textual order, so the definitions made by load bind Vars that are already interned.
    // clojure.core/load resolves the path on the classpath as source or a compiled class. Any
    // failure aborts class initialization with an ExceptionInInitializerError.
    RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
  }
  
  public Integer getIntValue(GenericUDF.DeferredObject[] args,int i,ObjectInspectorConverters.Converter[] converters) throws HiveException {
    // The isBound test keeps an undefined function from being fetched and invoked, so an unbound
    // Var sends the call to GenericUDF instead. The result is cast to Integer, so the Clojure
    // function must return an Integer (for example via int) rather than Clojure's default Long, or
    // a ClassCastException follows.
    Object v = getIntValueVar.isBound()?getIntValueVar.get():null;
    if(v!=null)
      return ((Integer)((IFn) v).invoke(this , args , i , converters));
    else
      return super.getIntValue(args , i , converters);
  }
  
  public String getStandardDisplayString(String functionName , String[] children){
    // The lookup tries the Var specific to this two-argument overload first, then the shared
    // filter-getStandardDisplayString Var. The inherited version runs only when both are unbound.
    Object v = getStandardDisplayStringArrVar.isBound()?getStandardDisplayStringArrVar.get():null;
    if(v==null){
      v = getStandardDisplayStringVar.isBound()?getStandardDisplayStringVar.get():null;
      if(v==null)
        return super.getStandardDisplayString( functionName , children );
    }
    // Whichever Var was found receives this, functionName and children. The three-argument
    // overload passes the shared Var one more argument, so a function bound there must accept both
    // arities.
    return ((String)((IFn) v).invoke(this, functionName , children ));

  }
  
  public void obtainIntConverter(ObjectInspector[] arguments,int i,PrimitiveObjectInspector.PrimitiveCategory[] inputTypes,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
    // The Clojure function's return value is discarded here. Because the method is void, the only
    // way a bound function can hand back a converter or input type is by writing into the passed
    // arrays at index i.
    Object v = obtainIntConverterVar.isBound()?obtainIntConverterVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this , arguments , i , inputTypes , converters);
    else
      super.obtainIntConverter( arguments , i , inputTypes , converters );
  }
  
  public String[] getRequiredJars(){
    Object v = getRequiredJarsVar.isBound()?getRequiredJarsVar.get():null;
    // The result is cast to String[], so the function must return a Java array, for example from
    // into-array, not a Clojure vector; nil also passes the cast.
    return v!=null?((String[])((IFn) v).invoke(this )):super.getRequiredJars();
  }
  
  public ObjectInspector initializeAndFoldConstants(ObjectInspector[] arguments) throws UDFArgumentException {
    // When this Var is bound, its function fully replaces the inherited method, so any
    // initialization and constant folding it needs must happen on the Clojure side.
    Object v = initializeAndFoldConstantsVar.isBound()?initializeAndFoldConstantsVar.get():null;
    if(v!=null)
      return ((ObjectInspector) ((IFn) v).invoke(this , arguments ));
    else
      return super.initializeAndFoldConstants( arguments );
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException {
    // The function's result is returned without a cast, so it may be any object. With no binding,
    // Object.clone runs, which throws CloneNotSupportedException unless the class is Cloneable.
    Object v = cloneVar.isBound()?cloneVar.get():null;
    if(v!=null)
      return ((IFn) v).invoke(this );
    else
      return super.clone();
  }

  public void copyToNewInstance(Object newInstance) throws UDFArgumentException {
    // The function receives this and the target instance. A bound function replaces the inherited
    // copy, so any state that should carry over to newInstance must be copied by it.
    Object v = copyToNewInstanceVar.isBound()?copyToNewInstanceVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this , newInstance);
    else
      super.copyToNewInstance( newInstance );
  }
  
  public boolean equals(Object obj){
    Object v = equalsVar.isBound()?equalsVar.get():null;
    // The result is cast to Boolean and unboxed, so the function must return true or false; a nil
    // result throws a NullPointerException. Keep filter-equals and filter-hashCode consistent,
    // since objects equal under one must share a hash under the other.
    return v!=null?((Boolean)((IFn) v).invoke(this , obj)).booleanValue():super.equals( obj );
  }
  
  public void close() throws IOException {
    // When bound, the Clojure function runs instead of the inherited close and its result is
    // ignored. The IOException in the signature is what the inherited version may throw.
    Object v = closeVar.isBound()?closeVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this );
    else
      super.close();
  }
  
  public Timestamp getTimestampValue(GenericUDF.DeferredObject[] args,int i,ObjectInspectorConverters.Converter[] converters) throws HiveException {
    // The result is cast to the java.sql.Timestamp imported here, so the function must return that
    // class or nil.
    Object v = getTimestampValueVar.isBound()?getTimestampValueVar.get():null;
    if(v!=null)
      return ((Timestamp) ((IFn) v).invoke(this , args , i , converters));
    else
      return super.getTimestampValue( args , i , converters );
  }

  public void checkArgsSize(ObjectInspector[] arguments,int i1,int i2) throws UDFArgumentLengthException {
    // In this validation hook the return value is dropped, so a bound function can reject the
    // argument count only by throwing. Java autoboxes i1 and i2, so the function receives them as
    // Integers.
    Object v = checkArgsSizeVar.isBound()?checkArgsSizeVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this , arguments , i1 , i2);
    else
      super.checkArgsSize( arguments , i1 , i2 );
  }
  
  public GenericUDF flip(){
    Object v = flipVar.isBound()?flipVar.get():null;
    // The result is cast to GenericUDF, so the function must return a GenericUDF instance or nil.
    return v!=null?((GenericUDF) ((IFn) v).invoke(this )):super.flip();
  }

  public String getDisplayString(String[] children){
    Object v = getDisplayStringVar.isBound()?getDisplayStringVar.get():null;
    // There is no inherited body to fall back to here, so any attempt to display this UDF fails
    // with UnsupportedOperationException unless filter-getDisplayString is defined.
    if(v!=null)
      return ((String) ((IFn) v).invoke(this , children));
    else
      throw new UnsupportedOperationException("getDisplayString");
  }
  
  public void checkArgGroups(ObjectInspector[] arguments,int i,PrimitiveObjectInspector.PrimitiveCategory[] inputTypes,PrimitiveObjectInspectorUtils.PrimitiveGrouping[] grps) throws UDFArgumentTypeException {
    // As with the other check methods, a rejection must be raised as an exception from the Clojure
    // function. The arguments, inputTypes and grps arrays are passed through unchanged.
    Object v = checkArgGroupsVar.isBound()?checkArgGroupsVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this , arguments , i , inputTypes , grps);
    else
      super.checkArgGroups( arguments , i , inputTypes , grps );
  }

  
  public String getUdfName(){
    Object v = getUdfNameVar.isBound()?getUdfNameVar.get():null;
    // The result is cast to String; with no binding, the inherited name is returned.
    return v!=null?((String)((IFn) v).invoke(this )):super.getUdfName();
  }
  
  public ObjectInspector initialize(ObjectInspector[] arguments){
    // Nothing can set up this UDF without this Var. The ObjectInspector its function returns
    // describes the values evaluate will produce, and with no binding the method throws
    // immediately.
    Object v = initializeVar.isBound()?initializeVar.get():null;
    if(v!=null)
      return ((ObjectInspector) ((IFn) v).invoke(this , arguments ));
    else
      throw new UnsupportedOperationException("initialize");
  }
  
  public void obtainStringConverter(ObjectInspector[] arguments,int i,PrimitiveObjectInspector.PrimitiveCategory[] inputTypes,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
    // The result is dropped, as in the other obtain methods, so a bound function must record its
    // converter by writing into converters or inputTypes.
    Object v = obtainStringConverterVar.isBound()?obtainStringConverterVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this , arguments , i , inputTypes , converters);
    else
      super.obtainStringConverter( arguments , i , inputTypes , converters );
  }
  
  public int hashCode(){
    Object v = hashCodeVar.isBound()?hashCodeVar.get():null;
    // Any Number is accepted and narrowed with intValue, so a Clojure Long works. A value outside
    // the int range keeps only its low 32 bits: 4294967297 becomes 1.
    return v!=null?((Number)((IFn) v).invoke(this)).intValue():super.hashCode();
  }

  
  public String toString(){
    Object v = toStringVar.isBound()?toStringVar.get():null;
    // The result is cast to String; with no binding, the inherited toString runs.
    return v!=null?((String)((IFn) v).invoke(this )):super.toString();
  }
  
  public String getStandardDisplayString(String functionName , String[] children,String suffix){
    Object v = getStandardDisplayStringArrStrVar.isBound()?getStandardDisplayStringArrStrVar.get():null;
    // This overload uses the same two-step lookup as the two-argument form, and only falls through
    // to GenericUDF when neither Var is bound.
    if(v==null){
      v = getStandardDisplayStringVar.isBound()?getStandardDisplayStringVar.get():null;
      if( v==null )
        return super.getStandardDisplayString( functionName , children , suffix );
    }
    // The suffix is passed as a fourth argument after this, functionName and children.
    return ((String)((IFn) v).invoke(this, functionName , children , suffix ));
  }
  
  public Integer getConstantIntValue(ObjectInspector[] arguments,int index) throws UDFArgumentTypeException {
    Object v = getConstantIntValueVar.isBound()?getConstantIntValueVar.get():null;
    // The cast to Integer applies here too, so the function must return an Integer or nil, not a
    // Long.
    if(v!=null)
      return (Integer)((IFn) v).invoke(this , arguments , index);
    else
      return super.getConstantIntValue( arguments , index );
  }
  
  public String getArgOrder(int i){
    Object v = getArgOrderVar.isBound()?getArgOrderVar.get():null;
    // i is boxed explicitly, so the function receives an Integer, for example 0 for the first
    // argument, and must return a String.
    return v!=null?((String)((IFn) v).invoke(this , Integer.valueOf(i))):super.getArgOrder( i );
  }
  
  public Object evaluate(GenericUDF.DeferredObject[] args){
    Object v = evaluateVar.isBound()?evaluateVar.get():null;
    // The function's result goes back to Hive uncast, so it must match the ObjectInspector that
    // initialize returned.
    if(v!=null)
      return ((IFn) v).invoke(this , args);
    else
      throw new UnsupportedOperationException("evaluate");
  }

  public String getStringValue(GenericUDF.DeferredObject[] args,int i,ObjectInspectorConverters.Converter[] converters) throws HiveException {
    // The result is cast to String; nil passes the cast and is returned as is.
    Object v = getStringValueVar.isBound()?getStringValueVar.get():null;
    if(v!=null)
      return ((String) ((IFn) v).invoke(this , args , i , converters ));
    else
      return super.getStringValue( args , i , converters );
  }
  
  public Long getLongValue(GenericUDF.DeferredObject[] args,int i,ObjectInspectorConverters.Converter[] converters) throws HiveException {
    // The result is cast to Long, which is what Clojure integer arithmetic produces, so, unlike
    // getIntValue, no narrowing is needed in the Clojure function.
    Object v = getLongValueVar.isBound()?getLongValueVar.get():null;
    if(v!=null)
      return ((Long)((IFn) v).invoke(this , args , i , converters));
    else
      return super.getLongValue( args , i , converters );
  }
  
  public void configure(MapredContext mapredcontext){
    // The function receives this and the MapredContext. When it is bound, the inherited configure
    // does not run at all.
    Object v = configureVar.isBound()?configureVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this , mapredcontext);
    else
      super.configure( mapredcontext );
  }

  
  public String getFuncName(){
    Object v = getFuncNameVar.isBound()?getFuncNameVar.get():null;
    // The result is cast to String; with no binding, the inherited function name is returned.
    return v!=null?((String)((IFn) v).invoke(this )):super.getFuncName();
  }
  
  public void obtainDateConverter(ObjectInspector[] arguments,int i,PrimitiveObjectInspector.PrimitiveCategory[] inputTypes,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
    // The result is dropped, so any converter must be placed in converters by the bound function
    // itself.
    Object v = obtainDateConverterVar.isBound()?obtainDateConverterVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this , arguments , i , inputTypes , converters);
    else
      super.obtainDateConverter( arguments , i , inputTypes , converters );
  }

  public void obtainDoubleConverter(ObjectInspector[] arguments,int i,PrimitiveObjectInspector.PrimitiveCategory[] inputTypes,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
    // This method behaves like the other obtain methods: a bound function communicates only
    // through the passed arrays or by throwing.
    Object v = obtainDoubleConverterVar.isBound()?obtainDoubleConverterVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this , arguments , i , inputTypes , converters);
    else
      super.obtainDoubleConverter( arguments , i , inputTypes , converters );
  }
  
  public void obtainTimestampConverter(ObjectInspector[] arguments,int i,PrimitiveObjectInspector.PrimitiveCategory[] inputTypes,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
    // The timestamp converter follows the same rule: the function's return value is ignored.
    Object v = obtainTimestampConverterVar.isBound()?obtainTimestampConverterVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this , arguments , i , inputTypes , converters);
    else
      super.obtainTimestampConverter( arguments , i , inputTypes , converters );
  }
  
  public Long getConstantLongValue(ObjectInspector[] arguments,int i) throws UDFArgumentTypeException {
    Object v = getConstantLongValueVar.isBound()?getConstantLongValueVar.get():null;
    // The result is cast to Long, so a Clojure integer result passes without conversion.
    if(v!=null)
      return ((Long)((IFn) v).invoke(this , arguments , i));
    else
      return super.getConstantLongValue( arguments , i );
  }
  public void obtainLongConverter(ObjectInspector[] arguments,int i,PrimitiveObjectInspector.PrimitiveCategory[] inputTypes,ObjectInspectorConverters.Converter[] converters) throws UDFArgumentTypeException {
    // The result is dropped, so the long converter, like the others, must be written into
    // converters at index i.
    Object v = obtainLongConverterVar.isBound()?obtainLongConverterVar.get():null;
    if(v!=null)
      ((IFn) v).invoke(this , arguments , i , inputTypes , converters);
    else
      super.obtainLongConverter( arguments , i , inputTypes , converters );
  }
  
  public void checkArgPrimitive(ObjectInspector[] arguments,int i) throws UDFArgumentTypeException {
    Object v = checkArgPrimitiveVar.isBound()?checkArgPrimitiveVar.get():null;
    // The return value is ignored, so a bound function can reject argument i only by throwing.
    if(v!=null)
      ((IFn) v).invoke(this , arguments , i);
    else
      super.checkArgPrimitive( arguments , i );
  }
  
  public Double getDoubleValue(GenericUDF.DeferredObject[] args,int i,ObjectInspectorConverters.Converter[] converters) throws HiveException {
    Object v = getDoubleValueVar.isBound()?getDoubleValueVar.get():null;
    // The result is cast to Double, and Clojure floating-point literals and arithmetic yield
    // Double, so such results pass straight through.
    if(v!=null)
      return ((Double)((IFn) v).invoke(this , args , i , converters));
    else
      return super.getDoubleValue( args , i , converters );
  }
  
  public Date getDateValue(GenericUDF.DeferredObject[] args,int i,PrimitiveObjectInspector.PrimitiveCategory[] inputTypes,ObjectInspectorConverters.Converter[] converters) throws HiveException {
    Object v = getDateValueVar.isBound()?getDateValueVar.get():null;
    // The cast targets the java.util.Date imported here, so a java.sql.Date result also passes
    // because it extends that class.
    if(v!=null)
      return ((Date)((IFn) v).invoke(this , args , i , inputTypes , converters));
    else
      return super.getDateValue( args , i , inputTypes , converters );
  }
  
  public String getConstantStringValue(ObjectInspector[] arguments,int i){
    Object v = getConstantStringValueVar.isBound()?getConstantStringValueVar.get():null;
    // The result is cast to String, and i is autoboxed to an Integer for the function.
    if(v!=null)
      return ((String)((IFn) v).invoke(this , arguments , i));
    else
      return super.getConstantStringValue( arguments , i );
  }
  
  public String[] getRequiredFiles(){
    Object v = getRequiredFilesVar.isBound()?getRequiredFilesVar.get():null;
    // As with getRequiredJars, the function must return a Java String array or nil, not a Clojure
    // vector.
    return v!=null?((String[])((IFn) v).invoke(this )):super.getRequiredFiles();
  }
  
  
}

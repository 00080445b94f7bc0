/*
 * Hive user-defined function class whose behaviour lives in Clojure functions that are loaded when
 * the class initializes. Each override reads a private var of the pelvetia.hive.ql.udf namespace
 * on every call and passes the instance plus its own arguments to whatever is bound there, so
 * rebinding a var changes the very next call without reloading the class. initialize, evaluate and
 * getDisplayString have no inherited code to run, so the loaded namespace must bind those three
 * vars before Hive uses the function. Both getStandardDisplayString overloads also consult one
 * shared var, so a single Clojure function with two arities can serve them both.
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

// Each method delegates to the Clojure var tconcat-<method> when it is bound, otherwise to GenericUDF.
public class tconcat extends GenericUDF{

    /**
     * The var is interned as a private var of the namespace during class initialization, before
     * the namespace is loaded. The Var object itself stays fixed, but what it is bound to can
     * change, which is why every call checks isBound again.
     */
    private static final Var getUdfNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getUdfName");
	public String getUdfName(){
        // isBound is true once the var has a root value or a thread binding, and get then returns
        // that value. The IFn cast throws ClassCastException if the var holds something that is
        // not a function.
        IFn fn = (getUdfNameVar.isBound())?(IFn)getUdfNameVar.get():null;
        // The fn receives the instance as its first argument in place of this, and it must return
        // a String or null for the cast to succeed.
        return (fn != null)?(String)fn.invoke(this):super.getUdfName();
    }

    private static final Var obtainDateConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-obtainDateConverter");
	public void obtainDateConverter(ObjectInspector[] arguments,int i,PrimitiveCategory[] inputTypes,Converter[] converters) throws UDFArgumentTypeException{
        IFn fn = (obtainDateConverterVar.isBound())?(IFn)obtainDateConverterVar.get():null;
        if(fn != null){
            // The fn's return value is dropped, so anything it produces must reach the caller
            // through the passed inputTypes and converters arrays at index i. The int i arrives
            // boxed as an Integer, because invoke takes Objects.
            fn.invoke(this, arguments, i, inputTypes, converters);
        }else{
            super.obtainDateConverter(arguments, i, inputTypes, converters);
        }
    }
    
    private static final Var getConstantIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getConstantIntValue");
	public Integer getConstantIntValue(ObjectInspector[] arguments,int i) throws UDFArgumentTypeException{
        IFn fn = (getConstantIntValueVar.isBound())?(IFn)getConstantIntValueVar.get():null;
        // The cast accepts only java.lang.Integer. Clojure integer results are usually Long, which
        // would throw ClassCastException here, so the fn must coerce its result with int or
        // Integer/valueOf.
        return (fn != null)?(Integer)fn.invoke(this, arguments, i):super.getConstantIntValue(arguments, i);
    }
    
    private static final Var getLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getLongValue");
	public Long getLongValue(DeferredObject[] arguments,int i,Converter[] converters) throws HiveException{
        IFn fn = (getLongValueVar.isBound())?(IFn)getLongValueVar.get():null;
        // The cast wants a Long, which is the default Clojure integer type, so a plain integer
        // result passes. A null result also passes and is returned as null.
        return (fn != null)?(Long)fn.invoke(this, arguments, i, converters):super.getLongValue(arguments, i, converters);
    }
    
    private static final Var obtainDoubleConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-obtainDoubleConverter");
	public void obtainDoubleConverter(ObjectInspector[] arguments,int i,PrimitiveCategory[] inputTypes,Converter[] converters) throws UDFArgumentTypeException{
        IFn fn = (obtainDoubleConverterVar.isBound())?(IFn)obtainDoubleConverterVar.get():null;
        if(fn != null){
            // Same contract as obtainDateConverter: nothing is returned, so the work must land in
            // the arrays at index i.
            fn.invoke(this, arguments, i, inputTypes, converters);
        }else{
            super.obtainDoubleConverter(arguments, i, inputTypes, converters);
        }
    }
    
    private static final Var configureVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-configure");
	public void configure(MapredContext context){
        IFn fn = (configureVar.isBound())?(IFn)configureVar.get():null;
        if(fn != null){
            // When the fn is bound, the inherited configure does not run at all, so the fn takes
            // over any setup that configure would have done.
            fn.invoke(this, context);
        }else{
            super.configure(context);
        }
    }

    private static final Var toStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-toString");
	public String toString(){
        IFn fn = (toStringVar.isBound())?(IFn)toStringVar.get():null;
        // String concatenation and logging also call toString, so a bound fn that throws or
        // returns a non-String breaks those paths too.
        return (fn != null)?(String)fn.invoke(this):super.toString();
    }
    
    private static final Var flipVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-flip");
	public GenericUDF flip(){
        IFn fn = (flipVar.isBound())?(IFn)flipVar.get():null;
        // The fn must return a GenericUDF or null; any other type fails the cast.
        return (fn != null)?(GenericUDF)fn.invoke(this):super.flip();
    }
    
    private static final Var obtainLongConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-obtainLongConverter");
	public void obtainLongConverter(ObjectInspector[] arguments,int i,PrimitiveCategory[] inputTypes,Converter[] converters) throws UDFArgumentTypeException{
        IFn fn = (obtainLongConverterVar.isBound())?(IFn)obtainLongConverterVar.get():null;
        if(fn != null){
            fn.invoke(this, arguments, i, inputTypes, converters);
        }else{
            super.obtainLongConverter(arguments, i, inputTypes, converters);
        }
    }
    
    private static final Var initializeAndFoldConstantsVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-initializeAndFoldConstants");
	public ObjectInspector initializeAndFoldConstants(ObjectInspector[] arguments) throws UDFArgumentException{
        IFn fn = (initializeAndFoldConstantsVar.isBound())?(IFn)initializeAndFoldConstantsVar.get():null;
        // When this var is unbound, the inherited version runs, and it calls initialize on this
        // object, which reaches the tconcat-initialize var.
        return (fn != null)?(ObjectInspector)fn.invoke(this, arguments):super.initializeAndFoldConstants(arguments);
    }
    
    private static final Var getStandardDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getStandardDisplayString");
	/**
	 * getStandardDisplayStringStringArrayVar is declared near the end of the class, but before the
	 * static block. It is therefore already interned by the time the load in that block could
	 * reach this method.
	 */
	public String getStandardDisplayString(String name,String[] children){
        // The signature-specific var wins over the shared one.
        IFn fn = (getStandardDisplayStringStringArrayVar.isBound())?(IFn)getStandardDisplayStringStringArrayVar.get():null;
        // The shared var is used only when the two-argument var is unbound. Here the shared fn
        // gets three arguments (this, name, children), while the other overload gives it four, so
        // a shared fn needs both arities.
        if(fn == null){
            fn = (getStandardDisplayStringVar.isBound())?(IFn)getStandardDisplayStringVar.get():null;
        }
        return (fn != null)?(String)fn.invoke(this, name, children):super.getStandardDisplayString(name, children);
    }

    private static final Var obtainTimestampConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-obtainTimestampConverter");
	public void obtainTimestampConverter(ObjectInspector[] arguments,int i,PrimitiveCategory[] inputTypes,Converter[] converters) throws UDFArgumentTypeException{
        IFn fn = (obtainTimestampConverterVar.isBound())?(IFn)obtainTimestampConverterVar.get():null;
        if(fn != null){
            fn.invoke(this, arguments, i, inputTypes, converters);
        }else{
            super.obtainTimestampConverter(arguments, i, inputTypes, converters);
        }
    }
    
    private static final Var getRequiredJarsVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getRequiredJars");
	public String[] getRequiredJars(){
        IFn fn = (getRequiredJarsVar.isBound())?(IFn)getRequiredJarsVar.get():null;
        // The fn must return a real String[]; a Clojure vector fails the cast, so it needs
        // something like into-array String.
        return (fn != null)?(String[])fn.invoke(this):super.getRequiredJars();
    }
    
    private static final Var evaluateVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-evaluate");
	public Object evaluate(DeferredObject[] arguments){
        IFn fn = (evaluateVar.isBound())?(IFn)evaluateVar.get():null;
        // GenericUDF.evaluate is abstract, so there is nothing to fall back to.
        if(fn == null){
            throw new AbstractMethodError("evaluate");
        }
        // The result goes back uncast, so its type must match the ObjectInspector that initialize
        // returned. The DeferredObject array is passed as is, which leaves it to the fn to call
        // get on each argument.
        return fn.invoke(this, arguments);
    }
    
    private static final Var checkArgGroupsVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-checkArgGroups");
	public void checkArgGroups(ObjectInspector[] arguments,int i,PrimitiveCategory[] inputTypes,PrimitiveGrouping[] grps) throws UDFArgumentTypeException{
        IFn fn = (checkArgGroupsVar.isBound())?(IFn)checkArgGroupsVar.get():null;
        if(fn != null){
            // The fn can report a failed check only by throwing, because its return value is
            // ignored.
            fn.invoke(this, arguments, i, inputTypes, grps);
        }else{
            super.checkArgGroups(arguments, i, inputTypes, grps);
        }
    }
    
    private static final Var getConstantStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getConstantStringValue");
	public String getConstantStringValue(ObjectInspector[] arguments,int i){
        IFn fn = (getConstantStringValueVar.isBound())?(IFn)getConstantStringValueVar.get():null;
        return (fn != null)?(String)fn.invoke(this, arguments, i):super.getConstantStringValue(arguments, i);
    }
    
    private static final Var getDateValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getDateValue");
	public Date getDateValue(DeferredObject[] arguments,int i,PrimitiveCategory[] inputTypes,Converter[] converters) throws HiveException{
        IFn fn = (getDateValueVar.isBound())?(IFn)getDateValueVar.get():null;
        // The cast is to java.util.Date, so a java.sql.Date or a Timestamp returned by the fn also
        // passes, since both are subclasses.
        return (fn != null)?(Date)fn.invoke(this, arguments, i, inputTypes, converters):super.getDateValue(arguments, i, inputTypes, converters);
    }

    private static final Var getFuncNameVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getFuncName");
	public String getFuncName(){
        IFn fn = (getFuncNameVar.isBound())?(IFn)getFuncNameVar.get():null;
        return (fn != null)?(String)fn.invoke(this):super.getFuncName();
    }

    private static final Var getStringValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getStringValue");
	public String getStringValue(DeferredObject[] arguments,int i,Converter[] converters) throws HiveException{
        IFn fn = (getStringValueVar.isBound())?(IFn)getStringValueVar.get():null;
        return (fn != null)?(String)fn.invoke(this, arguments, i, converters):super.getStringValue(arguments, i, converters);
    }
    
    private static final Var getTimestampValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getTimestampValue");
	public Timestamp getTimestampValue(DeferredObject[] arguments,int i,Converter[] converters) throws HiveException{
        IFn fn = (getTimestampValueVar.isBound())?(IFn)getTimestampValueVar.get():null;
        // The cast requires java.sql.Timestamp. A plain java.util.Date from the fn fails it,
        // because the subtyping runs only the other way.
        return (fn != null)?(Timestamp)fn.invoke(this, arguments, i, converters):super.getTimestampValue(arguments, i, converters);
    }
    
    private static final Var checkArgsSizeVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-checkArgsSize");
	public void checkArgsSize(ObjectInspector[] arguments,int min,int max) throws UDFArgumentLengthException{
        IFn fn = (checkArgsSizeVar.isBound())?(IFn)checkArgsSizeVar.get():null;
        if(fn != null){
            // min and max are autoboxed to Integer on their way into invoke, and a wrong count can
            // be signalled only by throwing.
            fn.invoke(this, arguments, min, max);
        }else{
            super.checkArgsSize(arguments, min, max);
        }
    }
    
    private static final Var getArgOrderVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getArgOrder");
	public String getArgOrder(int argIndex){
        IFn fn = (getArgOrderVar.isBound())?(IFn)getArgOrderVar.get():null;
        return (fn != null)?(String)fn.invoke(this, argIndex):super.getArgOrder(argIndex);
    }

    private static final Var closeVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-close");
	public void close() throws IOException{
        IFn fn = (closeVar.isBound())?(IFn)closeVar.get():null;
        if(fn != null){
            // An IOException thrown by the fn passes out unchanged, because Clojure does not check
            // exceptions and this method declares IOException.
            fn.invoke(this);
        }else{
            super.close();
        }        
    }
    
    private static final Var initializeVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-initialize");
	public ObjectInspector initialize(ObjectInspector[] arguments){
        IFn fn = (initializeVar.isBound())?(IFn)initializeVar.get():null;
        // GenericUDF.initialize is abstract, so there is nothing to fall back to.
        if(fn == null){
            throw new AbstractMethodError("initialize");
        }
        // The returned ObjectInspector describes what evaluate produces, so the initialize fn and
        // the evaluate fn must agree on it.
        return (ObjectInspector)fn.invoke(this, arguments);
    }
    
    private static final Var getDoubleValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getDoubleValue");
	public Double getDoubleValue(DeferredObject[] arguments,int i,Converter[] converters) throws HiveException{
        IFn fn = (getDoubleValueVar.isBound())?(IFn)getDoubleValueVar.get():null;
        // Clojure floating results are Double by default, so they pass the cast, but a Long result
        // does not.
        return (fn != null)?(Double)fn.invoke(this, arguments, i, converters):super.getDoubleValue(arguments, i, converters);
    }
    
    private static final Var cloneVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-clone");
	public Object clone() throws CloneNotSupportedException{
        IFn fn = (cloneVar.isBound())?(IFn)cloneVar.get():null;
        // Unlike the other value-returning overrides, this one returns the fn's result without a
        // cast, so it may be any object.
        return (fn != null)?fn.invoke(this):super.clone();
    }
    
    private static final Var hashCodeVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-hashCode");
	public int hashCode(){
        IFn fn = (hashCodeVar.isBound())?(IFn)hashCodeVar.get():null;
        // Any Number is accepted and narrowed with intValue, so a Long works. For example,
        // 4294967297 (2^32 + 1) keeps only its low 32 bits and becomes 1. A nil result throws
        // NullPointerException.
        return (fn != null)?((Number)fn.invoke(this)).intValue():super.hashCode();
    }
    
    private static final Var getDisplayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getDisplayString");
	public String getDisplayString(String[] children){
        IFn fn = (getDisplayStringVar.isBound())?(IFn)getDisplayStringVar.get():null;
        // GenericUDF.getDisplayString is abstract, so there is nothing to fall back to.
        if(fn == null){
            throw new AbstractMethodError("getDisplayString");
        }
        // children is passed through as is; a non-String result fails the cast.
        return (String)fn.invoke(this, children);
    }
    
    private static final Var copyToNewInstanceVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-copyToNewInstance");
	public void copyToNewInstance(Object newInstance) throws UDFArgumentException{
        IFn fn = (copyToNewInstanceVar.isBound())?(IFn)copyToNewInstanceVar.get():null;
        if(fn != null){
            // newInstance arrives as a plain Object. A bound fn replaces the inherited copy
            // completely, so it must copy every piece of state itself.
            fn.invoke(this, newInstance);
        }else{
            super.copyToNewInstance(newInstance);
        }
    }
    
    private static final Var getConstantLongValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getConstantLongValue");
	public Long getConstantLongValue(ObjectInspector[] arguments,int i) throws UDFArgumentTypeException{
        IFn fn = (getConstantLongValueVar.isBound())?(IFn)getConstantLongValueVar.get():null;
        // The cast is to Long, the default Clojure integer type, so no coercion is needed, unlike
        // getConstantIntValue.
        return (fn != null)?(Long)fn.invoke(this, arguments, i):super.getConstantLongValue(arguments, i);
    }
    
    private static final Var getIntValueVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getIntValue");
	public Integer getIntValue(DeferredObject[] arguments,int i,Converter[] converters) throws HiveException{
        IFn fn = (getIntValueVar.isBound())?(IFn)getIntValueVar.get():null;
        // The result must be an Integer, as in getConstantIntValue; a Long from Clojure fails the
        // cast.
        return (fn != null)?(Integer)fn.invoke(this, arguments, i, converters):super.getIntValue(arguments, i, converters);
    }
    
    private static final Var obtainIntConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-obtainIntConverter");
	public void obtainIntConverter(ObjectInspector[] arguments,int i,PrimitiveCategory[] inputTypes,Converter[] converters) throws UDFArgumentTypeException{
        IFn fn = (obtainIntConverterVar.isBound())?(IFn)obtainIntConverterVar.get():null;
        if(fn != null){
            fn.invoke(this, arguments, i, inputTypes, converters);
        }else{
            super.obtainIntConverter(arguments, i, inputTypes, converters);
        }
    }
    
    private static final Var checkArgPrimitiveVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-checkArgPrimitive");
	public void checkArgPrimitive(ObjectInspector[] arguments,int i) throws UDFArgumentTypeException{
        IFn fn = (checkArgPrimitiveVar.isBound())?(IFn)checkArgPrimitiveVar.get():null;
        if(fn != null){
            // A non-primitive argument can be rejected only by throwing; the fn's return value is
            // ignored.
            fn.invoke(this, arguments, i);
        }else{
            super.checkArgPrimitive(arguments, i);
        }
    }
    
    private static final Var getRequiredFilesVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getRequiredFiles");
	public String[] getRequiredFiles(){
        IFn fn = (getRequiredFilesVar.isBound())?(IFn)getRequiredFilesVar.get():null;
        // Like getRequiredJars, the fn must return a String[] rather than a Clojure collection.
        return (fn != null)?(String[])fn.invoke(this):super.getRequiredFiles();
    }

    private static final Var obtainStringConverterVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-obtainStringConverter");
	public void obtainStringConverter(ObjectInspector[] arguments,int i,PrimitiveCategory[] inputTypes,Converter[] converters) throws UDFArgumentTypeException{
        IFn fn = (obtainStringConverterVar.isBound())?(IFn)obtainStringConverterVar.get():null;
        if(fn != null){
            fn.invoke(this, arguments, i, inputTypes, converters);
        }else{
            super.obtainStringConverter(arguments, i, inputTypes, converters);
        }
    }
    
    private static final Var equalsVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-equals");
	public boolean equals(Object obj){
        IFn fn = (equalsVar.isBound())?(IFn)equalsVar.get():null;
        // The result is unboxed from Boolean, so a nil result throws NullPointerException and a
        // non-Boolean result throws ClassCastException. It should also agree with the hashCode fn
        // whenever two objects are equal.
        return (fn != null)?(Boolean)fn.invoke(this, obj):super.equals(obj);
    }
    
    /**
     * Var names are keyed by parameter types, with <> marking an array, so each
     * getStandardDisplayString overload can be bound on its own. This var serves the two-argument
     * overload.
     */
    private static final Var getStandardDisplayStringStringArrayVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getStandardDisplayString-String-String<>");
    
    /**
     * Var for the three-argument overload, keyed as String, String array, String.
     */
    private static final Var getStandardDisplayStringStringArrayStringVar = Var.internPrivate("pelvetia.hive.ql.udf", "tconcat-getStandardDisplayString-String-String<>-String");
	public String getStandardDisplayString(String name,String[] children,String delim){
        // The signature-specific var wins over the shared one.
        IFn fn = (getStandardDisplayStringStringArrayStringVar.isBound())?(IFn)getStandardDisplayStringStringArrayStringVar.get():null;
        if(fn == null){
            fn = (getStandardDisplayStringVar.isBound())?(IFn)getStandardDisplayStringVar.get():null;
        }
        // If neither var is bound, the inherited code runs. When the shared var is used here, it
        // is called with four arguments (this, name, children, delim).
        return (fn != null)?(String)fn.invoke(this, name, children, delim):super.getStandardDisplayString(name, children, delim);
    }    

    // Runs after all vars above are interned, so the loaded namespace binds them.
    static{
        // Because of the leading slash, clojure.core/load resolves the path from the classpath
        // root and loads the udf source or its compiled form. An exception while loading fails
        // class initialization, which leaves the class unusable.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }
}

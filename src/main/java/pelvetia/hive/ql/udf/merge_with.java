/*
 * Hive's GenericUDF is subclassed here so that each overridable method declared below can be
 * supplied by a Clojure function that is looked up at call time. Each method reads a private Var,
 * and the two getStandardDisplayString overloads also read a shared one. A non-nil value is cast
 * to IFn and called with this instance first, followed by the Java arguments. Otherwise the
 * inherited method runs, or an AbstractMethodError is thrown for evaluate, initialize and
 * getDisplayString. The static block at the end loads the Clojure code after every Var field has
 * been interned. Because the lookup repeats on every call, redefining a var changes behaviour
 * without reloading the class.
 */
package pelvetia.hive.ql.udf;

/*
 * Each method forwards to the private var "merge-with-<method>" in the namespace
 * pelvetia.hive.ql.udf when that var is bound to a non-nil function; otherwise
 * it falls back to the GenericUDF implementation.
 */
public class merge_with extends org.apache.hadoop.hive.ql.udf.generic.GenericUDF {

    /**
     * internPrivate creates the var in that namespace if it is absent, so this field is never
     * null, but the var stays unbound until the loaded Clojure code defines it under exactly this
     * name.
     */
    private static final clojure.lang.Var getUdfNameVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getUdfName");

    public String getUdfName() {
        clojure.lang.Var fn = getUdfNameVar;
        // isBound is true for a root value or a thread binding, and get returns the thread binding
        // when there is one, so a dynamic binding made on the calling thread affects only that
        // thread's calls.
        Object impl = fn.isBound() ? fn.get() : null;
        // A var defined as nil leaves impl null, exactly as an unbound var does, so both cases
        // select the inherited method.
        if (impl != null) {
            // The casts raise ClassCastException if the var holds something that is not a
            // function, or if the function returns a non-string; a nil return passes the cast and
            // comes back as null.
            return (String) ((clojure.lang.IFn) impl).invoke(this);
        } else {
            return super.getUdfName();
        }
    }

    private static final clojure.lang.Var getFuncNameVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getFuncName");

    public String getFuncName() {
        clojure.lang.Var fn = getFuncNameVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // The function receives a single argument, this instance, and its result is returned
            // as the name after a String cast.
            return (String) ((clojure.lang.IFn) impl).invoke(this);
        } else {
            return super.getFuncName();
        }
    }

    private static final clojure.lang.Var checkArgsSizeVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-checkArgsSize");

    /**
     * IFn.invoke takes Object parameters, so min and max reach the Clojure function as boxed
     * java.lang.Integer values, after this and the array.
     */
    public void checkArgsSize(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int min, int max)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException {
        clojure.lang.Var fn = checkArgsSizeVar;
        Object impl = fn.isBound() ? fn.get() : null;
        // The function's return value is discarded, so it can report a failed check only by
        // throwing; whatever it throws propagates to the caller as it is.
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, oiArray, min, max);
        } else {
            super.checkArgsSize(oiArray, min, max);
        }
    }

    private static final clojure.lang.Var checkArgPrimitiveVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-checkArgPrimitive");

    /**
     * The Clojure function is called with three arguments: this, the inspector array and the index
     * i boxed as an Integer.
     */
    public void checkArgPrimitive(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException {
        clojure.lang.Var fn = checkArgPrimitiveVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, oiArray, i);
        } else {
            super.checkArgPrimitive(oiArray, i);
        }
    }

    private static final clojure.lang.Var checkArgGroupsVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-checkArgGroups");

    /**
     * The two enum arrays are passed as the same array objects, so anything the function writes
     * into them is visible to the caller afterwards.
     */
    public void checkArgGroups(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i, org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategoryArray, org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorUtils.PrimitiveGrouping[] primitiveGroupingArray)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException {
        clojure.lang.Var fn = checkArgGroupsVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, oiArray, i, primitiveCategoryArray, primitiveGroupingArray);
        } else {
            super.checkArgGroups(oiArray, i, primitiveCategoryArray, primitiveGroupingArray);
        }
    }

    private static final clojure.lang.Var getArgOrderVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getArgOrder");

    public String getArgOrder(int i) {
        clojure.lang.Var fn = getArgOrderVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // The int index arrives boxed, and the result must be a string or nil.
            return (String) ((clojure.lang.IFn) impl).invoke(this, i);
        } else {
            return super.getArgOrder(i);
        }
    }

    private static final clojure.lang.Var getConstantIntValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getConstantIntValue");

    public Integer getConstantIntValue(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException {
        clojure.lang.Var fn = getConstantIntValueVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // This is a cast to Integer with no unboxing, so a nil return yields null; a plain
            // Clojure integer is a java.lang.Long and fails the cast, so the function must return
            // a java.lang.Integer.
            return (Integer) ((clojure.lang.IFn) impl).invoke(this, oiArray, i);
        } else {
            return super.getConstantIntValue(oiArray, i);
        }
    }

    private static final clojure.lang.Var getConstantLongValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getConstantLongValue");

    public Long getConstantLongValue(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException {
        clojure.lang.Var fn = getConstantLongValueVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // Here a plain Clojure integer return such as 5 passes the cast, since it is already a
            // java.lang.Long; an Integer return would fail.
            return (Long) ((clojure.lang.IFn) impl).invoke(this, oiArray, i);
        } else {
            return super.getConstantLongValue(oiArray, i);
        }
    }

    private static final clojure.lang.Var getConstantStringValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getConstantStringValue");

    public String getConstantStringValue(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i) {
        clojure.lang.Var fn = getConstantStringValueVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // A nil return is passed through as a null String with no error.
            return (String) ((clojure.lang.IFn) impl).invoke(this, oiArray, i);
        } else {
            return super.getConstantStringValue(oiArray, i);
        }
    }

    private static final clojure.lang.Var getIntValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getIntValue");

    /**
     * The same converterArray object is given to whichever path runs. If only one of
     * obtainIntConverter and getIntValue is defined in Clojure, that one must fill or read slot i
     * in the way the inherited counterpart expects.
     */
    public Integer getIntValue(org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject[] deferredObjectArray, int i, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.metadata.HiveException {
        clojure.lang.Var fn = getIntValueVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            return (Integer) ((clojure.lang.IFn) impl).invoke(this, deferredObjectArray, i, converterArray);
        } else {
            return super.getIntValue(deferredObjectArray, i, converterArray);
        }
    }

    private static final clojure.lang.Var getLongValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getLongValue");

    public Long getLongValue(org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject[] deferredObjectArray, int i, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.metadata.HiveException {
        clojure.lang.Var fn = getLongValueVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // A nil return gives null, and any non-Long value, including an Integer, raises
            // ClassCastException.
            return (Long) ((clojure.lang.IFn) impl).invoke(this, deferredObjectArray, i, converterArray);
        } else {
            return super.getLongValue(deferredObjectArray, i, converterArray);
        }
    }

    private static final clojure.lang.Var getDoubleValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getDoubleValue");

    public Double getDoubleValue(org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject[] deferredObjectArray, int i, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.metadata.HiveException {
        clojure.lang.Var fn = getDoubleValueVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // A Clojure floating-point literal such as 1.5 is a java.lang.Double and passes the
            // cast; a long or a ratio does not.
            return (Double) ((clojure.lang.IFn) impl).invoke(this, deferredObjectArray, i, converterArray);
        } else {
            return super.getDoubleValue(deferredObjectArray, i, converterArray);
        }
    }

    private static final clojure.lang.Var getStringValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getStringValue");

    public String getStringValue(org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject[] deferredObjectArray, int i, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.metadata.HiveException {
        clojure.lang.Var fn = getStringValueVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            return (String) ((clojure.lang.IFn) impl).invoke(this, deferredObjectArray, i, converterArray);
        } else {
            return super.getStringValue(deferredObjectArray, i, converterArray);
        }
    }

    private static final clojure.lang.Var getDateValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getDateValue");

    /**
     * Unlike the other value getters, this one also takes primitiveCategoryArray as its third Java
     * argument, so the Clojure function is called with five values including this.
     */
    public java.util.Date getDateValue(org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject[] deferredObjectArray, int i, org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategoryArray, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.metadata.HiveException {
        clojure.lang.Var fn = getDateValueVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            return (java.util.Date) ((clojure.lang.IFn) impl).invoke(this, deferredObjectArray, i, primitiveCategoryArray, converterArray);
        } else {
            return super.getDateValue(deferredObjectArray, i, primitiveCategoryArray, converterArray);
        }
    }

    private static final clojure.lang.Var getTimestampValueVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getTimestampValue");

    public java.sql.Timestamp getTimestampValue(org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject[] deferredObjectArray, int i, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.metadata.HiveException {
        clojure.lang.Var fn = getTimestampValueVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // The function must return a java.sql.Timestamp or nil; a plain java.util.Date fails
            // the cast even though Timestamp extends it.
            return (java.sql.Timestamp) ((clojure.lang.IFn) impl).invoke(this, deferredObjectArray, i, converterArray);
        } else {
            return super.getTimestampValue(deferredObjectArray, i, converterArray);
        }
    }

    private static final clojure.lang.Var obtainIntConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-obtainIntConverter");

    /**
     * Nothing the function returns is kept, so it can produce results only by writing into
     * converterArray or primitiveCategoryArray in place, or by changing this instance.
     */
    public void obtainIntConverter(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i, org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategoryArray, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException {
        clojure.lang.Var fn = obtainIntConverterVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, oiArray, i, primitiveCategoryArray, converterArray);
        } else {
            super.obtainIntConverter(oiArray, i, primitiveCategoryArray, converterArray);
        }
    }

    private static final clojure.lang.Var obtainLongConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-obtainLongConverter");

    public void obtainLongConverter(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i, org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategoryArray, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException {
        clojure.lang.Var fn = obtainLongConverterVar;
        Object impl = fn.isBound() ? fn.get() : null;
        // The call has the same argument shape as the other obtain*Converter methods, so a single
        // Clojure definition could back all six vars.
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, oiArray, i, primitiveCategoryArray, converterArray);
        } else {
            super.obtainLongConverter(oiArray, i, primitiveCategoryArray, converterArray);
        }
    }

    private static final clojure.lang.Var obtainDoubleConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-obtainDoubleConverter");

    public void obtainDoubleConverter(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i, org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategoryArray, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException {
        clojure.lang.Var fn = obtainDoubleConverterVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, oiArray, i, primitiveCategoryArray, converterArray);
        } else {
            super.obtainDoubleConverter(oiArray, i, primitiveCategoryArray, converterArray);
        }
    }

    private static final clojure.lang.Var obtainStringConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-obtainStringConverter");

    public void obtainStringConverter(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i, org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategoryArray, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException {
        clojure.lang.Var fn = obtainStringConverterVar;
        Object impl = fn.isBound() ? fn.get() : null;
        // As with the other converter hooks, the function's return value is discarded.
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, oiArray, i, primitiveCategoryArray, converterArray);
        } else {
            super.obtainStringConverter(oiArray, i, primitiveCategoryArray, converterArray);
        }
    }

    private static final clojure.lang.Var obtainDateConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-obtainDateConverter");

    public void obtainDateConverter(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i, org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategoryArray, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException {
        clojure.lang.Var fn = obtainDateConverterVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, oiArray, i, primitiveCategoryArray, converterArray);
        } else {
            // The arrays reach the function as the caller's own objects and are not copies.
            super.obtainDateConverter(oiArray, i, primitiveCategoryArray, converterArray);
        }
    }

    private static final clojure.lang.Var obtainTimestampConverterVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-obtainTimestampConverter");

    public void obtainTimestampConverter(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray, int i, org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector.PrimitiveCategory[] primitiveCategoryArray, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorConverters.Converter[] converterArray)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException {
        clojure.lang.Var fn = obtainTimestampConverterVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, oiArray, i, primitiveCategoryArray, converterArray);
        } else {
            // The fallback receives the arrays unchanged, so slot i is filled by GenericUDF's own
            // logic.
            super.obtainTimestampConverter(oiArray, i, primitiveCategoryArray, converterArray);
        }
    }

    private static final clojure.lang.Var getDisplayStringVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getDisplayString");

    /**
     * With no Clojure definition there is nothing to fall back to, so the class still loads and
     * the failure appears only when a display string is requested.
     */
    public String getDisplayString(String[] stringArray) {
        clojure.lang.Var fn = getDisplayStringVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            return (String) ((clojure.lang.IFn) impl).invoke(this, stringArray);
        } else {
            // the inherited method is abstract
            throw new AbstractMethodError();
        }
    }

    private static final clojure.lang.Var initializeAndFoldConstantsVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-initializeAndFoldConstants");

    public org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector initializeAndFoldConstants(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] oiArray)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentException {
        clojure.lang.Var fn = initializeAndFoldConstantsVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // On the fallback path, any method the inherited implementation calls on this object
            // resolves to the overrides in this class, so those calls can still reach Clojure
            // functions.
            return (org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector) ((clojure.lang.IFn) impl).invoke(this, oiArray);
        } else {
            return super.initializeAndFoldConstants(oiArray);
        }
    }

    private static final clojure.lang.Var evaluateVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-evaluate");

    public Object evaluate(org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject[] deferredObjectArray) {
        clojure.lang.Var fn = evaluateVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // The function's result is returned without a cast, so it may be any object, and a nil
            // return reaches the caller as null.
            return ((clojure.lang.IFn) impl).invoke(this, deferredObjectArray);
        } else {
            // the inherited method is abstract
            throw new AbstractMethodError();
        }
    }

    /**
     * The var name carries this overload's parameter types, so each overload can be defined
     * separately; the string must match the Clojure name character for character.
     */
    private static final clojure.lang.Var getStandardDisplayStringStringArrayStringVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getStandardDisplayString-String-String<>-String");

    public String getStandardDisplayString(String name, String[] stringArray, String show_func_name) {
        clojure.lang.Var fn = getStandardDisplayStringStringArrayStringVar;
        Object impl = fn.isBound() ? fn.get() : null;
        // Lookup order is the overload's own var, then the shared var, then GenericUDF. If only
        // the shared var is defined, this call runs (impl this name stringArray show_func_name),
        // so that function needs a four-argument arity for this overload and a three-argument
        // arity for the other one.
        if (impl == null) {
            // fall back to the var shared by both overloads
            clojure.lang.Var shared = getStandardDisplayStringVar;
            impl = shared.isBound() ? shared.get() : null;
        }
        if (impl != null) {
            return (String) ((clojure.lang.IFn) impl).invoke(this, name, stringArray, show_func_name);
        } else {
            return super.getStandardDisplayString(name, stringArray, show_func_name);
        }
    }

    private static final clojure.lang.Var getStandardDisplayStringStringArrayVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getStandardDisplayString-String-String<>");

    public String getStandardDisplayString(String name, String[] stringArray) {
        clojure.lang.Var fn = getStandardDisplayStringStringArrayVar;
        Object impl = fn.isBound() ? fn.get() : null;
        // This overload reaches the shared function with three arguments: this, name and
        // stringArray.
        if (impl == null) {
            // fall back to the var shared by both overloads
            clojure.lang.Var shared = getStandardDisplayStringVar;
            impl = shared.isBound() ? shared.get() : null;
        }
        if (impl != null) {
            return (String) ((clojure.lang.IFn) impl).invoke(this, name, stringArray);
        } else {
            return super.getStandardDisplayString(name, stringArray);
        }
    }

    /**
     * The field is declared after the methods that read it, which Java allows because those method
     * bodies run only after static initialization has assigned every field.
     */
    private static final clojure.lang.Var getStandardDisplayStringVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getStandardDisplayString");

    private static final clojure.lang.Var initializeVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-initialize");

    public org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector initialize(org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] objectOiArray) {
        clojure.lang.Var fn = initializeVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // The result must be an ObjectInspector; anything else fails the cast, and a nil
            // return passes through as null.
            return (org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector) ((clojure.lang.IFn) impl).invoke(this, objectOiArray);
        } else {
            // the inherited method is abstract
            throw new AbstractMethodError();
        }
    }

    private static final clojure.lang.Var getRequiredJarsVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getRequiredJars");

    public String[] getRequiredJars() {
        clojure.lang.Var fn = getRequiredJarsVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // The function must return a Java String array rather than a Clojure vector, for
            // example one built with (into-array String ...), or the cast fails.
            return (String[]) ((clojure.lang.IFn) impl).invoke(this);
        } else {
            return super.getRequiredJars();
        }
    }

    private static final clojure.lang.Var getRequiredFilesVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-getRequiredFiles");

    public String[] getRequiredFiles() {
        clojure.lang.Var fn = getRequiredFilesVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // The same array requirement as getRequiredJars applies, and a nil return yields a
            // null array.
            return (String[]) ((clojure.lang.IFn) impl).invoke(this);
        } else {
            return super.getRequiredFiles();
        }
    }

    private static final clojure.lang.Var closeVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-close");

    public void close()
            throws java.io.IOException {
        clojure.lang.Var fn = closeVar;
        Object impl = fn.isBound() ? fn.get() : null;
        // The function acts only through side effects, and an IOException it throws reaches the
        // caller as this method declares.
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this);
        } else {
            super.close();
        }
    }

    private static final clojure.lang.Var copyToNewInstanceVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-copyToNewInstance");

    public void copyToNewInstance(Object obj)
            throws org.apache.hadoop.hive.ql.exec.UDFArgumentException {
        clojure.lang.Var fn = copyToNewInstanceVar;
        Object impl = fn.isBound() ? fn.get() : null;
        // obj is passed through untyped, exactly as it was received, after this.
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, obj);
        } else {
            super.copyToNewInstance(obj);
        }
    }

    private static final clojure.lang.Var configureVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-configure");

    public void configure(org.apache.hadoop.hive.ql.exec.MapredContext mapredContext) {
        clojure.lang.Var fn = configureVar;
        Object impl = fn.isBound() ? fn.get() : null;
        // The void return discards the function's value, so anything it needs from mapredContext
        // must be stored by the function itself, for example on this instance.
        if (impl != null) {
            ((clojure.lang.IFn) impl).invoke(this, mapredContext);
        } else {
            super.configure(mapredContext);
        }
    }

    private static final clojure.lang.Var cloneVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-clone");

    public Object clone()
            throws CloneNotSupportedException {
        clojure.lang.Var fn = cloneVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // On this path super.clone is never called, so the function alone produces the copy,
            // and its result is returned without a cast.
            return ((clojure.lang.IFn) impl).invoke(this);
        } else {
            return super.clone();
        }
    }

    private static final clojure.lang.Var equalsVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-equals");

    public boolean equals(Object obj) {
        clojure.lang.Var fn = equalsVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // The Boolean cast is followed by unboxing, so the function must return true or false;
            // a nil return throws NullPointerException. Whatever it treats as equal should also
            // get equal results from the hashCode var.
            return (Boolean) ((clojure.lang.IFn) impl).invoke(this, obj);
        } else {
            return super.equals(obj);
        }
    }

    private static final clojure.lang.Var hashCodeVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-hashCode");

    public int hashCode() {
        clojure.lang.Var fn = hashCodeVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // Casting to Number accepts the java.lang.Long that a Clojure integer is, and intValue
            // keeps only the low 32 bits, so a return of 4294967297 (2^32 + 1) becomes 1. A nil
            // return throws NullPointerException.
            return ((Number) ((clojure.lang.IFn) impl).invoke(this)).intValue();
        } else {
            return super.hashCode();
        }
    }

    private static final clojure.lang.Var flipVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-flip");

    public org.apache.hadoop.hive.ql.udf.generic.GenericUDF flip() {
        clojure.lang.Var fn = flipVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // The function must return a GenericUDF instance or nil.
            return (org.apache.hadoop.hive.ql.udf.generic.GenericUDF) ((clojure.lang.IFn) impl).invoke(this);
        } else {
            return super.flip();
        }
    }

    private static final clojure.lang.Var toStringVar = clojure.lang.Var.internPrivate("pelvetia.hive.ql.udf", "merge-with-toString");

    public String toString() {
        clojure.lang.Var fn = toStringVar;
        Object impl = fn.isBound() ? fn.get() : null;
        if (impl != null) {
            // A function that builds its text with (str this) calls this method again and recurses
            // until the stack overflows.
            return (String) ((clojure.lang.IFn) impl).invoke(this);
        } else {
            return super.toString();
        }
    }

    // Loads the implementing namespace once all vars above have been interned.
    static {
        // The leading slash makes the path relative to the classpath root. If loading throws,
        // class initialization fails and the class cannot be used in this class loader.
        clojure.lang.RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udf");
    }
}

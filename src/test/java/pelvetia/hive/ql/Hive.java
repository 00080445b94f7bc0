/*
 * Test helpers that build Hive object inspectors and matching values, and run a GenericUDF the way
 * Hive does. The inspector constants and array, map and constant describe argument types, while
 * list and hashMap build the values those inspectors read. call joins them: it initialises the
 * function with the inspectors, wraps each value in a deferred object, evaluates, and reads the
 * result back through the inspector that initialisation returned.
 */
package pelvetia.hive.ql;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredJavaObject;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.typeinfo.TypeInfoFactory;
import org.apache.hadoop.io.Text;

/** Inspectors and values as Hive hands them to the functions, and a UDF call as Hive makes it. */
final class Hive {
    /**
     * Java-object inspectors, so tests pass plain Integer, Long, Double and String values rather
     * than writables.
     */
    static final ObjectInspector INT = PrimitiveObjectInspectorFactory.javaIntObjectInspector;
    static final ObjectInspector LONG = PrimitiveObjectInspectorFactory.javaLongObjectInspector;
    static final ObjectInspector DOUBLE = PrimitiveObjectInspectorFactory.javaDoubleObjectInspector;
    static final ObjectInspector STRING = PrimitiveObjectInspectorFactory.javaStringObjectInspector;

    static ObjectInspector array(ObjectInspector element) {
        return ObjectInspectorFactory.getStandardListObjectInspector(element);
    }

    static ObjectInspector map(ObjectInspector key, ObjectInspector value) {
        return ObjectInspectorFactory.getStandardMapObjectInspector(key, value);
    }

    /** A string literal, as Hive passes a constant argument. */
    static ObjectInspector constant(String s) {
        // A writable constant inspector carries its string, so the function can read it while
        // being initialised; callers still pass a matching Text as the value.
        return PrimitiveObjectInspectorFactory.getPrimitiveWritableConstantObjectInspector(
            TypeInfoFactory.stringTypeInfo, new Text(s));
    }

    static ObjectInspector[] ois(ObjectInspector... ois) {
        return ois;
    }

    static List<Object> list(Object... xs) {
        return Arrays.asList(xs);
    }

    /**
     * Arguments alternate key, value; an odd count makes kvs[i + 1] run past the end, as in
     * hashMap("a", 1, "b") at i = 2.
     */
    static Map<Object, Object> hashMap(Object... kvs) {
        Map<Object, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kvs.length; i += 2) {
            m.put(kvs[i], kvs[i + 1]);
        }
        return m;
    }

    /**
     * Initialises udf with ois, evaluates it on values and returns the result read through the
     * inspector that initialize returned, as standard Java objects.
     */
    static Object call(GenericUDF udf, ObjectInspector[] ois, Object... values) throws HiveException {
        // Hive initialises through initializeAndFoldConstants rather than initialize; out is the
        // inspector that reads what evaluate returns.
        ObjectInspector out = udf.initializeAndFoldConstants(ois);
        DeferredObject[] args = new DeferredObject[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = new DeferredJavaObject(values[i]);
        }
        // Converts writables and inspector-backed structures into plain Java values, so tests can
        // compare against Long, String, List and Map.
        return ObjectInspectorUtils.copyToStandardJavaObject(udf.evaluate(args), out);
    }

    /**
     * Only static helpers; never instantiated.
     */
    private Hive() {
    }
}

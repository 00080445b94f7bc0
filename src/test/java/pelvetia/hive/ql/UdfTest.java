/*
 * Tests the GenericUDFs of pelvetia.hive.ql.udf mostly through Hive.call, with inputs shaped as
 * Hive passes them and results compared as standard Java objects. Integer results are compared as
 * Long throughout. Function-valued arguments are constant string inspectors paired with a matching
 * Text value. refused checks that initialisation rejects a wrong count or kind of argument with
 * the specific UDFArgumentException subclass. One test defines functions at run time by evaluating
 * gen-tfn in the udf namespace and then drives them.
 */
package pelvetia.hive.ql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static pelvetia.hive.ql.Hive.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDFArgumentException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.Text;
import org.junit.Test;

import clojure.lang.IFn;
import clojure.lang.RT;

import pelvetia.hive.ql.udf.concat;
import pelvetia.hive.ql.udf.conj;
import pelvetia.hive.ql.udf.count;
import pelvetia.hive.ql.udf.difference;
import pelvetia.hive.ql.udf.distinct;
import pelvetia.hive.ql.udf.filter;
import pelvetia.hive.ql.udf.frequencies;
import pelvetia.hive.ql.udf.json;
import pelvetia.hive.ql.udf.map;
import pelvetia.hive.ql.udf.merge_with;
import pelvetia.hive.ql.udf.str;
import pelvetia.hive.ql.udf.sum;
import pelvetia.hive.ql.udf.tconcat;
import pelvetia.hive.ql.udf.tsum;

public class UdfTest {

    @Test
    public void sumAddsIntegersAsBigintAndFractionsAsDouble() throws Exception {
        // Int elements sum to the bigint 6L; double elements sum to 4.0.
        assertEquals(6L, call(new sum(), ois(array(INT)), list(1, 2, 3)));
        assertEquals(4.0, call(new sum(), ois(array(DOUBLE)), list(1.5, 2.5)));
    }

    @Test
    public void jsonWritesMapsAndStructs() throws Exception {
        // A map of string to array of int is written as a JSON object whose values are arrays.
        assertEquals("{\"a\":[1,2]}",
            call(new json(), ois(map(STRING, array(INT))), hashMap("a", list(1, 2))));
        ObjectInspector struct = ObjectInspectorFactory.getStandardStructObjectInspector(
            Arrays.asList("x", "y"), Arrays.asList(INT, STRING));
        // The struct value is a list of field values in field order, x then y, and the field names
        // become the JSON keys.
        assertEquals("{\"x\":1,\"y\":\"z\"}", call(new json(), ois(struct), list(1, "z")));
    }

    @Test
    public void conjAddsToTheArray() throws Exception {
        // The first argument is the array and each further argument is appended: [1, 2] then 3
        // then 4.
        assertEquals(list(1L, 2L, 3L, 4L), call(new conj(), ois(array(INT), INT, INT), list(1, 2), 3, 4));
    }

    @Test
    public void concatJoinsArrays() throws Exception {
        assertEquals(list(1L, 2L, 3L, 4L, 5L),
            call(new concat(), ois(array(INT), array(INT), array(INT)), list(1, 2), list(3), list(4, 5)));
    }

    @Test
    public void strJoinsTheTextOfEveryArgumentAndNullAsEmpty() throws Exception {
        // The array prints as "[1 2]"; a null argument contributes nothing, so "a", null, "b"
        // gives "ab".
        assertEquals("a1[1 2]", call(new str(), ois(STRING, INT, array(INT)), "a", 1, list(1, 2)));
        assertEquals("ab", call(new str(), ois(STRING, STRING, STRING), "a", null, "b"));
    }

    @Test
    public void differenceRemovesTheElementsOfTheOtherArrays() throws Exception {
        // Compared as a set plus a size, so the order of the result is not fixed; a size of 2 also
        // rules out duplicates.
        List<?> r = (List<?>) call(new difference(), ois(array(INT), array(INT)), list(1, 2, 3, 4), list(2, 4));
        assertEquals(new HashSet<>(list(1L, 3L)), new HashSet<>(r));
        assertEquals(2, r.size());
    }

    @Test
    public void mergeWithJoinsValuesWithTheGivenFunction() throws Exception {
        // The constant "+" names the combining function: a is in both maps, so 1 + 10 = 11, while
        // b is only in the first map and stays 2, widened to 2L.
        assertEquals(hashMap("a", 11L, "b", 2L),
            call(new merge_with(), ois(constant("+"), map(STRING, INT), map(STRING, INT)),
                 new Text("+"), hashMap("a", 1, "b", 2), hashMap("a", 10)));
    }

    @Test
    public void filterKeepsWhatThePredicateAccepts() throws Exception {
        // The predicate string may be a function name or a form, as #(> % 2) keeps 3 and 4.
        assertEquals(list(2L, 4L),
            call(new filter(), ois(constant("even?"), array(INT)), new Text("even?"), list(1, 2, 3, 4)));
        assertEquals(list(3L, 4L),
            call(new filter(), ois(constant("#(> % 2)"), array(INT)), new Text("#(> % 2)"), list(1, 2, 3, 4)));
    }

    @Test
    public void mapAppliesTheFunction() throws Exception {
        // inc applied to 1, 2, 3 gives 2, 3, 4, as Longs.
        assertEquals(list(2L, 3L, 4L), call(new map(), ois(constant("inc"), array(INT)), new Text("inc"), list(1, 2, 3)));
    }

    @Test
    public void frequenciesCountsEachElement() throws Exception {
        // a occurs twice and b once, so the counts are 2L and 1L.
        assertEquals(hashMap("a", 2L, "b", 1L),
            call(new frequencies(), ois(array(STRING)), list("a", "b", "a")));
    }

    @Test
    public void distinctKeepsTheFirstOfEachElement() throws Exception {
        // Each element keeps the position of its first occurrence: 3, 1, 2.
        assertEquals(list(3L, 1L, 2L), call(new distinct(), ois(array(INT)), list(3, 1, 3, 2, 1)));
    }

    /** Hive's sort_array sorts the list that a function returns in place. */
    @Test
    @SuppressWarnings("unchecked")
    public void arrayResultsCanBeSortedInPlace() throws Exception {
        GenericUDF udf = new distinct();
        udf.initializeAndFoldConstants(ois(array(INT)));
        // evaluate is called directly, without copying, so r is the very list the function
        // returns.
        List<Object> r = (List<Object>) udf.evaluate(
            new GenericUDF.DeferredObject[] {new GenericUDF.DeferredJavaObject(list(3, 1, 3, 2))});
        // Sorting in place needs that list to be mutable; its Long elements sort by natural order
        // into 1, 2, 3.
        r.sort(null);
        assertEquals(list(1L, 2L, 3L), r);
    }

    @Test
    public void countCountsArraysMapsStringsAndNull() throws Exception {
        // The count is the number of elements of an array, entries of a map or characters of a
        // string; a null read through the void inspector counts 0.
        assertEquals(3L, call(new count(), ois(array(INT)), list(1, 2, 3)));
        assertEquals(1L, call(new count(), ois(map(STRING, INT)), hashMap("a", 1)));
        assertEquals(5L, call(new count(), ois(STRING), "hello"));
        assertEquals(0L, call(new count(), ois(PrimitiveObjectInspectorFactory.javaVoidObjectInspector),
                              (Object) null));
    }

    @Test
    public void tsumAddsEachColumn() throws Exception {
        assertEquals(list(9L, 12L),
            call(new tsum(), ois(array(array(INT))), list(list(1, 2), list(3, 4), list(5, 6))));
    }

    @Test
    public void tconcatJoinsEachColumn() throws Exception {
        assertEquals(list(list(1L, 3L), list(2L, 4L, 5L)),
            call(new tconcat(), ois(array(array(array(INT)))),
                 list(list(list(1), list(2)), list(list(3), list(4, 5)))));
    }

    /** gen-tfn, expanded at run time in the loaded namespace, resolves names as udf.clj does. */
    @Test
    public void genTfnMakesAColumnUdfOfAFunctionOfTheNamespace() throws Exception {
        IFn eval = RT.var("clojure.core", "eval");
        // gen-tfn is expanded from read forms with *ns* bound to the udf namespace, so its names
        // resolve as they do in udf.clj; the binding is popped in finally.
        clojure.lang.Var.pushThreadBindings(RT.map(RT.CURRENT_NS,
            clojure.lang.Namespace.find(clojure.lang.Symbol.intern("pelvetia.hive.ql.udf"))));
        try {
            // Defines tmax-initialize and tmax-evaluate, and regenerates tsum's functions.
            eval.invoke(RT.var("clojure.core", "read-string").invoke("(gen-tfn tmax)"));
            eval.invoke(RT.var("clojure.core", "read-string").invoke("(gen-tfn tsum)"));
        } finally {
            clojure.lang.Var.popThreadBindings();
        }
        // The tsum instance serves only as the GenericUDF handed to tmax's functions as their
        // first argument.
        GenericUDF udf = new tsum();
        IFn init = RT.var("pelvetia.hive.ql.udf", "tmax-initialize");
        IFn evaluate = RT.var("pelvetia.hive.ql.udf", "tmax-evaluate");
        init.invoke(udf, ois(array(array(INT))));
        // The maximum of each column: max(1, 5) = 5 and max(6, 2) = 6.
        assertEquals(list(5L, 6L), evaluate.invoke(udf, new GenericUDF.DeferredObject[] {
            new GenericUDF.DeferredJavaObject(list(list(1, 6), list(5, 2)))}));
        // After regeneration, tsum still sums each column: 1 + 3 + 5 = 9 and 2 + 4 + 6 = 12.
        assertEquals(list(9L, 12L),
            call(udf, ois(array(array(INT))), list(list(1, 2), list(3, 4), list(5, 6))));
    }

    @Test
    public void valuesAreReadThroughTheirInspectorsAndWidened() throws Exception {
        ObjectInspector writableInt = PrimitiveObjectInspectorFactory.writableIntObjectInspector;
        ObjectInspector writableString = PrimitiveObjectInspectorFactory.writableStringObjectInspector;
        // Values are read through writable inspectors and come back as Long and String, not as
        // IntWritable or Text.
        assertEquals(list(1L, 2L, 3L), call(new conj(), ois(array(writableInt), writableInt),
                                           list(new IntWritable(1), new IntWritable(2)), new IntWritable(3)));
        assertEquals(hashMap("a", 2L), call(new frequencies(), ois(array(writableString)),
                                            list(new Text("a"), new Text("a"))));
        // A null array gives an empty list, not null.
        assertEquals(list(), call(new distinct(), ois(array(INT)), (Object) null));
        // The display string is the function name followed by its argument strings in parentheses.
        assertEquals("sum(xs)", new sum().getDisplayString(new String[] {"xs"}));
    }

    @Test
    public void wrongNumbersOfArgumentsAreRefused() {
        // json with no argument, count with two and conj with none are each refused by count.
        refused(UDFArgumentLengthException.class, new json());
        refused(UDFArgumentLengthException.class, new count(), INT, INT);
        refused(UDFArgumentLengthException.class, new conj());
    }

    @Test
    public void wrongKindsOfArgumentsAreRefused() {
        // Each function gets an argument of the wrong kind, such as a string to sum, an int where
        // conj needs an array, or a flat array where tsum and tconcat need nested arrays.
        refused(UDFArgumentTypeException.class, new sum(), STRING);
        refused(UDFArgumentTypeException.class, new conj(), INT, INT);
        refused(UDFArgumentTypeException.class, new concat(), array(INT), INT);
        refused(UDFArgumentTypeException.class, new difference(), array(INT), STRING);
        refused(UDFArgumentTypeException.class, new frequencies(), STRING);
        refused(UDFArgumentTypeException.class, new distinct(), INT);
        refused(UDFArgumentTypeException.class, new count(), INT);
        refused(UDFArgumentTypeException.class, new tsum(), array(INT));
        refused(UDFArgumentTypeException.class, new tconcat(), array(INT));
    }

    @Test
    public void functionsMustBeConstantStrings() {
        // A plain string inspector is refused where a function is expected; the last case has a
        // valid constant but an int in place of the array.
        refused(UDFArgumentTypeException.class, new merge_with(), STRING, map(STRING, INT));
        refused(UDFArgumentTypeException.class, new filter(), STRING, array(INT));
        refused(UDFArgumentTypeException.class, new map(), STRING, array(INT));
        refused(UDFArgumentTypeException.class, new filter(), constant("even?"), INT);
    }

    /**
     * Any UDFArgumentException is caught and its subclass checked; the AssertionError from fail is
     * not caught, so an accepted argument list fails the test.
     */
    private static void refused(Class<? extends UDFArgumentException> expected, GenericUDF udf,
                                ObjectInspector... ois) {
        try {
            udf.initializeAndFoldConstants(ois);
            fail(udf + " accepted its arguments");
        } catch (UDFArgumentException e) {
            assertTrue(e.toString(), expected.isInstance(e));
        }
    }
}

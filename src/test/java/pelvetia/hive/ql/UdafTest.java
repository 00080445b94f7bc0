/*
 * Tests the UDAF resolvers count_2 and sum_2 by driving their evaluators through Hive's
 * aggregation modes directly. run builds one fresh evaluator per call, initialises it in a mode
 * with one input inspector, aggregates each row into a new buffer, and returns the result together
 * with its inspector. groupBy chains a PARTIAL1 run per split into a single FINAL run, copying the
 * partials to writables in between as a shuffle would. Other tests cover COMPLETE and PARTIAL2,
 * reset, and the refusal of wrong arguments through both of the resolver's getEvaluator forms.
 */
package pelvetia.hive.ql;

import static org.junit.Assert.assertEquals;
import static pelvetia.hive.ql.Hive.*;

import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.ql.udf.generic.AbstractGenericUDAFResolver;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator.AggregationBuffer;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator.Mode;
import org.apache.hadoop.hive.ql.udf.generic.SimpleGenericUDAFParameterInfo;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils.ObjectInspectorCopyOption;
import org.apache.hadoop.hive.serde2.typeinfo.TypeInfo;
import org.apache.hadoop.hive.serde2.typeinfo.TypeInfoFactory;
import org.junit.Test;

import pelvetia.hive.ql.udaf.count_2;
import pelvetia.hive.ql.udaf.sum_2;

public class UdafTest {

    private static GenericUDAFEvaluator evaluator(AbstractGenericUDAFResolver resolver, ObjectInspector... args)
            throws Exception {
        // The two false flags mark the call as neither DISTINCT nor over all columns.
        return resolver.getEvaluator(new SimpleGenericUDAFParameterInfo(args, false, false));
    }

    /** A fresh evaluator of mode, fed rows (or partials) through oi; its result and inspector. */
    private static Object[] run(AbstractGenericUDAFResolver resolver, ObjectInspector input, Mode mode,
                                ObjectInspector oi, Object... rows) throws Exception {
        GenericUDAFEvaluator e = evaluator(resolver, input);
        // oi is the row type for PARTIAL1 and COMPLETE and the partial type for PARTIAL2 and
        // FINAL; the resolver still receives input, because it chooses the evaluator by the
        // original argument type.
        ObjectInspector out = e.init(mode, new ObjectInspector[] {oi});
        AggregationBuffer buffer = e.getNewAggregationBuffer();
        for (Object row : rows) {
            // aggregate iterates in PARTIAL1 and COMPLETE and merges in PARTIAL2 and FINAL; each
            // row here is a single-argument array.
            e.aggregate(buffer, new Object[] {row});
        }
        // evaluate returns the partial result in PARTIAL1 and PARTIAL2 and the final result
        // otherwise.
        return new Object[] {e.evaluate(buffer), out};
    }

    /**
     * GROUP BY as a MapReduce job runs it: a PARTIAL1 evaluator on each split, the partials
     * written as writables, and a FINAL evaluator merging them.
     */
    private static Object groupBy(AbstractGenericUDAFResolver resolver, ObjectInspector input,
                                  Object[]... splits) throws Exception {
        List<Object> partials = new ArrayList<>();
        ObjectInspector partial = null;
        for (Object[] split : splits) {
            Object[] r = run(resolver, input, Mode.PARTIAL1, input, split);
            // The inspector of the last split is the one kept; at least one split is needed, or
            // partial stays null.
            partial = (ObjectInspector) r[1];
            // Copying into standard writables stands in for serialisation, so the FINAL evaluator
            // holds no object that a PARTIAL1 evaluator produced.
            partials.add(ObjectInspectorUtils.copyToStandardObject(r[0], partial, ObjectInspectorCopyOption.WRITABLE));
        }
        // The standard writable inspector that matches those copies becomes the FINAL evaluator's
        // input.
        ObjectInspector shuffled = ObjectInspectorUtils.getStandardObjectInspector(partial, ObjectInspectorCopyOption.WRITABLE);
        Object[] r = run(resolver, input, Mode.FINAL, shuffled, partials.toArray());
        return ObjectInspectorUtils.copyToStandardJavaObject(r[0], (ObjectInspector) r[1]);
    }

    @Test
    public void countaggCountsTheRowsThatAreNotNull() throws Exception {
        // The first split counts a and b as 2 and the second counts c as 1; FINAL merges 2 + 1 =
        // 3, with both nulls skipped.
        assertEquals(3L, groupBy(new count_2(), STRING, new Object[] {"a", null, "b"}, new Object[] {null, "c"}));
    }

    @Test
    public void sumaggSumsIntegersAsBigintAndFractionsAsDouble() throws Exception {
        // Ints sum as bigint: 1 + 3 = 4 and 5 merge to 9L; doubles 1.5 + 2.5 give 4.0; a split
        // holding only null gives 0L, not null.
        assertEquals(9L, groupBy(new sum_2(), INT, new Object[] {1, null, 3}, new Object[] {5}));
        assertEquals(4.0, groupBy(new sum_2(), DOUBLE, new Object[] {1.5}, new Object[] {2.5, null}));
        assertEquals(0L, groupBy(new sum_2(), INT, new Object[] {null}));
    }

    @Test
    public void completeAndPartial2ModesAndReset() throws Exception {
        // COMPLETE iterates and terminates in one evaluator: 1 + 2 + 3 = 6.
        Object[] complete = run(new sum_2(), INT, Mode.COMPLETE, INT, 1, 2, 3);
        assertEquals(6L, ObjectInspectorUtils.copyToStandardJavaObject(complete[0], (ObjectInspector) complete[1]));
        // PARTIAL2 merges partial counts given as longs, 2 + 3 = 5, and returns a partial that
        // reads as 5L.
        Object[] partial2 = run(new count_2(), INT, Mode.PARTIAL2, LONG, 2L, 3L);
        assertEquals(5L, ObjectInspectorUtils.copyToStandardJavaObject(partial2[0], (ObjectInspector) partial2[1]));

        GenericUDAFEvaluator e = evaluator(new count_2(), INT);
        e.init(Mode.COMPLETE, new ObjectInspector[] {INT});
        AggregationBuffer buffer = e.getNewAggregationBuffer();
        e.aggregate(buffer, new Object[] {1});
        // Clears the buffer, so only the second row is counted and terminate gives 1L.
        e.reset(buffer);
        e.aggregate(buffer, new Object[] {2});
        assertEquals(1L, e.terminate(buffer));
    }

    @Test
    public void wrongArgumentsAreRefusedWhicheverWayHiveAsks() throws Exception {
        TypeInfo string = TypeInfoFactory.stringTypeInfo;
        try {
            // The older TypeInfo[] form of getEvaluator; the parameter-info form is checked at the
            // end of this test.
            new count_2().getEvaluator(new TypeInfo[] {string, string});
            // Thrown inside try but not of the caught type, so it fails the test when no exception
            // occurs.
            throw new AssertionError("two arguments accepted");
        } catch (UDFArgumentLengthException expected) {
        }
        try {
            new sum_2().getEvaluator(new TypeInfo[] {string});
            throw new AssertionError("a string accepted");
        } catch (UDFArgumentTypeException expected) {
        }
        try {
            evaluator(new sum_2(), STRING);
            throw new AssertionError("a string accepted");
        } catch (UDFArgumentTypeException expected) {
        }
    }
}

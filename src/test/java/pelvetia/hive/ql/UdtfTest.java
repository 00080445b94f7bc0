/*
 * Tests explode_json the way Hive 1.2 drives a UDTF: initialise it with a struct of the argument
 * inspectors, install a collector, process each input row, then close. The local initialize names
 * the arguments _col0, _col1 and so on, and calls the struct overload, which passes the field
 * inspectors on to explode_json. Rows that explode_json forwards reach the collector and are
 * copied to Java through the output inspector.
 */
package pelvetia.hive.ql;

import static org.junit.Assert.assertEquals;
import static pelvetia.hive.ql.Hive.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDFArgumentTypeException;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorUtils;
import org.apache.hadoop.hive.serde2.objectinspector.StructObjectInspector;
import org.junit.Test;

import pelvetia.hive.ql.udtf.explode_json;

public class UdtfTest {

    /** Hive 1.2 initialises a UDTF with a struct of its arguments. */
    private static StructObjectInspector initialize(explode_json udtf, ObjectInspector... args)
            throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            // Column names follow Hive's _col0, _col1 pattern.
            names.add("_col" + i);
        }
        return udtf.initialize(
            ObjectInspectorFactory.getStandardStructObjectInspector(names, Arrays.asList(args)));
    }

    @Test
    public void explodeJsonGivesARowForEachElement() throws Exception {
        explode_json udtf = new explode_json();
        StructObjectInspector out = initialize(udtf, STRING);
        assertEquals("col", out.getAllStructFieldRefs().get(0).getFieldName());
        List<Object> rows = new ArrayList<>();
        // Each forwarded row is copied through the output inspector into a plain Java list.
        udtf.setCollector(row -> rows.add(ObjectInspectorUtils.copyToStandardJavaObject(row, out)));
        // Each element of the JSON array becomes a one-column row holding its JSON text: 1, "a"
        // with its quotes, and the nested object.
        udtf.process(new Object[] {"[1,\"a\",{\"b\":[2]}]"});
        // A null input adds no row, as the expected rows show.
        udtf.process(new Object[] {null});
        udtf.close();
        assertEquals(list(list("1"), list("\"a\""), list("{\"b\":[2]}")), rows);
    }

    @Test(expected = UDFArgumentTypeException.class)
    public void explodeJsonRefusesANonString() throws Exception {
        // A non-string argument is refused during initialisation.
        initialize(new explode_json(), INT);
    }
}

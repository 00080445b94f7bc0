package pelvetia.hive.ql.udtf;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.apache.hadoop.hive.ql.exec.UDFArgumentException;
import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDTF;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.StructObjectInspector;

/**
 * Each method delegates to the Clojure function bound to the matching var in
 * pelvetia.hive.ql.udtf, and falls back to the superclass when that var is unbound.
 */
public class explode_json extends GenericUDTF {

    private static final Var initializeVar = Var.internPrivate(
        "pelvetia.hive.ql.udtf", "explode-json-initialize");
    private static final Var processVar = Var.internPrivate(
        "pelvetia.hive.ql.udtf", "explode-json-process");
    private static final Var closeVar = Var.internPrivate(
        "pelvetia.hive.ql.udtf", "explode-json-close");
    private static final Var toStringVar = Var.internPrivate(
        "pelvetia.hive.ql.udtf", "explode-json-toString");

    // Loads the Clojure code that binds the vars above, once they exist.
    static {
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udtf");
    }

    /**
     * Hive 1.2 calls initialize(StructObjectInspector), which hands the inspectors of the
     * arguments to this method.
     */
    public StructObjectInspector initialize(final ObjectInspector[] argOIs) throws UDFArgumentException {
            final Var v = initializeVar;
            final Object f = v.isBound() ? v.get() : null;
            return (f != null)
                ? (StructObjectInspector) ((IFn) f).invoke(this, argOIs)
                : super.initialize(argOIs);
        }
    public void process(final Object[] args) throws HiveException {
            final Var v = processVar;
            final Object f = v.isBound() ? v.get() : null;
            // The superclass method is abstract, so there is nothing to fall back to.
            if (f == null) {
                throw new UnsupportedOperationException("process");
            }
            ((IFn) f).invoke(this, args);
        }
    public void close() throws HiveException {
            final Var v = closeVar;
            final Object f = v.isBound() ? v.get() : null;
            // The superclass method is abstract, so there is nothing to fall back to.
            if (f == null) {
                throw new UnsupportedOperationException("close");
            }
            ((IFn) f).invoke(this);
        }
    public String toString(){
            final Var v = toStringVar;
            final Object f = v.isBound() ? v.get() : null;
            return (f != null)
                ? (String) ((IFn) f).invoke(this)
                : super.toString();
        }
    /**
     * Exposes the protected, final forward, so that the Clojure process function can emit rows.
     */
    public void pforward(final Object o) throws HiveException {
            forward(o);
        }
}

/*
 * An aggregation evaluator for Hive whose every overridable method is resolved at call time to a
 * function found by name, so redefining one of those functions in a running process changes this
 * class's behaviour without recompiling it. Each function receives the evaluator instance as its
 * first argument, followed by the Java method's own arguments in order. Hive drives the usual
 * lifecycle: init first, then buffers are created, rows are fed through iterate or merge, and
 * partial or final results are read with terminatePartial or terminate. The pinit method exposes
 * the superclass init directly, so a function bound to replace init can still run it.
 */
package pelvetia.hive.ql.udaf.sum;

import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator;

/**
 * Evaluator whose methods delegate to the matching Clojure functions in
 * pelvetia.hive.ql.udaf when bound, falling back to the superclass otherwise, or throwing
 * UnsupportedOperationException where the superclass method is abstract.
 */
public class evaluator extends org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator {

    /**
     * Each Var is interned in the namespace before that namespace is loaded, so a definition there
     * with the same name fills this exact Var instead of creating a separate one; the Var is
     * looked up again on every call rather than cached as a function.
     */
    private static final clojure.lang.Var iterateVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-iterate");

    private static final clojure.lang.Var configureVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-configure");

    private static final clojure.lang.Var toStringVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-toString");

    private static final clojure.lang.Var resetVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-reset");

    private static final clojure.lang.Var terminateVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-terminate");

    private static final clojure.lang.Var getWindowingEvaluatorVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-getWindowingEvaluator");

    private static final clojure.lang.Var evaluateVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-evaluate");

    private static final clojure.lang.Var aggregateVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-aggregate");

    private static final clojure.lang.Var closeVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-close");

    private static final clojure.lang.Var initVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-init");

    private static final clojure.lang.Var cloneVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-clone");

    private static final clojure.lang.Var terminatePartialVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-terminatePartial");

    private static final clojure.lang.Var hashCodeVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-hashCode");

    private static final clojure.lang.Var getNewAggregationBufferVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-getNewAggregationBuffer");

    private static final clojure.lang.Var mergeVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-merge");

    private static final clojure.lang.Var equalsVar =
        clojure.lang.Var.internPrivate("pelvetia.hive.ql.udaf", "sum-evaluator-equals");

    static {
        // Loading the namespace after the Vars are interned binds the functions it defines; Vars
        // it leaves undefined stay unbound, and every method below then falls back to the
        // superclass, or throws UnsupportedOperationException where that one is abstract.
        clojure.lang.RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udaf");
    }


    public Object clone() throws CloneNotSupportedException {
      clojure.lang.IFn f = null;

      // A Var bound to nil passes this check but leaves f null, so it takes the fallback path just
      // like an unbound Var; a Var bound to anything that is not a function fails the cast with
      // ClassCastException.
      if (cloneVar.isBound()) {
        f = (clojure.lang.IFn) cloneVar.get();
      }

      if (f != null) {
        return f.invoke(this);
      } else {
        return super.clone();
      }
    }

    /**
     * Returns whatever the bound function produces, unchecked, as the partial result Hive later
     * passes to merge; without a binding, Hive cannot run the partial stages of a plan.
     */
    public Object terminatePartial(GenericUDAFEvaluator.AggregationBuffer agg) throws org.apache.hadoop.hive.ql.metadata.HiveException{
      clojure.lang.IFn f = null;

      if (terminatePartialVar.isBound()) {
        f = (clojure.lang.IFn) terminatePartialVar.get();
      }

      if (f != null) {
        return f.invoke(this, agg);
      } else {
        throw new UnsupportedOperationException("terminatePartial");
      }
    }

    public boolean equals( Object obj ) {
      clojure.lang.IFn f = null;

      if (equalsVar.isBound()) {
        f = (clojure.lang.IFn) equalsVar.get();
      }

      if (f != null) {
        // The bound function must return a java.lang.Boolean; a nil result fails when unboxed, and
        // any other type fails the cast.
        return (Boolean) f.invoke(this, obj);
      } else {
        return super.equals(obj);
      }
    }

    public void close() throws java.io.IOException{
      clojure.lang.IFn f = null;

      if (closeVar.isBound()) {
        f = (clojure.lang.IFn) closeVar.get();
      }

      if (f != null) {
        f.invoke(this);
      } else {
        super.close();
      }
    }

    /**
     * The bound function must return an object implementing AggregationBuffer, because the cast
     * rejects anything else; Hive then hands this same buffer to reset, iterate, merge,
     * terminatePartial and terminate.
     */
    public GenericUDAFEvaluator.AggregationBuffer getNewAggregationBuffer() throws org.apache.hadoop.hive.ql.metadata.HiveException{
      clojure.lang.IFn f = null;

      if (getNewAggregationBufferVar.isBound()) {
        f = (clojure.lang.IFn) getNewAggregationBufferVar.get();
      }

      if (f != null) {
        return (GenericUDAFEvaluator.AggregationBuffer) f.invoke(this);
      } else {
        throw new UnsupportedOperationException("getNewAggregationBuffer");
      }
    }

    /**
     * The partial argument is a value produced by terminatePartial, possibly from another task,
     * and arrives as Hive deserialised it.
     */
    public void merge(GenericUDAFEvaluator.AggregationBuffer agg, Object partial) throws org.apache.hadoop.hive.ql.metadata.HiveException{
      clojure.lang.IFn f = null;

      if (mergeVar.isBound()) {
        f = (clojure.lang.IFn) mergeVar.get();
      }

      if (f != null) {
        f.invoke(this, agg, partial);
      } else {
        throw new UnsupportedOperationException("merge");
      }
    }

    /**
     * The bound function receives the window frame definition and may return a different evaluator
     * for that frame.
     */
    public GenericUDAFEvaluator getWindowingEvaluator(org.apache.hadoop.hive.ql.plan.ptf.WindowFrameDef windFrame) {
      clojure.lang.IFn f = null;

      if (getWindowingEvaluatorVar.isBound()) {
        f = (clojure.lang.IFn) getWindowingEvaluatorVar.get();
      }

      if (f != null) {
        return (GenericUDAFEvaluator) f.invoke(this, windFrame);
      } else {
        return super.getWindowingEvaluator(windFrame);
      }
    }

    /**
     * Hive calls init before any buffer work, once per mode; the returned ObjectInspector
     * describes the output of that mode, so the bound function must return one matching what
     * terminate or terminatePartial yields.
     */
    public org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector init(GenericUDAFEvaluator.Mode m, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] parameters) throws org.apache.hadoop.hive.ql.metadata.HiveException{
      clojure.lang.IFn f = null;

      if (initVar.isBound()) {
        f = (clojure.lang.IFn) initVar.get();
      }

      if (f != null) {
        return (org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector) f.invoke(this, m, parameters);
      } else {
        return super.init(m, parameters);
      }
    }

    /**
     * The superclass aggregate picks iterate or merge from the mode that its own init recorded, so
     * this fallback depends on that init having run, for example through pinit.
     */
    public void aggregate(GenericUDAFEvaluator.AggregationBuffer agg, Object[] parameters) throws org.apache.hadoop.hive.ql.metadata.HiveException{
      clojure.lang.IFn f = null;

      if (aggregateVar.isBound()) {
        f = (clojure.lang.IFn) aggregateVar.get();
      }

      if (f != null) {
        f.invoke(this, agg, parameters);
      } else {
        super.aggregate(agg, parameters);
      }
    }

    public int hashCode() {
      clojure.lang.IFn f = null;

      if (hashCodeVar.isBound()) {
        f = (clojure.lang.IFn) hashCodeVar.get();
      }

      if (f != null) {
        // Any Number is accepted and narrowed with intValue, so a Long of 4294967297 (2^32 + 1)
        // yields a hash of 1.
        return ((Number) f.invoke(this)).intValue();
      } else {
        return super.hashCode();
      }
    }

    public String toString() {
      clojure.lang.IFn f = null;

      if (toStringVar.isBound()) {
        f = (clojure.lang.IFn) toStringVar.get();
      }

      if (f != null) {
        return (String) f.invoke(this);
      } else {
        return super.toString();
      }
    }

    /**
     * Resets an existing buffer so it can be reused for a new group instead of being allocated
     * again.
     */
    public void reset(GenericUDAFEvaluator.AggregationBuffer agg) throws org.apache.hadoop.hive.ql.metadata.HiveException{
      clojure.lang.IFn f = null;

      if (resetVar.isBound()) {
        f = (clojure.lang.IFn) resetVar.get();
      }

      if (f != null) {
        f.invoke(this, agg);
      } else {
        throw new UnsupportedOperationException("reset");
      }
    }

    /**
     * Receives the raw column values of one input row in parameters, in the same order as the
     * inspectors given to init.
     */
    public void iterate(GenericUDAFEvaluator.AggregationBuffer agg, Object[] parameters) throws org.apache.hadoop.hive.ql.metadata.HiveException{
      clojure.lang.IFn f = null;

      if (iterateVar.isBound()) {
        f = (clojure.lang.IFn) iterateVar.get();
      }

      if (f != null) {
        f.invoke(this, agg, parameters);
      } else {
        throw new UnsupportedOperationException("iterate");
      }
    }

    /**
     * Invoked with the task's MapredContext when the evaluator runs inside a map or reduce task,
     * before any rows are processed.
     */
    public void configure(org.apache.hadoop.hive.ql.exec.MapredContext context) {
      clojure.lang.IFn f = null;

      if (configureVar.isBound()) {
        f = (clojure.lang.IFn) configureVar.get();
      }

      if (f != null) {
        f.invoke(this, context);
      } else {
        super.configure(context);
      }
    }

    /**
     * Produces the final aggregate value from a buffer; the object returned must match the
     * ObjectInspector that init returned for the final or complete mode.
     */
    public Object terminate(GenericUDAFEvaluator.AggregationBuffer agg) throws org.apache.hadoop.hive.ql.metadata.HiveException{
      clojure.lang.IFn f = null;

      if (terminateVar.isBound()) {
        f = (clojure.lang.IFn) terminateVar.get();
      }

      if (f != null) {
        return f.invoke(this, agg);
      } else {
        throw new UnsupportedOperationException("terminate");
      }
    }

    /**
     * The superclass evaluate returns terminatePartial or terminate depending on the recorded
     * mode, so the same mode-recording rule as for aggregate applies here.
     */
    public Object evaluate(GenericUDAFEvaluator.AggregationBuffer agg) throws org.apache.hadoop.hive.ql.metadata.HiveException{
      clojure.lang.IFn f = null;

      if (evaluateVar.isBound()) {
        f = (clojure.lang.IFn) evaluateVar.get();
      }

      if (f != null) {
        return f.invoke(this, agg);
      } else {
        return super.evaluate(agg);
      }
    }

    /**
     * Always runs the superclass init, whatever initVar holds, letting a bound init function
     * record the mode and reset superclass state before building its own ObjectInspector; calling
     * init here instead would dispatch back to the bound function and recurse.
     */
    public org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector pinit(GenericUDAFEvaluator.Mode m, org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector[] parameters) throws org.apache.hadoop.hive.ql.metadata.HiveException{
        return super.init(m, parameters);
    }

}

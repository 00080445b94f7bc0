/*
 * Adapts a Hive GenericUDAFEvaluator so that its behavior comes from Clojure functions in the
 * pelvetia.hive.ql.udaf namespace. Each method looks up its var on every call, so the vars are not
 * cached and a function defined or redefined after class load is picked up by the next call. Each
 * function gets the evaluator itself as its first argument, followed by the Java method's
 * arguments unchanged. The vars are static, so all instances share one set of functions, and the
 * namespace loads once, when the class initializes.
 */
package pelvetia.hive.ql.udaf.count;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.IOException;

import org.apache.hadoop.hive.ql.exec.MapredContext;
import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.plan.ptf.WindowFrameDef;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;

// Each method delegates to the matching Clojure function in pelvetia.hive.ql.udaf
// when that var is bound, and falls back to the superclass otherwise. Where the superclass
// method is abstract, it throws UnsupportedOperationException instead.
public class evaluator extends GenericUDAFEvaluator{
    /**
     * One var per overridden method, named by the "count-evaluator-" prefix plus the Java method
     * name; a new delegated method needs a field here, an intern line below and a method of the
     * same shape.
     */
    private static final Var iterate__var;
    private static final Var configure__var;
    private static final Var toString__var;
    private static final Var reset__var;
    private static final Var terminate__var;
    private static final Var getWindowingEvaluator__var;
    private static final Var evaluate__var;
    private static final Var aggregate__var;
    private static final Var close__var;
    private static final Var init__var;
    private static final Var clone__var;
    private static final Var terminatePartial__var;
    private static final Var hashCode__var;
    private static final Var getNewAggregationBuffer__var;
    private static final Var merge__var;
    private static final Var equals__var;

    static{
        // The vars are interned before the namespace is loaded, so each one exists even if the
        // Clojure code never defines it. An undefined one stays unbound, and its method uses the
        // superclass, or throws UnsupportedOperationException where that one is abstract.
        iterate__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-iterate");
        configure__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-configure");
        toString__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-toString");
        reset__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-reset");
        terminate__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-terminate");
        getWindowingEvaluator__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-getWindowingEvaluator");
        evaluate__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-evaluate");
        aggregate__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-aggregate");
        close__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-close");
        init__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-init");
        clone__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-clone");
        terminatePartial__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-terminatePartial");
        hashCode__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-hashCode");
        getNewAggregationBuffer__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-getNewAggregationBuffer");
        merge__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-merge");
        equals__var = Var.internPrivate("pelvetia.hive.ql.udaf","count-evaluator-equals");
        // Loads the namespace, whose definitions bind the vars above.
        RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udaf");
    }

    public Object clone() throws CloneNotSupportedException {
        // A var that is bound to nil also yields null here and takes the fallback path, the same
        // as an unbound one.
        IFn f = clone__var.isBound() ? (IFn)clone__var.get() : null;
        if(f != null) {
            // Whatever the Clojure function returns is used as the clone, with no check that it is
            // an evaluator.
            return f.invoke(this);
        }else{
            return super.clone();
        }
    }
    public Object terminatePartial(AggregationBuffer agg){
        IFn f = terminatePartial__var.isBound() ? (IFn)terminatePartial__var.get() : null;
        if(f != null) {
            return f.invoke(this, agg);
        }else{
            throw new UnsupportedOperationException("terminatePartial");
        }
    }
    /**
     * The Clojure result is cast to Boolean and unboxed, so a nil return throws
     * NullPointerException and a non-Boolean throws ClassCastException.
     */
    public boolean equals(Object obj){
        IFn f = equals__var.isBound() ? (IFn)equals__var.get() : null;
        if(f != null) {
            return (Boolean) f.invoke(this, obj);
        }else{
            return super.equals(obj);
        }
    }
    public void close() throws IOException {
        IFn f = close__var.isBound() ? (IFn)close__var.get() : null;
        if(f != null) {
            f.invoke(this);
        }else{
            super.close();
        }
    }
    /**
     * The buffer this returns is the one Hive later passes to reset, iterate, merge,
     * terminatePartial and terminate, so the Clojure functions must agree on its shape.
     */
    public AggregationBuffer getNewAggregationBuffer(){

        IFn f = getNewAggregationBuffer__var.isBound() ? (IFn)getNewAggregationBuffer__var.get() : null;
        if(f != null) {
            return (AggregationBuffer) f.invoke(this);
        }else{
            // The thrown message names the method whose Clojure function is missing; reset,
            // iterate, merge, terminatePartial and terminate do the same.
            throw new UnsupportedOperationException("getNewAggregationBuffer");
        }
    }
    public void merge(AggregationBuffer agg,Object partial){
        IFn f = merge__var.isBound() ? (IFn)merge__var.get() : null;
        if(f != null) {
            f.invoke(this, agg,partial);
        }else{
            throw new UnsupportedOperationException("merge");
        }
    }
    /**
     * Without a bound function, the superclass default is used; a bound one must return a
     * GenericUDAFEvaluator or the cast fails.
     */
    public GenericUDAFEvaluator getWindowingEvaluator(WindowFrameDef windFrame){
        IFn f = getWindowingEvaluator__var.isBound() ? (IFn)getWindowingEvaluator__var.get() : null;
        if(f != null) {
            return (GenericUDAFEvaluator) f.invoke(this,windFrame);
        }else{
            return super.getWindowingEvaluator(windFrame);
        }
    }
    public ObjectInspector init(Mode m, ObjectInspector[] parameters) throws HiveException {
        IFn f = init__var.isBound() ? (IFn)init__var.get() : null;
        if(f != null) {
            // The mode and the parameter inspector array are passed as given, and the returned
            // inspector describes this evaluator's output.
            return (ObjectInspector) f.invoke(this, m, parameters);
        }else{
            return super.init(m,parameters);
        }
    }
    /**
     * Calls the superclass init directly, bypassing the var. A Clojure init function cannot reach
     * super itself, and calling init from it would recurse back into that function, so this gives
     * it the base setup.
     */
    public ObjectInspector pinit(Mode m, ObjectInspector[] parameters) throws HiveException {
        return super.init(m,parameters);
    }

    public void aggregate(AggregationBuffer buffer, Object[] parameters) throws HiveException {
        IFn f = aggregate__var.isBound() ? (IFn)aggregate__var.get() : null;
        if(f != null) {
            f.invoke(this,buffer,parameters);
        }else{
            // In Hive the superclass aggregate routes to iterate or merge depending on the mode,
            // so those vars still take effect when this one is unbound.
            super.aggregate(buffer,parameters);
        }
    }
    public int hashCode(){
        IFn f = hashCode__var.isBound() ? (IFn)hashCode__var.get() : null;
        if(f != null) {
            // Any Number is accepted and narrowed with intValue; for example, a Clojure Long of
            // 4294967297 becomes 1.
            return ((Number)f.invoke(this)).intValue();
        }else{
            return super.hashCode();
        }
    }
    public String toString(){
        IFn f = toString__var.isBound() ? (IFn)toString__var.get() : null;
        if(f != null) {
            // A nil return gives null, and a non-String return throws ClassCastException.
            return (String) f.invoke(this);
        }else{
            return super.toString();
        }
    }
    public void reset(AggregationBuffer agg){
        IFn f = reset__var.isBound() ? (IFn)reset__var.get() : null;
        if(f != null) {
            f.invoke(this,agg);
        }else{
            throw new UnsupportedOperationException("reset");
        }
    }
    public void iterate(AggregationBuffer agg, Object[] parameters){
        IFn f = iterate__var.isBound() ? (IFn)iterate__var.get() : null;
        if(f != null) {
            f.invoke(this,agg,parameters);
        }else{
            throw new UnsupportedOperationException("iterate");
        }
    }
    public void configure(MapredContext mc){
        IFn f = configure__var.isBound() ? (IFn)configure__var.get() : null;
        if(f != null) {
            f.invoke(this,mc);
        }else{
            super.configure(mc);
        }
    }
    public Object terminate(AggregationBuffer agg){
        IFn f = terminate__var.isBound() ? (IFn)terminate__var.get() : null;
        if(f != null) {
            // The value is returned without conversion, so it must be readable through the output
            // inspector that init returned.
            return f.invoke(this,agg);
        }else{
            throw new UnsupportedOperationException("terminate");
        }
    }
    public Object evaluate(AggregationBuffer buff) throws HiveException {
        IFn f = evaluate__var.isBound() ? (IFn)evaluate__var.get() : null;
        if(f != null) {
            return f.invoke(this,buff);
        }else{
            // In Hive the superclass evaluate calls terminate or terminatePartial depending on the
            // mode, so those vars still apply here.
            return super.evaluate(buff);
        }
    }
}

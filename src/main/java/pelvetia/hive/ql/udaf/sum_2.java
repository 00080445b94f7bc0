/*
 * Sends a sum resolver's evaluator lookup and its equals, toString, hashCode and clone to Clojure
 * functions held in private vars of pelvetia.hive.ql.udaf, each named with the sum- prefix. Static
 * initialization interns the vars before loading the namespace resource, so the definitions made
 * by that load fill exactly these Var objects. Methods look the var up afresh on every call rather
 * than caching the function. When a var has no binding or holds nil, the inherited implementation
 * answers instead.
 */
package pelvetia.hive.ql.udaf;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.apache.hadoop.hive.ql.parse.SemanticException;
import org.apache.hadoop.hive.ql.udf.generic.AbstractGenericUDAFResolver;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFEvaluator;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDAFParameterInfo;
import org.apache.hadoop.hive.serde2.typeinfo.TypeInfo;

/**
 * Resolver whose methods delegate to functions in the Clojure namespace
 * pelvetia.hive.ql.udaf, falling back to the superclass when none is bound.
 */
public class sum_2 extends AbstractGenericUDAFResolver{

    /**
     * Second choice for both getEvaluator overloads, tried only after the matching
     * overload-specific var; its function gets this plus whichever argument type the caller used.
     */
    private static final Var getEvaluatorVar;
    private static final Var equalsVar;
    private static final Var toStringVar;
    private static final Var hashCodeVar;
    private static final Var cloneVar;
    private static final Var getEvaluatorGenericUDAFParameterInfoVar;
    private static final Var getEvaluatorTypeInfoVar;

    /**
     * Two vars are checked in order and the first one holding a non-nil value is invoked; if
     * sum-getEvaluator-GenericUDAFParameterInfo is unbound but sum-getEvaluator is set, the latter
     * receives (this pi).
     */
    public GenericUDAFEvaluator getEvaluator(GenericUDAFParameterInfo pi) throws SemanticException {
      Var var;
      Object callable;
      if (((var = getEvaluatorGenericUDAFParameterInfoVar).isBound() ? ((callable = var.get()) != null) : false) ||
         ((var = getEvaluatorVar).isBound() ? ((callable = var.get()) != null) : false))
        return (GenericUDAFEvaluator)   ((IFn)callable).invoke(this, pi);
      return super.getEvaluator(pi);
    }
    /**
     * Same order as the ParameterInfo overload, but the specific var is the one named
     * sum-getEvaluator-TypeInfo<>.
     */
    public GenericUDAFEvaluator getEvaluator(TypeInfo[] info) throws SemanticException {
      Var var;
      Object callable;
      if (((var = getEvaluatorTypeInfoVar).isBound() ? ((callable = var.get()) != null) : false) ||
         ((var = getEvaluatorVar).isBound() ? ((callable = var.get()) != null) : false))
        return (GenericUDAFEvaluator)   ((IFn)callable).invoke(this, info);
      return super.getEvaluator(info);
    }
    public boolean equals(Object o) {
      Var var;
      Object callable;
      return ((var = equalsVar).isBound() ? ((callable = var.get()) != null) : false) ?
        ((Boolean)  ((IFn)callable).invoke(this, o)).booleanValue() :
        super.equals(o);
    }
    public String toString() {
      Var var;
      Object callable;
      // A nil result passes through the String cast and is returned as null; any other non-String
      // throws ClassCastException.
      return ((var = toStringVar).isBound() ? ((callable = var.get()) != null) : false) ?
        (String)  ((IFn)callable).invoke(this) :
        super.toString();
    }
    public int hashCode() {
      Var var;
      Object callable;
      return ((var = hashCodeVar).isBound() ? ((callable = var.get()) != null) : false) ?
        ((Number)  ((IFn)callable).invoke(this)).intValue() :
        super.hashCode();
    }
    public Object clone() throws CloneNotSupportedException {
      Var var;
      Object callable;
      // Whatever the function returns is handed back without a cast.
      return ((var = cloneVar).isBound() ? ((callable = var.get()) != null) : false) ?
         ((IFn)callable).invoke(this) :
        super.clone();
    }

    static {
	  getEvaluatorVar = Var.internPrivate("pelvetia.hive.ql.udaf", "sum-getEvaluator");
	  equalsVar = Var.internPrivate("pelvetia.hive.ql.udaf", "sum-equals");
	  toStringVar = Var.internPrivate("pelvetia.hive.ql.udaf", "sum-toString");
	  hashCodeVar = Var.internPrivate("pelvetia.hive.ql.udaf", "sum-hashCode");
	  cloneVar = Var.internPrivate("pelvetia.hive.ql.udaf", "sum-clone");
	  getEvaluatorGenericUDAFParameterInfoVar = Var.internPrivate("pelvetia.hive.ql.udaf", "sum-getEvaluator-GenericUDAFParameterInfo");
	  getEvaluatorTypeInfoVar = Var.internPrivate("pelvetia.hive.ql.udaf", "sum-getEvaluator-TypeInfo<>");
      // The vars must already be interned when this runs, otherwise the definitions in the loaded
      // resource would create separate vars that these fields never see.
      RT.var("clojure.core", "load").invoke("/pelvetia/hive/ql/udaf");
    }
}

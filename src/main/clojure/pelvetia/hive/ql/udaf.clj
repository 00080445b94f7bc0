(ns pelvetia.hive.ql.udaf
  (:require [pelvetia.hive.ql.util :as u])
  (:import [org.apache.hadoop.hive.ql.udf.generic GenericUDAFEvaluator$AggregationBuffer
            GenericUDAFParameterInfo]
           [org.apache.hadoop.hive.serde2.objectinspector ObjectInspector]
           [org.apache.hadoop.hive.serde2.typeinfo TypeInfoUtils]))

;; The resolvers pelvetia.hive.ql.udaf.count_2 and sum_2 call <name>-getEvaluator here, and
;; their evaluators pelvetia.hive.ql.udaf.<name>.evaluator call <name>-evaluator-<method>,
;; each with the Java instance first. This file is shipped as source and loaded by the static
;; block of each of the four classes. Naming an evaluator class below initialises it, and its
;; static block loads this file again: clojure.core/load skips the path it is loading.

(defn- arg-ois
  "The inspectors of the arguments, from a GenericUDAFParameterInfo or a TypeInfo[]."
  [info]
  (if (instance? GenericUDAFParameterInfo info)
    (.getParameterObjectInspectors ^GenericUDAFParameterInfo info)
    (map #(TypeInfoUtils/getStandardJavaObjectInspectorFromTypeInfo %) info)))

(defn- new-buffer
  "An aggregation buffer holding the running total, an atom that deref gives."
  []
  (let [total (atom 0)]
    (reify
      GenericUDAFEvaluator$AggregationBuffer
      clojure.lang.IDeref
      (deref [_] total))))

(defn- add!
  "Adds x, read through the inspector this was initialised with, to the total of buffer."
  [this buffer x]
  (when-let [n (first (u/row this [x]))]
    (swap! @buffer + n)))

;; (countagg v): the number of rows whose v is not NULL, as bigint.

(defn count-getEvaluator [this info]
  (u/check! "countagg" (arg-ois info) 1 1 :any)
  (pelvetia.hive.ql.udaf.count.evaluator.))

(defn count-evaluator-init [this mode params]
  (.pinit ^pelvetia.hive.ql.udaf.count.evaluator this mode params)
  (u/init! this params u/long-oi))

(defn count-evaluator-getNewAggregationBuffer [this] (new-buffer))
(defn count-evaluator-reset [this buffer] (reset! @buffer 0))
(defn count-evaluator-iterate [this buffer params]
  (when (some? (first (u/row this params)))
    (swap! @buffer inc)))
(defn count-evaluator-merge [this buffer partial] (add! this buffer partial))
(defn count-evaluator-terminatePartial [this buffer] (u/result this @@buffer))
(defn count-evaluator-terminate [this buffer] (u/result this @@buffer))

;; (sumagg v): the sum of the non-NULL v, bigint for integral v and double otherwise; 0 for
;; none. Partial results have the type of the final one.

(defn sum-getEvaluator [this info]
  (u/check! "sumagg" (arg-ois info) 1 1 :number)
  (pelvetia.hive.ql.udaf.sum.evaluator.))

(defn sum-evaluator-init [this mode params]
  (.pinit ^pelvetia.hive.ql.udaf.sum.evaluator this mode params)
  (u/init! this params (u/out-oi (first params))))

(defn sum-evaluator-getNewAggregationBuffer [this] (new-buffer))
(defn sum-evaluator-reset [this buffer] (reset! @buffer 0))
(defn sum-evaluator-iterate [this buffer params] (add! this buffer (first params)))
(defn sum-evaluator-merge [this buffer partial] (add! this buffer partial))
(defn sum-evaluator-terminatePartial [this buffer] (u/result this @@buffer))
(defn sum-evaluator-terminate [this buffer] (u/result this @@buffer))

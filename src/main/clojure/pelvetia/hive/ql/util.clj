(ns pelvetia.hive.ql.util
  "What the udf, udtf and udaf namespaces share: Hive values read through their
  ObjectInspectors as Clojure data and written back, the inspectors of results, the
  checks of arguments, and the state each function instance keeps between initialize
  and evaluate (the Java classes hold none of their own)."
  (:require [clojure.string :as string])
  (:import [java.util ArrayList Collection Collections Map WeakHashMap]
           [org.apache.hadoop.hive.ql.exec UDFArgumentLengthException UDFArgumentTypeException]
           [org.apache.hadoop.hive.ql.udf.generic GenericUDF$DeferredObject]
           [org.apache.hadoop.hive.serde2.objectinspector ConstantObjectInspector
            ListObjectInspector MapObjectInspector ObjectInspector ObjectInspectorFactory
            PrimitiveObjectInspector PrimitiveObjectInspector$PrimitiveCategory StructField
            StructObjectInspector]
           [org.apache.hadoop.hive.serde2.objectinspector.primitive
            PrimitiveObjectInspectorFactory PrimitiveObjectInspectorUtils]))

(defn sum
  "The sum of its arguments; 0 for none."
  [& xs]
  (apply + xs))

;; Reading Hive values: integral numbers as long, the others as double, strings of every
;; kind as string, arrays as vectors, maps as maps and structs as maps keyed by field name.

(defn- category [^ObjectInspector oi] (.name (.getCategory oi)))

(defn- widen
  "The primitive category a value of category c is read as."
  [^PrimitiveObjectInspector$PrimitiveCategory c]
  (case (.name c)
    ("BYTE" "SHORT" "INT" "LONG") PrimitiveObjectInspector$PrimitiveCategory/LONG
    ("FLOAT" "DOUBLE" "DECIMAL") PrimitiveObjectInspector$PrimitiveCategory/DOUBLE
    ("STRING" "VARCHAR" "CHAR") PrimitiveObjectInspector$PrimitiveCategory/STRING
    c))

(defn- primitive
  "The widened primitive category of oi as a string, or nil when oi is not primitive."
  [^ObjectInspector oi]
  (when (= "PRIMITIVE" (category oi))
    (.name ^Enum (widen (.getPrimitiveCategory ^PrimitiveObjectInspector oi)))))

(defn elem
  "The inspector of the elements of a list inspector."
  [^ListObjectInspector oi]
  (.getListElementObjectInspector oi))

(defn to-clj
  "Hive value v, read through oi, as Clojure data."
  [^ObjectInspector oi v]
  (when (some? v)
    (case (category oi)
      "PRIMITIVE" (let [^PrimitiveObjectInspector p oi
                        j (.getPrimitiveJavaObject p v)]
                    (when (some? j)
                      (case (primitive p)
                        "LONG" (PrimitiveObjectInspectorUtils/getLong v p)
                        "DOUBLE" (PrimitiveObjectInspectorUtils/getDouble v p)
                        "STRING" (PrimitiveObjectInspectorUtils/getString v p)
                        j)))
      "LIST" (let [e (elem oi)]
               (some->> (.getList ^ListObjectInspector oi v) (mapv #(to-clj e %))))
      "MAP" (let [^MapObjectInspector m oi
                  koi (.getMapKeyObjectInspector m)
                  voi (.getMapValueObjectInspector m)]
              (some->> (.getMap m v)
                       (into {} (map (fn [[k x]] [(to-clj koi k) (to-clj voi x)])))))
      "STRUCT" (let [^StructObjectInspector s oi]
                 (into {} (for [^StructField f (.getAllStructFieldRefs s)]
                            [(.getFieldName f)
                             (to-clj (.getFieldObjectInspector f) (.getStructFieldData s v f))])))
      v)))

;; Writing results: each in a standard Java inspector of the widened types.

(def long-oi PrimitiveObjectInspectorFactory/javaLongObjectInspector)
(def string-oi PrimitiveObjectInspectorFactory/javaStringObjectInspector)

(defn map-oi [k v] (ObjectInspectorFactory/getStandardMapObjectInspector k v))

(defn struct-oi
  [names ois]
  (ObjectInspectorFactory/getStandardStructObjectInspector names ois))

(defn out-oi
  "The inspector of results of the type that oi reads, widened as to-clj reads it."
  [^ObjectInspector oi]
  (case (category oi)
    "PRIMITIVE" (PrimitiveObjectInspectorFactory/getPrimitiveJavaObjectInspector
                 ^PrimitiveObjectInspector$PrimitiveCategory
                 (widen (.getPrimitiveCategory ^PrimitiveObjectInspector oi)))
    "LIST" (ObjectInspectorFactory/getStandardListObjectInspector (out-oi (elem oi)))
    "MAP" (let [^MapObjectInspector m oi]
            (map-oi (out-oi (.getMapKeyObjectInspector m)) (out-oi (.getMapValueObjectInspector m))))
    "STRUCT" (let [fs (.getAllStructFieldRefs ^StructObjectInspector oi)]
               (struct-oi (map #(.getFieldName ^StructField %) fs)
                          (map #(out-oi (.getFieldObjectInspector ^StructField %)) fs)))
    oi))

(defn to-hive
  "Clojure data x as a value of out-oi inspector oi; arrays as ArrayLists, which Hive may
  change in place (sort_array sorts them)."
  [^ObjectInspector oi x]
  (when (some? x)
    (case (category oi)
      "PRIMITIVE" (case (primitive oi)
                    "LONG" (long x)
                    "DOUBLE" (double x)
                    "STRING" (str x)
                    x)
      "LIST" (let [e (elem oi)] (ArrayList. ^Collection (map #(to-hive e %) x)))
      "MAP" (let [^MapObjectInspector m oi
                  koi (.getMapKeyObjectInspector m)
                  voi (.getMapValueObjectInspector m)]
              (into {} (map (fn [[k v]] [(to-hive koi k) (to-hive voi v)])) x))
      "STRUCT" (mapv (fn [^StructField f] (to-hive (.getFieldObjectInspector f) (get x (.getFieldName f))))
                     (.getAllStructFieldRefs ^StructObjectInspector oi))
      x)))

;; Checking arguments. Hive 1.2's own checks name the function through getFuncName, which
;; fails for class names under ten characters, so these throw the exceptions themselves.

(def ^:private kinds
  {:any ["any value" (constantly true)]
   :list ["an array" #(= "LIST" (category %))]
   :map ["a map" #(= "MAP" (category %))]
   :string ["a string" #(= "STRING" (primitive %))]
   :number ["a number" #(#{"LONG" "DOUBLE"} (primitive %))]
   :numbers ["an array of numbers" #(and (= "LIST" (category %)) (#{"LONG" "DOUBLE"} (primitive (elem %))))]
   :lists ["an array of arrays" #(and (= "LIST" (category %)) (= "LIST" (category (elem %))))]
   :countable ["an array, a map, a string or NULL"
               #(or (#{"LIST" "MAP"} (category %)) (#{"STRING" "VOID"} (primitive %)))]
   :constant ["a constant string" #(and (instance? ConstantObjectInspector %) (= "STRING" (primitive %)))]})

(defn check!
  "Refuses a number of arguments outside lo..hi (hi nil: no upper bound) and arguments
  not of the kinds ks, the last of which stands for all further arguments. Returns ois."
  [fname ois lo hi & ks]
  (let [n (count ois)]
    (when (or (< n lo) (and hi (> n hi)))
      (throw (UDFArgumentLengthException.
              (str fname " takes " (if (= lo hi) lo (str lo (if hi (str " to " hi) " or more")))
                   " argument(s), not " n))))
    (doseq [[i oi k] (map vector (range) ois (concat ks (repeat (last ks))))]
      (let [[what ok?] (kinds k)]
        (when-not (ok? oi)
          (throw (UDFArgumentTypeException.
                  (int i) (str fname " takes " what " as argument " (inc i) ", not "
                               (.getTypeName ^ObjectInspector oi))))))))
  ois)

;; The state of each function instance, from initialize (or init) on.

(def ^:private ^Map states (Collections/synchronizedMap (WeakHashMap.)))

(defn state [this] (.get states this))

(defn init!
  "Keeps the argument inspectors ois, the result inspector out and the pairs kvs as the
  state of this; returns out."
  [this ois out & {:as kvs}]
  (.put states this (assoc kvs :ois (vec ois) :out out))
  out)

(defn row
  "Raw values read through the argument inspectors of this."
  [this values]
  (mapv to-clj (:ois (state this)) values))

(defn args
  "The values of deferred arguments, read through the argument inspectors of this."
  [this deferred]
  (row this (map #(.get ^GenericUDF$DeferredObject %) deferred)))

(defn result
  "Clojure data x as a value of the result inspector of this."
  [this x]
  (to-hive (:out (state this)) x))

(defn eval-arg
  "The function whose source is constant string argument i of this, evaluated in the
  udf namespace."
  [this ois i]
  (binding [*ns* (the-ns 'pelvetia.hive.ql.udf)]
    (eval (read-string (.getConstantStringValue this ois (int i))))))

(defn init-fn!
  "initialize of a UDF whose first argument is the Clojure source of a function, evaluated
  once here, and whose result has the type of its second argument, of the given kind."
  [this fname ois lo hi kind]
  (check! fname ois lo hi :constant kind)
  (init! this ois (out-oi (second ois)) :f (eval-arg this ois 0)))

(defn display
  "The text of a call in EXPLAIN, e.g. sum(xs)."
  [fname children]
  (str fname "(" (string/join ", " children) ")"))

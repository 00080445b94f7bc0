(ns pelvetia.hive.ql.udf
  (:require [clojure.data.json :as json]
            [clojure.set :as set]
            [pelvetia.hive.ql.util :as u :refer [sum]]))

;; The GenericUDFs pelvetia.hive.ql.udf.<name> call <name>-initialize, <name>-evaluate and
;; <name>-getDisplayString here, with the UDF instance first. Arguments are read as Clojure
;; data (pelvetia.hive.ql.util) and results written in the inspector initialize returned.
;; This namespace is AOT-compiled and loaded by pelvetia/hive/ql/udf__init.java, whose
;; metadata records the line of every definition: keep each one on its line, and the ns
;; form in step with udf$loading__5340__auto____553.java.

;; (sum xs): the sum of an array of numbers.

(defn sum-initialize [this params]
  (u/init! this params (u/out-oi (u/elem (first (u/check! "sum" params 1 1 :numbers))))))
(defn sum-evaluate [this params]
  (u/result this (apply sum (first (u/args this params)))))
(defn sum-getDisplayString [this params] (u/display "sum" params))

;; (json x): x as JSON text.

(defn json-initialize [this params]
  (u/init! this (u/check! "json" params 1 1 :any) u/string-oi))
(defn json-evaluate [this params]
  (json/write-str (first (u/args this params))))
(defn json-getDisplayString [this params] (u/display "json" params))

;; (conj xs & ys): the array xs with ys added.

(defn conj-initialize [this params]
  (u/init! this params (u/out-oi (first (u/check! "conj" params 1 nil :list :any)))))
(defn conj-evaluate [this params]
  (u/result this (apply conj (u/args this params))))

(defn conj-getDisplayString [this params] (u/display "conj" params))

;; (concat & xss): the arrays one after the other.

(defn concat-initialize [this params]
  (u/init! this params (u/out-oi (first (u/check! "concat" params 1 nil :list)))))
(defn concat-evaluate [this params]
  (u/result this (apply concat (u/args this params))))
(defn concat-getDisplayString [this params] (u/display "concat" params))

;; (str & xs): the text of every argument, NULL as "".

(defn str-initialize [this params]
  (u/init! this params u/string-oi))
(defn str-evaluate [this params]
  (apply str (u/args this params)))
(defn str-getDisplayString [this params] (u/display "str" params))

;; (difference xs & yss): the elements of xs that are in none of yss, in no set order.

(defn difference-initialize [this params]
  (u/init! this params (u/out-oi (first (u/check! "difference" params 1 nil :list)))))
(defn difference-evaluate [this params]
  (u/result this (apply set/difference (map set (u/args this params)))))
(defn difference-getDisplayString [this params] (u/display "difference" params))

;; (merge-with "f" & ms): the maps merged, f (Clojure source) joining values of one key.

(defn merge-with-initialize [this params]
  (u/init-fn! this "merge-with" params 2 nil :map))
(defn merge-with-evaluate [this params]
  (let [[_ & ms] (u/args this params)]
    (u/result this (apply merge-with (:f (u/state this)) ms))))
(defn merge-with-getDisplayString [this params] (u/display "merge-with" params))

;; (filter "pred" xs): the elements of xs for which pred (Clojure source) is true.

(defn filter-initialize [this params]
  (u/init-fn! this "filter" params 2 2 :list))
(defn filter-evaluate [this params]
  (u/result this (filter (:f (u/state this)) (second (u/args this params)))))

(defn filter-getDisplayString [this params] (u/display "filter" params))

;; (map "f" xs & yss): f (Clojure source) applied to the elements of xs (and of yss).

(defn map-initialize [this params]
  (u/init-fn! this "map" params 2 nil :list))
(defn map-evaluate [this params]
  (let [[_ & xss] (u/args this params)]
    (u/result this (apply map (:f (u/state this)) xss))))

(defn map-getDisplayString [this params] (u/display "map" params))

;; (frequencies xs): a map from each element of xs to the times it occurs.

(defn frequencies-initialize [this params]
  (let [[xs] (u/check! "frequencies" params 1 1 :list)]
    (u/init! this params (u/map-oi (u/out-oi (u/elem xs)) u/long-oi))))

(defn frequencies-evaluate [this params]
  (u/result this (frequencies (first (u/args this params)))))
(defn frequencies-getDisplayString [this params] (u/display "frequencies" params))

;; (distinct xs): xs without repeats, in the order of first occurrence.

(defn distinct-initialize [this params]
  (u/init! this params (u/out-oi (first (u/check! "distinct" params 1 1 :list)))))
(defn distinct-evaluate [this params]
  (u/result this (distinct (first (u/args this params)))))
(defn distinct-getDisplayString [this params] (u/display "distinct" params))

;; (count x): the number of elements of an array or map, or of characters of a string.

(defn count-initialize [this params]
  (u/init! this (u/check! "count" params 1 1 :countable) u/long-oi))
(defn count-evaluate [this params]
  (u/result this (count (first (u/args this params)))))
(defn count-getDisplayString [this params] (u/display "count" params))
;; (gen-tfn tNAME) defines the UDF tNAME: NAME, resolved here, applied to each column.
(defmacro gen-tfn [fn-name]
  (let [f (symbol (subs (name fn-name) 1)) p (name fn-name)]
    `(do (defn ~(symbol (str p "-initialize")) [this# params#]
           (u/init! this# (u/check! ~p params# 1 1 :lists) (u/out-oi (u/elem (first params#)))))
         (defn ~(symbol (str p "-evaluate")) [this# params#]
           (u/result this# (some->> (seq (first (u/args this# params#))) (apply map vector) (map (partial apply ~f)))))
         (defn ~(symbol (str p "-getDisplayString")) [this# params#] (u/display ~p params#)))))

;; (tsum xss): the sum of each column of an array of arrays of numbers.
;; (tconcat xsss): the concatenation of each column of an array of arrays of arrays.
(gen-tfn tsum)
(gen-tfn tconcat)

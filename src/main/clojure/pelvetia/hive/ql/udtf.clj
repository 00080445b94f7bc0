(ns pelvetia.hive.ql.udtf
  (:require [clojure.data.json :as json]
            [pelvetia.hive.ql.util :as u]))

;; The GenericUDTF pelvetia.hive.ql.udtf.explode_json calls explode-json-<method> here,
;; with the UDTF instance first.
;; This namespace is AOT-compiled and loaded by pelvetia/hive/ql/udtf__init.java, whose
;; metadata records the line of every definition: keep each one on its line, and the ns
;; form in step with udtf$loading__5340__auto____622.java.

;; (explode_json js): a row for each element of the JSON array js, in the one string
;; column col, each element as JSON text. NULL gives no row.


(defn explode-json-close [this])
(defn explode-json-initialize [this params]
  (u/init! this (u/check! "explode_json" params 1 1 :string)
           (u/struct-oi ["col"] [u/string-oi])))

;; params: the raw values of one row's arguments, as Hive gives them to process.

(defn explode-json-process [this params]
  (doseq [x (some-> (first (u/row this params)) json/read-str)]
    (.pforward this (object-array [(json/write-str x)]))))

;; The name of the UDTF in EXPLAIN.

(defn explode-json-toString [this] "explode_json")

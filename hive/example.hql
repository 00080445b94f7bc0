-- The functions in a local Hive: bash hive/run.sh hive/example.hql (expected output: example.out)
ADD JAR target/pelvetia-hive-ql-0.1.0-SNAPSHOT.jar;
CREATE TEMPORARY FUNCTION clj_sum AS 'pelvetia.hive.ql.udf.sum';
CREATE TEMPORARY FUNCTION clj_json AS 'pelvetia.hive.ql.udf.json';
CREATE TEMPORARY FUNCTION clj_conj AS 'pelvetia.hive.ql.udf.conj';
CREATE TEMPORARY FUNCTION clj_concat AS 'pelvetia.hive.ql.udf.concat';
CREATE TEMPORARY FUNCTION clj_str AS 'pelvetia.hive.ql.udf.str';
CREATE TEMPORARY FUNCTION clj_difference AS 'pelvetia.hive.ql.udf.difference';
CREATE TEMPORARY FUNCTION clj_merge_with AS 'pelvetia.hive.ql.udf.merge_with';
CREATE TEMPORARY FUNCTION clj_filter AS 'pelvetia.hive.ql.udf.filter';
CREATE TEMPORARY FUNCTION clj_map AS 'pelvetia.hive.ql.udf.map';
CREATE TEMPORARY FUNCTION clj_frequencies AS 'pelvetia.hive.ql.udf.frequencies';
CREATE TEMPORARY FUNCTION clj_distinct AS 'pelvetia.hive.ql.udf.distinct';
CREATE TEMPORARY FUNCTION clj_count AS 'pelvetia.hive.ql.udf.count';
CREATE TEMPORARY FUNCTION clj_tsum AS 'pelvetia.hive.ql.udf.tsum';
CREATE TEMPORARY FUNCTION clj_tconcat AS 'pelvetia.hive.ql.udf.tconcat';
CREATE TEMPORARY FUNCTION clj_explode_json AS 'pelvetia.hive.ql.udtf.explode_json';
CREATE TEMPORARY FUNCTION clj_countagg AS 'pelvetia.hive.ql.udaf.count_2';
CREATE TEMPORARY FUNCTION clj_sumagg AS 'pelvetia.hive.ql.udaf.sum_2';

-- On literals: one line each.
SELECT clj_sum(array(1,2,3)), clj_sum(array(1.5,2.5));
SELECT clj_json(map('a',array(1,2))), clj_json(named_struct('x',1,'y','z'));
SELECT clj_conj(array(1,2),3,4);
SELECT clj_concat(array(1,2),array(3),array(4,5));
SELECT clj_str('a',1,array(1,2));
SELECT clj_difference(array(1,2,3,4),array(2,4));
SELECT clj_merge_with('+',map('a',1,'b',2),map('a',10));
SELECT clj_filter('even?',array(1,2,3,4)), clj_filter('#(> % 2)',array(1,2,3,4));
SELECT clj_map('inc',array(1,2,3));
SELECT clj_frequencies(array('a','b','a'));
SELECT clj_distinct(array(3,1,3,2,1));
SELECT clj_count(array(1,2,3)), clj_count(map('a',1)), clj_count('hello'), clj_count(NULL);
SELECT clj_tsum(array(array(1,2),array(3,4),array(5,6)));
SELECT clj_tconcat(array(array(array(1),array(2)),array(array(3),array(4,5))));
SELECT clj_explode_json('[1,"a",{"b":[2]}]');

-- Over a table: k, n, s, xs (array<int>), m (map<string,int>), js (JSON text).
DROP TABLE IF EXISTS t;
CREATE TABLE t (k STRING, n INT, s STRING, xs ARRAY<INT>, m MAP<STRING,INT>, js STRING)
  ROW FORMAT DELIMITED FIELDS TERMINATED BY '\t' COLLECTION ITEMS TERMINATED BY ','
  MAP KEYS TERMINATED BY ':';
LOAD DATA LOCAL INPATH 'hive/example.txt' OVERWRITE INTO TABLE t;
SELECT k, clj_sum(xs), clj_json(m), clj_conj(xs, n), clj_concat(xs, xs), clj_str(s, n, xs),
       clj_difference(xs, array(2)), clj_merge_with('+', m, map('a', n)), clj_filter('odd?', xs),
       clj_map('dec', xs), clj_frequencies(xs), clj_distinct(xs), clj_count(s),
       clj_tsum(array(xs, xs)), clj_tconcat(array(array(xs), array(array(n))))
  FROM t;
SELECT k, sort_array(clj_distinct(xs)), sort_array(clj_difference(xs, array(2,7))) FROM t;
SELECT k, e FROM t LATERAL VIEW clj_explode_json(js) v AS e;
SELECT k, clj_countagg(n), clj_sumagg(n), clj_sumagg(1.5) FROM t GROUP BY k;

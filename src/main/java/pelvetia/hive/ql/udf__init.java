/*
 * Sets up the Clojure namespace pelvetia.hive.ql.udf from Java when the class is initialized. The
 * static block first runs __init0 and then __init1. These intern each var of the namespace and
 * store, for each var, an arglists list, a source line and a metadata map in static fields. It
 * then binds the current namespace and class loader for this thread, calls load, and pops those
 * bindings. load switches into the namespace with in-ns, runs udf$loading__5340__auto____553, and
 * runs udf$fn__555 in a transaction. It then gives each stored var its metadata and a fresh
 * function object as its root, marking gen-tfn as a macro. load only reads the fields the two init
 * methods fill, so they must run before it.
 */
package pelvetia.hive.ql;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Static initializer for the Clojure namespace pelvetia.hive.ql.udf. Loading this class interns
 * every var below, then binds each var's root to its function object. Any exception thrown here
 * fails class initialization: the JVM wraps non-Error throwables in ExceptionInInitializerError,
 * and later uses of the class see NoClassDefFoundError.
 */
public class udf__init {
	/**
	 * Holds clojure.core/in-ns. load invokes its raw root with NS_SYMBOL so that the code that
	 * follows runs with pelvetia.hive.ql.udf as the thread's current namespace.
	 */
	public static Var IN_NS_VAR;

	/**
	 * Declared as AFn but holds a Symbol; load() compares it with CORE_NS_SYMBOL through Symbol's
	 * equals.
	 */
	public static AFn NS_SYMBOL;

	/**
	 * Unqualified symbol clojure.core, built in __init0. Its only use is the equality test in load
	 * that guards the transaction.
	 */
	public static AFn CORE_NS_SYMBOL;

	/**
	 * Each function of the namespace gets a group of fields: the interned Var, its arglists, its
	 * source line and a full metadata map. The map holds its own arglists list and line number,
	 * built separately from the fields next to it.
	 */
	public static Var SUM_INITIALIZE_VAR;
	/**
	 * Clojure keywords are interned, so the RT.keyword calls inside the metadata maps return the
	 * same Keyword instances stored in these KW_ fields.
	 */
	public static Keyword KW_ARGLISTS;
	/**
	 * A list holding one vector, [this params], which describes a single arity taking two
	 * arguments. The symbols are plain unqualified names and serve only as documentation.
	 */
	public static Object SUM_INITIALIZE_ARGLISTS;
	/**
	 * Key under which each metadata map stores the source line number.
	 */
	public static Keyword KW_LINE;
	/**
	 * Line numbers refer to positions in pelvetia/hive/ql/udf.clj. Stack traces and doc tools
	 * show them, so they should match that file.
	 */
	public static Object SUM_INITIALIZE_LINE;
	public static Keyword KW_COLUMN;
	/**
	 * Every metadata map below uses the literal column 1, the same value stored here.
	 */
	public static Object COLUMN_VALUE;
	/**
	 * Key for the :file entry, which in every map is the classpath-relative path
	 * pelvetia/hive/ql/udf.clj.
	 */
	public static Keyword KW_FILE;
	public static AFn SUM_INITIALIZE_META;

	/**
	 * Same field group as sum-initialize, for sum-evaluate. Its metadata differs only in the line,
	 * which is 17.
	 */
	public static Var SUM_EVALUATE_VAR;
	public static Object SUM_EVALUATE_ARGLISTS;
	public static Object SUM_EVALUATE_LINE;
	public static AFn SUM_EVALUATE_META;

	public static Var SUM_GET_DISPLAY_STRING_VAR;
	public static Object SUM_GET_DISPLAY_STRING_ARGLISTS;
	public static Object SUM_GET_DISPLAY_STRING_LINE;
	public static AFn SUM_GET_DISPLAY_STRING_META;

	/**
	 * The json group repeats the same layout. Its lines are 23, 25 and 27 for initialize, evaluate
	 * and getDisplayString.
	 */
	public static Var JSON_INITIALIZE_VAR;
	public static Object JSON_INITIALIZE_ARGLISTS;
	public static Object JSON_INITIALIZE_LINE;
	public static AFn JSON_INITIALIZE_META;

	public static Var JSON_EVALUATE_VAR;
	public static Object JSON_EVALUATE_ARGLISTS;
	public static Object JSON_EVALUATE_LINE;
	public static AFn JSON_EVALUATE_META;

	public static Var JSON_GET_DISPLAY_STRING_VAR;
	public static Object JSON_GET_DISPLAY_STRING_ARGLISTS;
	public static Object JSON_GET_DISPLAY_STRING_LINE;
	public static AFn JSON_GET_DISPLAY_STRING_META;

	public static Var CONJ_INITIALIZE_VAR;
	public static Object CONJ_INITIALIZE_ARGLISTS;
	public static Object CONJ_INITIALIZE_LINE;
	public static AFn CONJ_INITIALIZE_META;

	public static Var CONJ_EVALUATE_VAR;
	public static Object CONJ_EVALUATE_ARGLISTS;
	public static Object CONJ_EVALUATE_LINE;
	public static AFn CONJ_EVALUATE_META;

	public static Var CONJ_GET_DISPLAY_STRING_VAR;
	public static Object CONJ_GET_DISPLAY_STRING_ARGLISTS;
	public static Object CONJ_GET_DISPLAY_STRING_LINE;
	public static AFn CONJ_GET_DISPLAY_STRING_META;

	public static Var CONCAT_INITIALIZE_VAR;
	public static Object CONCAT_INITIALIZE_ARGLISTS;
	public static Object CONCAT_INITIALIZE_LINE;
	public static AFn CONCAT_INITIALIZE_META;

	public static Var CONCAT_EVALUATE_VAR;
	public static Object CONCAT_EVALUATE_ARGLISTS;
	public static Object CONCAT_EVALUATE_LINE;
	public static AFn CONCAT_EVALUATE_META;

	public static Var CONCAT_GET_DISPLAY_STRING_VAR;
	public static Object CONCAT_GET_DISPLAY_STRING_ARGLISTS;
	public static Object CONCAT_GET_DISPLAY_STRING_LINE;
	public static AFn CONCAT_GET_DISPLAY_STRING_META;

	public static Var STR_INITIALIZE_VAR;
	public static Object STR_INITIALIZE_ARGLISTS;
	public static Object STR_INITIALIZE_LINE;
	public static AFn STR_INITIALIZE_META;

	public static Var STR_EVALUATE_VAR;
	public static Object STR_EVALUATE_ARGLISTS;
	public static Object STR_EVALUATE_LINE;
	public static AFn STR_EVALUATE_META;

	public static Var STR_GET_DISPLAY_STRING_VAR;
	public static Object STR_GET_DISPLAY_STRING_ARGLISTS;
	public static Object STR_GET_DISPLAY_STRING_LINE;
	public static AFn STR_GET_DISPLAY_STRING_META;

	public static Var DIFFERENCE_INITIALIZE_VAR;
	public static Object DIFFERENCE_INITIALIZE_ARGLISTS;
	public static Object DIFFERENCE_INITIALIZE_LINE;
	public static AFn DIFFERENCE_INITIALIZE_META;

	public static Var DIFFERENCE_EVALUATE_VAR;
	public static Object DIFFERENCE_EVALUATE_ARGLISTS;
	public static Object DIFFERENCE_EVALUATE_LINE;
	public static AFn DIFFERENCE_EVALUATE_META;

	public static Var DIFFERENCE_GET_DISPLAY_STRING_VAR;
	public static Object DIFFERENCE_GET_DISPLAY_STRING_ARGLISTS;
	public static Object DIFFERENCE_GET_DISPLAY_STRING_LINE;
	public static AFn DIFFERENCE_GET_DISPLAY_STRING_META;

	public static Var MERGE_WITH_INITIALIZE_VAR;
	public static Object MERGE_WITH_INITIALIZE_ARGLISTS;
	public static Object MERGE_WITH_INITIALIZE_LINE;
	public static AFn MERGE_WITH_INITIALIZE_META;

	public static Var MERGE_WITH_EVALUATE_VAR;
	public static Object MERGE_WITH_EVALUATE_ARGLISTS;
	public static Object MERGE_WITH_EVALUATE_LINE;
	public static AFn MERGE_WITH_EVALUATE_META;

	public static Var MERGE_WITH_GET_DISPLAY_STRING_VAR;
	public static Object MERGE_WITH_GET_DISPLAY_STRING_ARGLISTS;
	public static Object MERGE_WITH_GET_DISPLAY_STRING_LINE;
	public static AFn MERGE_WITH_GET_DISPLAY_STRING_META;

	public static Var FILTER_INITIALIZE_VAR;
	public static Object FILTER_INITIALIZE_ARGLISTS;
	public static Object FILTER_INITIALIZE_LINE;
	public static AFn FILTER_INITIALIZE_META;

	public static Var FILTER_EVALUATE_VAR;
	public static Object FILTER_EVALUATE_ARGLISTS;
	public static Object FILTER_EVALUATE_LINE;
	public static AFn FILTER_EVALUATE_META;

	public static Var FILTER_GET_DISPLAY_STRING_VAR;
	public static Object FILTER_GET_DISPLAY_STRING_ARGLISTS;
	public static Object FILTER_GET_DISPLAY_STRING_LINE;
	public static AFn FILTER_GET_DISPLAY_STRING_META;

	public static Var MAP_INITIALIZE_VAR;
	public static Object MAP_INITIALIZE_ARGLISTS;
	public static Object MAP_INITIALIZE_LINE;
	public static AFn MAP_INITIALIZE_META;

	public static Var MAP_EVALUATE_VAR;
	public static Object MAP_EVALUATE_ARGLISTS;
	public static Object MAP_EVALUATE_LINE;
	public static AFn MAP_EVALUATE_META;

	public static Var MAP_GET_DISPLAY_STRING_VAR;
	public static Object MAP_GET_DISPLAY_STRING_ARGLISTS;
	public static Object MAP_GET_DISPLAY_STRING_LINE;
	public static AFn MAP_GET_DISPLAY_STRING_META;

	public static Var FREQUENCIES_INITIALIZE_VAR;
	public static Object FREQUENCIES_INITIALIZE_ARGLISTS;
	public static Object FREQUENCIES_INITIALIZE_LINE;
	public static AFn FREQUENCIES_INITIALIZE_META;

	public static Var FREQUENCIES_EVALUATE_VAR;
	public static Object FREQUENCIES_EVALUATE_ARGLISTS;
	public static Object FREQUENCIES_EVALUATE_LINE;
	public static AFn FREQUENCIES_EVALUATE_META;

	public static Var FREQUENCIES_GET_DISPLAY_STRING_VAR;
	public static Object FREQUENCIES_GET_DISPLAY_STRING_ARGLISTS;
	public static Object FREQUENCIES_GET_DISPLAY_STRING_LINE;
	public static AFn FREQUENCIES_GET_DISPLAY_STRING_META;

	public static Var DISTINCT_INITIALIZE_VAR;
	public static Object DISTINCT_INITIALIZE_ARGLISTS;
	public static Object DISTINCT_INITIALIZE_LINE;
	public static AFn DISTINCT_INITIALIZE_META;

	public static Var DISTINCT_EVALUATE_VAR;
	public static Object DISTINCT_EVALUATE_ARGLISTS;
	public static Object DISTINCT_EVALUATE_LINE;
	public static AFn DISTINCT_EVALUATE_META;

	public static Var DISTINCT_GET_DISPLAY_STRING_VAR;
	public static Object DISTINCT_GET_DISPLAY_STRING_ARGLISTS;
	public static Object DISTINCT_GET_DISPLAY_STRING_LINE;
	public static AFn DISTINCT_GET_DISPLAY_STRING_META;

	public static Var COUNT_INITIALIZE_VAR;
	public static Object COUNT_INITIALIZE_ARGLISTS;
	public static Object COUNT_INITIALIZE_LINE;
	public static AFn COUNT_INITIALIZE_META;

	public static Var COUNT_EVALUATE_VAR;
	public static Object COUNT_EVALUATE_ARGLISTS;
	public static Object COUNT_EVALUATE_LINE;
	public static AFn COUNT_EVALUATE_META;

	public static Var COUNT_GET_DISPLAY_STRING_VAR;
	public static Object COUNT_GET_DISPLAY_STRING_ARGLISTS;
	public static Object COUNT_GET_DISPLAY_STRING_LINE;
	public static AFn COUNT_GET_DISPLAY_STRING_META;

	/**
	 * gen-tfn is the only var here whose arglists is [fn-name] rather than [this params], and the
	 * only one load marks as a macro.
	 */
	public static Var GEN_TFN_VAR;
	public static Object GEN_TFN_ARGLISTS;
	public static Object GEN_TFN_LINE;
	public static AFn GEN_TFN_META;

	/**
	 * The tsum and tconcat groups use parameter names ending in __auto__, the form Clojure's
	 * syntax-quote gensyms take, instead of this and params.
	 */
	public static Var TSUM_INITIALIZE_VAR;
	public static Object TSUM_INITIALIZE_ARGLISTS;
	public static Object TSUM_INITIALIZE_LINE;
	public static AFn TSUM_INITIALIZE_META;

	public static Var TSUM_EVALUATE_VAR;
	public static Object TSUM_EVALUATE_ARGLISTS;
	public static AFn TSUM_EVALUATE_META;

	public static Var TSUM_GET_DISPLAY_STRING_VAR;
	public static Object TSUM_GET_DISPLAY_STRING_ARGLISTS;
	public static AFn TSUM_GET_DISPLAY_STRING_META;

	public static Var TCONCAT_INITIALIZE_VAR;
	public static Object TCONCAT_INITIALIZE_ARGLISTS;
	public static Object TCONCAT_INITIALIZE_LINE;
	public static AFn TCONCAT_INITIALIZE_META;

	/**
	 * Like tsum-evaluate, this group has only VAR, ARGLISTS and META fields.
	 */
	public static Var TCONCAT_EVALUATE_VAR;
	public static Object TCONCAT_EVALUATE_ARGLISTS;
	public static AFn TCONCAT_EVALUATE_META;

	public static Var TCONCAT_GET_DISPLAY_STRING_VAR;
	public static Object TCONCAT_GET_DISPLAY_STRING_ARGLISTS;
	public static AFn TCONCAT_GET_DISPLAY_STRING_META;

	static {
		// __init0 and __init1 must both finish before load. load dereferences the Var and META
		// fields, and they stay null until these methods assign them.
		__init0();
		// __init1 reads nothing that __init0 sets. The two only split the same kind of work
		// between them.
		__init1();
		// load the namespace with the current namespace and class loader bound
		clojure.lang.Compiler.pushNSandLoader(RT.classForName("pelvetia.hive.ql.udf__init").getClassLoader());
		// in-ns sets *ns* with a thread-local set, which fails when *ns* has no thread binding.
		// The push just above supplies that binding, and the finally pops it whether load succeeds
		// or throws.
		try {
			load();
		} finally {
			// Pops exactly the frame pushed above, restoring the thread's previous *ns* and
			// loader. Another push or pop inside this try would unbalance the binding stack.
			Var.popThreadBindings();
		}
	}

	/**
	 * Interns the first part of the vars and builds their metadata. RT.var finds or creates the
	 * target namespace, so this works before the namespace has ever been loaded.
	 */
	public static void __init0() {
		// RT.var returns the existing clojure.core/in-ns var instead of creating a new one, so
		// load calls the runtime's own namespace-switching function.
		IN_NS_VAR = RT.var("clojure.core", "in-ns");
		// in-ns takes an unqualified symbol whose name is the full dotted namespace name. That is
		// why the namespace is passed as null.
		NS_SYMBOL = Symbol.intern(null, "pelvetia.hive.ql.udf");
		CORE_NS_SYMBOL = Symbol.intern(null, "clojure.core");
		// The var is interned here without a root value. Calling it before load binds the root
		// throws, because an unbound var cannot be invoked.
		SUM_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "sum-initialize");
		KW_ARGLISTS = RT.keyword(null, "arglists");
		// PersistentList.create copies the one-element Java list into the persistent list ([this
		// params]).
		SUM_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		KW_LINE = RT.keyword(null, "line");
		// Autoboxes to Integer 15, matching the :line value inside SUM_INITIALIZE_META.
		SUM_INITIALIZE_LINE = 15;
		KW_COLUMN = RT.keyword(null, "column");
		COLUMN_VALUE = 1;
		KW_FILE = RT.keyword(null, "file");
		// RT.map takes eight arguments, forming four key/value pairs, and returns a small
		// persistent map. The cast to AFn succeeds because Clojure's persistent maps extend AFn,
		// and load casts the value back to IPersistentMap when it installs it.
		SUM_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 15, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		// From here the same four-step pattern repeats for each var: intern the var, build the
		// arglists, set the line, build the map. Only the var name and line change.
		SUM_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "sum-evaluate");
		SUM_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		SUM_EVALUATE_LINE = 17;
		SUM_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 17, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		SUM_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "sum-getDisplayString");
		SUM_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		SUM_GET_DISPLAY_STRING_LINE = 19;
		SUM_GET_DISPLAY_STRING_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList
				.create(Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 19, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		JSON_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "json-initialize");
		JSON_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		JSON_INITIALIZE_LINE = 23;
		JSON_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 23, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		JSON_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "json-evaluate");
		JSON_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		JSON_EVALUATE_LINE = 25;
		JSON_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 25, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		JSON_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "json-getDisplayString");
		JSON_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		JSON_GET_DISPLAY_STRING_LINE = 27;
		JSON_GET_DISPLAY_STRING_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList
				.create(Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 27, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		// The conj group's lines are 31, 33 and 36. Each field's value has to equal the :line
		// inside its own map.
		CONJ_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "conj-initialize");
		CONJ_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		CONJ_INITIALIZE_LINE = 31;
		CONJ_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 31, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		CONJ_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "conj-evaluate");
		CONJ_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		CONJ_EVALUATE_LINE = 33;
		CONJ_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 33, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		CONJ_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "conj-getDisplayString");
		CONJ_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		CONJ_GET_DISPLAY_STRING_LINE = 36;
		CONJ_GET_DISPLAY_STRING_META = (AFn) RT
				.map(RT.keyword(null, "arglists"),
						PersistentList.create(Arrays
								.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
						RT.keyword(null, "line"), 36, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
						"pelvetia/hive/ql/udf.clj");
		CONCAT_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "concat-initialize");
		CONCAT_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		CONCAT_INITIALIZE_LINE = 40;
		CONCAT_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 40, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		CONCAT_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "concat-evaluate");
		CONCAT_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		CONCAT_EVALUATE_LINE = 42;
		CONCAT_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 42, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		CONCAT_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "concat-getDisplayString");
		CONCAT_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		CONCAT_GET_DISPLAY_STRING_LINE = 44;
		CONCAT_GET_DISPLAY_STRING_META = (AFn) RT
				.map(RT.keyword(null, "arglists"),
						PersistentList.create(Arrays
								.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
						RT.keyword(null, "line"), 44, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
						"pelvetia/hive/ql/udf.clj");
		STR_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "str-initialize");
		STR_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		STR_INITIALIZE_LINE = 48;
		STR_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 48, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		STR_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "str-evaluate");
		STR_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		STR_EVALUATE_LINE = 50;
		STR_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 50, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		STR_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "str-getDisplayString");
		STR_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		STR_GET_DISPLAY_STRING_LINE = 52;
		STR_GET_DISPLAY_STRING_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList
				.create(Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 52, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		DIFFERENCE_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "difference-initialize");
		DIFFERENCE_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		DIFFERENCE_INITIALIZE_LINE = 56;
		DIFFERENCE_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 56, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		DIFFERENCE_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "difference-evaluate");
		DIFFERENCE_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		DIFFERENCE_EVALUATE_LINE = 58;
		DIFFERENCE_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 58, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		DIFFERENCE_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "difference-getDisplayString");
		DIFFERENCE_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		DIFFERENCE_GET_DISPLAY_STRING_LINE = 60;
		DIFFERENCE_GET_DISPLAY_STRING_META = (AFn) RT
				.map(RT.keyword(null, "arglists"),
						PersistentList.create(Arrays
								.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
						RT.keyword(null, "line"), 60, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
						"pelvetia/hive/ql/udf.clj");
		// The var name merge-with-initialize contains a hyphen, which the function class bound to
		// it in load spells with an underscore: udf$merge_with_initialize.
		MERGE_WITH_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "merge-with-initialize");
		MERGE_WITH_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		MERGE_WITH_INITIALIZE_LINE = 64;
		MERGE_WITH_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 64, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		MERGE_WITH_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "merge-with-evaluate");
		MERGE_WITH_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		MERGE_WITH_EVALUATE_LINE = 66;
		MERGE_WITH_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 66, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		MERGE_WITH_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "merge-with-getDisplayString");
		MERGE_WITH_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		MERGE_WITH_GET_DISPLAY_STRING_LINE = 69;
		MERGE_WITH_GET_DISPLAY_STRING_META = (AFn) RT
				.map(RT.keyword(null, "arglists"),
						PersistentList.create(Arrays
								.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
						RT.keyword(null, "line"), 69, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
						"pelvetia/hive/ql/udf.clj");
		FILTER_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "filter-initialize");
		FILTER_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		FILTER_INITIALIZE_LINE = 73;
		FILTER_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 73, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		FILTER_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "filter-evaluate");
		FILTER_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		FILTER_EVALUATE_LINE = 75;
		FILTER_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 75, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
	}

	/**
	 * Interns the remaining vars and builds their metadata, continuing the pattern of __init0 with
	 * the last three single-op groups, gen-tfn, and the tsum and tconcat groups.
	 */
	public static void __init1() {
		FILTER_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "filter-getDisplayString");
		FILTER_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		FILTER_GET_DISPLAY_STRING_LINE = 78;
		FILTER_GET_DISPLAY_STRING_META = (AFn) RT
				.map(RT.keyword(null, "arglists"),
						PersistentList.create(Arrays
								.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
						RT.keyword(null, "line"), 78, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
						"pelvetia/hive/ql/udf.clj");
		MAP_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "map-initialize");
		MAP_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		MAP_INITIALIZE_LINE = 82;
		MAP_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 82, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		MAP_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "map-evaluate");
		MAP_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		MAP_EVALUATE_LINE = 84;
		MAP_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 84, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		MAP_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "map-getDisplayString");
		MAP_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		MAP_GET_DISPLAY_STRING_LINE = 88;
		MAP_GET_DISPLAY_STRING_META = (AFn) RT
				.map(RT.keyword(null, "arglists"),
						PersistentList.create(Arrays
								.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
						RT.keyword(null, "line"), 88, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
						"pelvetia/hive/ql/udf.clj");
		FREQUENCIES_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "frequencies-initialize");
		FREQUENCIES_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		FREQUENCIES_INITIALIZE_LINE = 92;
		FREQUENCIES_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList
				.create(Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 92, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		FREQUENCIES_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "frequencies-evaluate");
		FREQUENCIES_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		FREQUENCIES_EVALUATE_LINE = 96;
		FREQUENCIES_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 96, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		FREQUENCIES_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "frequencies-getDisplayString");
		FREQUENCIES_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		FREQUENCIES_GET_DISPLAY_STRING_LINE = 98;
		FREQUENCIES_GET_DISPLAY_STRING_META = (AFn) RT
				.map(RT.keyword(null, "arglists"),
						PersistentList.create(Arrays
								.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
						RT.keyword(null, "line"), 98, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
						"pelvetia/hive/ql/udf.clj");
		DISTINCT_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "distinct-initialize");
		DISTINCT_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		DISTINCT_INITIALIZE_LINE = 102;
		DISTINCT_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 102, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		DISTINCT_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "distinct-evaluate");
		DISTINCT_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		DISTINCT_EVALUATE_LINE = 104;
		DISTINCT_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 104, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		DISTINCT_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "distinct-getDisplayString");
		DISTINCT_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		DISTINCT_GET_DISPLAY_STRING_LINE = 106;
		DISTINCT_GET_DISPLAY_STRING_META = (AFn) RT
				.map(RT.keyword(null, "arglists"),
						PersistentList.create(Arrays
								.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
						RT.keyword(null, "line"), 106, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
						"pelvetia/hive/ql/udf.clj");
		COUNT_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "count-initialize");
		COUNT_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		COUNT_INITIALIZE_LINE = 110;
		COUNT_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 110, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		COUNT_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "count-evaluate");
		COUNT_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		COUNT_EVALUATE_LINE = 112;
		COUNT_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
				RT.keyword(null, "line"), 112, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		COUNT_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "count-getDisplayString");
		COUNT_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) }));
		COUNT_GET_DISPLAY_STRING_LINE = 114;
		COUNT_GET_DISPLAY_STRING_META = (AFn) RT
				.map(RT.keyword(null, "arglists"),
						PersistentList.create(Arrays
								.asList(new Object[] { RT.vector(Symbol.intern(null, "this"), Symbol.intern(null, "params")) })),
						RT.keyword(null, "line"), 114, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
						"pelvetia/hive/ql/udf.clj");
		// gen-tfn's arglists is a single vector of one symbol, fn-name, so the list reads
		// ([fn-name]).
		GEN_TFN_VAR = RT.var("pelvetia.hive.ql.udf", "gen-tfn");
		GEN_TFN_ARGLISTS = PersistentList
				.create(Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "fn-name")) }));
		GEN_TFN_LINE = 116;
		GEN_TFN_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "fn-name")) })),
				RT.keyword(null, "line"), 116, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		// The arglist symbols this__610__auto__ and params__611__auto__ appear as they stand in
		// the docs of all six tsum and tconcat vars.
		TSUM_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "tsum-initialize");
		TSUM_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] {RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__"))}));
		TSUM_INITIALIZE_LINE = 126;
		TSUM_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__")) })),
				RT.keyword(null, "line"), 126, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		TSUM_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "tsum-evaluate");
		TSUM_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] {RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__"))}));
		// The line here is the literal 126, since this group has no LINE field to hold it.
		TSUM_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__")) })),
				RT.keyword(null, "line"), 126, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		TSUM_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "tsum-getDisplayString");
		TSUM_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] {RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__"))}));
		// Same shape as the other tsum maps. Only the var this map is attached to in load differs.
		TSUM_GET_DISPLAY_STRING_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__")) })),
				RT.keyword(null, "line"), 126, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		TCONCAT_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udf", "tconcat-initialize");
		TCONCAT_INITIALIZE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] {RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__"))}));
		TCONCAT_INITIALIZE_LINE = 127;
		TCONCAT_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__")) })),
				RT.keyword(null, "line"), 127, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		TCONCAT_EVALUATE_VAR = RT.var("pelvetia.hive.ql.udf", "tconcat-evaluate");
		TCONCAT_EVALUATE_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] {RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__"))}));
		// Its line is the literal 127 again, with no LINE field. The same holds for
		// tconcat-getDisplayString below.
		TCONCAT_EVALUATE_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__")) })),
				RT.keyword(null, "line"), 127, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
		TCONCAT_GET_DISPLAY_STRING_VAR = RT.var("pelvetia.hive.ql.udf", "tconcat-getDisplayString");
		TCONCAT_GET_DISPLAY_STRING_ARGLISTS = PersistentList.create(
				Arrays.asList(new Object[] {RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__"))}));
		TCONCAT_GET_DISPLAY_STRING_META = (AFn) RT.map(RT.keyword(null, "arglists"),
				PersistentList.create(
						Arrays.asList(new Object[] { RT.vector(Symbol.intern(null, "this__610__auto__"), Symbol.intern(null, "params__611__auto__")) })),
				RT.keyword(null, "line"), 127, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
				"pelvetia/hive/ql/udf.clj");
	}

	/**
	 * Makes the namespace current, runs its setup objects, then installs metadata and a root
	 * function on every var built by the init methods. It expects *ns* to have a thread binding
	 * and the fields to be filled, which the static block arranges. Each call creates new function
	 * instances and rebinds the roots.
	 */
	public static void load() {
		// The in-ns call switches the thread's current namespace to pelvetia.hive.ql.udf, creating
		// the namespace if it does not exist. It reads the var through getRawRoot, which skips any
		// thread binding of in-ns itself. The catch passes any throwable on unchanged through
		// rethrow.
		try {
			((IFn) IN_NS_VAR.getRawRoot()).invoke(NS_SYMBOL);
			// Runs with pelvetia.hive.ql.udf already current, and before the transaction and all
			// var bindings below.
			new udf$loading__5340__auto____553().invoke();
			// Symbol equality compares namespace and name. NS_SYMBOL is fixed to
			// pelvetia.hive.ql.udf, so this branch is always taken here.
			if (!NS_SYMBOL.equals(CORE_NS_SYMBOL)) {
				// runInTransaction runs the function inside an STM transaction. The runtime may
				// retry it on conflict, and its ref changes commit together.
				LockingTransaction.runInTransaction(new udf$fn__555());
			}

			// setMeta goes first. It replaces the var's metadata with this map plus :ns and :name
			// entries taken from the var itself.
			Var sumInitialize = SUM_INITIALIZE_VAR;
			sumInitialize.setMeta((IPersistentMap) SUM_INITIALIZE_META);
			// bindRoot sets the value every thread sees unless that thread has its own binding.
			// Each load builds a new udf$sum_initialize instance, so earlier references to the old
			// root keep the old object.
			sumInitialize.bindRoot(new udf$sum_initialize());

			Var sumEvaluate = SUM_EVALUATE_VAR;
			sumEvaluate.setMeta((IPersistentMap) SUM_EVALUATE_META);
			sumEvaluate.bindRoot(new udf$sum_evaluate());

			Var sumGetDisplayString = SUM_GET_DISPLAY_STRING_VAR;
			sumGetDisplayString.setMeta((IPersistentMap) SUM_GET_DISPLAY_STRING_META);
			sumGetDisplayString.bindRoot(new udf$sum_getDisplayString());

			Var jsonInitialize = JSON_INITIALIZE_VAR;
			jsonInitialize.setMeta((IPersistentMap) JSON_INITIALIZE_META);
			jsonInitialize.bindRoot(new udf$json_initialize());

			Var jsonEvaluate = JSON_EVALUATE_VAR;
			jsonEvaluate.setMeta((IPersistentMap) JSON_EVALUATE_META);
			jsonEvaluate.bindRoot(new udf$json_evaluate());

			Var jsonGetDisplayString = JSON_GET_DISPLAY_STRING_VAR;
			jsonGetDisplayString.setMeta((IPersistentMap) JSON_GET_DISPLAY_STRING_META);
			jsonGetDisplayString.bindRoot(new udf$json_getDisplayString());

			Var conjInitialize = CONJ_INITIALIZE_VAR;
			conjInitialize.setMeta((IPersistentMap) CONJ_INITIALIZE_META);
			conjInitialize.bindRoot(new udf$conj_initialize());

			Var conjEvaluate = CONJ_EVALUATE_VAR;
			conjEvaluate.setMeta((IPersistentMap) CONJ_EVALUATE_META);
			conjEvaluate.bindRoot(new udf$conj_evaluate());

			Var conjGetDisplayString = CONJ_GET_DISPLAY_STRING_VAR;
			conjGetDisplayString.setMeta((IPersistentMap) CONJ_GET_DISPLAY_STRING_META);
			conjGetDisplayString.bindRoot(new udf$conj_getDisplayString());

			Var concatInitialize = CONCAT_INITIALIZE_VAR;
			concatInitialize.setMeta((IPersistentMap) CONCAT_INITIALIZE_META);
			concatInitialize.bindRoot(new udf$concat_initialize());

			Var concatEvaluate = CONCAT_EVALUATE_VAR;
			concatEvaluate.setMeta((IPersistentMap) CONCAT_EVALUATE_META);
			concatEvaluate.bindRoot(new udf$concat_evaluate());

			Var concatGetDisplayString = CONCAT_GET_DISPLAY_STRING_VAR;
			concatGetDisplayString.setMeta((IPersistentMap) CONCAT_GET_DISPLAY_STRING_META);
			concatGetDisplayString.bindRoot(new udf$concat_getDisplayString());

			Var strInitialize = STR_INITIALIZE_VAR;
			strInitialize.setMeta((IPersistentMap) STR_INITIALIZE_META);
			strInitialize.bindRoot(new udf$str_initialize());

			Var strEvaluate = STR_EVALUATE_VAR;
			strEvaluate.setMeta((IPersistentMap) STR_EVALUATE_META);
			strEvaluate.bindRoot(new udf$str_evaluate());

			Var strGetDisplayString = STR_GET_DISPLAY_STRING_VAR;
			strGetDisplayString.setMeta((IPersistentMap) STR_GET_DISPLAY_STRING_META);
			strGetDisplayString.bindRoot(new udf$str_getDisplayString());

			Var differenceInitialize = DIFFERENCE_INITIALIZE_VAR;
			differenceInitialize.setMeta((IPersistentMap) DIFFERENCE_INITIALIZE_META);
			differenceInitialize.bindRoot(new udf$difference_initialize());

			Var differenceEvaluate = DIFFERENCE_EVALUATE_VAR;
			differenceEvaluate.setMeta((IPersistentMap) DIFFERENCE_EVALUATE_META);
			differenceEvaluate.bindRoot(new udf$difference_evaluate());

			Var differenceGetDisplayString = DIFFERENCE_GET_DISPLAY_STRING_VAR;
			differenceGetDisplayString.setMeta((IPersistentMap) DIFFERENCE_GET_DISPLAY_STRING_META);
			differenceGetDisplayString.bindRoot(new udf$difference_getDisplayString());

			Var mergeWithInitialize = MERGE_WITH_INITIALIZE_VAR;
			mergeWithInitialize.setMeta((IPersistentMap) MERGE_WITH_INITIALIZE_META);
			mergeWithInitialize.bindRoot(new udf$merge_with_initialize());

			Var mergeWithEvaluate = MERGE_WITH_EVALUATE_VAR;
			mergeWithEvaluate.setMeta((IPersistentMap) MERGE_WITH_EVALUATE_META);
			mergeWithEvaluate.bindRoot(new udf$merge_with_evaluate());

			Var mergeWithGetDisplayString = MERGE_WITH_GET_DISPLAY_STRING_VAR;
			mergeWithGetDisplayString.setMeta((IPersistentMap) MERGE_WITH_GET_DISPLAY_STRING_META);
			mergeWithGetDisplayString.bindRoot(new udf$merge_with_getDisplayString());

			Var filterInitialize = FILTER_INITIALIZE_VAR;
			filterInitialize.setMeta((IPersistentMap) FILTER_INITIALIZE_META);
			filterInitialize.bindRoot(new udf$filter_initialize());

			Var filterEvaluate = FILTER_EVALUATE_VAR;
			filterEvaluate.setMeta((IPersistentMap) FILTER_EVALUATE_META);
			filterEvaluate.bindRoot(new udf$filter_evaluate());

			Var filterGetDisplayString = FILTER_GET_DISPLAY_STRING_VAR;
			filterGetDisplayString.setMeta((IPersistentMap) FILTER_GET_DISPLAY_STRING_META);
			filterGetDisplayString.bindRoot(new udf$filter_getDisplayString());

			Var mapInitialize = MAP_INITIALIZE_VAR;
			mapInitialize.setMeta((IPersistentMap) MAP_INITIALIZE_META);
			mapInitialize.bindRoot(new udf$map_initialize());

			Var mapEvaluate = MAP_EVALUATE_VAR;
			mapEvaluate.setMeta((IPersistentMap) MAP_EVALUATE_META);
			mapEvaluate.bindRoot(new udf$map_evaluate());

			Var mapGetDisplayString = MAP_GET_DISPLAY_STRING_VAR;
			mapGetDisplayString.setMeta((IPersistentMap) MAP_GET_DISPLAY_STRING_META);
			mapGetDisplayString.bindRoot(new udf$map_getDisplayString());

			Var frequenciesInitialize = FREQUENCIES_INITIALIZE_VAR;
			frequenciesInitialize.setMeta((IPersistentMap) FREQUENCIES_INITIALIZE_META);
			frequenciesInitialize.bindRoot(new udf$frequencies_initialize());

			Var frequenciesEvaluate = FREQUENCIES_EVALUATE_VAR;
			frequenciesEvaluate.setMeta((IPersistentMap) FREQUENCIES_EVALUATE_META);
			frequenciesEvaluate.bindRoot(new udf$frequencies_evaluate());

			Var frequenciesGetDisplayString = FREQUENCIES_GET_DISPLAY_STRING_VAR;
			frequenciesGetDisplayString.setMeta((IPersistentMap) FREQUENCIES_GET_DISPLAY_STRING_META);
			frequenciesGetDisplayString.bindRoot(new udf$frequencies_getDisplayString());

			Var distinctInitialize = DISTINCT_INITIALIZE_VAR;
			distinctInitialize.setMeta((IPersistentMap) DISTINCT_INITIALIZE_META);
			distinctInitialize.bindRoot(new udf$distinct_initialize());

			Var distinctEvaluate = DISTINCT_EVALUATE_VAR;
			distinctEvaluate.setMeta((IPersistentMap) DISTINCT_EVALUATE_META);
			distinctEvaluate.bindRoot(new udf$distinct_evaluate());

			Var distinctGetDisplayString = DISTINCT_GET_DISPLAY_STRING_VAR;
			distinctGetDisplayString.setMeta((IPersistentMap) DISTINCT_GET_DISPLAY_STRING_META);
			distinctGetDisplayString.bindRoot(new udf$distinct_getDisplayString());

			Var countInitialize = COUNT_INITIALIZE_VAR;
			countInitialize.setMeta((IPersistentMap) COUNT_INITIALIZE_META);
			countInitialize.bindRoot(new udf$count_initialize());

			Var countEvaluate = COUNT_EVALUATE_VAR;
			countEvaluate.setMeta((IPersistentMap) COUNT_EVALUATE_META);
			countEvaluate.bindRoot(new udf$count_evaluate());

			Var countGetDisplayString = COUNT_GET_DISPLAY_STRING_VAR;
			countGetDisplayString.setMeta((IPersistentMap) COUNT_GET_DISPLAY_STRING_META);
			countGetDisplayString.bindRoot(new udf$count_getDisplayString());

			// gen-tfn follows the same setMeta then bindRoot steps as the other vars, with one
			// more step after them.
			Var genTfn = GEN_TFN_VAR;
			genTfn.setMeta((IPersistentMap) GEN_TFN_META);
			genTfn.bindRoot(new udf$gen_tfn());
			// This call must come after bindRoot, because bindRoot removes :macro from the var's
			// metadata. With the order reversed, gen-tfn would be a plain function and calls to it
			// would not be expanded. As a macro, its function receives the two implicit &form and
			// &env arguments before fn-name.
			genTfn.setMacro();

			// The tsum and tconcat vars are installed like the others, and only after gen-tfn
			// already holds its macro root.
			Var tsumInitialize = TSUM_INITIALIZE_VAR;
			tsumInitialize.setMeta((IPersistentMap) TSUM_INITIALIZE_META);
			tsumInitialize.bindRoot(new udf$tsum_initialize());

			Var tsumEvaluate = TSUM_EVALUATE_VAR;
			tsumEvaluate.setMeta((IPersistentMap) TSUM_EVALUATE_META);
			tsumEvaluate.bindRoot(new udf$tsum_evaluate());

			Var tsumGetDisplayString = TSUM_GET_DISPLAY_STRING_VAR;
			tsumGetDisplayString.setMeta((IPersistentMap) TSUM_GET_DISPLAY_STRING_META);
			tsumGetDisplayString.bindRoot(new udf$tsum_getDisplayString());

			Var tconcatInitialize = TCONCAT_INITIALIZE_VAR;
			tconcatInitialize.setMeta((IPersistentMap) TCONCAT_INITIALIZE_META);
			tconcatInitialize.bindRoot(new udf$tconcat_initialize());

			Var tconcatEvaluate = TCONCAT_EVALUATE_VAR;
			tconcatEvaluate.setMeta((IPersistentMap) TCONCAT_EVALUATE_META);
			tconcatEvaluate.bindRoot(new udf$tconcat_evaluate());

			Var tconcatGetDisplayString = TCONCAT_GET_DISPLAY_STRING_VAR;
			tconcatGetDisplayString.setMeta((IPersistentMap) TCONCAT_GET_DISPLAY_STRING_META);
			tconcatGetDisplayString.bindRoot(new udf$tconcat_getDisplayString());
		} catch (Throwable ex) {
			// rethrow never returns; it throws ex itself. Writing throw here only satisfies Java's
			// flow rules. No wrapping happens, so callers of load see the original throwable type.
			throw rethrow(ex);
		}
	}

	/**
	 * Throws x as T. Because T is inferred here as an unchecked type, the compiler demands no
	 * throws clause, and a checked exception can leave load without a declaration. The
	 * RuntimeException return type exists only so callers can write throw rethrow(ex).
	 */
	@SuppressWarnings("unchecked")
	static private <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
		// The cast to T is unchecked and erased at run time, so it cannot fail for any Throwable.
		// x is thrown exactly as caught.
		throw (T) x;
	}
}

/*
 * Defines the four explode-json functions of the pelvetia.hive.ql.udtf namespace when this class
 * is initialized. __init0 first builds the var handles and metadata maps held in the static
 * fields. The static block then pushes the namespace and class loader as thread bindings and runs
 * load, and the finally clause pops them even when loading throws. load switches into the
 * namespace, runs two helper function objects, and gives each of the four vars its metadata
 * followed by its root function.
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
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loader for the pelvetia.hive.ql.udtf namespace. The static block sets the constants, then runs
 * load() with the namespace and class loader pushed as thread bindings.
 */
public class udtf__init {

public static Var IN_NS_VAR;
public static AFn NS_SYMBOL;
public static AFn CORE_NS_SYMBOL;
public static Var EXPLODE_JSON_CLOSE_VAR;
public static Keyword KW_ARGLISTS;
public static Object EXPLODE_JSON_CLOSE_ARGLISTS;
public static Keyword KW_LINE;
public static Object EXPLODE_JSON_CLOSE_LINE;
public static Keyword KW_COLUMN;
/**
 * All four metadata maps carry :column 1; each map builds its keywords and values inline rather
 * than reusing these fields.
 */
public static Object COLUMN_VALUE;
public static Keyword KW_FILE;
public static AFn EXPLODE_JSON_CLOSE_META;
public static Var EXPLODE_JSON_INITIALIZE_VAR;
public static Object EXPLODE_JSON_INITIALIZE_ARGLISTS;
public static Object EXPLODE_JSON_INITIALIZE_LINE;
public static AFn EXPLODE_JSON_INITIALIZE_META;
public static Var EXPLODE_JSON_PROCESS_VAR;
public static Object EXPLODE_JSON_PROCESS_ARGLISTS;
public static Object EXPLODE_JSON_PROCESS_LINE;
public static AFn EXPLODE_JSON_PROCESS_META;
public static Var EXPLODE_JSON_TO_STRING_VAR;
public static Object EXPLODE_JSON_TO_STRING_ARGLISTS;
public static Object EXPLODE_JSON_TO_STRING_LINE;
public static AFn EXPLODE_JSON_TO_STRING_META;

public static void __init0() {
	IN_NS_VAR = RT.var("clojure.core", "in-ns");
	NS_SYMBOL = Symbol.intern(null, "pelvetia.hive.ql.udtf");
	CORE_NS_SYMBOL = Symbol.intern(null, "clojure.core");
	// RT.var interns the var in pelvetia.hive.ql.udtf and leaves it unbound, so load can attach
	// metadata and a root value later.
	EXPLODE_JSON_CLOSE_VAR = RT.var("pelvetia.hive.ql.udtf", "explode-json-close");
	KW_ARGLISTS = RT.keyword(null, "arglists");
	// Arglists hold a single vector of argument symbols: [this] for close and toString, [this
	// params] for initialize and process.
	EXPLODE_JSON_CLOSE_ARGLISTS = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this") }) }));
	KW_LINE = RT.keyword(null, "line");
	EXPLODE_JSON_CLOSE_LINE = Integer.valueOf(15);
	KW_COLUMN = RT.keyword(null, "column");
	COLUMN_VALUE = Integer.valueOf(1);
	KW_FILE = RT.keyword(null, "file");
	// Each metadata map pairs :arglists with :line, :column and :file, the last pointing at
	// pelvetia/hive/ql/udtf.clj, which is what Clojure's doc and source lookup read from a var.
	EXPLODE_JSON_CLOSE_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this") }) })), RT.keyword(null, "line"), Integer.valueOf(15), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj");
	EXPLODE_JSON_INITIALIZE_VAR = RT.var("pelvetia.hive.ql.udtf", "explode-json-initialize");
	EXPLODE_JSON_INITIALIZE_ARGLISTS = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this"), Symbol.intern(null, "params") }) }));
	EXPLODE_JSON_INITIALIZE_LINE = Integer.valueOf(16);
	EXPLODE_JSON_INITIALIZE_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this"), Symbol.intern(null, "params") }) })), RT.keyword(null, "line"), Integer.valueOf(16), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj");
	EXPLODE_JSON_PROCESS_VAR = RT.var("pelvetia.hive.ql.udtf", "explode-json-process");
	EXPLODE_JSON_PROCESS_ARGLISTS = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this"), Symbol.intern(null, "params") }) }));
	EXPLODE_JSON_PROCESS_LINE = Integer.valueOf(22);
	EXPLODE_JSON_PROCESS_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this"), Symbol.intern(null, "params") }) })), RT.keyword(null, "line"), Integer.valueOf(22), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj");
	EXPLODE_JSON_TO_STRING_VAR = RT.var("pelvetia.hive.ql.udtf", "explode-json-toString");
	EXPLODE_JSON_TO_STRING_ARGLISTS = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this") }) }));
	EXPLODE_JSON_TO_STRING_LINE = Integer.valueOf(28);
	EXPLODE_JSON_TO_STRING_META = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this") }) })), RT.keyword(null, "line"), Integer.valueOf(28), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj");
}
static {
	__init0();
	// This class's own loader is pushed, so the udtf$ function classes created in load resolve
	// through the same loader; the binding push must be matched by the pop in finally.
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("pelvetia.hive.ql.udtf__init").getClassLoader());
	try {
		udtf__init.load();
	} finally {
		Var.popThreadBindings();
	}
}
/**
 * in-ns comes first, so the vars bound below belong to pelvetia.hive.ql.udtf.
 */
public static void load() {
// Any Throwable, checked or not, is rethrown unchanged through sneakyThrow; once it leaves the
// static block, a non-Error reaches callers wrapped in ExceptionInInitializerError.
try
{
	((IFn) IN_NS_VAR.getRawRoot()).invoke(NS_SYMBOL);
	new udtf$loading__5340__auto____622().invoke();
	// The two symbols differ, so for this namespace the transaction always runs.
	if (!CORE_NS_SYMBOL.equals(NS_SYMBOL))
	{
		LockingTransaction.runInTransaction(new udtf$fn__624());
	}
	// For each of the four vars, setMeta replaces its metadata before bindRoot installs a fresh
	// function instance as its root value.
	EXPLODE_JSON_CLOSE_VAR.setMeta((IPersistentMap) EXPLODE_JSON_CLOSE_META);
	EXPLODE_JSON_CLOSE_VAR.bindRoot(new udtf$explode_json_close());
	EXPLODE_JSON_INITIALIZE_VAR.setMeta((IPersistentMap) EXPLODE_JSON_INITIALIZE_META);
	EXPLODE_JSON_INITIALIZE_VAR.bindRoot(new udtf$explode_json_initialize());
	EXPLODE_JSON_PROCESS_VAR.setMeta((IPersistentMap) EXPLODE_JSON_PROCESS_META);
	EXPLODE_JSON_PROCESS_VAR.bindRoot(new udtf$explode_json_process());
	EXPLODE_JSON_TO_STRING_VAR.setMeta((IPersistentMap) EXPLODE_JSON_TO_STRING_META);
	EXPLODE_JSON_TO_STRING_VAR.bindRoot(new udtf$explode_json_toString());
}
catch (Throwable ex) { throw Util.sneakyThrow(ex); }
}
}

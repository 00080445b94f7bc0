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
import java.util.concurrent.Callable;

/**
 * Loader for the pelvetia.hive.ql.udtf namespace. The static block sets the constants, then runs
 * load() with the namespace and class loader pushed as thread bindings.
 */
public class udtf__init {

public static Var const__0 = null;
public static AFn const__1 = null;
public static AFn const__2 = null;
public static Var const__3 = null;
public static Keyword const__4 = null;
public static Object const__5 = null;
public static Keyword const__6 = null;
public static Object const__7 = null;
public static Keyword const__8 = null;
public static Object const__9 = null;
public static Keyword const__10 = null;
public static AFn const__11 = null;
public static Var const__12 = null;
public static Object const__13 = null;
public static Object const__14 = null;
public static AFn const__15 = null;
public static Var const__16 = null;
public static Object const__17 = null;
public static Object const__18 = null;
public static AFn const__19 = null;
public static Var const__20 = null;
public static Object const__21 = null;
public static Object const__22 = null;
public static AFn const__23 = null;

/**
 * This must run before load(), which reads these fields. The integers 15, 16, 22 and 28 are source
 * line numbers in udtf.clj, stored as var metadata.
 */
public static void __init0() {
	const__0 = ((Var)(RT.var("clojure.core", "in-ns")));
	const__1 = ((AFn)(Symbol.intern(null, "pelvetia.hive.ql.udtf")));
	const__2 = ((AFn)(Symbol.intern(null, "clojure.core")));
	const__3 = ((Var)(RT.var("pelvetia.hive.ql.udtf", "explode-json-close")));
	const__4 = ((Keyword)(RT.keyword(null, "arglists")));
	const__5 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this") }) }));
	const__6 = ((Keyword)(RT.keyword(null, "line")));
	const__7 = ((Object)(Integer.valueOf(15)));
	const__8 = ((Keyword)(RT.keyword(null, "column")));
	const__9 = ((Object)(Integer.valueOf(1)));
	const__10 = ((Keyword)(RT.keyword(null, "file")));
	const__11 = ((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this") }) })), RT.keyword(null, "line"), Integer.valueOf(15), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj")));
	const__12 = ((Var)(RT.var("pelvetia.hive.ql.udtf", "explode-json-initialize")));
	const__13 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this"), Symbol.intern(null, "params") }) }));
	const__14 = ((Object)(Integer.valueOf(16)));
	const__15 = ((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this"), Symbol.intern(null, "params") }) })), RT.keyword(null, "line"), Integer.valueOf(16), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj")));
	const__16 = ((Var)(RT.var("pelvetia.hive.ql.udtf", "explode-json-process")));
	const__17 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this"), Symbol.intern(null, "params") }) }));
	const__18 = ((Object)(Integer.valueOf(22)));
	const__19 = ((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this"), Symbol.intern(null, "params") }) })), RT.keyword(null, "line"), Integer.valueOf(22), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj")));
	const__20 = ((Var)(RT.var("pelvetia.hive.ql.udtf", "explode-json-toString")));
	const__21 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this") }) }));
	const__22 = ((Object)(Integer.valueOf(28)));
	const__23 = ((AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "this") }) })), RT.keyword(null, "line"), Integer.valueOf(28), RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "file"), "pelvetia/hive/ql/udtf.clj")));
}
static {
	__init0();
	// This pushes thread bindings. The popThreadBindings in the finally block must pair with it
	// even when load() throws, or the bindings would leak on this thread.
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
try
{
	((IFn)(const__0.getRawRoot())).invoke(const__1);
	((IFn)(new udtf$loading__5340__auto____622())).invoke();
	// The transaction runs only when the namespace is not clojure.core. Here the two symbols
	// always differ, so it always runs.
	if((RT.booleanCast((const__2).equals((const__1))) ? false : true))
	{
		LockingTransaction.runInTransaction(((Callable)(new udtf$fn__624())));
	}
	// Each var gets its arglists, line, column and file metadata before its function is bound as
	// root. Readers of the var therefore never see the function without metadata.
	Var v;
	v = const__3;
	v.setMeta(((IPersistentMap)(const__11)));
	v.bindRoot(new udtf$explode_json_close());
	v = const__12;
	v.setMeta(((IPersistentMap)(const__15)));
	v.bindRoot(new udtf$explode_json_initialize());
	v = const__16;
	v.setMeta(((IPersistentMap)(const__19)));
	v.bindRoot(new udtf$explode_json_process());
	v = const__20;
	v.setMeta(((IPersistentMap)(const__23)));
	v.bindRoot(new udtf$explode_json_toString());
}
catch (Throwable _e_) { throw Util.sneakyThrow(_e_); }
}
}

package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The loading function of the ns form of pelvetia/hive/ql/udtf.clj, which udtf__init.load runs
 * after in-ns: with the class loader bound, it refers clojure.core and requires what that ns form
 * requires, with the same aliases. Keep it in step with the ns form.
 */
public final class udtf$loading__5340__auto____622 extends AFunction {
	public Object invoke() {
		Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
		try {
			RT.var("clojure.core", "refer").invoke(Symbol.intern("clojure.core"));
			return RT.var("clojure.core", "require").invoke(
					RT.vector(Symbol.intern("clojure.data.json"), Keyword.intern("as"), Symbol.intern("json")),
					RT.vector(Symbol.intern("pelvetia.hive.ql.util"), Keyword.intern("as"), Symbol.intern("u")));
		} finally {
			Var.popThreadBindings();
		}
	}
}

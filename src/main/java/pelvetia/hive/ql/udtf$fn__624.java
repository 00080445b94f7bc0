package pelvetia.hive.ql;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Ref;
import clojure.lang.Symbol;

/**
 * Adds pelvetia.hive.ql.udtf to clojure.core/*loaded-libs*; udtf__init.load runs it in a
 * transaction, as the ns form does.
 */
public final class udtf$fn__624 extends AFunction {
	public Object invoke() {
		return ((Ref) RT.var("clojure.core", "*loaded-libs*").deref())
				.commute(RT.var("clojure.core", "conj"), RT.list(Symbol.intern("pelvetia.hive.ql.udtf")));
	}
}

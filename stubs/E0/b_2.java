// Stand-in for androidx concurrent-futures' CallbackToFutureAdapter under its R8 name E0.b_2 (used by app/futures):
// a_2 = Completer (a tag, b future, c cancellation, d attempted), c_2 = Resolver, d_2 = SafeFuture (d its delegate), a(resolver) = getFuture.
package E0;

import java.util.concurrent.CompletableFuture;

public final class b_2 {
    public static <T> d_2<T> a(c_2<T> resolver) {
        a_2<T> completer = new a_2<>();
        d_2<T> future = new d_2<>();
        completer.b = future;
        try {
            completer.a = resolver.attachCompleter(completer);
        } catch (Exception e) {
            future.d.i(e);
        }
        return future;
    }

    public static final class a_2<T> {
        public Object a;
        public d_2<T> b;
        public Object c;
        public boolean d;

        public boolean a(T value) {
            d = true;
            d_2<T> future = b;
            boolean set = future != null && future.d.complete(value);
            if (set) {
                a = null;
                b = null;
                c = null;
            }
            return set;
        }
    }

    public interface c_2<T> {
        Object attachCompleter(a_2<T> completer) throws Exception;
    }

    public static final class d_2<T> {
        public final e_2<T> d = new e_2<>();
    }

    public static final class e_2<T> extends CompletableFuture<T> {
        public boolean i(Throwable error) {
            return completeExceptionally(error);
        }
    }
}

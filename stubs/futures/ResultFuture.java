// Stand-in for a listenable future (R8-renamed): a plain completable future.
package futures;

import java.util.concurrent.CompletableFuture;

public class ResultFuture<V> extends CompletableFuture<V> {
}

/*
 * Function type turning an RxJava Observable of Upstream into an ObservableSource of Downstream.
 */
package unnamed;

public interface StreamOperator2<Upstream, Downstream> {

    io.reactivex.ObservableSource<Downstream> apply(io.reactivex.Observable<Upstream> upstream);

}

/*
 * Callback contract with two hooks, start and onStop, for implementers.
 */
package unnamed;

public interface Lifecycle2 {

   void onStop();

   void start();
}

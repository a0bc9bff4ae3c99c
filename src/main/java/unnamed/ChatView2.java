/*
 * Extends SipUri with readiness, alert, tip and loading-hide view callbacks.
 */
package unnamed;

public interface ChatView2 extends SipUri {
    @Override
    void clearHeaders();

    boolean isReady();

    void showAlert(String message);

    void showTip(String message);

    void hideLoading();

    @Override
    boolean isLoose();
}

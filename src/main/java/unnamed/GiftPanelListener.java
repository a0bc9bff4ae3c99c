package unnamed;

/**
 * What a gift tab asks of the gift panel that holds it: the gift that is selected there, and the
 * text of its send button.
 */
public interface GiftPanelListener {
    int getSelectedGiftId();

    int getSelectedGiftType();

    void setActionText(String text);
}

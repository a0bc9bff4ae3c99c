package unnamed;

/**
 * A contact text message of the self IM: its content's text is the level token (such as "LV5")
 * that MessageBinder makes clickable in the message body.
 */
public final class ContactTextMessage {
    public static final class Content {
        public final String text;

        public Content(String text) {
            this.text = text;
        }
    }
}

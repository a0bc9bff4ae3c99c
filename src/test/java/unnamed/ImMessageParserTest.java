/*
 * Wraps UTF-8 JSON strings in IM custom messages and checks what ImMessageParser.parseMessage
 * returns: a greeting record with merged users, greeting text and voice, or null when the text is
 * not JSON or has no users.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Greeting records: a group-greeting message read back into the record that the records screen lists. */
public class ImMessageParserTest {
    /**
     * The JSON's UTF-8 bytes become the payload of a custom message from the SDK's message
     * manager, which is the message kind the parser reads.
     */
    private static V2TIMMessage custom(String json) {
        return V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void greetingMessageGivesItsUsersTextAndVoice() {
        String inner = "{\"users\":[{\"uid\":\"7\",\"userName\":\"Ann\"},{\"uid\":\"7\",\"avatar\":\"https://a/7.png\"},"
                + "{\"uid\":\"8\"}],\"greetingText\":\"hello\",\"materialVoiceUrl\":\"https://v/1.mp3\",\"materialVoiceSeconds\":\"12.9\"}";
        // Gson.toJson of a string gives a quoted, escaped JSON string, so the greeting sits under
        // content as text rather than as a nested object.
        String json = "{\"content\":" + new com.google.gson.Gson().toJson(inner) + "}";
        GreetingRecord record = ImMessageParser.INSTANCE.parseMessage(custom(json));

        // The two entries with uid 7 count as one user, named by the first and given the avatar of
        // the second, so three entries give two users.
        assertEquals(2, record.getUsers().size());
        UserInfo ann = record.getUsers().get(0);
        assertEquals("Ann", ann.getName());
        assertEquals("https://a/7.png", ann.getAvatar());
        // Uid 8 has no userName, so its uid stands in as the name.
        assertEquals("8", record.getUsers().get(1).getName());
        assertEquals("hello", record.getGreetingText());
        assertEquals("https://v/1.mp3", record.getVoiceUrl());
        // The voice length 12.9 comes back as 12, cut off and not rounded.
        assertEquals(12, record.getVoiceSeconds());
        // A greeting with no image gives an empty string, not null.
        assertEquals("", record.getImageUrl());
    }

    @Test
    public void textWithoutUsersGivesNoRecord() {
        assertNull(ImMessageParser.INSTANCE.parseMessage(custom("not json")));
        assertNull(ImMessageParser.INSTANCE.parseMessage(custom("{\"greetingText\":\"hi\"}")));
    }
}

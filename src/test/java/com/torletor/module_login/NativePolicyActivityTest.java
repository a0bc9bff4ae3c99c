/*
 * Runs NativePolicyActivity against a loopback JDK HttpServer that serves a small HTML page with a
 * script, a placeholder in double braces and a link. The test waits until the text view shows the
 * filled-in value, then checks the title extra, the filled placeholder, the link text kept as
 * plain text, the script gone and no URLSpan left. A second test passes a URL with no host and
 * expects the invalid-address error panel without any network wait.
 */
package com.torletor.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.sun.net.httpserver.HttpServer;
import com.torletor.module_login.view.NativePolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The policy page fetched over HTTP and shown as text: script dropped, placeholders filled, links unclickable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativePolicyActivityTest extends LoginTestSupport {

    @Test
    public void policyPageIsShownAsPlainTextWithoutScriptOrLinks() throws Exception {
        byte[] page = ("<html><head><title>t</title></head><body><script>var x = 1;</script>"
                + "<p>运营方：{{gong}}</p><p>详见<a href=\"http://127.0.0.1/x\">附件</a></p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/yhxy.html", ex -> {
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The exact byte length is sent as the content length, matching the single write
            // below.
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativePolicyActivity.class)
                    .putExtra(NativePolicyActivity.EXTRA_TITLE, "用户协议")
                    .putExtra(NativePolicyActivity.EXTRA_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/yhxy.html");
            NativePolicyActivity activity = Robolectric.buildActivity(NativePolicyActivity.class, intent).setup().get();
            // The page arrives on another thread. The wait checks for the placeholder's filled
            // value, which is not in the served HTML, so it can only come from the activity's own
            // processing.
            waitFor(() -> activity.getBinding().policyText.getText().toString().contains("示例企业"));

            CharSequence text = activity.getBinding().policyText.getText();
            assertEquals("用户协议", activity.getBinding().titleView.getText().toString());
            assertTrue(text.toString(), text.toString().contains("运营方：示例企业"));
            assertTrue(text.toString().contains("详见附件"));
            assertFalse(text.toString().contains("var x"));
            // Passes both when the text is not Spanned at all and when it is Spanned but carries
            // no URLSpan.
            assertFalse(text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), URLSpan.class).length > 0);
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running into
            // later tests.
            server.stop(0);
        }
    }

    @Test
    public void anAddressWithoutHostShowsTheInvalidAddressError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativePolicyActivity.class)
                .putExtra(NativePolicyActivity.EXTRA_TITLE, "用户协议")
                .putExtra(NativePolicyActivity.EXTRA_URL, "https://");
        NativePolicyActivity activity = Robolectric.buildActivity(NativePolicyActivity.class, intent).setup().get();

        // Checked right after setup with no wait, so the test expects the error for a hostless URL
        // to show without any request.
        assertEquals("协议地址无效", activity.getBinding().errorText.getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.getBinding().errorPanel.getVisibility());
    }
}

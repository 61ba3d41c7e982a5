/*
 * Tests the peer messaging helpers over local sockets, covering a one-shot send, a request
 * answered by a thread acting as the peer, and integer parsing with -1 as the fallback.
 */
package app;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

public class PeersUtilityTest {
    static String readLine(ServerSocket server) throws Exception {
        try (Socket client = server.accept()) {
            return new BufferedReader(new InputStreamReader(client.getInputStream())).readLine();
        }
    }

    @Test
    public void sendToIPDeliversLine() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // The line is sent before accept is called, so it waits in the server's backlog and is
            // read afterwards.
            PeersUtility.sendToIP("localhost", "hi", server.getLocalPort());
            assertEquals("hi", readLine(server));
        }
    }

    @Test(timeout = 10000)
    public void getResponseIPReturnsPeerReply() throws Exception {
        // Binds 2016 because getResponseIP is expected to reach the peer on that port.
        try (ServerSocket peer = new ServerSocket(2016)) {
            new Thread(() -> {
                try (Socket client = peer.accept()) {
                    // Replies while the long line is still being sent.
                    PeersUtility.sendToIP("localhost", "re:" + (char) client.getInputStream().read());
                    // Drains the rest of the request so the sender does not block on full buffers.
                    client.getInputStream().readAllBytes();
                } catch (Exception ignored) {
                }
            }).start();
            // 1 << 24 is 16,777,216 characters, far beyond socket buffers, so the reply goes out
            // while most of the line is still unsent.
            assertEquals("re:p", PeersUtility.getResponseIP("localhost", "p".repeat(1 << 24)));
        }
    }

    @Test
    public void safeParseInt() {
        assertEquals(42, PeersUtility.safeParseInt("42"));
        assertEquals(-1, PeersUtility.safeParseInt("x"));
        assertEquals(-1, PeersUtility.safeParseInt(null));
    }
}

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
            PeersUtility.sendToIP("localhost", "hi", server.getLocalPort());
            assertEquals("hi", readLine(server));
        }
    }

    @Test(timeout = 10000)
    public void getResponseIPReturnsPeerReply() throws Exception {
        try (ServerSocket peer = new ServerSocket(2016)) {
            new Thread(() -> {
                try {
                    PeersUtility.sendToIP("localhost", "re:" + readLine(peer));
                } catch (Exception ignored) {
                }
            }).start();
            assertEquals("re:ping", PeersUtility.getResponseIP("localhost", "ping"));
        }
    }

    @Test
    public void safeParseInt() {
        assertEquals(42, PeersUtility.safeParseInt("42"));
        assertEquals(-1, PeersUtility.safeParseInt("x"));
        assertEquals(-1, PeersUtility.safeParseInt(null));
    }
}

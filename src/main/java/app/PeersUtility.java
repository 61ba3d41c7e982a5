/*
 * Sends one-line text messages to peers over TCP and handles request-reply exchanges by sending to
 * port 2016, then reading the answer from a separate connection. Plain sends default to port 2017.
 */
package app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

public class PeersUtility {
    public static void sendToIP(String IP, String message) throws IOException {
        try (Socket socket = new Socket(IP, 2017)) {
            try (PrintStream out = new PrintStream(socket.getOutputStream(), true)) {
                out.println(message);
            }
        }
    }

    public static void sendToIP(String IP, String message, int port) throws IOException {
        try (Socket socket = new Socket(IP, port)) {
            try (PrintStream out = new PrintStream(socket.getOutputStream(), true)) {
                out.println(message);
            }
        }
    }

    /**
     * The listener is bound before the request goes out, so an early reply is not refused. accept
     * has no timeout and takes the first connection from any host. Its first line is returned, or
     * null if that connection closes without sending one.
     */
    public static String getResponseIP(String IP, String message) throws IOException {
        // The reply arrives as a new incoming connection on port 2017.
        try (ServerSocket responseGetter = new ServerSocket(2017)) {
            sendToIP(IP, message, 2016);
            try (Socket client = responseGetter.accept()) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream()))) {
                    return reader.readLine();
                }
            }
        }
    }

    /**
     * Returns -1 for null or non-numeric text, so a failed parse looks the same as a successfully
     * parsed "-1".
     */
    public static int safeParseInt(String text) {
        int res = -1;
        try {
            res = Integer.parseInt(text);
        } catch (Throwable ignored) {
        }
        return res;
    }
}

// Stand-in for the remote peer, which this project does not hold: sends each line back to port 2017.
import app.PeersUtility;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class EchoPeer {
    public static void main(String[] args) throws Exception {
        try (ServerSocket server = new ServerSocket(2016)) {
            while (true) {
                try (Socket client = server.accept()) {
                    String line = new BufferedReader(new InputStreamReader(client.getInputStream())).readLine();
                    PeersUtility.sendToIP(client.getInetAddress().getHostAddress(), line);
                }
            }
        }
    }
}

// Example: asks a peer for a reply, then prints it and its int value.
import app.PeersUtility;

public class Ask {
    public static void main(String[] args) throws Exception {
        // Takes two arguments, host then message; fewer throw ArrayIndexOutOfBoundsException.
        String reply = PeersUtility.getResponseIP(args[0], args[1]);
        System.out.println(reply + " " + PeersUtility.safeParseInt(reply));
    }
}

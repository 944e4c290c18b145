/*
 * Converts a hex string into exactly size bytes, padding it on the left with zeros first: "A" with
 * size 2 becomes "000A" and gives bytes 0x00 and 0x0A.
 */
package bellevo.griever.app.hex;

public class HexUtil {

    public static byte[] hexToBytes(String hex, int size) {
        byte[] result = new byte[size];
        hex = padLeft(hex, size * 2);
        for (int i = 0; i < result.length; i++) {
            String word = hex.substring(i * 2, i * 2 + 2);
            result[i] = (byte) Integer.parseInt(word, 16);
        }
        return result;
    }

    public static String padLeft(String id, int size) {
        while (id.length() < size) {
            id = "0" + id;
        }
        return id;
    }
}

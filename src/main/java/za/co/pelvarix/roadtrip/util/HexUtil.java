package za.co.pelvarix.roadtrip.util;

/**
 * Static helper with no state; DIGITS is read-only.
 */
public class HexUtil {

	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * Two lowercase hex digits per byte, e.g. {0x0f, (byte) 0xa0} gives "0fa0".
	 */
	public static String toHex(byte[] bytes) {
		// Capacity is exactly two characters per byte. An empty array gives "", and a null array
		// throws NullPointerException.
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The byte is signed, so >> extends the sign and the mask keeps only the high nibble.
			// Example: (byte) 0xa0 is -96, >> 4 gives -6, & 0x0f gives 10, so 'a'.
			sb.append(DIGITS[(b >> 4) & 0x0f]);
			sb.append(DIGITS[b & 0x0f]);
		}
		return sb.toString();
	}

}

package unnamed;

public final class CrcUtil {

    /**
     * The MPEG-2 CRC-32 (polynomial 0x04C11DB7, most significant bit first, no final xor) of
     * {@code bytes[start..end)}. Over a whole section with its CRC it gives 0.
     */
    public static int crc32(byte[] bytes, int start, int end, int initial) {
        int crc = initial;
        for (int i = start; i < end; i++) {
            crc ^= (bytes[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }
}

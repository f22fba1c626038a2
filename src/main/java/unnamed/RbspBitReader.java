/*
 * Reads bits most-significant first from a byte range of RBSP (NAL unit payload) data, stepping
 * over emulation prevention bytes (0x03 after two zero bytes) as the offset advances, and decodes
 * Exp-Golomb codes. byteOffset and bitIndex form the shared cursor; each move ends in
 * checkInvariants, which fails once the cursor passes limit unless it sits exactly on limit at bit
 * 0.
 */
package unnamed;

public final class RbspBitReader {

    private int bitIndex;

    private int byteOffset;
    private byte[] data;

    private int limit;

    public RbspBitReader(byte[] data, int byteOffset, int limit) {
        reset(data, byteOffset, limit);
    }

    public void reset(byte[] data, int byteOffset, int limit) {
        this.data = data;
        this.byteOffset = byteOffset;
        this.limit = limit;
        bitIndex = 0;
        checkInvariants();
    }

    /**
     * 跳过 1 bit
     */
    public void skipBit() {
        bitIndex++;
        if (bitIndex == 8) {
            bitIndex = 0;
            // Crossing a byte boundary also skips the next byte if it is an emulation prevention
            // byte.
            byteOffset += isEmulationPreventionByte(byteOffset + 1) ? 2 : 1;
        }
        checkInvariants();
    }

    /**
     * 跳过 n 个 bit
     */
    public void skipBits(int numBits) {
        int oldByteOffset = byteOffset;
        int wholeByteOffsets = numBits / 8;
        byteOffset += wholeByteOffsets;
        // Example: bitIndex 6 and numBits 5 give no whole bytes and bitIndex 11, so one more byte
        // is added and bitIndex becomes 3.
        bitIndex += numBits - (wholeByteOffsets * 8);
        if (bitIndex > 7) {
            byteOffset++;
            bitIndex -= 8;
        }
        // Each byte passed over that is an emulation prevention byte pushes the end one further; i
        // jumps by 3 in all, since the two bytes after a 0x03 cannot be preceded by two zeros.
        for (int i = oldByteOffset + 1; i <= byteOffset; i++) {
            if (isEmulationPreventionByte(i)) {
                byteOffset++;
                i += 2;
            }
        }
        checkInvariants();
    }

    /**
     * 是否可以跳过 n bit 的数据
     */
    public boolean canSkipBits(int numBits) {
        int wholeByteOffsets = numBits / 8;
        int newByteOffset = byteOffset + wholeByteOffsets;
        int newBitOffset = bitIndex + numBits - (wholeByteOffsets * 8);
        if (newBitOffset > 7) {
            newByteOffset++;
            newBitOffset -= 8;
        }
        // Same computation as skipBits without moving the cursor; the scan stops once the target
        // reaches limit.
        for (int i = byteOffset + 1; i <= newByteOffset && newByteOffset < limit; i++) {
            if (isEmulationPreventionByte(i)) {
                newByteOffset++;
                i += 2;
            }
        }
        return newByteOffset < limit || (newByteOffset == limit && newBitOffset == 0);
    }

    /**
     * 读取 1 bit
     */
    public boolean readBit() {
        // 0x80 >> bitIndex picks the top bit for bitIndex 0 and the lowest bit for bitIndex 7.
        boolean returnValue = (data[byteOffset] & (0x80 >> bitIndex)) != 0;
        skipBit();
        return returnValue;
    }

    /**
     * 读取 numBits bit
     */
    public int readBits(int numBits) {
        int returnValue = 0;

        // Example: bitIndex 6 and readBits(4) give bitIndex 10; the loop ORs the current byte
        // shifted left 2 and moves on with bitIndex 2, then the next byte's top two bits are ORed
        // in, and the mask keeps only the low 4 bits.
        bitIndex += numBits;
        while (bitIndex > 8) {
            bitIndex -= 8;
            returnValue |= (data[byteOffset] & 0xFF) << bitIndex;
            byteOffset += isEmulationPreventionByte(byteOffset + 1) ? 2 : 1;
        }

        returnValue |= (data[byteOffset] & 0xFF) >> (8 - bitIndex);
        returnValue &= 0xffffffff >>> (32 - numBits);
        // A read ending exactly on a byte boundary advances to the next byte, so the cursor never
        // rests at bitIndex 8.
        if (bitIndex == 8) {
            bitIndex = 0;
            byteOffset += isEmulationPreventionByte(byteOffset + 1) ? 2 : 1;
        }

        checkInvariants();
        return returnValue;
    }

    /**
     * 是否可以读取 无符号的哥伦布码
     */
    public boolean canReadUe() {
        int initialByteOffset = byteOffset;
        int initialBitOffset = bitIndex;
        int leadingZeros = 0;
        // Counts leading zeros with readBit and then restores the cursor, so the check leaves no
        // lasting effect.
        while (byteOffset < limit && !readBit()) {
            leadingZeros++;
        }
        boolean overread = byteOffset == limit;
        byteOffset = initialByteOffset;
        bitIndex = initialBitOffset;
        // From the restored start, a code with n leading zeros spans 2n+1 bits: the zeros, the
        // terminating 1 and n suffix bits.
        return !overread && canSkipBits(leadingZeros * 2 + 1);
    }

    /**
     * 读取无符号的哥伦布码
     */
    public int readUe() {
        return readExpGolombCode();
    }

    /**
     * 读取有符号的哥伦布码
     */
    public int readSe() {
        int ueCode = readExpGolombCode();
        // Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
        return ((ueCode % 2 == 0) ? -1 : 1) * ((ueCode + 1) / 2);
    }

    private int readExpGolombCode() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        // Example: bits 00101 give two zeros and the 1, then readBits(2) returns 1, so the result
        // is (1<<2) - 1 + 1 = 4.
        return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    /**
     * Returns whether the byte at {@code offset} is an emulation prevention byte, i.e. 0x03
     * preceded by two zero bytes. {@link #limit} is taken as the end of the data.
     */
    private boolean isEmulationPreventionByte(int offset) {
        return offset >= 2
                && offset < limit
                && data[offset] == 0x03
                && data[offset - 2] == 0x00
                && data[offset - 1] == 0x00;
    }

    private void checkInvariants() {
        Checks.checkState(byteOffset >= 0
                && (byteOffset < limit || (byteOffset == limit && bitIndex == 0)));
    }
}

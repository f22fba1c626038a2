/*
 * Checks RbspBitReader over a five-byte NAL: bits, fixed-width fields and Exp-Golomb codes read
 * across the emulation prevention byte, and where skipping and reading stop at the limit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RbspBitReaderTest {
    /** 1 010 011 0, then 00 00 with an emulation prevention byte after it, then 00101 000. */
    private static final byte[] NAL = {(byte) 0xA6, 0x00, 0x00, 0x03, 0x28};

    @Test
    public void readsBitsAndExpGolombCodesOverEmulationPrevention() {
        RbspBitReader reader = new RbspBitReader(NAL, 0, NAL.length);
        assertTrue(reader.readBit());
        // 010 has one leading zero, then suffix 0, so 2^1 - 1 + 0 = 1; 011 gives 2 the same way.
        assertEquals(1, reader.readUe());
        assertEquals(2, reader.readUe());
        assertFalse(reader.readBit());
        assertEquals(0, reader.readBits(16));
        assertTrue(reader.canReadUe());
        // 00101 has two leading zeros, then suffix 01, giving code 3 + 1 = 4, which the signed
        // mapping turns into -2.
        assertEquals(-2, reader.readSe());
    }

    @Test
    public void skipsOverEmulationPreventionAndStopsAtTheLimit() {
        RbspBitReader reader = new RbspBitReader(NAL, 0, NAL.length);
        // Five bytes less the 03 leave 32 bits.
        assertTrue(reader.canSkipBits(32));
        assertFalse(reader.canSkipBits(33));
        reader.skipBits(24);
        assertEquals(0x28, reader.readBits(8) );
        reader.reset(NAL, 4, NAL.length);
        reader.skipBits(5);
        // Only 000 remains: with no terminating 1, no code can be read.
        assertFalse(reader.canReadUe());
        assertTrue(reader.canSkipBits(3));
        assertFalse(reader.canSkipBits(4));
        assertThrows(IllegalStateException.class, () -> reader.skipBits(4));
    }
}

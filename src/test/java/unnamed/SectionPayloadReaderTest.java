/*
 * Feeds hex payloads to a SectionPayloadReader whose SectionReader records each section it gets as
 * hex, then compares that list with the expected one. The cases are sections split across payloads
 * or packed several to one payload; sections dropped before a payload start, after a failed CRC or
 * at stuffing; and a section without a CRC, next to one long enough that the reader must grow its
 * buffer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SectionPayloadReaderTest {
    /** A PAT section: its 12 bytes, then its CRC-32. */
    private static final String PAT = "00b00d0001c100000001f000";
    private static final String PAT_WITH_CRC = PAT + "2ab104b2";

    private final List<String> sections = new ArrayList<>();
    private final SectionPayloadReader reader = new SectionPayloadReader(new SectionReader() {
        @Override
        public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        }

        @Override
        public void consume(ParsableByteArray sectionData) {
            StringBuilder hex = new StringBuilder();
            while (sectionData.bytesLeft() > 0) {
                hex.append(String.format("%02x", sectionData.readUnsignedByte()));
            }
            sections.add(hex.toString());
        }
    });

    {
        reader.init(new TimestampAdjuster(), new ExtractorOutput(), new TrackIdGenerator());
    }

    private static byte[] bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private void consume(String hex, boolean payloadUnitStart) {
        ParsableByteArray payload = new ParsableByteArray(hex.length() / 2);
        System.arraycopy(bytes(hex), 0, payload.data, 0, payload.capacity());
        reader.consume(payload, payloadUnitStart);
    }

    @Test
    public void rebuildsSectionsSplitOverPayloadsAndSeveralInOne() {
        // The 02 at a payload start makes the reader skip the two aa bytes; the first 7 PAT bytes
        // end this payload, and the next payload, which has no start, completes the section.
        consume("02aaaa" + PAT_WITH_CRC.substring(0, 14), true);
        consume(PAT_WITH_CRC.substring(14), false);
        // 00 skips nothing, and both whole sections in this one payload come out.
        consume("00" + PAT_WITH_CRC + PAT_WITH_CRC, true);
        assertEquals(Arrays.asList(PAT, PAT, PAT), sections);
    }

    @Test
    public void dropsWhatPrecedesSyncBadCrcAndStuffing() {
        consume(PAT_WITH_CRC, false);
        // Seven PATs are fed and two are expected. The one before any payload start is dropped,
        // and c3 in place of c1 fails the CRC. The count shows that the reader then drops the rest
        // until a new payload start, as it also does after the ff byte.
        consume("00" + PAT_WITH_CRC.replace("c1", "c3") + PAT_WITH_CRC, true);
        consume(PAT_WITH_CRC, false);
        consume("00" + PAT_WITH_CRC + "ff" + PAT_WITH_CRC, true);
        consume("00" + PAT_WITH_CRC, true);
        assertEquals(Arrays.asList(PAT, PAT), sections);
    }

    @Test
    public void keepsPrivateSectionsWholeAndGrowsForLongOnes() {
        // b02d gives a length of 0x02d = 45 bytes after the three-byte header: 41 ab bytes plus 4
        // CRC bytes, 48 bytes in all.
        String longSection = "02b02d" + "ab".repeat(41);
        byte[] bytes = bytes(longSection);
        // crc32 started from 0xFFFFFFFF over these 44 bytes gives the CRC that lets the whole
        // section pass the check.
        String crc = String.format("%08x", CrcUtil.crc32(bytes, 0, bytes.length, 0xFFFFFFFF));
        // The first section, 80 30 03 followed by three bytes, carries no CRC and is expected back
        // whole; the long section comes out without its CRC.
        consume("00" + "80300301020" + "3" + longSection + crc, true);
        assertEquals(Arrays.asList("803003010203", longSection), sections);
    }
}

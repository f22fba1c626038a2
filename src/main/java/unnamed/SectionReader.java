package unnamed;

/**
 * Reads the sections that a {@link SectionPayloadReader} rebuilds, each without its CRC.
 */
public interface SectionReader {

    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);

    void consume(ParsableByteArray sectionData);
}

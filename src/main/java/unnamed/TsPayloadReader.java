package unnamed;

/**
 * Reads the payloads of an MPEG-TS stream's packets.
 */
public interface TsPayloadReader {

    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);

    void seek();

    void consume(ParsableByteArray data, boolean payloadUnitStartIndicator);
}

package unnamed;

/**
 * A {@link TsPayloadReader} that parses single-section tables.
 */
public final class SectionPayloadReader implements TsPayloadReader {

  private static final int HEADER_SIZE = 3;
  private static final int MAX_SECTION_SIZE = HEADER_SIZE + 0xFFF; // 4098

  private static final int INITIAL_BUFFER_SIZE = 32;

  private final SectionReader payloadReader; // 节的读取
  private final ParsableByteArray sectionData; // 节数据的缓冲区

  private boolean sectionSyntaxIndicator; // 节语法标识
  private boolean needsSync;
  private int bytesRead;
  private int sectionLength; // 节的总长度（含节头）

  public SectionPayloadReader( SectionReader payloadReader) {
    this.payloadReader = payloadReader;
    sectionData = new ParsableByteArray(INITIAL_BUFFER_SIZE);
  }

  @Override
  public void init(
          TimestampAdjuster timestampAdjuster,
          ExtractorOutput extractorOutput,
          TrackIdGenerator idGenerator) {
    payloadReader.init(timestampAdjuster, extractorOutput, idGenerator);
    needsSync = true;
  }

  @Override
  public void seek() {
    needsSync = true;
  }

  @Override
  public void consume(ParsableByteArray data, boolean payloadUnitStartIndicator) {
    int payloadStartPosition = -1;
    if (payloadUnitStartIndicator) {
      // Read and discard the pointer field. 获取有效载荷开始的地方
      int pointerField = data.readUnsignedByte(); // pointer_field
      payloadStartPosition = data.getPosition() + pointerField;
    }
    if (needsSync) {
      if (!payloadUnitStartIndicator) {
        // Ignore packets that aren't the start of a section until sync is established.
        return;
      }
      needsSync = false;
      data.setPosition(payloadStartPosition); // 重置解析位置
      bytesRead = 0;
    }

    while (data.bytesLeft() > 0) {
      if (bytesRead < HEADER_SIZE) {
        // We're still reading the section header.
        if (bytesRead == 0) {
          // The first byte of the header is the table_id.
          int tableId = data.readUnsignedByte();
          data.setPosition(data.getPosition() - 1);  // 解析位置 -1
          if (tableId == 255) { // 0xFF 为填充数据
            // This packet is corrupted or not part of a section. Ignore it and try to resume
            // sync at the next payload unit start indicator.
            needsSync = true;
            return;
          }
        }
        // Read as many section header bytes as possible. 读取节标头可用的数据
        int headerBytesAvailable = Math.min(data.bytesLeft(), HEADER_SIZE - bytesRead);
        data.readBytes(sectionData.data, bytesRead, headerBytesAvailable); // sectionData 指向的节表数据
        bytesRead += headerBytesAvailable;
        if (bytesRead == HEADER_SIZE) {
          // We've read the header. sectionSyntaxIndicator 节语法标识、sectionLength 节长度
          sectionData.reset(HEADER_SIZE);
          sectionData.skipBytes(1);
          int secondHeaderByte = sectionData.readUnsignedByte();
          int thirdHeaderByte = sectionData.readUnsignedByte();
          sectionSyntaxIndicator = (secondHeaderByte & 0x80) != 0; // 0x80 = 1000 0000
          // 12 位节长度加上节头长度
          sectionLength = (((secondHeaderByte & 0x0F) << 8) | thirdHeaderByte) + HEADER_SIZE;

          // 缓冲容量不足时扩容（CRC 也保留在缓冲区中）
          if (sectionData.capacity() < sectionLength) {
            byte[] bytes = sectionData.data;
            // Ensure there is sufficient capacity for the whole section.
            sectionData.reset(Math.min(MAX_SECTION_SIZE, Math.max(sectionLength,
                bytes.length * 2)));
            // Copy the header.
            System.arraycopy(bytes, 0, sectionData.data, 0, HEADER_SIZE);
          }
        }
      } else {
        // We're reading the body of the section.
        int sectionDataBytesAvailable = Math.min(data.bytesLeft(), sectionLength - bytesRead);
        data.readBytes(sectionData.data, bytesRead, sectionDataBytesAvailable); // 读取body的节数据到 SectionBuffer 中
        bytesRead += sectionDataBytesAvailable;
        if (bytesRead == sectionLength) {
          if (sectionSyntaxIndicator) {
            // This section has common syntax. Check the CRC and then strip it off.
            if (CrcUtil.crc32(sectionData.data, 0, bytesRead, 0xFFFFFFFF) != 0) {
              // The CRC is invalid. Discard the data and wait for the next payload unit start
              // indicator.
              needsSync = true;
              return;
            }
            sectionData.reset(bytesRead - 4); // 剔除4个字节长度的32位CRC_32
          } else {
            sectionData.reset(bytesRead);
          }
          payloadReader.consume(sectionData);
          bytesRead = 0;
        }
      }

    }

  }

}

package app.io;

import common.AppState;

import java.nio.ByteBuffer;

public class ShortBufferReader {
    public int position;
    public ByteBuffer buffer;
    public int fieldTableStart;
    public int fieldTableSize;

    public ShortBufferReader() {
        // Create the shared state on first use.
        if (AppState.instance == null) {
            AppState.instance = new AppState();
        }
    }

    // Reads the stored short at the given index, or 0 when the index lies past the table.
    public final int fieldOffset(int dataIndex) {
        // dataIndex is a byte offset added to fieldTableStart, so a start of 10 and index 4 reads
        // bytes 14 and 15.
        return dataIndex < this.fieldTableSize ? this.buffer.getShort(this.fieldTableStart + dataIndex) : 0;
    }
}

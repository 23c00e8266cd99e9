/*
 * A fixed-size grid of byte cells, zero-filled when created, which get and set address by (x, y)
 * and toString prints one text row per grid row.
 */
package com.google.zxing.qrcode.encoder;

/**
 * Grid of byte cells kept as rows, so bytes[y][x] holds column x of row y.
 */
public final class ByteMatrix {
    public final int width;
    public final int height;

    public final byte[][] bytes;

    public ByteMatrix(int width, int height) {
        this.bytes = new byte[height][width];

        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        // An x outside 0..width-1 or y outside 0..height-1 throws ArrayIndexOutOfBoundsException.
        return this.bytes[y][x];
    }

    public void set(int x, int y, int value) {
        // The int is narrowed to its low byte, so 257 is stored as 1 and 256 as 0.
        this.bytes[y][x] = (byte) value;
    }

    public void set(int x, int y, boolean value) {
        this.bytes[y][x] = (byte) (value ? 1 : 0);
    }

    // Cells holding neither 0 nor 1 are printed as blanks.
    @Override
    public String toString() {
        // Each cell prints as two characters, so a 3-by-2 grid needs 12 characters before its
        // newlines.
        StringBuilder out = new StringBuilder(this.width * 2 * this.height + 2);
        byte[] row;
        for (int y = 0; y < height; y++) {
            row = bytes[y];
            for (int x = 0; x < this.width; x++) {
                switch (row[x]) {
                    case 1:
                        out.append(" 1");
                        break;
                    case 0:
                        out.append(" 0");
                        break;
                    default:
                        out.append("  ");
                        break;
                }
            }
            out.append('\n');
        }
        return out.toString();
    }
}

/*
 * Holds a width-by-height grid of bytes stored row by row as bytes[y][x], so every accessor takes
 * x first but indexes the row first. toString renders the grid as text with one line per row.
 */
package unnamed;

public final class ByteMatrix {

    public final byte[][] bytes;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte getValue(int x, int y) {
        return bytes[y][x];
    }

    public void setValue(int x, int y, int value) {
        bytes[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        bytes[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each cell prints as two characters, so this capacity covers every cell, with the extra
        // two spent on the first newlines.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; ++x) {
                // Only 0 and 1 print as digits; any other value prints as two spaces. For example,
                // a one-row grid holding 1 and 5 renders as " 1  " followed by a newline.
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}

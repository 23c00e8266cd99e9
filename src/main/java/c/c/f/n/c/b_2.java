package c.c.f.n.c;

/**
 * Grid of byte cells kept as rows, so a[y][x] holds column x of row y; b is the width and c the
 * height.
 */
public final class b_2 {
    public final int b;
    public final int c;

    public final byte[][] a;

    public b_2(int width, int height) {
        this.a = new byte[height][width];

        this.b = width;
        this.c = height;
    }

    public byte a(int x, int y) {
        return this.a[y][x];
    }

    /**
     * The int is cast to a byte, so values outside -128..127 wrap.
     */
    public void a(int x, int y, int bit) {
        this.a[y][x] = (byte) bit;
    }

    public void a(int x, int y, boolean bit) {
        this.a[y][x] = (byte) (bit ? 1 : 0);
    }

    // Cells holding neither 0 nor 1 are printed as blanks.
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(this.b * 2 * this.c + 2);
        byte[] b;
        for (int y = 0; y < c; y++) {
            b = a[y];
            for (int x = 0; x < this.b; x++) {
                switch (b[x]) {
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

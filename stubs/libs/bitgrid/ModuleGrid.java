// Stand-in for ZXing's BitMatrix (ZXing is not in the build): a grid of on/off modules, rows packed in 32-bit words.
package bitgrid;

public final class ModuleGrid {
    /**
     * ZXing's BitMatrix keeps width and height private behind getWidth() and getHeight(), while
     * this stub exposes them as public final fields.
     */
    public final int width;
    public final int height;
    private final int rowSize;
    private final int[] bits;

    public ModuleGrid(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    public boolean get(int x, int y) {
        int offset = y * rowSize + (x / 32);
        return ((bits[offset] >>> (x & 0x1f)) & 1) != 0;
    }

    /** Turns on every module of the rectangle. */
    public void setRegion(int left, int top, int width, int height) {
        if (top < 0 || left < 0) {
            throw new IllegalArgumentException("Left and top must be nonnegative");
        }
        if (height < 1 || width < 1) {
            throw new IllegalArgumentException("Height and width must be at least 1");
        }
        int right = left + width;
        int bottom = top + height;
        if (bottom > this.height || right > this.width) {
            throw new IllegalArgumentException("The region must fit inside the matrix");
        }
        for (int y = top; y < bottom; y++) {
            int offset = y * rowSize;
            for (int x = left; x < right; x++) {
                bits[offset + (x / 32)] |= 1 << (x & 0x1f);
            }
        }
    }
}

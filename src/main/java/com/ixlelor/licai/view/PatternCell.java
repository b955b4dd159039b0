/*
 * Holds one grid position. The nine instances are created once and of returns the shared one, so
 * comparison by identity (which List.contains uses here) matches cells by position.
 */
package com.ixlelor.licai.view;

/**
 * 手势图案中的一个点（行、列 0..2）。Instances are shared, so two drawings of the same cells are
 * equal lists.
 */
public class PatternCell {
    private static final PatternCell[][] CELLS = new PatternCell[3][3];

    static {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                CELLS[i][j] = new PatternCell(i, j);
            }
        }
    }

    private final int row;
    private final int column;

    private PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public static PatternCell of(int row, int column) {
        // A row or column outside 0..2 throws ArrayIndexOutOfBoundsException.
        return CELLS[row][column];
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}

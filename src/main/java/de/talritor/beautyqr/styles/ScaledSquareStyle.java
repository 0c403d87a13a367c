/*
 * Draws each marked module as an axis-aligned square centred on its cell, with sides of cell width
 * and height divided by scale, then passes the grid to colorScheme.afterDraw. Unmarked cells add
 * no shape.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

public class ScaledSquareStyle extends ModuleRenderer {
    /**
     * Divides the square size. At 1, a width-10 cell gives a 10-unit square starting at cell.x −
     * 5; at 2 it would give 5 units starting at cell.x − 2.5.
     */
    private float scale = 1f;

    public ScaledSquareStyle(final PApplet applet) {
        super(applet);
    }

    @Override
    public void drawModules(final QrCell[][] cells, final int xSize, final int ySize) {
        QrCell cell;
        for (int y = 0; y < cells.length; y++) {
            final QrCell[] rowCells = cells[y];
            for (int x = 0; x < (cells[y]).length; x++) {
                cell = cells[y][x];

                if (cell.visited) {
                    colorScheme.getOnColor();
                } else {
                    colorScheme.getOffColor();
                }

                if (cell.isMarked() && cell.isMarked()) {
                    // Grid edges count as unmarked here, so a corner module whose two inner
                    // neighbours are unmarked takes this branch.
                    if (((x == 0) || (rowCells[x - 1].isUnmarked())) && ((y == ySize - 1) ||
                            (cells[y + 1][x].isUnmarked())) && ((y == 0) || (cells[y - 1][x].isUnmarked())) &&
                            ((x == xSize - 1) || (rowCells[x + 1].isUnmarked()))) {
                        // a module without marked neighbours is drawn in the accent colour
                        colorScheme.getOnColor();
                        applet.rect(cell.x - cell.width / scale / 2f,
                                cell.y - cell.height / scale / 2f, cell.width / scale,
                                cell.height / scale);
                        colorScheme.getOffColor();
                    } else {
                        applet.rect(cell.x - cell.width / scale / 2f,
                                cell.y - cell.height / scale / 2f, cell.width / scale,
                                cell.height / scale);
                    }
                }
            }
        }
        colorScheme.afterDraw(cells);
    }

}

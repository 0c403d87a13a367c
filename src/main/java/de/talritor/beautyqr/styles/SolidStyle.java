package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

/**
 * This style draws each marked field as a single shape.
 */
public class SolidStyle extends ModuleRenderer {

    public SolidStyle(PApplet applet) {
        super(applet);
    }

    /**
     * A marked cell with at least one marked neighbour inside the grid is drawn in the fill chosen
     * from its visited flag. A marked cell with none is always drawn dark, then light fill is
     * restored. The bounds checks use columnCount and rowCount, so these must match the array
     * sizes.
     */
    @Override
    public void drawModules(QrCell[][] cells, int columnCount, int rowCount) {
        for (int row = 0; row < cells.length; row++) {
            QrCell[] qrCells = cells[row];
            for (int column = 0; column < qrCells.length; column++) {
                QrCell qrCell = cells[row][column];

                if (qrCell.visited) {
                    colorScheme.getOnColor();
                } else {
                    colorScheme.getOffColor();
                }
                if (qrCell.isMarked()) {
                    // current fill if any existing neighbour is not unmarked, otherwise dark fill
                    if (column != 0 && !qrCells[column - 1].isUnmarked()
                            || row != rowCount - 1 && !cells[row + 1][column].isUnmarked()
                            || row != 0 && !cells[row - 1][column].isUnmarked()
                            || column != columnCount - 1 && !qrCells[column + 1].isUnmarked()) {
                        applet.ellipse(qrCell.x, qrCell.y, qrCell.width, qrCell.height);
                    } else {
                        colorScheme.getOnColor();
                        applet.ellipse(qrCell.x, qrCell.y, qrCell.width, qrCell.height);
                        colorScheme.getOffColor();
                    }
                }
            }
        }
        // afterDraw receives the full grid only after every cell has been handled.
        colorScheme.afterDraw(cells);
    }
}

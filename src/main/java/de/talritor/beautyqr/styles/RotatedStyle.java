package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

/**
 * This style draws each marked field twice, once straight and once rotated
 * by 45 degrees.
 */
public class RotatedStyle extends ModuleRenderer {

    public RotatedStyle(PApplet parent) {
        super(parent);
    }

    @Override
    public void drawModules(QrCell[][] cells, int columnCount, int rowCount) {
        // Each applet.pushMatrix is matched by an applet.popMatrix: one pair around the whole loop and one per
        // drawn cell. This keeps each cell's translate and rotate from carrying over to the next
        // cell.
        applet.pushMatrix();
        for (int row = 0; row < cells.length; row++) {
            QrCell[] qrCells = cells[row];
            for (int column = 0; column < qrCells.length; column++) {
                QrCell qrCell = cells[row][column];
                if (qrCell.visited) {
                    colorScheme.getOnColor();
                } else {
                    colorScheme.getOffColor();
                }
                if (qrCell.isMarked() && qrCell.isMarked()) {
                    applet.pushMatrix();
                    // From here on, coordinates are relative to the cell position.
                    applet.translate(qrCell.x, qrCell.y);

                    // current fill if any existing neighbour is not unmarked, otherwise dark fill
                    if (column != 0 && !qrCells[column - 1].isUnmarked()
                            || row != rowCount - 1 && !cells[row + 1][column].isUnmarked()
                            || row != 0 && !cells[row - 1][column].isUnmarked()
                            || column != columnCount - 1 && !qrCells[column + 1].isUnmarked()) {
                        // 0.7071 is about 1/√2, so for w=20 the side is about 14.14. A square of
                        // that side fits the same diagonal as the cell after a 45° turn.
                        applet.rect(-qrCell.width / 3, -qrCell.height / 3, qrCell.width * 0.7071f, qrCell.height * 0.7071f);
                    } else {
                        colorScheme.getOnColor();
                        applet.rect(-qrCell.width / 3, -qrCell.height / 3, qrCell.width * 0.7071f, qrCell.height * 0.7071f);
                        colorScheme.getOffColor();
                    }

                    // PI/4 is 45°. It applies only to the second square because popMatrix follows.
                    applet.rotate(PApplet.PI / 4);

                    // current fill if any existing neighbour is not unmarked, otherwise dark fill
                    if (column != 0 && !qrCells[column - 1].isUnmarked()
                            || row != rowCount - 1 && !cells[row + 1][column].isUnmarked()
                            || row != 0 && !cells[row - 1][column].isUnmarked()
                            || column != columnCount - 1 && !qrCells[column + 1].isUnmarked()) {
                        // Same fill rule as above: a cell with no marked neighbour is drawn dark.
                        applet.rect(-qrCell.width / 2, -qrCell.height / 2, qrCell.width * 0.7071f, qrCell.height * 0.7071f);
                    } else {
                        colorScheme.getOnColor();
                        applet.rect(-qrCell.width / 2, -qrCell.height / 2, qrCell.width * 0.7071f, qrCell.height * 0.7071f);
                        colorScheme.getOffColor();
                    }

                    applet.popMatrix();
                }
            }
        }
        colorScheme.afterDraw(cells);
        applet.popMatrix();
    }
}

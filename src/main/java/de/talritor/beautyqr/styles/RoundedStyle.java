/*
 * Draws the QR grid with rounded module outlines, choosing each cell's shape from its four direct
 * neighbours. drawModules walks the grid once. For each cell it first sets the colour through the
 * colour scheme. It then draws, in order: a shape for marked, unvisited cells picked by which
 * neighbours are marked; full squares for locked cells next to locked cells; corner slivers in
 * unmarked cells bordered by locked cells; and a large diagonal leaf over visited cells ringed by
 * visited cells. The private helpers build the curved outlines as Processing shapes around a cell
 * centre, and colorScheme.afterDraw receives the grid once at the end.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

/**
 * This style rounds marked fields with bezier curves and arcs.
 */
public class RoundedStyle extends ModuleRenderer {

    public RoundedStyle(PApplet applet) {
        super(applet);
    }
    
    /**
     * Every helper brackets its calls between applet.beginShape and applet.endShape. The points span
     * centerX±size and centerY±size, so callers pass half a cell width.
     */
    private void drawTopRightCorner(float centerX, float centerY, float size) {
        // The outline runs from the top midpoint along a curve pulled toward the top-right corner
        // to the right midpoint, then to the corner and back, so only the sliver between the curve
        // and that corner is filled.
        applet.beginShape();
        applet.vertex(centerX, centerY - size);
        applet.bezierVertex(centerX, centerY - size, centerX + size, centerY - size, centerX + size, centerY);
        applet.vertex(centerX + size, centerY);
        applet.vertex(centerX + size, centerY - size);
        applet.vertex(centerX, centerY - size);
        applet.endShape();
    }
    
    /**
     * Draws half a leaf from (centerX, centerY-size) to (centerX+size, centerY), with the second
     * control point pushed out by amount times size; endShape without CLOSE leaves the straight
     * chord unstroked while the fill still spans it. Example: centre (-5,5), size 10, amount 1.5
     * gives start (-5,-5), control (10,-10), end (5,5).
     */
    private void drawWideTopRightArc(float centerX, float centerY, float size, float amount) {
        applet.beginShape();
        applet.vertex(centerX, centerY - size);
        applet.bezierVertex(centerX, centerY - size, centerX + amount * size, centerY - amount * size, centerX + size, centerY);
        applet.vertex(centerX + size, centerY);
        applet.endShape();
    }
    
    /**
     * Mirror of drawTopRightCorner: fills the sliver between the bottom-left corner and a curve
     * from the left midpoint to the bottom midpoint.
     */
    private void drawBottomLeftCorner(float centerX, float centerY, float size) {
        applet.beginShape();
        applet.vertex(centerX - size, centerY);
        applet.bezierVertex(centerX - size, centerY, centerX - size, centerY + size, centerX, centerY + size);
        applet.vertex(centerX, centerY + size);
        applet.vertex(centerX - size, centerY + size);
        applet.vertex(centerX - size, centerY);
        applet.endShape();
    }
    
    /**
     * Mirror of drawWideTopRightArc: runs from (centerX-size, centerY) to (centerX, centerY+size)
     * with the control point pushed down and left, so the two halves drawn on the same diagonal
     * form one leaf.
     */
    private void drawWideBottomLeftArc(float centerX, float centerY, float size, float amount) {
        applet.beginShape();
        applet.vertex(centerX - size, centerY);
        applet.bezierVertex(centerX - size, centerY, centerX - amount * size, centerY + amount * size, centerX, centerY + size);
        applet.vertex(centerX, centerY + size);
        applet.endShape();
    }
    
    /**
     * Square whose top-left corner is replaced by a curve from the left midpoint to the top
     * midpoint; the other three corners stay sharp.
     */
    private void drawTopLeftNotch(float centerX, float centerY, float size) {
        applet.beginShape();
        applet.vertex(centerX - size, centerY);
        applet.bezierVertex(centerX - size, centerY, centerX - size, centerY - size, centerX, centerY - size);
        applet.vertex(centerX, centerY - size);
        applet.vertex(centerX + size, centerY - size);
        applet.vertex(centerX + size, centerY + size);
        applet.vertex(centerX - size, centerY + size);
        applet.vertex(centerX - size, centerY);
        applet.endShape();
    }
    
    /**
     * Square whose top-right corner is replaced by a curve from the top midpoint to the right
     * midpoint.
     */
    private void drawTopRightNotch(float centerX, float centerY, float size) {
        applet.beginShape();
        applet.vertex(centerX, centerY - size);
        applet.bezierVertex(centerX, centerY - size, centerX + size, centerY - size, centerX + size, centerY);
        applet.vertex(centerX + size, centerY);
        applet.vertex(centerX + size, centerY + size);
        applet.vertex(centerX - size, centerY + size);
        applet.vertex(centerX - size, centerY - size);
        applet.vertex(centerX, centerY - size);
        applet.endShape();
    }
    
    /**
     * Square whose bottom-left corner is replaced by a curve from the left midpoint to the bottom
     * midpoint.
     */
    private void drawBottomLeftNotch(float centerX, float centerY, float size) {
        applet.beginShape();
        applet.vertex(centerX - size, centerY);
        applet.bezierVertex(centerX - size, centerY, centerX - size, centerY + size, centerX, centerY + size);
        applet.vertex(centerX, centerY + size);
        applet.vertex(centerX + size, centerY + size);
        applet.vertex(centerX + size, centerY - size);
        applet.vertex(centerX - size, centerY - size);
        applet.vertex(centerX - size, centerY);
        applet.endShape();
    }
    /**
     * Square whose bottom-right corner is replaced by a curve from the bottom midpoint to the
     * right midpoint.
     */
    private void drawBottomRightNotch(float centerX, float centerY, float size) {
        applet.beginShape();
        applet.vertex(centerX, centerY + size);
        applet.bezierVertex(centerX, centerY + size, centerX + size, centerY + size, centerX + size, centerY);
        applet.vertex(centerX + size, centerY);
        applet.vertex(centerX + size, centerY - size);
        applet.vertex(centerX - size, centerY - size);
        applet.vertex(centerX - size, centerY + size);
        applet.vertex(centerX, centerY + size);
        
        applet.endShape();
    }

    @Override
    public void drawModules(QrCell[][] cells, int columnCount, int rowCount) {
        // The loops use array lengths, but the edge tests use columnCount and rowCount, so both
        // must describe the same grid; each neighbour test checks the edge first, and
        // short-circuiting keeps the index in range.
        for (int row = 0; row < cells.length; row++) {
            QrCell[] qrCells = cells[row];
            for (int column = 0; column < qrCells.length; column++) {
                QrCell qrCell = cells[row][column];
                // The return values are discarded; these calls matter only for their effect on the
                // colour used by the shapes that follow.
                if (qrCell.visited) {
                    colorScheme.getOnColor();
                } else {
                    colorScheme.getOffColor();
                }
                // Visited cells skip this block; they can still get a square or a leaf from the
                // passes below.
                if (qrCell.isMarked() && !qrCell.visited) {
                    // True when at least one in-grid neighbour is not unmarked; a cell with no
                    // such neighbour takes the leaf branch at the end.
                    if (column != 0 && !qrCells[column - 1].isUnmarked()
                            || row != rowCount - 1 && !cells[row + 1][column].isUnmarked()
                            || row != 0 && !cells[row - 1][column].isUnmarked()
                            || column != columnCount - 1 && !qrCells[column + 1].isUnmarked()) {
                        // Each of the first four branches matches one marked side, with the other
                        // three unmarked or off the grid. It draws a quarter disc with a radius of
                        // one cell width, centred on a cell corner, plus two straight edges. Here
                        // the left side is marked: the centre is the top-right corner, and angles
                        // HALF_PI to PI (down to left, since y points down) sweep across the cell.
                        if ((column == 0 || qrCells[column - 1].isMarked())
                                && (row == rowCount - 1 || cells[row + 1][column].isUnmarked())
                                && (row == 0 || cells[row - 1][column].isUnmarked())
                                && (column == columnCount - 1 || qrCells[column + 1].isUnmarked())) {
                            applet.arc(qrCell.x + qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.width * 2, qrCell.height * 2, PApplet.HALF_PI, PApplet.HALF_PI * 2);
                            applet.line(qrCell.x + qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.x + qrCell.width / 2, qrCell.y + qrCell.height / 2);
                            applet.line(qrCell.x - qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.x + qrCell.width / 2, qrCell.y - qrCell.height / 2);
                        } else if ((column == 0 || qrCells[column - 1].isUnmarked())
                                && (row == rowCount - 1 || cells[row + 1][column].isUnmarked())
                                && (row == 0 || cells[row - 1][column].isUnmarked())
                                && (column == columnCount - 1 || qrCells[column + 1].isMarked())) {
                            // Right side marked: quarter disc centred on the bottom-left corner
                            // from -HALF_PI to 0, with the left and bottom edges stroked.
                            applet.arc(qrCell.x - qrCell.width / 2, qrCell.y + qrCell.height / 2, qrCell.width * 2, qrCell.height * 2, -PApplet.HALF_PI, 0f);
                            applet.line(qrCell.x - qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.x - qrCell.width / 2, qrCell.y + qrCell.height / 2);
                            applet.line(qrCell.x - qrCell.width / 2, qrCell.y + qrCell.height / 2, qrCell.x + qrCell.width / 2, qrCell.y + qrCell.height / 2);
                        } else if ((column == 0 || qrCells[column - 1].isUnmarked())
                                && (row == rowCount - 1 || cells[row + 1][column].isMarked())
                                && (row == 0 || cells[row - 1][column].isUnmarked())
                                && (column == columnCount - 1 || qrCells[column + 1].isUnmarked())) {
                            // Lower side marked: quarter disc centred on the bottom-right corner
                            // from -PI to -HALF_PI, with the bottom and right edges stroked.
                            applet.arc(qrCell.x + qrCell.width / 2, qrCell.y + qrCell.height / 2, qrCell.width * 2, qrCell.height * 2, -2 * PApplet.HALF_PI, -PApplet.HALF_PI);
                            applet.line(qrCell.x - qrCell.width / 2, qrCell.y + qrCell.height / 2, qrCell.x + qrCell.width / 2, qrCell.y + qrCell.height / 2);
                            applet.line(qrCell.x + qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.x + qrCell.width / 2, qrCell.y + qrCell.height / 2);
                        } else if ((column == 0 || qrCells[column - 1].isUnmarked())
                                && (row == rowCount - 1 || cells[row + 1][column].isUnmarked())
                                && (row == 0 || cells[row - 1][column].isMarked())
                                && (column == columnCount - 1 || qrCells[column + 1].isUnmarked())) {
                            // Upper side marked: quarter disc centred on the top-left corner from
                            // 0 to HALF_PI, with the top and left edges stroked.
                            applet.arc(qrCell.x - qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.width * 2, qrCell.height * 2, 0f, PApplet.HALF_PI);
                            applet.line(qrCell.x - qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.x + qrCell.width / 2, qrCell.y - qrCell.height / 2);
                            applet.line(qrCell.x - qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.x - qrCell.width / 2, qrCell.y + qrCell.height / 2);
                        } else if ((column == 0 || qrCells[column - 1].isUnmarked())
                                && (row == 0 || cells[row - 1][column].isUnmarked())) {
                            // The first matching pair of open sides, each unmarked or off the
                            // grid, picks the helper, so a cell open on more than two sides takes
                            // the earliest match. Left and top open gives the top-left notch.
                            drawTopLeftNotch(qrCell.x, qrCell.y, qrCell.width / 2);
                        } else if ((column == 0 || qrCells[column - 1].isUnmarked())
                                && (row == rowCount - 1 || cells[row + 1][column].isUnmarked())) {
                            // Reached when the left and lower sides are open but the left and top
                            // pair did not match.
                            drawTopRightNotch(qrCell.x, qrCell.y, qrCell.width / 2);
                        } else if ((column == columnCount - 1 || qrCells[column + 1].isUnmarked())
                                && (row == 0 || cells[row - 1][column].isUnmarked())) {
                            // Right and upper sides open.
                            drawBottomLeftNotch(qrCell.x, qrCell.y, qrCell.width / 2);
                        } else if ((column == columnCount - 1 || qrCells[column + 1].isUnmarked())
                                && (row == rowCount - 1 || cells[row + 1][column].isUnmarked())) {
                            // Right and lower sides open.
                            drawBottomRightNotch(qrCell.x, qrCell.y, qrCell.width / 2);
                        } else {
                            // No tested pair is open. An example is left and right open with top
                            // and bottom marked, which gives a plain full square.
                            applet.rect(qrCell.x - qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.width, qrCell.height);
                        }
                    } else {
                        // Isolated cell: switch to the on colour, build a leaf on the top-left to
                        // bottom-right diagonal from two half leaves, stroke the diagonal, then go
                        // back to the off colour. Example: centre (0,0) with width and height 10
                        // gives tips (-5,-5) and (5,5) and control points (10,-10) and (-10,10).
                        colorScheme.getOnColor();
                        drawWideTopRightArc(qrCell.x - qrCell.width / 2, qrCell.y + qrCell.height / 2, qrCell.width, 1.5f);
                        drawWideBottomLeftArc(qrCell.x + qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.width, 1.5f);

                        applet.line(qrCell.x - qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.x + qrCell.width / 2, qrCell.y + qrCell.height / 2);
                        colorScheme.getOffColor();
                    }
                }
                // square for locked fields with locked neighbours
                if (qrCell.locked && row > 0 && cells[row - 1][column].locked
                        && column > 0 && cells[row][column - 1].locked) {
                    // A locked cell with locked cells above and to the left, or below and to the
                    // right, is filled as a full square in the current colour. When both tests
                    // hold, the square is drawn twice.
                    applet.rect(qrCell.x - qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.width, qrCell.height);
                }
                if (qrCell.locked && column < cells[row].length - 1 && cells[row][column + 1].locked
                        && row < cells.length - 1 && cells[row + 1][column].locked) {
                    applet.rect(qrCell.x - qrCell.width / 2, qrCell.y - qrCell.height / 2, qrCell.width, qrCell.height);
                }
                // arcs
                if (!qrCell.isMarked()) {
                    // An unmarked cell whose right, upper and upper-right neighbours are locked
                    // gets the sliver at its bottom-left corner.
                    if (column < rowCount - 1
                            && qrCells[column + 1].locked && row > 0
                            && cells[row - 1][column].locked && row > 0
                            && column < columnCount - 1 && cells[row - 1][column + 1].locked) {
                        drawBottomLeftCorner(qrCell.x, qrCell.y, qrCell.width / 2);
                    }
                    // The mirror case: locked left, lower and lower-left neighbours give the
                    // sliver at the top-right corner.
                    if (column > 0 && qrCells[column - 1].locked && row < rowCount - 1
                            && cells[row + 1][column].locked && row < rowCount - 1 && column > 0
                            && cells[row + 1][column - 1].locked) {
                        drawTopRightCorner(qrCell.x, qrCell.y, qrCell.width / 2);
                    }
                }
                // A visited cell whose four direct neighbours are all visited gets a leaf twice
                // the cell size. For a square cell its tips are (x-w, y-h) and (x+w, y+h), so it
                // reaches into the neighbouring cells. Cells on the grid edge never qualify.
                if (qrCell.visited && row > 0 && cells[row - 1][column].visited && column > 0 && cells[row][column - 1].visited && row < cells.length - 1 && cells[row + 1][column].visited && column < cells[row].length - 1 && cells[row][column + 1].visited) {
                    drawWideTopRightArc(qrCell.x - qrCell.width, qrCell.y + qrCell.height, qrCell.width * 2, 1.5f);
                    drawWideBottomLeftArc(qrCell.x + qrCell.width, qrCell.y - qrCell.height, qrCell.width * 2, 1.5f);

                    applet.line(qrCell.x - qrCell.width, qrCell.y - qrCell.height, qrCell.x + qrCell.width, qrCell.y + qrCell.height);
                }
            }
        }
        // afterDraw runs once, after all passes over every cell.
        colorScheme.afterDraw(cells);
    }
}

/*
 * Draws QR modules with Processing so that groups of marked cells get rounded outer corners and
 * filled inner corners. drawModules walks the grid row by row. For each cell that passes the
 * visited/locked test, it inspects the four orthogonal neighbours and picks one private path
 * helper. Each helper builds a closed shape around the cell centre from straight vertices and
 * quarter-curve bezier segments. Unmarked cells that have marked neighbours on two sides, plus the
 * diagonal between them, get a small corner fill instead. The circled flag, fixed in the
 * constructor, changes which cells are drawn and the sizes of the concentric circles.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

public class RoundedCornerStyle extends ModuleRenderer {
    /**
     * When true, cells are drawn whatever their locked flag, the outer ring is skipped, and the
     * centre disk uses radius 1.6 cell widths instead of 1.2.
     */
    private boolean circled;

    public RoundedCornerStyle(final PApplet applet, final boolean circled) {
        super(applet);
        this.circled = circled;
    }

    /**
     * All shape helpers take the module centre and a half extent. With cell.width = 10 the size is 5,
     * so every path stays inside centre ± 5 and neighbouring modules meet edge to edge.
     */
    private void drawTopRightCorner(final float centerX, final float centerY, final float size) {
        // Fills only the sliver between the quarter curve and the (+size, −size) corner. With
        // centre (0,0) and size 5 the path is (0,−5), curve to (5,0), out to (5,−5), then back to
        // (0,−5).
        applet.beginShape();
        applet.vertex(centerX, centerY - size);
        // The first control point equals the current vertex and the second sits on the square's
        // corner, so the cubic bows toward that corner and meets both edge midpoints; every helper
        // builds its curves this way.
        applet.bezierVertex(centerX, centerY - size, centerX + size, centerY - size, centerX + size, centerY);
        applet.vertex(centerX + size, centerY);
        applet.vertex(centerX + size, centerY - size);
        applet.vertex(centerX, centerY - size);
        applet.endShape();
    }

    /**
     * The same corner sliver as drawTopRightCorner, but in the (−size, +size) quadrant.
     */
    private void drawBottomLeftCorner(final float centerX, final float centerY, final float size) {
        applet.beginShape();
        applet.vertex(centerX - size, centerY);
        applet.bezierVertex(centerX - size, centerY, centerX - size, centerY + size, centerX, centerY + size);
        applet.vertex(centerX, centerY + size);
        applet.vertex(centerX - size, centerY + size);
        applet.vertex(centerX - size, centerY);
        applet.endShape();
    }

    /**
     * A full square with only its (−x, −y) corner rounded: a curve from the left-edge midpoint to
     * the top-edge midpoint, then straight lines round the other three corners back to the start.
     */
    private void drawTopLeftNotch(final float centerX, final float centerY, final float size) {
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
     * A full square with only its (+x, −y) corner rounded.
     */
    private void drawTopRightNotch(final float centerX, final float centerY, final float size) {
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
     * A full square with only its (−x, +y) corner rounded.
     */
    private void drawBottomLeftNotch(final float centerX, final float centerY, final float size) {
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
     * A full square with only its (+x, +y) corner rounded.
     */
    private void drawBottomRightNotch(final float centerX, final float centerY, final float size) {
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

    /**
     * A corner sliver for the (−x, −y) quadrant: a curve from the left midpoint to the top
     * midpoint, then back through the corner point itself.
     */
    private void drawTopLeftInset(final float centerX, final float centerY, final float size) {
        applet.beginShape();
        applet.vertex(centerX - size, centerY);
        applet.bezierVertex(centerX - size, centerY, centerX - size, centerY - size, centerX, centerY - size);
        applet.vertex(centerX - size, centerY - size);
        applet.vertex(centerX - size, centerY);
        applet.endShape();
    }

    /**
     * Rounds both −y corners and leaves the +y side flat; the two curves meet at the top-edge
     * midpoint.
     */
    private void drawTopLeftTopRightNotch(final float centerX, final float centerY, final float size) {
        applet.beginShape();
        applet.vertex(centerX - size, centerY);
        applet.bezierVertex(centerX - size, centerY, centerX - size, centerY - size, centerX, centerY - size);
        applet.vertex(centerX, centerY - size);
        applet.bezierVertex(centerX, centerY - size, centerX + size, centerY - size, centerX + size, centerY);
        applet.vertex(centerX + size, centerY);
        applet.vertex(centerX + size, centerY + size);
        applet.vertex(centerX - size, centerY + size);
        applet.vertex(centerX - size, centerY);
        applet.endShape();
    }

    /**
     * Rounds both −x corners; the second curve runs from the bottom midpoint back to the left
     * midpoint, which closes the path.
     */
    private void drawTopLeftBottomLeftNotch(final float centerX, final float centerY, final float size) {
        applet.beginShape();
        applet.vertex(centerX - size, centerY);
        applet.bezierVertex(centerX - size, centerY, centerX - size, centerY - size, centerX, centerY - size);
        applet.vertex(centerX, centerY - size);
        applet.vertex(centerX + size, centerY - size);
        applet.vertex(centerX + size, centerY + size);
        applet.vertex(centerX, centerY + size);
        applet.bezierVertex(centerX, centerY + size, centerX - size, centerY + size, centerX - size, centerY);
        applet.vertex(centerX - size, centerY);
        applet.endShape();
    }

    private void drawTopLeftArc(final float centerX, final float centerY, final float size) {
        applet.beginShape();
        applet.vertex(centerX - size, centerY);
        applet.bezierVertex(centerX - size, centerY, centerX - size, centerY - size, centerX, centerY - size);
        applet.vertex(centerX, centerY - size);
        applet.endShape();
    }

    private void drawTopRightArc(final float centerX, final float centerY, final float size) {
        applet.beginShape();
        applet.vertex(centerX, centerY - size);
        applet.bezierVertex(centerX, centerY - size, centerX + size, centerY - size, centerX + size, centerY);
        applet.vertex(centerX + size, centerY);
        applet.endShape();
    }

    /**
     * Rounds both +x corners; the curves meet at the right-edge midpoint.
     */
    private void drawTopRightBottomRightNotch(final float centerX, final float centerY, final float size) {
        applet.beginShape();
        applet.vertex(centerX, centerY - size);
        applet.bezierVertex(centerX, centerY - size, centerX + size, centerY - size, centerX + size, centerY);
        applet.vertex(centerX + size, centerY);
        applet.bezierVertex(centerX + size, centerY, centerX + size, centerY + size, centerX, centerY + size);
        applet.vertex(centerX, centerY + size);
        applet.vertex(centerX - size, centerY + size);
        applet.vertex(centerX - size, centerY - size);
        applet.vertex(centerX, centerY - size);
        applet.endShape();
    }

    /**
     * Rounds both +y corners; the curves meet at the bottom-edge midpoint.
     */
    private void drawBottomLeftBottomRightNotch(final float centerX, final float centerY, final float size) {
        applet.beginShape();
        applet.vertex(centerX - size, centerY);
        applet.bezierVertex(centerX - size, centerY, centerX - size, centerY + size, centerX, centerY + size);
        applet.vertex(centerX, centerY + size);
        applet.bezierVertex(centerX, centerY + size, centerX + size, centerY + size, centerX + size, centerY);
        applet.vertex(centerX + size, centerY);
        applet.vertex(centerX + size, centerY - size);
        applet.vertex(centerX - size, centerY - size);
        applet.vertex(centerX - size, centerY);
        applet.endShape();
    }

    /**
     * A corner sliver for the (+x, +y) quadrant.
     */
    private void drawBottomRightCorner(final float centerX, final float centerY, final float size) {
        applet.beginShape();
        applet.vertex(centerX, centerY + size);
        applet.bezierVertex(centerX, centerY + size, centerX + size, centerY + size, centerX + size, centerY);
        applet.vertex(centerX + size, centerY);
        applet.vertex(centerX + size, centerY + size);
        applet.vertex(centerX, centerY + size);
        applet.endShape();
    }

    /**
     * cells[y] is one row, so a cell's neighbours are rowCells[x ± 1] and cells[y ± 1][x]. xSize
     * and ySize bound the edge tests, and cell.x and cell.y serve as the module's centre for every
     * shape.
     */
    @Override
    public void drawModules(final QrCell[][] cells, final int xSize, final int ySize) {
        QrCell cell;
        for (int y = 0; y < cells.length; y++) {
            final QrCell[] rowCells = cells[y];
            for (int x = 0; x < (cells[y]).length; x++) {
                cell = cells[y][x];
                // A cell whose own visited flag and whose four neighbours' flags are all set gets
                // concentric circles. With ellipseMode RADIUS the size arguments are radii, so at
                // width 10 the ring has radius 32 and stroke 10, and the disk has radius 12, or 16
                // when circled.
                if (cell.visited && cells[y][x - 1].visited && cells[y][x + 1].visited && cells[y - 1][x].visited && cells[y + 1][x].visited) {
                    // pushStyle and popStyle stop the stroke, noFill and ellipse-mode changes from
                    // leaking into the module shapes drawn later.
                    applet.pushStyle();
                    applet.ellipseMode(PApplet.RADIUS);
                    if (!circled) {
                        applet.stroke(colorScheme.getOffColor());
                        applet.strokeWeight(cell.width);
                        applet.noFill();
                        applet.ellipse(cell.x, cell.y, 3.2f * cell.width, 3.2f * cell.height);
                    }
                    colorScheme.getOnColor();
                    if (!circled) {
                        applet.ellipse(cell.x, cell.y, 1.2f * cell.width, 1.2f * cell.height);
                    } else {
                        applet.ellipse(cell.x, cell.y, 1.6f * cell.width, 1.6f * cell.height);
                    }
                    applet.popStyle();
                }
                // In circled mode only the visited flag decides; otherwise locked cells are
                // skipped as well.
                if (circled ? (!cell.visited) : (!cell.visited && !cell.locked)) {

                    if (cell.visited) {
                        colorScheme.getOnColor();
                    } else {
                        colorScheme.getOffColor();
                    }

                    // The branches are tried in order and the first match wins. A grid edge passes
                    // both the isMarked and isUnmarked tests. Take a cell at x = 0 whose only
                    // marked neighbour is on the right: it fails the isolated test and the
                    // left-only test, because of that right neighbour, and lands in the right-only
                    // branch.
                    if (cell.isMarked() && cell.isMarked()) {
                        // With no marked orthogonal neighbour, the module becomes an ellipse the
                        // size of the cell, centred on it.
                        if (((x == 0) || (rowCells[x - 1].isUnmarked())) && ((y == ySize - 1) || (cells[y + 1][x]
                                .isUnmarked())) && ((y == 0) || (cells[y - 1][x].isUnmarked())) && ((x == xSize - 1) || (rowCells[x + 1]
                                .isUnmarked()))) {
                            colorScheme.getOnColor();
                            applet.ellipse(cell.x, cell.y, cell.width, cell.height);
                            colorScheme.getOffColor();
                        } else if (((x == 0) || (rowCells[x - 1].isMarked())) && ((y == ySize - 1) ||
                                (cells[y + 1][x].isUnmarked())) && ((y == 0) || (cells[y - 1][x].isUnmarked())) &&
                                ((x == xSize - 1) || (rowCells[x + 1].isUnmarked()))) {
                            // Only the x − 1 neighbour is marked: the shape rounds the two +y
                            // corners.
                            drawBottomLeftBottomRightNotch(cell.x, cell.y, cell.width / 2);
                        } else if (((x == 0) || (rowCells[x - 1].isUnmarked())) && ((y == ySize - 1) ||
                                (cells[y + 1][x].isUnmarked())) && ((y == 0) || (cells[y - 1][x].isUnmarked())) &&
                                ((x == xSize - 1) || (rowCells[x + 1].isMarked()))) {
                            // Only the x + 1 neighbour is marked: the shape rounds the two −y
                            // corners.
                            drawTopLeftTopRightNotch(cell.x, cell.y, cell.width / 2);
                        } else if (((x == 0) || (rowCells[x - 1].isUnmarked())) && ((y == ySize - 1) ||
                                (cells[y + 1][x].isMarked())) && ((y == 0) || (cells[y - 1][x].isUnmarked())) &&
                                ((x == xSize - 1) || (rowCells[x + 1].isUnmarked()))) {
                            // Only the y + 1 neighbour is marked: the shape rounds the two −x
                            // corners.
                            drawTopLeftBottomLeftNotch(cell.x, cell.y, cell.width / 2);
                        } else if (((x == 0) || (rowCells[x - 1].isUnmarked())) && ((y == ySize - 1) ||
                                (cells[y + 1][x].isUnmarked())) && ((y == 0) || (cells[y - 1][x].isMarked())) &&
                                ((x == xSize - 1) || (rowCells[x + 1].isUnmarked()))) {
                            // Only the y − 1 neighbour is marked: the shape rounds the two +x
                            // corners.
                            drawTopRightBottomRightNotch(cell.x, cell.y, cell.width / 2);
                        } else if (((x == 0) || (rowCells[x - 1].isUnmarked())) && ((y == 0) ||
                                (cells[y - 1][x].isUnmarked()))) {
                            // From here, one corner is rounded wherever two adjacent sides are
                            // exposed: x − 1 with y − 1 gives (−x, −y), x − 1 with y + 1 gives
                            // (+x, −y), x + 1 with y − 1 gives (−x, +y), and x + 1 with y + 1
                            // gives (+x, +y).
                            drawTopLeftNotch(cell.x, cell.y, cell.width / 2);
                        } else if (((x == 0) || (rowCells[x - 1].isUnmarked())) && ((y == ySize -
                                1) || (cells[y + 1][x].isUnmarked()))) {
                            drawTopRightNotch(cell.x, cell.y, cell.width / 2);
                        } else if (((x == xSize - 1) || (rowCells[x + 1].isUnmarked())) &&
                                ((y == 0) || (cells[y - 1][x].isUnmarked()))) {
                            drawBottomLeftNotch(cell.x, cell.y, cell.width / 2);
                        } else if (((x == xSize - 1) || (rowCells[x + 1].isUnmarked())) &&
                                ((y == ySize - 1) || (cells[y + 1][x].isUnmarked()))) {
                            drawBottomRightNotch(cell.x, cell.y, cell.width / 2);
                        } else {
                            // No adjacent pair of exposed sides remains, so the module is a plain
                            // square. rect takes its top-left corner, hence the half-size offsets:
                            // width 10 at centre 50 starts at 45.
                            applet.rect(cell.x - cell.width / 2f, cell.y - cell.height / 2f, cell.width,
                                    cell.height);
                        }
                    }

                    // fill the inner corner between marked neighbours
                    if (!cell.isMarked()) {
                        // Each quadrant piece needs two orthogonal marked neighbours plus the
                        // diagonal cell between them, so a cell that only touches a marked cell
                        // diagonally stays empty.
                        if (x > 0 && rowCells[x - 1].isMarked()) {
                            if ( y > 0 && cells[y - 1][x].isMarked()) {
                                if ( y > 0 && x > 0 && cells[y - 1][x - 1].isMarked()) {
                                    // x − 1, y − 1 and the diagonal between them are marked: the
                                    // sliver goes in the (−x, −y) corner.
                                    drawTopLeftInset(cell.x, cell.y, cell.width / 2);
                                }
                            }

                            if ( y < ySize - 1 && cells[y + 1][x].isMarked()) {
                                if ( y < ySize - 1 && x > 0 && cells[y + 1][x - 1].isMarked()) {
                                    // x − 1, y + 1 and their diagonal are marked: the sliver goes
                                    // in the (+x, −y) corner.
                                    drawTopRightCorner(cell.x, cell.y, cell.width / 2);
                                }
                            }
                        }

                        if ( x < ySize - 1 && rowCells[x + 1].isMarked()) {
                            if ( y > 0 && cells[y - 1][x].isMarked()) {
                                if ( y > 0  && x < xSize - 1 && cells[y - 1][x + 1].isMarked()) {
                                    // x + 1, y − 1 and their diagonal are marked: the sliver goes
                                    // in the (−x, +y) corner.
                                    drawBottomLeftCorner(cell.x, cell.y, cell.width / 2);
                                }
                            }

                            if ( y < xSize - 1 && cells[y + 1][x].isMarked()) {
                                if ( y < ySize - 1 && x < xSize - 1 && cells[y + 1][x + 1].isMarked()) {
                                    // x + 1, y + 1 and their diagonal are marked: the sliver goes
                                    // in the (+x, +y) corner.
                                    drawBottomRightCorner(cell.x, cell.y, cell.width / 2);
                                }
                            }
                        }
                    }
                }
            }
        }


        // Runs once, after the whole grid has been drawn, and hands colorScheme the same cell
        // array.
        colorScheme.afterDraw(cells);
    }

}

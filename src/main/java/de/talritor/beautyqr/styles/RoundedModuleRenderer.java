/*
 * Draws the modules of a QR grid and picks each marked cell's shape from which of its four
 * neighbours are marked. drawModules walks the grid row by row. Before drawing a cell it asks the
 * colour scheme for the on or off colour, which in the schemes shown sets the fill and stroke.
 * Marked cells become a diamond, a diamond joined to a rectangle toward one neighbour, a square
 * with one rounded corner, or a plain square. Unmarked cells get corner slivers beside locked
 * neighbours, and locked or visited cells get extra squares; afterDraw runs once at the end.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

public class RoundedModuleRenderer extends ModuleRenderer {

    public RoundedModuleRenderer(PApplet a) {
       super(a);
    }
    
    /**
     * Fills the sliver between the cell's top-right corner and a curve from the top-edge midpoint
     * to the right-edge midpoint; halfsize is half a cell side.
     */
    private void drawTopRightCorner(float cellX, float cellY, float halfsize) {
        applet.beginShape();
        applet.vertex(cellX, cellY - halfsize);
        // The first control point equals the start point and the second is the corner, so the
        // curve bends toward the corner.
        applet.bezierVertex(cellX, cellY - halfsize,
                cellX + halfsize, cellY - halfsize,
                    cellX + halfsize, cellY);
            
         applet.vertex(cellX + halfsize, cellY);
         applet.vertex(cellX + halfsize, cellY - halfsize);
         applet.vertex(cellX, cellY - halfsize);
         applet.endShape();
     }
    
    /**
     * Fills the sliver between the cell's bottom-left corner and a curve from the left-edge
     * midpoint to the bottom-edge midpoint.
     */
    private void drawBottomLeftCorner(float cellX, float cellY, float halfsize) {
        applet.beginShape();
        applet.vertex(cellX - halfsize, cellY);
        applet.bezierVertex(cellX - halfsize, cellY,
                cellX - halfsize, cellY + halfsize,
                    cellX, cellY + halfsize);
            
         applet.vertex(cellX, cellY + halfsize);
         applet.vertex(cellX - halfsize, cellY + halfsize);
         applet.vertex(cellX - halfsize, cellY);
         applet.endShape();
     }
    
    /**
     * Outlines the whole cell with its top-left corner replaced by a curve; the path ends where it
     * started.
     */
    private void drawTopLeftNotch(float cellX, float cellY, float halfsize) {
        applet.beginShape();
        applet.vertex(cellX - halfsize, cellY);
        applet.bezierVertex(cellX - halfsize, cellY,
                cellX - halfsize, cellY - halfsize,
                    cellX, cellY - halfsize);
            
         applet.vertex(cellX, cellY - halfsize);
         applet.vertex(cellX + halfsize, cellY - halfsize);
         applet.vertex(cellX + halfsize, cellY + halfsize);
         applet.vertex(cellX - halfsize, cellY + halfsize);
         applet.vertex(cellX - halfsize, cellY);
         applet.endShape();
     }
    
    /**
     * Whole cell with the top right corner rounded.
     */
    private void drawTopRightNotch(float cellX, float cellY, float halfsize) {
        applet.beginShape();
        applet.vertex(cellX, cellY - halfsize);
        applet.bezierVertex(cellX, cellY - halfsize,
                cellX + halfsize, cellY - halfsize,
                    cellX + halfsize, cellY);
            
         applet.vertex(cellX + halfsize, cellY);
         applet.vertex(cellX + halfsize, cellY + halfsize);
         applet.vertex(cellX - halfsize, cellY + halfsize);
         applet.vertex(cellX - halfsize, cellY - halfsize);
         applet.vertex(cellX, cellY - halfsize);
         applet.endShape();
     }
    
    /**
     * Outlines the whole cell with its bottom-left corner rounded.
     */
    private void drawBottomLeftNotch(float cellX, float cellY, float halfsize) {
        applet.beginShape();
        applet.vertex(cellX - halfsize, cellY);
        applet.bezierVertex(cellX - halfsize, cellY,
                cellX - halfsize, cellY + halfsize,
                    cellX, cellY + halfsize);
            
         applet.vertex(cellX, cellY + halfsize);
         applet.vertex(cellX + halfsize, cellY + halfsize);
         applet.vertex(cellX + halfsize, cellY - halfsize);
         applet.vertex(cellX - halfsize, cellY - halfsize);
         applet.vertex(cellX - halfsize, cellY);
         applet.endShape();
     }
    
    /**
     * Outlines the whole cell with its bottom-right corner rounded.
     */
    private void drawBottomRightNotch(float cellX, float cellY, float halfsize) {
        applet.beginShape();
        applet.vertex(cellX, cellY + halfsize);
        applet.bezierVertex(cellX, cellY + halfsize,
                cellX + halfsize, cellY + halfsize,
                    cellX + halfsize, cellY);
            
         applet.vertex(cellX + halfsize, cellY);
         applet.vertex(cellX + halfsize, cellY - halfsize);
         applet.vertex(cellX - halfsize, cellY - halfsize);
         applet.vertex(cellX - halfsize, cellY + halfsize);
         applet.vertex(cellX, cellY + halfsize);
         applet.endShape();
     }
    
    @Override
    public void drawModules(QrCell[][] cells, int numx, int numy) {
        
        // The loops take their bounds from the arrays, while the neighbour tests below use numx
        // and numy; if numx or numy exceeds the row length or row count, an edge test can let an
        // index step past the array.
        for (int y = 0; y < cells.length; y++) {
            QrCell[] row = cells[y];
            for (int x = 0; x < row.length; x++) {
                QrCell cell = row[x];
                
                // The returned colour is not used; the call is made for its effect, which in the
                // schemes shown sets fill and stroke, so visited cells draw in the on colour and
                // all others in the off colour.
                if (cell.visited) {
                    colorScheme.getOnColor();
                } else {
                    colorScheme.getOffColor();
                }
                
                // the module shape depends on the state of the four neighbours
                if (cell.isMarked()) {
                    
                    // Case 1: every neighbour is either outside the grid or unmarked, so the cell
                    // stands alone and is drawn as a cell-sized square rotated 45 degrees about
                    // its centre.
                    if (!(((x !=0) && !row[x - 1].isUnmarked()) || 
                            ((y != (numy - 1)) && !cells[y + 1][x].isUnmarked()) ||
                                ((y != 0) && !cells[y - 1][x].isUnmarked()) ||
                                    ((x != (numx -1)) && !row[x + 1].isUnmarked()))) {
                        applet.pushMatrix();
                        applet.translate(cell.x, cell.y);
                        applet.rotate(applet.PI / 4.0f);
                        // The diamond takes the on colour, and resetting to the off colour
                        // afterwards means any later squares for this same cell use the off
                        // colour, whatever its visited state.
                        colorScheme.getOnColor();
                        applet.rect(-cell.width / 2.0f, -cell.height / 2.0f, cell.width, cell.height);
                        colorScheme.getOffColor();
                        applet.popMatrix();

                    } else if (!(((x !=0) && !row[x - 1].isMarked()) || 
                            ((y != (numy - 1)) && !cells[y + 1][x].isUnmarked()) ||
                                ((y != 0) && !cells[y - 1][x].isUnmarked()) ||
                                    ((x != (numx -1)) && !row[x + 1].isUnmarked()))) {
                        // This case is reached only after case 1 failed, so the left neighbour
                        // exists and is marked while the other three are free; the result is a
                        // rectangle running from the centre up one cell height, plus the diamond.
                        applet.pushMatrix();
                        applet.translate(cell.x, cell.y);
                        applet.rect(-cell.width / 2.0f, -cell.height, cell.width, cell.height);
                        applet.rotate(applet.PI / 4.0f);
                        applet.rect(-cell.width / 2.0f, -cell.height / 2.0f, cell.width, cell.height);
                        applet.popMatrix();

                    } else if (!(((x !=0) && !row[x - 1].isUnmarked()) || 
                            ((y != (numy - 1)) && !cells[y + 1][x].isUnmarked()) ||
                                ((y != 0) && !cells[y - 1][x].isUnmarked()) ||
                                    ((x != (numx -1)) && !row[x + 1].isMarked()))) {
                        // The right neighbour is marked: the rectangle runs from the centre down.
                        // For example, a cell at x = 0 with only its right neighbour marked fails
                        // cases 1 and 2 on that neighbour and lands here, because a missing left
                        // neighbour counts as free.
                        applet.pushMatrix();
                        applet.translate(cell.x, cell.y);
                        applet.rect(-cell.width / 2.0f, 0, cell.width, cell.height);
                        applet.rotate(applet.PI / 4.0f);
                        applet.rect(-cell.width / 2.0f, -cell.height / 2.0f, cell.width, cell.height);
                        applet.popMatrix();

                    } else if (!(((x !=0) && !row[x - 1].isUnmarked()) || 
                            ((y != (numy - 1)) && !cells[y + 1][x].isMarked()) ||
                                ((y != 0) && !cells[y - 1][x].isUnmarked()) ||
                                    ((x != (numx -1)) && !row[x + 1].isUnmarked()))) {
                        // The lower neighbour is marked: the rectangle runs from the centre to the
                        // right by one cell width.
                        applet.pushMatrix();
                        applet.translate(cell.x, cell.y);
                        applet.rect(0, -cell.height / 2.0f, cell.width, cell.height);
                        applet.rotate(applet.PI / 4.0f);
                        applet.rect(-cell.width / 2.0f, -cell.height / 2.0f, cell.width, cell.height);
                        applet.popMatrix();

                    } else if (!(((x !=0) && !row[x - 1].isUnmarked()) || 
                            ((y != (numy - 1)) && !cells[y + 1][x].isUnmarked()) ||
                                ((y != 0) && !cells[y - 1][x].isMarked()) ||
                                    ((x != (numx -1)) && !row[x + 1].isUnmarked()))) {
                        // The upper neighbour is marked: the rectangle runs from the centre to the
                        // left by one cell width.
                        applet.pushMatrix();
                        applet.translate(cell.x, cell.y);
                        applet.rect(-cell.width, -cell.height / 2.0f, cell.width, cell.height);
                        applet.rotate(applet.PI / 4.0f);
                        applet.rect(-cell.width / 2.0f, -cell.height / 2.0f, cell.width, cell.height);
                        applet.popMatrix();

                    } else if (!((x !=0) && !row[x - 1].isUnmarked() || 
                            ((y != 0) && !cells[y - 1][x].isUnmarked()))) {
                        // With two or more marked neighbours, the first free pair found picks the
                        // rounded corner. Left and upper free gives the top-left notch. Half the
                        // width serves as the half size on both axes.
                        drawTopLeftNotch(cell.x, cell.y, (cell.width / 2.0f));

                    } else if (!((x !=0) && !row[x - 1].isUnmarked() || 
                            ((y != (numy - 1)) && !cells[y + 1][x].isUnmarked()))) {
                        // Left and lower free uses drawTopRightNotch.
                        drawTopRightNotch(cell.x, cell.y, (cell.width / 2.0f));

                    } else if (!((x != (numx -1)) && (!row[x + 1].isUnmarked()) || 
                            ((y != 0) && !cells[y - 1][x].isUnmarked()))) {
                        // Right and upper free uses drawBottomLeftNotch.
                        drawBottomLeftNotch(cell.x, cell.y, (cell.width / 2.0f));

                    } else if (!((x != (numx -1)) && !row[x + 1].isUnmarked() || 
                            ((y != (numy - 1)) && !cells[y + 1][x].isUnmarked()))) {
                        // Right and lower free uses drawBottomRightNotch.
                        drawBottomRightNotch(cell.x, cell.y, (cell.width / 2.0f));

                    } else {
                        // No free adjacent pair, for example marked neighbours on both left and
                        // right, leaves a plain square.
                        applet.rect(cell.x - (cell.width / 2.0f), 
                                cell.y - (cell.height / 2.0f), 
                                cell.width, cell.height);
                    }
                }
                
                // A locked cell whose upper and left neighbours are locked too gets a square in
                // the current fill; each x > 0 or y > 0 test runs before its index is read.
                if (cell.locked && y > 0 && cells[y - 1][x].locked && x > 0 && cells[y][x - 1].locked) {
                    applet.rect(cell.x - (cell.width / 2.0f), 
                            cell.y - (cell.height / 2.0f), 
                            cell.width, cell.height);
                }
                
                // The same applies with the right and lower neighbours, bounded here by the array
                // sizes; a cell that passes both tests is drawn twice at the same spot.
                if (cell.locked && 
                        x < (cells[y].length - 1) && cells[y][x + 1].locked && 
                                y < (cells.length - 1) && cells[y + 1][x].locked) {
                    applet.rect(cell.x - (cell.width / 2.0f), 
                            cell.y - (cell.height / 2.0f), 
                            cell.width, cell.height);
                }
                
                // Unmarked cells get a sliver where three locked cells surround one of their
                // corners.
                if (!cell.isMarked()) {
                    
                    // Right, upper and upper-right neighbours all locked: draws the bottom-left
                    // sliver.
                    if (x < (numy - 1) &&  row[x + 1].locked &&
                                y > 0 && cells[y - 1][x].locked && 
                                    y > 0 && x < (numx - 1) && cells[y - 1][x + 1].locked) {
                        drawBottomLeftCorner(cell.x, cell.y, (cell.width / 2.0f));
                    }
                    
                    // Left, lower and lower-left neighbours all locked: draws the top-right
                    // sliver.
                    if (x > 0 && row[x - 1].locked &&
                            y < (numy - 1) && cells[y + 1][x].locked && 
                                y < (numy - 1) && x > 0 && cells[y + 1][x - 1].locked ) {
                        drawTopRightCorner(cell.x, cell.y, (cell.width / 2.0f));
                    }
                }
                
                // Visited cells repeat the two square tests used for locked cells.
                if (cell.visited && y > 0 && cells[y - 1][x].visited && x > 0 && cells[y][x - 1].visited) {
                    applet.rect(cell.x - (cell.width / 2.0f), 
                            cell.y - (cell.height / 2.0f), 
                            cell.width, cell.height);
                }
                
                if (cell.visited && 
                        x < (cells[y].length - 1) && cells[y][x + 1].visited && 
                                y < (cells.length - 1) && cells[y + 1][x].visited) {
                    applet.rect(cell.x - (cell.width / 2.0f), 
                            cell.y - (cell.height / 2.0f), 
                            cell.width, cell.height);
                }
            }
        }
        
        // Runs once after every cell has been drawn and is given the same grid; both schemes shown
        // leave it empty.
        colorScheme.afterDraw(cells);
    }
}

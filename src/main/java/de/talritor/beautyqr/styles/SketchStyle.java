/*
 * Draws each marked cell as a tangle of random straight lines inside the cell's box, so the grid
 * looks hand-sketched. drawModules reseeds the shared Random from a fixed seed and saves the
 * Processing style. For each cell it sets the stroke weight and colour, and it calls
 * drawRandomLines for marked cells. It then hands the grid to colorScheme.afterDraw and restores
 * the style.
 */
package de.talritor.beautyqr.styles;

import java.util.Random;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

/**
 * This style looks as if sketched, using lots of random lines to fill 
 * the fields.
 */
public class SketchStyle extends ModuleRenderer {
	private static final long RANDOM_SEED = 101;
	/**
	 * Reseeded at the start of every drawModules call, so an unchanged grid produces identical
	 * lines on each call.
	 */
	private Random random = new Random(RANDOM_SEED);

	public SketchStyle(PApplet parent) {
		super(parent);
	}
	
	/**
	 * Each line takes four draws from the shared generator. Its endpoints fall on integer offsets
	 * 0 to width-1 from the cell's left or top edge; for example, x 50 and width 10 give x values
	 * from 45 to 54. A width or height below 1 makes nextInt throw IllegalArgumentException.
	 */
	private void drawRandomLines(int numlines, QrCell qrCell) {
		for (int i = 0; i < numlines; i++) {
            int fromX = (int) (qrCell.x - qrCell.width / 2 + random.nextInt((int) qrCell.width));
            int toX = (int) (qrCell.x - qrCell.width / 2 + random.nextInt((int) qrCell.width));
            int fromY = (int) (qrCell.y - qrCell.height / 2 + random.nextInt((int) qrCell.height));
            int toY = (int) (qrCell.y - qrCell.height / 2 + random.nextInt((int) qrCell.height));
            applet.line(fromX, fromY, toX, toY);
        }
	}

	@Override
	public void drawModules(QrCell[][] cells, int columnCount, int rowCount) {
		random.setSeed(RANDOM_SEED);
		// The stroke weights set per cell would otherwise stay in effect after this call; popStyle
		// at the end restores them.
		applet.pushStyle();
		
		for (int row = 0; row < cells.length; row++) {
            QrCell[] qrCells = cells[row];
            for (int column = 0; column < qrCells.length; column++) {
                QrCell qrCell = cells[row][column];
                
                // The line count equals the truncated cell width. Visited cells double it and also
                // get a heavier stroke of width/2 instead of width/3.
                int numlines = (int) qrCell.width;
                
                if (qrCell.visited) {
                    applet.strokeWeight(qrCell.width / 2);
                    colorScheme.getOnColor();
                    numlines *= 2;
                } else {
                    applet.strokeWeight(qrCell.width / 3);
                    colorScheme.getOffColor();
                }
                if (qrCell.isMarked() && qrCell.isMarked()) {
                    // current fill if any existing neighbour is not unmarked, otherwise dark fill
                    if (column != 0 && !qrCells[column - 1].isUnmarked()
                            || row != rowCount - 1 && !cells[row + 1][column].isUnmarked()
                            || row != 0 && !cells[row - 1][column].isUnmarked()
                            || column != columnCount - 1 && !qrCells[column + 1].isUnmarked()) {
                    	
                    	drawRandomLines(numlines, qrCell);
                    } else {
                        colorScheme.getOnColor();
                    	drawRandomLines(numlines, qrCell);
                        colorScheme.getOffColor();
                    }
                }
            }
        }
        colorScheme.afterDraw(cells);
        applet.popStyle();
	}

}

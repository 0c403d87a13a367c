/*
 * Draws each marked module as a square whose corners are rounded where both sides meeting there
 * are open, and fills inner corners of unmarked cells so marked groups look joined. drawModules
 * visits every cell and sets the colour through the scheme. It picks a shape helper from the state
 * of the neighbours at [i±1][j] and [i][j±1], and finally passes the grid to the scheme's
 * afterDraw. Each helper call passes the cell centre and half the cell width as radius.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;

import processing.core.PApplet;

public class RoundedRectStyle extends ModuleRenderer {
	
	public RoundedRectStyle(PApplet parent){
		super(parent);
	}
	
	/**
	 * Each corner helper builds one closed shape around (posX, posY), the cell centre, with radius
	 * half the cell width; the bezierVertex call adds a curved segment between two straight ones.
	 */
	private void drawTopRightCorner(float posX, float posY, float radius){
		applet.beginShape();
		applet.vertex(posX, posY - radius);
		applet.bezierVertex(posX, posY - radius, posX + radius, posY - radius, posX + radius, posY);
		applet.vertex(posX + radius, posY);
		applet.vertex(posX + radius, posY - radius);
		applet.vertex(posX, posY - radius);
		applet.endShape();
	}
	
	private void drawBottomLeftCorner(float posX, float posY, float radius){
		applet.beginShape();
		// start
		applet.vertex(posX - radius, posY);
		// cv 1
		applet.bezierVertex(posX - radius, posY, posX - radius, posY + radius, posX, posY + radius);
		// cv 2
		applet.vertex(posX, posY + radius);
		applet.vertex(posX - radius, posY + radius);
		applet.vertex(posX - radius, posY);
		applet.endShape();
	}
	
	/**
	 * A full square from (posX - radius, posY - radius) to (posX + radius, posY + radius) with one
	 * corner swapped for a curve whose first control point repeats the start and whose second is
	 * the square's corner, so it bows toward the corner without touching it. Example: centre (10,
	 * 10), radius 4 starts at (6, 10), curves to (10, 6) pulled toward (6, 6), then runs straight
	 * through (14, 6), (14, 14) and (6, 14) back to (6, 10). The next three helpers do the same
	 * for the other corners.
	 */
	private void drawTopLeftNotch(float posX, float posY, float radius){
		applet.beginShape();
		applet.vertex(posX - radius, posY);
		applet.bezierVertex(posX - radius, posY, posX - radius, posY - radius, posX, posY - radius);
		applet.vertex(posX, posY - radius);
		applet.vertex(posX + radius, posY - radius);
		applet.vertex(posX + radius, posY + radius);
		applet.vertex(posX - radius, posY + radius);
		applet.vertex(posX - radius, posY);
		applet.endShape();
	}
	
	private void drawTopRightNotch(float posX, float posY, float radius){
		applet.beginShape();
		applet.vertex(posX, posY - radius);
		applet.bezierVertex(posX, posY - radius, posX + radius, posY - radius, posX + radius, posY);
		applet.vertex(posX + radius, posY);
		applet.vertex(posX + radius, posY + radius);
		applet.vertex(posX - radius, posY + radius);
		applet.vertex(posX - radius, posY - radius);
		applet.vertex(posX, posY - radius);
		applet.endShape();
	}
	
	private void drawBottomLeftNotch(float posX, float posY, float radius){
		applet.beginShape();
		applet.vertex(posX - radius, posY);
		applet.bezierVertex(posX - radius, posY, posX - radius, posY + radius, posX, posY + radius);
		applet.vertex(posX, posY + radius);
		applet.vertex(posX + radius, posY + radius);
		applet.vertex(posX + radius, posY - radius);
		applet.vertex(posX - radius, posY - radius);
		applet.vertex(posX - radius, posY );
		applet.endShape();
	}
	
	private void drawBottomRightNotch(float posX, float posY, float radius){
		applet.beginShape();
		// start
		applet.vertex(posX, posY + radius);
		//cv 1
		applet.bezierVertex(posX, posY + radius, posX + radius, posY + radius, posX + radius, posY);
		// cv 2
		applet.vertex(posX + radius, posY);
		applet.vertex(posX + radius, posY - radius);
		applet.vertex(posX - radius, posY - radius);
		applet.vertex(posX - radius, posY + radius);
		applet.vertex(posX, posY + radius);
		applet.endShape();
	}
	

	/**
	 * Fills only the sliver between the corner point (posX - radius, posY - radius) and that same
	 * curve, the reverse of a notch, giving an unmarked cell a concave fillet; the three Corner
	 * helpers draw this sliver in the other quadrants.
	 */
	private void drawTopLeftInset(float posX, float posY, float radius){
		applet.beginShape();
		applet.vertex(posX - radius, posY);
		applet.bezierVertex(posX - radius, posY, posX - radius, posY - radius, posX, posY - radius);
		applet.vertex(posX - radius, posY - radius);
		applet.vertex(posX - radius, posY);
		applet.endShape();
	}
	
	/**
	 * Each bezierVertex replaces one corner and the straight vertices close the two remaining
	 * square corners; the other two-corner helpers follow this pattern.
	 */
	private void drawTopLeftTopRightNotch(float posX, float posY, float radius){
		applet.beginShape();
		// start
		applet.vertex(posX - radius, posY);
		// cv 1
		applet.bezierVertex(posX - radius, posY, posX - radius, posY - radius, posX, posY - radius);
		applet.vertex(posX, posY - radius);
		applet.bezierVertex(posX, posY - radius, posX + radius, posY - radius, posX + radius, posY);
		applet.vertex(posX + radius, posY);
		applet.vertex(posX + radius, posY + radius);
		applet.vertex(posX - radius, posY + radius);
		applet.vertex(posX - radius, posY);
		applet.endShape();
	}
	
	private void drawTopLeftBottomLeftNotch(float posX, float posY, float radius){
		applet.beginShape();
		// start
		applet.vertex(posX - radius, posY);
		// cv 1
		applet.bezierVertex(posX - radius, posY, posX - radius, posY - radius, posX, posY - radius);
		applet.vertex(posX, posY - radius);
		applet.vertex(posX + radius, posY - radius);
		applet.vertex(posX + radius, posY + radius);
		applet.vertex(posX, posY + radius);
		applet.bezierVertex(posX, posY + radius, posX - radius, posY + radius, posX - radius, posY );
		applet.vertex(posX - radius, posY );
		applet.endShape();
	}
	
	/**
	 * Only the curved edge, with no straight vertices back to a corner.
	 */
	private void drawTopLeftArc(float posX, float posY, float radius){
		applet.beginShape();
		// start
		applet.vertex(posX - radius, posY);
		// cv 1
		applet.bezierVertex(posX - radius, posY, posX - radius, posY - radius, posX, posY - radius);
		// cv 2
		applet.vertex(posX, posY - radius);
		applet.endShape();
	}
	
	private void drawTopRightBottomRightNotch(float posX, float posY, float radius){
		applet.beginShape();
		// start
		applet.vertex(posX, posY - radius);
		// cv 1
		applet.bezierVertex(posX, posY - radius, posX + radius, posY - radius, posX + radius, posY);
		// cv 2
		applet.vertex(posX + radius, posY);
		// cv 3 
		applet.bezierVertex(posX + radius, posY, posX + radius, posY + radius, posX, posY + radius);
		applet.vertex(posX, posY + radius);
		applet.vertex(posX - radius, posY + radius);
		applet.vertex(posX - radius, posY - radius);
		applet.vertex(posX, posY - radius);
		applet.endShape();
	}
	
	private void drawBottomLeftBottomRightNotch(float posX, float posY, float radius){
		applet.beginShape();
		// start
		applet.vertex(posX - radius, posY);
		// cv 1
		applet.bezierVertex(posX - radius, posY, posX - radius, posY + radius, posX, posY + radius);
		// cv 2
		applet.vertex(posX, posY + radius);
		// cv 3 
		applet.bezierVertex(posX, posY + radius, posX + radius, posY + radius, posX + radius, posY);
		applet.vertex(posX + radius, posY);
		applet.vertex(posX + radius, posY - radius);
		applet.vertex(posX - radius, posY - radius);
		applet.vertex(posX - radius, posY);
		applet.endShape();
	}
	
	private void drawBottomRightCorner(float posX, float posY, float radius){
		applet.beginShape();		
		// start
		applet.vertex(posX, posY + radius);
		// cv 1 
		applet.bezierVertex(posX, posY + radius, posX + radius, posY + radius, posX + radius, posY);
		// cv 2
		applet.vertex(posX + radius, posY);
		applet.vertex(posX + radius, posY + radius);
		applet.vertex(posX, posY + radius);
		applet.endShape();
	}
	
	@Override
	public void drawModules(QrCell[][] modules, int modX, int modY) {
		for (int i = 0; i < modules.length; i++) {
			for (int j = 0; j < modules[i].length; j++) {
				QrCell cell = modules[i][j];
				// The int from getOnColor or getOffColor is dropped, so only what the call changes
				// on the applet counts; ImageFillStyle's versions set stroke and fill.
				if (cell.visited) {
					colorScheme.getOnColor();
				} else {
					colorScheme.getOffColor();
				}
				if(cell.isMarked()){
					if(cell.isMarked()) {
						// True when at least one neighbour is not unmarked; a cell whose existing
						// neighbours are all unmarked goes to the ellipse branch. A neighbour off
						// the grid counts as open because each term tests the index first.
						if( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()) || (i != 0 && !modules[i-1][j].isUnmarked()) || (j != modX-1 && !modules[i][j+1].isUnmarked())){
							// one marked neighbour: round the two corners away from it
							if(!( (j != 0 && !modules[i][j-1].isMarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()) || (i != 0 && !modules[i-1][j].isUnmarked()) || (j != modX-1 && !modules[i][j+1].isUnmarked()))){
								// Reached when [i][j-1] is marked or j is 0 and the other three
								// neighbours are unmarked or off the grid; the next three branches
								// test [i][j+1], [i+1][j] and [i-1][j] the same way, and the first
								// branch that passes wins.
								drawBottomLeftBottomRightNotch(cell.x, cell.y, cell.width/2f);
							} else if(!( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()) || (i != 0 && !modules[i-1][j].isUnmarked()) || (j != modX-1 && !modules[i][j+1].isMarked()))){
								drawTopLeftTopRightNotch(cell.x, cell.y, cell.width/2f);
							} else if(!( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isMarked()) || (i != 0 && !modules[i-1][j].isUnmarked()) || (j != modX-1 && !modules[i][j+1].isUnmarked()))){
								drawTopLeftBottomLeftNotch(cell.x, cell.y, cell.width/2f);
							} else if(!( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()) || (i != 0 && !modules[i-1][j].isMarked()) || (j != modX-1 && !modules[i][j+1].isUnmarked()))){
								drawTopRightBottomRightNotch(cell.x, cell.y, cell.width/2f);
							} 
							// two adjacent open sides: round the corner between them
							else if(!( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != 0 && !modules[i-1][j].isUnmarked()))){
								// Reached when [i][j-1] and [i-1][j] are both unmarked or off the
								// grid; the next three branches test the pairs ([i][j-1],
								// [i+1][j]), ([i][j+1], [i-1][j]) and ([i][j+1], [i+1][j]),
								// curving the corner between the two open sides.
								drawTopLeftNotch(cell.x, cell.y, cell.width/2f);
							} else if (!( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()))){
								drawTopRightNotch(cell.x, cell.y, cell.width/2f);
							} 
							else if(!(j != modX-1 && !modules[i][j+1].isUnmarked() || (i != 0 && !modules[i-1][j].isUnmarked()))){
								drawBottomLeftNotch(cell.x, cell.y, cell.width/2f);
							}else if(!(j != modX-1 && !modules[i][j+1].isUnmarked() || (i != modY-1 && !modules[i+1][j].isUnmarked()))){
								drawBottomRightNotch(cell.x, cell.y, cell.width/2f);
							} else {
								// Reached, for example, when [i][j-1] and [i][j+1] are marked
								// while [i-1][j] and [i+1][j] are open: every earlier test fails,
								// so the cell stays a plain square and the run stays straight.
								applet.rect(cell.x-cell.width/2f, cell.y-cell.height/2f, cell.width, cell.height);
							}
						} else {
							// solo
							colorScheme.getOnColor();
							// An isolated module becomes a circle filling the cell, drawn with the
							// on state whatever visited chose, then the scheme is switched back to
							// the off state.
							applet.ellipse(cell.x, cell.y, cell.width, cell.height);
							colorScheme.getOffColor();
						}
					} 
				}
				// fill the inner corner between marked neighbours
				if(!cell.isMarked()){
					// Each test needs both neighbours beside a corner and the diagonal cell
					// between them marked, so an L of three marked cells gets a curved inner
					// corner in this cell.
					if(j > 0 && modules[i][j-1].isMarked() && i > 0 && modules[i-1][j].isMarked() && i>0 && j >0 && modules[i-1][j-1].isMarked()){
						drawTopLeftInset(cell.x, cell.y, cell.width/2f);
					}
					if(j > 0 && modules[i][j-1].isMarked() && i < modY-1 && modules[i+1][j].isMarked() && i < modY-1 && j >0 && modules[i+1][j-1].isMarked()){
						drawTopRightCorner(cell.x, cell.y, cell.width/2f);
					}
					if(j < modY-1 && modules[i][j+1].isMarked() && i > 0 && modules[i-1][j].isMarked() && i>0 && j < modX-1 && modules[i-1][j+1].isMarked()){
						drawBottomLeftCorner(cell.x, cell.y, cell.width/2f);
					}
					if(j < modY-1 && modules[i][j+1].isMarked() && i < modX-1 && modules[i+1][j].isMarked() && i < modY-1 && j < modX-1 && modules[i+1][j+1].isMarked()){
						drawBottomRightCorner(cell.x, cell.y, cell.width/2f);
					}
				}
			}
		}
		// Runs once after the whole grid so the scheme can work on the finished modules, as
		// ImageFillStyle does by blending its texture over them.
		colorScheme.afterDraw(modules);
	}	
}

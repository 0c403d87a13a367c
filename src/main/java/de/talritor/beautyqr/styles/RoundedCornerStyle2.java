package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;

import processing.core.PApplet;

/**
 * Draws marked modules as rounded shapes chosen from which of the four neighbours are marked, and
 * fills unmarked cells that sit in a marked corner so the joints look curved.
 */
public class RoundedCornerStyle2 extends ModuleRenderer {
	
	public RoundedCornerStyle2(PApplet parent){
		super(parent);
	}
	
	/**
	 * Each corner helper builds one closed shape around (posX, posY), the cell centre, with radius
	 * half the cell width; the bezierVertex call adds a curved segment between two straight ones.
	 */
	private void drawCornerTopRight(float posX, float posY, float radius){
		applet.beginShape();
		applet.vertex(posX, posY - radius);
		applet.bezierVertex(posX, posY - radius, posX + radius, posY - radius, posX + radius, posY);
		applet.vertex(posX + radius, posY);
		applet.vertex(posX + radius, posY - radius);
		applet.vertex(posX, posY - radius);
		applet.endShape();
	}
	
	private void drawCornerBottomLeft(float posX, float posY, float radius){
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
	
	private void drawCornerTopLeft(float posX, float posY, float radius){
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
	
	private void drawCornerBottomRight(float posX, float posY, float radius){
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
	
	private void drawCornerBottomRightFill(float posX, float posY, float radius){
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
	
	private void drawCornerTopLeftFill(float posX, float posY, float radius){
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
	 * Only the curved wedge outside the top-left quarter is drawn, so an unmarked cell between
	 * marked neighbours gets a rounded inner corner.
	 */
	private void drawInnerCornerTopLeft(float posX, float posY, float radius){
		applet.beginShape();
		applet.vertex(posX - radius, posY);
		applet.bezierVertex(posX - radius, posY, posX - radius, posY - radius, posX, posY - radius);
		applet.vertex(posX - radius, posY - radius);
		applet.vertex(posX - radius, posY);
		applet.endShape();
	}
	
	private void drawInnerCornerTopRight(float posX, float posY, float radius){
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
	
	private void drawInnerCornerBottomLeft(float posX, float posY, float radius){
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
	 * The shape is closed with no points after the curve, so only the arc from start to end is
	 * filled.
	 */
	private void drawInnerCornerBottomRight(float posX, float posY, float radius){
		applet.beginShape();
		// start
		applet.vertex(posX - radius, posY);
		// cv 1
		applet.bezierVertex(posX - radius, posY, posX - radius, posY - radius, posX, posY - radius);
		// cv 2
		applet.vertex(posX, posY - radius);
		applet.endShape();
	}
	
	private void drawCornerTopRightInner(float posX, float posY, float radius){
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
	
	private void drawCornerBottomLeftInner(float posX, float posY, float radius){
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
	
	private void drawCornerTopRightOuter(float posX, float posY, float radius){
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
				// The return values are ignored here; the calls are kept for whatever fill or
				// stroke state the colour scheme sets on the applet.
				if (cell.visited) {
					colorScheme.getOnColor();
				} else {
					colorScheme.getOffColor();
				}
				if(cell.isMarked()){
					if(cell.isMarked()) {
						// True when at least one in-grid neighbour is not unmarked; a cell with
						// none of them is drawn on its own as a circle below.
						if( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()) || (i != 0 && !modules[i-1][j].isUnmarked()) || (j != modX-1 && !modules[i][j+1].isUnmarked())){
							//innerCorners
							if(!( (j != 0 && !modules[i][j-1].isMarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()) || (i != 0 && !modules[i-1][j].isUnmarked()) || (j != modX-1 && !modules[i][j+1].isUnmarked()))){
								drawCornerBottomLeftInner(cell.x, cell.y, cell.width/2f);
							} else if(!( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()) || (i != 0 && !modules[i-1][j].isUnmarked()) || (j != modX-1 && !modules[i][j+1].isMarked()))){
								drawInnerCornerTopRight(cell.x, cell.y, cell.width/2f);
							} else if(!( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isMarked()) || (i != 0 && !modules[i-1][j].isUnmarked()) || (j != modX-1 && !modules[i][j+1].isUnmarked()))){
								drawInnerCornerBottomLeft(cell.x, cell.y, cell.width/2f);
							} else if(!( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()) || (i != 0 && !modules[i-1][j].isMarked()) || (j != modX-1 && !modules[i][j+1].isUnmarked()))){
								drawCornerTopRightInner(cell.x, cell.y, cell.width/2f);
							} 
							//outerCorners
							else if(!( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != 0 && !modules[i-1][j].isUnmarked()))){
								drawCornerTopLeft(cell.x, cell.y, cell.width/2f);
							} else if (!( (j != 0 && !modules[i][j-1].isUnmarked()) || (i != modY-1 && !modules[i+1][j].isUnmarked()))){
								drawCornerBottomRight(cell.x, cell.y, cell.width/2f);
							} 
							// fill
							else if(!(j != modX-1 && !modules[i][j+1].isUnmarked() || (i != 0 && !modules[i-1][j].isUnmarked()))){
								drawCornerBottomRightFill(cell.x, cell.y, cell.width/2f);
							}else if(!(j != modX-1 && !modules[i][j+1].isUnmarked() || (i != modY-1 && !modules[i+1][j].isUnmarked()))){
								drawCornerTopLeftFill(cell.x, cell.y, cell.width/2f);
							} else {
								// A cell with neighbours on opposite sides or more than two sides
								// stays a full square, offset by half its size because cell.x and
								// cell.y are the centre.
								applet.rect(cell.x-cell.width/2f, cell.y-cell.height/2f, cell.width, cell.height);
							}
						} else {
							// solo
							colorScheme.getOnColor();
							applet.ellipse(cell.x, cell.y, cell.width, cell.height);
							colorScheme.getOffColor();
						}
					} 
				}
				// innercorners if  
				if(!cell.isMarked()){
					if(j > 0 && modules[i][j-1].isMarked() && i > 0 && modules[i-1][j].isMarked() && i>0 && j >0 && modules[i-1][j-1].isMarked()){
						drawInnerCornerTopLeft(cell.x, cell.y, cell.width/2f);
					}
					if(j > 0 && modules[i][j-1].isMarked() && i < modY-1 && modules[i+1][j].isMarked() && i < modY-1 && j >0 && modules[i+1][j-1].isMarked()){
						drawCornerTopRight(cell.x, cell.y, cell.width/2f);
					}
					if(j < modY-1 && modules[i][j+1].isMarked() && i > 0 && modules[i-1][j].isMarked() && i>0 && j < modX-1 && modules[i-1][j+1].isMarked()){
						drawCornerBottomLeft(cell.x, cell.y, cell.width/2f);
					}
					if(j < modY-1 && modules[i][j+1].isMarked() && i < modX-1 && modules[i+1][j].isMarked() && i < modY-1 && j < modX-1 && modules[i+1][j+1].isMarked()){
						drawCornerTopRightOuter(cell.x, cell.y, cell.width/2f);
					}
				}
			}
		}
		// Runs once after every cell has been drawn, letting the colour scheme work on the whole
		// grid.
		colorScheme.afterDraw(modules);
	}	
}

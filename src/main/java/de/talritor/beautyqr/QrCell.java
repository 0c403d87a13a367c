/*
 * Holds one grid cell's position and size as floats plus state flags. filled comes from the
 * constructor, and visited, highlighted and locked all start false. isMarked and isUnmarked are
 * exact opposites over filled and highlighted.
 */
package de.talritor.beautyqr;

/**
 * A single cell of a QR-Code grid.
 */
public class QrCell {

  final BeautyQR qrCode;
  public float x, y, width, height;
  public boolean filled;

  public boolean visited;

  boolean highlighted;

  public boolean locked;

  public QrCell(final BeautyQR qr, float newX, float newY, float newWidth,
      float newHeight, boolean isFilled) {
    qrCode = qr;
    x = newX;
    y = newY;
    width = newWidth;
    height = newHeight;
    filled = isFilled;
    visited = false;
    highlighted = false;
    locked = false;
  }

  /**
   * True only when the cell is neither filled nor highlighted. A highlighted but empty cell
   * therefore already counts as marked.
   */
  public boolean isUnmarked() {
    return (!filled && !highlighted);
  }

  public boolean isMarked() {
    return (filled || highlighted);
  }

}

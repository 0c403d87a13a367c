/* Stand-in for ZBar's image (net.sourceforge.zbar.Image): holds ARGB pixels ("RGB4") and converts them to grey ("Y800"). */
package net.sourceforge.zbar;

public class Image {

	final int width;
	final int height;
	private int[] data;
	byte[] grey;

	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
	}

	public void setData(int[] data) {
		this.data = data;
	}

	/** Returns a grey copy of this image, one byte of luminance per pixel. */
	public Image convert(String format) {
		Image image = new Image(width, height, format);
		image.grey = new byte[width * height];
		for (int p = 0; p < image.grey.length; p++) {
			int argb = data[p];
			image.grey[p] = (byte) ((((argb >> 16) & 0xff) + 2 * ((argb >> 8) & 0xff) + (argb & 0xff)) / 4);
		}
		return image;
	}
}

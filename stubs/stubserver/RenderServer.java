/*
 * Stand-in for the remote render server: a small HTTP server on loopback. It reads a job
 * ("KEY,<size>,<name>", a 0 byte, a serialized State) and answers the state's QR code as a
 * black-on-white PNG of about size x size with a quiet zone; an unreadable job gets 400.
 */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import de.talritor.beautyqr.State;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class RenderServer implements HttpHandler {

	private static final int QUIET_ZONE = 4;

	private final HttpServer server;

	private RenderServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts the server on 127.0.0.1 at the given port (0 = any free port). */
	public static RenderServer start(int port) throws IOException {
		return new RenderServer(port);
	}

	/** The endpoint to post render jobs to. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/render";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		RenderServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
		System.out.println(s.url());
	}

	public void handle(HttpExchange exchange) throws IOException {
		byte[] png;
		try {
			byte[] job = ShortenerServer.readAll(exchange.getRequestBody());
			int zero = 0;
			while (job[zero] != 0) {
				zero++;
			}
			int size = Integer.parseInt(new String(job, 0, zero, "UTF-8").split(",", 3)[1]);
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(job, zero + 1, job.length - zero - 1));
			State state = (State) in.readObject();
			png = render(state.mask != null ? state.mask : encode(state.msg), size);
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, png.length);
		OutputStream out = exchange.getResponseBody();
		out.write(png);
		out.close();
	}

	/** The module mask [x][y] of msg's QR code, without quiet zone. */
	private static boolean[][] encode(String msg) throws Exception {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.MARGIN, 0);
		BitMatrix matrix = new QRCodeWriter().encode(msg, BarcodeFormat.QR_CODE, 0, 0, hints);
		boolean[][] mask = new boolean[matrix.getWidth()][matrix.getHeight()];
		for (int x = 0; x < mask.length; x++) {
			for (int y = 0; y < mask[x].length; y++) {
				mask[x][y] = matrix.get(x, y);
			}
		}
		return mask;
	}

	/** Draws the mask [x][y] black on white with a quiet zone, scaled to about size x size. */
	private static byte[] render(boolean[][] mask, int size) throws IOException {
		int w = mask.length + 2 * QUIET_ZONE;
		int h = mask[0].length + 2 * QUIET_ZONE;
		int scale = Math.max(1, size / Math.max(w, h));
		BufferedImage image = new BufferedImage(w * scale, h * scale, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(Color.BLACK);
		for (int x = 0; x < mask.length; x++) {
			for (int y = 0; y < mask[x].length; y++) {
				if (mask[x][y]) {
					g.fillRect((x + QUIET_ZONE) * scale, (y + QUIET_ZONE) * scale, scale, scale);
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}

package de.talritor.beautyqr.util;

import android.util.Log;

import de.talritor.beautyqr.BeautyQRActivity;
import de.talritor.beautyqr.ServerConfig;
import de.talritor.beautyqr.State;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Sends the given state to a web server in order to render it to an image and download it to the phone.
 * Note that the exportFile() method does the whole thing and may take some time. 
 * @see BeautyQRActivity
 *
 */
public class QrImageExporter {

	private BeautyQRActivity activity;

	public QrImageExporter(BeautyQRActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Exports a QR image rendered by the server from the given state into the given folder
	 */
	public File exportFile(State state, String path, int exportUserId, String filePath, int starting_point) throws AppException {
		// write state object to byte array
		ByteArrayOutputStream baos;
		try {
			baos = new ByteArrayOutputStream();

			// first a plain text header
			String h = "YOUR_SERVER_KEY," + starting_point + "," + filePath;
			baos.write(h.getBytes(), 0, h.getBytes().length);
			baos.write(0); // separator	

			// second, serialized object
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(state);
			oos.flush();
			oos.close();

							baos.flush();
							baos.close();
		} catch (Exception e) {
			Log.e("BQR", "Job failed: " + e.getMessage());
			throw new AppException("Failed to prepare job.");
		}

		// upload the byte array to the web server, wait for the response, and handle it
		HttpClient httpClient = null;
		try {

			HttpPost httpPost = new HttpPost(System.getProperty("beautyqr.render.url", ServerConfig.RENDER_URL));
			
			
			// in ms
			int timeoutConnection = 30*1000;
			// in ms
			int timeoutSocket = 0;

			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
			HttpConnectionParams.setSoTimeout(params, timeoutSocket);

			httpClient = new DefaultHttpClient(params);
			
			httpPost.setEntity(new ByteArrayEntity(baos.toByteArray()));
			HttpResponse resp = httpClient.execute(httpPost);
			activity.updateProgress(50);
			
			if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new AppException(resp.getStatusLine().getReasonPhrase());
			}
			
			// write the received image to the given folder
			String fileName = "MyQR" + exportUserId + ".png";
			String fullFileName = path + File.separator + fileName;
			File f = new File(fullFileName);
			Log.e("BeautyQR", "writing export file to " + fullFileName);
			try {
				File folder = new File(path);
				if (!folder.exists()) {
					folder.mkdir();
				}
				if (!f.createNewFile()) {
					throw new AppException("Cannot create file on device");
				}
				FileOutputStream fos = new FileOutputStream(f);
				try {
					resp.getEntity().writeTo(fos);
					fos.flush();
				} finally {
					fos.close();
				}
				
				activity.updateProgress(70);
				return f;
			} catch (Exception e) {
				Log.e("BeautyQR", "Unable to write file " + fileName + ", cause: " + e.getMessage());
				throw new AppException("Unable to write file: " + e.getMessage());
			}
		} catch (IOException e) {
			Log.e("BQR", "Job failed: " + e.getMessage());
			throw new AppException("Server communication failed.");
		} finally {
			// each export has its own client, so its connections are closed with it
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}

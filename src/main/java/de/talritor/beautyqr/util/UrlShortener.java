package de.talritor.beautyqr.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlShortener {
	
	public static void main(String[] args) {
		String t = "https://play.google.com/store/apps/details?id=com.example.app";
		System.out.println(shortenUrl(t));
	}

	/**
	 * Shortens the given URL using Google's online service and returns the link (as long as everything works fine)
	 * @param url The input URL
	 * @return The shortened input URL or the input URL if anything goes wrong
	 */
	public static String shortenUrl(String url) {
		String response;
		
		// run a HttpPost request and return the answer
		try {
		    HttpURLConnection urlConnection = (HttpURLConnection) new URL(System.getProperty("beautyqr.shortener.url", "https://www.googleapis.com/urlshortener/v1/url?key=YOUR_API_KEY")).openConnection();
		    urlConnection.addRequestProperty("User-Agent", "Mozilla");
		    urlConnection.addRequestProperty("Content-Type", "application/json");
		    urlConnection.setRequestMethod("POST");
		    
		    // escape backslashes and quotes so the URL stays a single JSON string
		    String escapedUrl = url.replace("\\", "\\\\").replace("\"", "\\\"");
		    String data = "{\"longUrl\" : \"" + escapedUrl + "\"}";
		    byte[] body = data.getBytes("UTF-8");
		    urlConnection.addRequestProperty("Content-Length", "" + body.length);
		    urlConnection.setDoOutput(true);
		    urlConnection.setDoInput(true);
		    DataOutputStream outStream = new DataOutputStream(urlConnection.getOutputStream());
		    outStream.write(body);
		    outStream.flush();
		    outStream.close();
	
		    InputStream in = urlConnection.getInputStream();
		    BufferedReader r = new BufferedReader(new InputStreamReader(in));
		    StringBuffer total = new StringBuffer();
		    String line;
		    while ((line = r.readLine()) != null) {
		        total.append(line);
		    }
		    r.close();
		
		
		    response = total.toString();
	
		} catch (IOException e) {
			return url;
		}
	    
		// take the first URL from the JSON answer, up to the closing quote; an answer without one
		// keeps the input URL
		String shortUrl = response.indexOf("http") < 0 ? null : response.substring(response.indexOf("http"), response.indexOf("\"", response.indexOf("http")));
			
		if (shortUrl != null)
			url = shortUrl;

		return url;
	}
}

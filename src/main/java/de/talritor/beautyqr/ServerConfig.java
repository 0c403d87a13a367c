/*
 * Constants naming the render service URL and a user name and password.
 */
package de.talritor.beautyqr;

public class ServerConfig {
	public static final String RENDER_URL = "http://render.example:8080/render";
	public static final String USER_NAME = "YOUR_USER_NAME";
	public static final String PASSWORD = "YOUR_PASSWORD";
}

/*
 * Reads whole files into memory, and copies a file by reading it fully and then writing the bytes
 * to the destination.
 */
package de.talritor.beautyqr.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {
	
	/**
	 * Supports files up to 2 GB 
	 */
	public static byte[] readFileBytes(String filename) throws IOException {
		return readFileBytes(new File(filename));
	}
	
	public static byte[] readFileBytes(File file) throws IOException {
		byte[] content;
	    RandomAccessFile raf = new RandomAccessFile(file, "r");
	    try {
	        long longlength = raf.length();
	        // Casting to int and comparing with the long length detects files of 2^31 bytes or
	        // more, which cannot fit in one array.
	        int length = (int) longlength;
	        if (length != longlength)
	            throw new IOException("File size >= 2 GB");
	        content = new byte[length];
	        raf.readFully(content);
	    } finally {
	        raf.close();
	    }
		return content;
	}

	public static void copyFile(File src, File dst) throws IOException {
		byte[] content = readFileBytes(src);
		// Any existing destination content is replaced.
		FileOutputStream out = new FileOutputStream(dst);
		try {
			out.write(content);
		} finally {
			out.close();
		}
	}
}

package de.talritor.beautyqr.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import de.talritor.beautyqr.BitmapLuminanceSource;
import de.talritor.beautyqr.R;

import java.util.HashMap;
import java.util.Map;

public class DecodeImgFromExternalApp {

	private Map hints = new HashMap();
	private QRCodeReader reader = new QRCodeReader();

	public DecodeImgFromExternalApp() {
		// spend more time on finding a QR code
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
	}

	/*
	 * Tries to read a QR code from the given Bitmap and throws a DecodeImgException if this fails
	 * May throw other (unchecked) exceptions
	 * In order to detect rotated QR codes, the picture is first tried rotated by 90 degrees and then unrotated
	 */
	public String decodeBitmap(Bitmap b) throws DecodeImgException {
		if (b == null) {
			return null;
		}

		DecodeImgException lastError = null; 
		
		for (int angle = 90; angle >= 0; angle -= 90) {

			Bitmap modifiedImage; // rotated by angle degrees
			if (angle != 0) {
				// create a rotated instance
				Matrix matrix = new Matrix();
				matrix.postRotate(angle);
				modifiedImage = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
			} else {
				modifiedImage = b; // rotated by 0 degree... no need to create a new instance
			}
	
			BitmapLuminanceSource source = new BitmapLuminanceSource(modifiedImage);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
	
			try {
				return reader.decode(bitmap, hints).getText();
			} catch (NotFoundException e) {
				Log.i("BeautyQR", "QR is invalid (NotFoundException): " + e.getMessage());
				lastError = new DecodeImgException(ERR_TYPE.QR_CODE_NOT_FOUND);
			} catch (ChecksumException e) {
				Log.i("BeautyQR", "QR is invalid (ChecksumException): " + e.getMessage());
				lastError = new DecodeImgException(ERR_TYPE.QR_CODE_WRONG_CRC);
			} catch (FormatException e) {
				Log.i("BeautyQR", "QR is invalid (FormatException): " + e.getMessage());
				lastError = new DecodeImgException(ERR_TYPE.QR_CODE_QRONG_FORMAT);
			}
		}
		
		// no QR code found
		if (lastError != null) {
			throw lastError;
		}
		
		return null;
	}

	public class DecodeImgException extends Exception {

		private ERR_TYPE err_type;

		public DecodeImgException(ERR_TYPE err_type) {
			this.err_type = err_type;
		}
		
		public String getMessage(Context c) {
			switch(err_type) {
				case QR_CODE_NOT_FOUND:
				case QR_CODE_WRONG_CRC:
				case QR_CODE_QRONG_FORMAT:
				default:
					return c.getString(R.string.err_img_intent_detected);
			}
		}
	}

	enum ERR_TYPE {
		QR_CODE_NOT_FOUND, QR_CODE_WRONG_CRC, QR_CODE_QRONG_FORMAT
	}
}

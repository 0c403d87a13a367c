/*
 * Saves the current QR image as a numbered picture in a BeautyQR folder on external storage,
 * registers it in the media store and opens a share chooser for it. share first takes a number
 * from the ExportSharer counter, then skips past numbers whose MyQR<n>.jpg or MyQR<n>.png already
 * exists. When remote is true, QrImageExporter produces the picture; otherwise the analyzer's
 * scaled bitmap is written as a JPEG. Progress is reported to the activity in steps up to 90. A
 * missing file or an IO error ends in an AppException.
 */
package de.talritor.beautyqr;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import de.talritor.beautyqr.util.AppException;
import de.talritor.beautyqr.util.ExportSharer;
import de.talritor.beautyqr.util.FileUtils;
import de.talritor.beautyqr.util.QrImageExporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageShareHandler implements ShareHandler {
    /**
     * Static, so it is shared by all instances and reset by every constructor call;
     * saveBitmapToFile and share both build paths from it.
     */
    public static String storageDir;
    private final BeautyQRActivity activity;
    private QRAnalyzer analyzer;
    /**
     * Source of the starting file number; share raises it when existing files force a higher
     * number.
     */
    private ExportSharer fileNumbers;

    public ImageShareHandler(BeautyQRActivity activity, QRAnalyzer analyzer) {
        this.activity = activity;
        this.analyzer = analyzer;
        storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BeautyQR";
        fileNumbers = new ExportSharer(activity);
    }

    /**
     * Writes the scaled bitmap as a JPEG named after fileNumber; returns null when there is no
     * bitmap, the name is taken or writing fails.
     */
    private File saveBitmapToFile(int fileNumber) {

        File file = null;
        // The cast requires analyzer to be a QRAnalyzerImpl; any other QRAnalyzer implementation
        // throws ClassCastException here.
        Bitmap bmp = ((QRAnalyzerImpl) this.analyzer).extractScaledBitmap();
        if (bmp != null) {
            activity.updateProgress(50);

                String fileName = "MyQR" + fileNumber + ".jpg";
                String sdCardPath = storageDir + File.separator + fileName;
                file = new File(sdCardPath);
                Log.e("BeautyQR", "writing shared file to " + sdCardPath);
                try {
                    File dir = new File(storageDir);
                    // mkdir creates only the last folder level, and its result is ignored. If the
                    // folder cannot be made, createNewFile below throws and the catch returns
                    // null.
                    if (!dir.exists()) {
                        dir.mkdir();
                    }

                    // createNewFile returns false when the name already exists, so an existing
                    // picture is never overwritten and the caller sees null.
                    if (!file.createNewFile()) {
                        file = null;
                    } else {
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            // Quality 100 is the highest JPEG setting. The close in the finally
                            // block releases the stream even if compress or flush throws.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                        activity.updateProgress(70);
                    }
                } catch (Exception e) {
                    Log.e("BeautyQR", "Unable to write file " + fileName +
                            ", cause: " + e.getMessage());
                    file = null;
                }
        }
        return file;
    }

    @Override
    public void share(String shortText, String text, State encState, boolean remote, int maxSize) throws AppException {
        // Integer.parseInt throws NumberFormatException if the counter is not a decimal number,
        // and that exception is not an AppException.
        int initialFileNumber = Integer.parseInt(this.fileNumbers.incrementNamingUid());

        int fileNumber = initialFileNumber;

        // find the first number for which neither a jpg nor a png file exists yet
        while (true) {

        // Example: starting at 5 with MyQR5.jpg and MyQR6.png present, 5 and 6 are skipped and the
        // loop stops at 7.
        File jpgFile = new File(storageDir + File.separator + "MyQR" + fileNumber + ".jpg");
        File pngFile = new File(storageDir + File.separator + "MyQR" + fileNumber + ".png");

            if (!jpgFile.exists() && !pngFile.exists()) {
               break;
            } else  {
                fileNumber++;
            }
        }

        // The counter is written back only after a skip, for example setNamingUid(7) in the case
        // above.
        if (fileNumber > initialFileNumber) {
            this.fileNumbers.setNamingUid(fileNumber);
        } else {
            fileNumber = initialFileNumber;
        }

        this.activity.updateProgress(30);

        File file = null;

        if (remote) {
            QrImageExporter exporter = new QrImageExporter(this.activity);
            file = exporter.exportFile(encState, storageDir, fileNumber, this.fileNumbers.getNamingUserId(), maxSize);
        } else {
            file = saveBitmapToFile(fileNumber);
        }
        if (file != null) {
            // The bitmap path writes a JPEG, the server path a PNG.
            String mimeType = file.getName().endsWith(".jpg") ? "image/jpeg" : "image/png";
            // The media entry records the file's name, size, time and MIME type; orientation 0
            // means no rotation.
            ContentValues values = new ContentValues(7);
            values.put(Media.TITLE, file.getName());
            values.put(Media.DISPLAY_NAME, file.getName());
            values.put(Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(Media.MIME_TYPE, mimeType);
            values.put(Media.ORIENTATION, 0);
            values.put(Media.SIZE, file.length());

            Uri uri = this.activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
            // The media store refuses a file path (_data), so the picture is written into the entry.
            try {
                // The saved file is read in full and copied into the media entry. An IOException
                // from reading or writing becomes AppException("IO error"), the same message used
                // when no file was made.
                OutputStream os = this.activity.getContentResolver().openOutputStream(uri);
                os.write(FileUtils.readFileBytes(file));
                os.close();
            } catch (IOException e) {
                throw new AppException("IO error");
            }

            Log.i("BeautyQR", "inserted image in content store with URI " + uri);

            // Broadcasts the file's URI so the scanner picks up the new image.
            this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));

            this.activity.updateProgress(90);

            Intent shareIntent = new Intent("android.intent.action.SEND");

            shareIntent.setType(mimeType);
            shareIntent.putExtra("android.intent.extra.TITLE", shortText);
            shareIntent.putExtra("android.intent.extra.SUBJECT", shortText);
            shareIntent.putExtra("android.intent.extra.TEXT", text);
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            // The read grant lets the receiving app open the content URI passed in EXTRA_STREAM.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent chooserIntent = Intent.createChooser(shareIntent, this.activity.getString(R.string.title_share));
            // Request code 1 identifies this chooser when its result comes back to the activity.
            this.activity.startActivityForResult(chooserIntent, 1);
        } else {
            throw new AppException("IO error");
        }
    }
}

package com.Evromex.CeatPJP.App.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.Evromex.CeatPJP.App.Database.DatabaseHandler;

import java.io.IOException;

/**
 * Static helpers shared by the screens: network state, unsynced data, toasts, the one progress
 * dialog, text and image fixes, and the background sync task.
 */
public class Utility {

    private static ProgressDialog mProgressDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when a customer rating, a visit or an action log is stored but not yet synced.
     */
    public static boolean isDataAvailable(Context context) {
        DatabaseHandler databaseHandler = new DatabaseHandler(context);
        return databaseHandler.getAllSynchCustomer().size() > 0
                || databaseHandler.getAllSynchVisit().size() > 0
                || databaseHandler.getAllSynchActionLog().size() > 0;
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSimpleProgressDialog(Context context, String title, String message,
                                                boolean cancelable) {
        removeSimpleProgressDialog();
        mProgressDialog = ProgressDialog.show(context, title, message, true, cancelable);
    }

    public static void removeSimpleProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The dialog's window already went with its activity.
            e.printStackTrace();
        }
        mProgressDialog = null;
    }

    /**
     * Each word's first letter in upper case and the rest in lower case.
     */
    public static String strCapitalize(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String word : str.split(" ")) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            if (word.length() > 0) {
                builder.append(word.substring(0, 1).toUpperCase()).append(word.substring(1).toLowerCase());
            }
        }
        return builder.toString();
    }

    /**
     * The bitmap turned upright by the EXIF orientation stored in the file at path.
     */
    public static Bitmap getBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Sends what is stored offline, in the background.
     */
    public static class LongOperation_load extends AsyncTask<String, Void, Void> {
        private final Context mContext;

        public LongOperation_load(Context context) {
            mContext = context;
        }

        @Override
        protected Void doInBackground(String... params) {
            new SyncData(mContext, false).startSync();
            return null;
        }
    }
}

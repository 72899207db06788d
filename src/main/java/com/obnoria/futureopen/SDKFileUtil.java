/*
 * Static file helpers that read a text asset into one string, write a string to a path after
 * creating missing parent directories, and save the window area below the status bar as a JPEG.
 * getFromAssets and saveScreenShot catch exceptions and return an empty string or false. writeFile
 * catches I/O errors and returns false.
 */
package com.obnoria.futureopen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.nortevio.tools.FileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class SDKFileUtil {
    private static final String TAG = SDKFileUtil.class.getSimpleName();
    /**
     * 获取assets库下的文件
     */
    public static String getFromAssets(String filename, Context context) {
        // Accumulated by string concatenation, which is fine for small assets such as the injected
        // script.
        String result = "";
        BufferedReader buffer = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context
                    .getResources().getAssets().open(filename));
            buffer = new BufferedReader(inputReader);
            String line = "";

            // readLine strips line endings and nothing is added back, so an asset "a\nb" comes
            // back as "ab"; scripts must not rely on newlines.
            while ((line = buffer.readLine()) != null)
                result += line;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getFromAssets ERROR:" + filename);
            // A missing asset or read error gives an empty string, which callers cannot tell apart
            // from an empty file.
            return "";
        } finally {
            FileUtils.closeQuietly(buffer);
        }
        return result;


    }

    /**
     * Overwrites the file with fileContent and returns true only when the write and both closes
     * succeed.
     */
    public static boolean writeFile(String filePath, String fileContent){
        BufferedWriter bw = null;
        FileWriter fw = null;
        boolean written = false;
        try {
            File file = new File(filePath);
            //new a file if it has no parentFile. This code will make sure the file
            //path exist.
            file.getParentFile().mkdirs();
             // if file doesnt exists, then create it
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter without the append flag truncates, so any existing content is replaced.
            fw = new FileWriter(file.getAbsoluteFile());
            bw = new BufferedWriter(fw);
            bw.write(fileContent);
            // Set before closing because the text may still sit in the buffer; a failed close
            // below returns false and overrides this.
            written = true;
		} catch (IOException e) {
			e.printStackTrace();
        } finally {
			// 关闭IO流，关闭失败时视为写入失败
			try {
				if (bw != null) {
					// Closing the BufferedWriter flushes it and also closes fw, so the following
					// fw.close has no further effect.
					bw.close();
				}

                if (fw != null) {
                    fw.close();
                }
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
        return written;
    }

    public static boolean saveScreenShot(Activity activity, String fileName){
        View view = activity.getWindow().getDecorView();
        // The drawing cache must be enabled and built before getDrawingCache returns the rendered
        // decor view.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        //显示窗口部分减去状态栏部分
        Rect frame = new Rect();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height.
        int statusBarHeight = frame.top;
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Example: a display 1920 pixels high with a 72-pixel status bar gives a crop starting at
        // y 72 with height 1848.
        int height = activity.getWindowManager().getDefaultDisplay().getHeight()
                - statusBarHeight;
        try {
            // If cropping throws, the uncropped cache bitmap is kept and saved as is.
            bitmap=Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setDrawingCacheEnabled(false);
        FileOutputStream fo = null;
        try {
            File futureFile = new File(fileName);
            futureFile.getParentFile().mkdirs();
            fo = new FileOutputStream(futureFile);
            // JPEG at quality 50 of 100; true is returned only after compress and close both
            // finish without an exception.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fo);
            fo.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fo);
        }
        return false;
    }

}

package com.obdetia.americanread.common.record.csreg;

import android.content.Context;

import com.obdetia.americanread.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Puts the speech-evaluation engine's resources (assets such as aiengine.provision, vad.bin) in
 * the app's files folder, where the engine reads them by path.
 */
public class AIEngineHelper {

    /** The folder the resources go to: the app's external files folder, else its internal one. */
    public static File getFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * Copies the asset into getFilesDir once (kept if already there) and returns its path; with
     * unzip the asset is a zip, unpacked into a folder of the asset's name less its extension,
     * whose path is returned. Null if the asset can't be read.
     */
    public static String extractResourceOnce(Context context, String assetName, boolean unzip) {
        File target = new File(getFilesDir(context), unzip ? assetName.replaceFirst("\\.[^.]*$", "") : assetName);
        if (target.exists()) {
            return target.getAbsolutePath();
        }
        File tmp = new File(target.getPath() + ".tmp");
        try (InputStream in = context.getAssets().open(assetName)) {
            if (!unzip) {
                copy(in, tmp);
            } else {
                ZipInputStream zip = new ZipInputStream(in);
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File file = new File(tmp, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                    } else {
                        file.getParentFile().mkdirs();
                        copy(zip, file);
                    }
                }
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("cannot rename " + tmp + " to " + target);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("AIEngineHelper", "cannot extract " + assetName + ": " + e);
            return null;
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}

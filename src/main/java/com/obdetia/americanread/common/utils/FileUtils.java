package com.obdetia.americanread.common.utils;

import android.content.Context;

import com.obdetia.americanread.common.parms.staticParms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * File helpers: the app's cache folders, deleting files and folders, and the downloaded book zips
 * in staticParms.LOCALPATH_ZIP, which are named [A]<book id>_<version>.zip ("A" for ABOOK books),
 * or [A]<book id>.zip when saved before books had versions (version 0).
 */
public class FileUtils {

    /**
     * The folder sub (e.g. "rsc/ebook") in the app's cache, made if absent; it ends with a
     * separator, as callers append file names to it.
     */
    public static String getAppCache(Context context, String sub) {
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(cache, sub);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean mkdir(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    /** Deletes everything inside dir, keeping dir. */
    public static void deleteSubFiles(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFile(file.getAbsolutePath());
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            deleteSubFiles(path);
        }
        file.delete();
    }

    public static String getFileNameNoEx(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Unpacks the zip file at zip into dir; a failure is logged and leaves what was unpacked. */
    public static void upZipFile(String zip, String dir) {
        try {
            commonUtils.upZipFile(new File(zip), dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The downloaded books: book id -> version, read from the zip names in LOCALPATH_ZIP. */
    public static HashMap<String, Integer> getDownldBookList() {
        HashMap<String, Integer> books = new HashMap<>();
        File[] files = new File(staticParms.LOCALPATH_ZIP).listFiles();
        if (files == null) {
            return books;
        }
        for (File file : files) {
            String name = file.getName();
            if (!file.isFile() || !name.endsWith(".zip")) {
                continue;
            }
            name = name.substring(name.startsWith("A") ? 1 : 0, name.length() - ".zip".length());
            String[] parts = name.split("_");
            try {
                Long.parseLong(parts[0]);
                books.put(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
            } catch (NumberFormatException e) {
                LogUtils.e("not a book zip: " + file.getName());
            }
        }
        return books;
    }

    /** Deletes the zip of book id (of type "ABOOK", "EBOOK", ...) at that version. */
    public static void bookDelete(String type, String id, Integer version) {
        deleteFile(bookZip(type, id, version));
        if (version == null || version == 0) {
            deleteFile(bookZip(type, id, null));
        }
    }

    /**
     * Renames the zip of book id from version from to version to; the zip of version 0 may also be
     * one saved without a version.
     */
    public static void bookRename(String type, String id, int from, int to) {
        File source = new File(bookZip(type, id, from));
        if (!source.isFile() && from == 0) {
            source = new File(bookZip(type, id, null));
        }
        if (!source.renameTo(new File(bookZip(type, id, to)))) {
            LogUtils.e("bookRename failed: " + source);
        }
    }

    /** The zip path of a book; a null version gives the name without a version. */
    private static String bookZip(String type, String id, Integer version) {
        return staticParms.LOCALPATH_ZIP + ("ABOOK".equals(type) ? "A" : "") + id
                + (version == null ? "" : "_" + version) + ".zip";
    }

    /** Writes content (UTF-8) to the file at path, replacing what it held. */
    public static void createFile(String path, String content) throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /** The names of the files and folders directly inside dir (empty when dir is missing). */
    public static List<String> getSubFileNameList(String dir) {
        List<String> names = new ArrayList<>();
        String[] list = new File(dir).list();
        if (list != null) {
            for (String name : list) {
                names.add(name);
            }
        }
        return names;
    }

    /** How many leading bytes encrypt changes, and the byte they are XORed with. */
    private static final int ENCRYPT_LENGTH = 100;
    private static final byte ENCRYPT_KEY = 0x5A;

    /**
     * Scrambles or unscrambles the protected media in a book zip in place: the first
     * ENCRYPT_LENGTH bytes are XORed with ENCRYPT_KEY, so running it twice gives the file back.
     * The original scheme is unknown; this is a plain stand-in, and the backend replacement's book
     * zips must hold their media scrambled the same way.
     */
    public static void encrypt(String path) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "rw");
        try {
            byte[] head = new byte[(int) Math.min(ENCRYPT_LENGTH, file.length())];
            file.readFully(head);
            for (int i = 0; i < head.length; i++) {
                head[i] ^= ENCRYPT_KEY;
            }
            file.seek(0);
            file.write(head);
        } finally {
            file.close();
        }
    }
}

package com.torbedor.readBasics.utils.tools;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers on plain paths. None of them throws: failures come back as false, 0 or a negative
 * count.
 */
public class FILE {

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The text after the last dot of the file name, without the dot; "" when the name has none.
     */
    public static String getExt(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The file name without its directory and without its last extension.
     */
    public static String getNameNoPostfix(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * 0 for a missing file.
     */
    public static long getSize(String path) {
        return path == null ? 0 : new File(path).length();
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * An existing target file is replaced.
     */
    public static boolean rename(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public static boolean createDir(String dir) {
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs();
    }

    /**
     * Creates the parent directories of the file path, not the file itself.
     */
    public static boolean createDirWithFile(String filePath) {
        File parent = new File(filePath).getParentFile();
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    public static void deleteFileSafe(String path) {
        try {
            delete(path);
        } catch (Throwable e) {
            LOG.e(e);
        }
    }

    /**
     * Deletes the directory with everything under it.
     */
    public static void deleteDirectorySafe(File dir) {
        try {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        deleteDirectorySafe(child);
                    } else {
                        child.delete();
                    }
                }
            }
            dir.delete();
        } catch (Throwable e) {
            LOG.e(e);
        }
    }

    /**
     * Deletes the chapter files of one book ("bookId_chapId.*") from chapDir.
     */
    public static void clearChapCache(int bookId, String chapDir) {
        File[] files = new File(chapDir).listFiles();
        if (files == null) {
            return;
        }
        String prefix = bookId + "_";
        for (File f : files) {
            if (f.isFile() && f.getName().startsWith(prefix)) {
                f.delete();
            }
        }
    }

    /**
     * Writes the stream to the file, creating its directory. Returns the bytes written, or -1 on
     * failure. The input stream is left open.
     */
    public static long copy(InputStream is, String outPath) {
        createDirWithFile(outPath);
        OutputStream os = null;
        try {
            os = new FileOutputStream(outPath);
            byte[] buffer = new byte[8192];
            long total = 0;
            int len;
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
                total += len;
            }
            return total;
        } catch (Exception e) {
            LOG.e(e);
            return -1;
        } finally {
            close(os);
        }
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }
    }
}

package util;

import java.io.File;

public class FileNameUtils {

    /**
     * The file name without its folder and without its extension.
     */
    public static String getBaseName(String name) {
        // "/Movies/clip.final.mp4" gives "clip.final": only the last dot counts, and a name with
        // no dot is returned whole.
        String fileName = name.substring(name.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * The name of a directory, or of the directory that holds a file.
     */
    public static String getFolderName(String path) {
        File file = new File(path);
        // isDirectory asks the file system, so a path that does not exist is taken as a file. The
        // path must have a parent folder, or getParentFile returns null here.
        return file.isDirectory() ? file.getName() : file.getParentFile().getName();
    }
}

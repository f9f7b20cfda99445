package util;

public class FileNameUtils {

    /**
     * The file name without its folder and without its extension.
     */
    public static String getBaseName(String name) {
        String fileName = name.substring(name.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }
}

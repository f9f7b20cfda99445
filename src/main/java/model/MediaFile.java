package model;

/**
 * A video file as the device's media index lists it.
 */
public class MediaFile {
    /**
     * The display name, the file path and the folder name, in the order MediaIndex reads them.
     */
    public String fileName;
    public String filePath;
    public String folderName;

    public MediaFile(String fileName, String filePath, String folderName) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.folderName = folderName;
    }
}

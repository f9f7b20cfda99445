package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One video: a row of a video list, the private list or the player's playlist, and a row of
 * duration_table (path = its name column). The stored playlist keeps the short field names.
 */
public class VideoItem implements Parcelable {
    /**
     * These two have no SerializedName, so the stored playlist keeps them under their own names.
     */
    public String fileName;
    public String path;
    // 0 for a video; 2 and 3 mark rows that are not videos
    public int viewType;
    // saved position in ms
    @SerializedName("b")
    public long savedPosition;
    // row id in duration_table
    @SerializedName("c")
    public int id;
    /**
     * Whole percent watched, as duration_table stores it.
     */
    @SerializedName("e")
    public long percentage;
    // the path the player opens
    @SerializedName("h")
    public String playablePath;

    /**
     * Used by Gson and by DurationDatabase, which fill the fields one by one.
     */
    public VideoItem() {
    }

    public VideoItem(String fileName, String path) {
        this.fileName = fileName;
        this.path = path;
        // The player opens the file's own path until something sets another.
        this.playablePath = path;
    }

    /**
     * This must read in exactly the order writeToParcel writes. A change to one needs the same
     * change to the other.
     */
    protected VideoItem(Parcel in) {
        fileName = in.readString();
        path = in.readString();
        viewType = in.readInt();
        savedPosition = in.readLong();
        id = in.readInt();
        percentage = in.readLong();
        playablePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(path);
        dest.writeInt(viewType);
        dest.writeLong(savedPosition);
        dest.writeInt(id);
        dest.writeLong(percentage);
        dest.writeString(playablePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}

package z7;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video: a row of a video list, the private list or the player's playlist, and a row of
 * duration_table (path = its name column, b = saved position in ms, c = row id, e = percentage).
 */
public class b implements Parcelable {
    public String fileName;
    public String path;
    // 0 for a video; 2 and 3 mark rows that are not videos
    public int viewType;
    public long b;
    public int c;
    public long e;
    // the path the player opens
    public String h;

    public b() {
    }

    public b(String fileName, String path) {
        this.fileName = fileName;
        this.path = path;
        this.h = path;
    }

    protected b(Parcel in) {
        fileName = in.readString();
        path = in.readString();
        viewType = in.readInt();
        b = in.readLong();
        c = in.readInt();
        e = in.readLong();
        h = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(path);
        dest.writeInt(viewType);
        dest.writeLong(b);
        dest.writeInt(c);
        dest.writeLong(e);
        dest.writeString(h);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<b> CREATOR = new Creator<b>() {
        @Override
        public b createFromParcel(Parcel in) {
            return new b(in);
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };
}

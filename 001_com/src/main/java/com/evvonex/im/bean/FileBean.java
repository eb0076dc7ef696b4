/*
 * Builds a table from lower-case file suffixes to icon resources once, when the class loads, and
 * setFileIcon uses it to pick an icon from the suffix of a file name. A picture on the device may
 * show itself instead of its icon. An instance carries only a path, which is written to a Parcel
 * as one string and read back from it.
 */
package com.evvonex.im.bean;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.evvonex.im.R;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A file picked on the device (its path), and the icon of a file by its kind.
 */
public class FileBean implements Parcelable {

    private static final Map<String, Integer> ICONS = new HashMap<>();

    static {
        // Each row of kinds takes the icon at the same index in icons. Both arrays have 15
        // entries, so a new row needs a new icon at the same place.
        String[][] kinds = {{"aiff", "mp3", "m4a"}, {"apk"}, {"asf", "mp4"}, {"bat"}, {"dll"}, {"doc", "docx"},
                {"xls", "xlsx"}, {"exe"}, {"html", "htm"}, {"pdf"}, {"jpg", "png"}, {"ppt", "pptx"}, {"rar"}, {"zip"}, {"txt"}};
        int[] icons = {R.mipmap.chat_file_aiff, R.mipmap.chat_file_apk, R.mipmap.chat_file_asf, R.mipmap.chat_file_bat,
                R.mipmap.chat_file_dll, R.mipmap.chat_file_doc, R.mipmap.chat_file_xls, R.mipmap.chat_file_exe,
                R.mipmap.chat_file_html, R.mipmap.chat_file_pdf, R.mipmap.chat_file_pic, R.mipmap.chat_file_ppt,
                R.mipmap.chat_file_rar, R.mipmap.chat_file_zip, R.mipmap.chat_file_txt};
        for (int i = 0; i < kinds.length; i++) {
            for (String suffix : kinds[i]) {
                ICONS.put(suffix, icons[i]);
            }
        }
    }

    private String path;

    public FileBean(String path) {
        this.path = path;
    }

    protected FileBean(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    /**
     * The icon of the file's kind, by the suffix of its name.
     *
     * @param showPicture a picture that is on the device shows itself instead
     */
    public static void setFileIcon(ImageView imageView, String fileName, String path, boolean showPicture) {
        // Takes the text after the last dot, lower-cased with Locale.US to match the table:
        // "Report.PDF" gives "pdf". A null name, a name with no dot, or a name ending in a dot all
        // give "".
        String suffix = fileName == null || !fileName.contains(".") ? "" : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        Integer icon = ICONS.get(suffix);
        // The file itself is decoded only when it is asked for, its suffix maps to the picture
        // icon (jpg, png) and the file exists.
        if (showPicture && icon != null && icon == R.mipmap.chat_file_pic && path != null && new File(path).exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            // An empty suffix gets the generic icon, and a suffix not in the table gets the
            // unknown icon.
            imageView.setImageResource(suffix.isEmpty() ? R.mipmap.chat_file_icon : icon == null ? R.mipmap.chat_file_unknow : icon);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the path is written, and the Parcel constructor reads it back.
        dest.writeString(path);
    }

    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };
}

/*
 * Builds one CSV export in four steps. getCSVRootPath makes a fresh timestamped folder,
 * getCSVImageRootPath makes its Image subfolder, writeCSVImage copies each picture into it under a
 * number, and writeCSV writes PictureTranslate.csv beside it. The caller keeps the numbers in
 * step: writeCSV numbers rows from 1 in list order, so row i's picture must be written with number
 * i + 1 for the names to match. Both writers log an IOException and return false instead of
 * throwing.
 */
package com.fenrorex.translate.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.fenrorex.logger.Logger;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.utils.ConfigUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * CSV export of picture translation history: a folder per export under external storage
 * Bookmark/CSV, the pictures numbered in an image folder and one CSV line per picture.
 */
public class FileUtils {
    private static final String CSV_ROOT_PATH = "/Bookmark/CSV";
    private static final String CSV_IMAGE_DIR = "Image";
    private static final String CSV_FILE_NAME = "PictureTranslate.csv";

    /**
     * A new folder, named by the export time, under external storage Bookmark/CSV.
     */
    public static File getCSVRootPath() {
        // The name has second precision, so two exports in the same second share one folder and
        // the later one overwrites its files. Locale.US keeps the digits ASCII whatever the device
        // locale.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + CSV_ROOT_PATH, time);
        // The result of mkdirs is ignored. A folder that could not be made shows up later as a
        // false return from the writers, when opening the output stream fails.
        file.mkdirs();
        return file;
    }

    public static File getCSVImageRootPath(File csvRootFile) {
        File file = new File(csvRootFile, CSV_IMAGE_DIR);
        file.mkdirs();
        return file;
    }

    /**
     * Copies the picture into the image folder as its number, keeping its extension.
     */
    public static boolean writeCSVImage(File imageRootFile, String imagePath, int number) {
        // A missing path, or one that is not a regular file, returns false before any output file
        // is created.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).isFile()) return false;
        int dot = imagePath.lastIndexOf('.');
        // A dot counts as an extension only if it comes after the last slash. For example,
        // /a.b/photo has its only dot in a folder name, so it gets .jpg, while /x/p.png keeps .png
        // and becomes 3.png for number 3.
        String ext = dot > imagePath.lastIndexOf('/') ? imagePath.substring(dot) : ".jpg";
        try (InputStream in = new FileInputStream(imagePath);
             OutputStream out = new FileOutputStream(new File(imageRootFile, number + ext))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Logger.e("write csv image: " + e);
            return false;
        }
    }

    /**
     * One line per row, numbered from 1 as its picture: number, source and target language,
     * recognised text and translation.
     */
    public static boolean writeCSV(File csvRootFile, List<PictureTransHistory> histories) {
        // The file is UTF-8 with CRLF line ends. An existing file of the same name in the folder
        // is overwritten.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(csvRootFile, CSV_FILE_NAME)), "UTF-8")) {
            writer.write("No.,Source language,Target language,Recognised text,Translation\r\n");
            // An empty list writes only the header and returns true.
            for (int i = 0; i < histories.size(); i++) {
                PictureTransHistory history = histories.get(i);
                // The row number is written bare, and the other four fields go through field, so
                // they are always quoted.
                writer.write((i + 1) + "," + field(languageName(history.getSrcLangId())) + ","
                        + field(languageName(history.getDstLangId())) + "," + field(history.getSrcTranText())
                        + "," + field(history.getDstTranText()) + "\r\n");
            }
            return true;
        } catch (IOException e) {
            Logger.e("write csv: " + e);
            return false;
        }
    }

    private static String languageName(int langId) {
        // A language that ConfigUtils does not know is written as its numeric id; for example, id
        // 12 becomes "12".
        Language language = ConfigUtils.INSTANCE.getLanguage(null, langId);
        return language == null ? String.valueOf(langId) : language.getName();
    }

    private static String field(String text) {
        // Every field is quoted and any inner quote is doubled, so commas and line breaks in the
        // text stay inside one field. For example, a "b", c becomes "a ""b"", c". A null value
        // becomes an empty quoted field.
        return "\"" + (text == null ? "" : text.replace("\"", "\"\"")) + "\"";
    }
}

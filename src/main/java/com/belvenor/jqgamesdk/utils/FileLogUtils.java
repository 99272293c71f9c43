/*
 * Appends one line per call to jq_log.txt in the app's files directory: epoch milliseconds, a
 * space, then the message. The file is created when absent. Write errors are only logged.
 */
package com.belvenor.jqgamesdk.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 文件日志：在应用的文件目录 jq_log.txt 中追加一行（时间和内容）
 */
public class FileLogUtils {

    public static void write(String msg) {
        File file = new File(ResourceUtils.getContext().getFilesDir(), "jq_log.txt");
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + msg + "\n");
        } catch (IOException e) {
            LogUtils.log("FileLogUtils", e.getMessage());
        }
    }
}

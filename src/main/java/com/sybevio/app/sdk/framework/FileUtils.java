/*
 * Helpers for reading, writing and downloading files under external storage, each addressed as
 * SDPATH plus a relative name. Downloads go through getInputStreamFromUrl, which opens a GET or
 * POST connection and unwraps gzip. When no path is given, downFile derives one from the URL and
 * checks that it stays under the 9133 directory. It then writes the stream either as BOM-prefixed
 * text or as raw bytes. Streams returned by the URL methods are left for the caller to close.
 */
package com.sybevio.app.sdk.framework;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FileUtils {
    /**
     * Stays null when external storage is not mounted at construction; it is not refreshed later.
     */
    private String SDPATH;

    public FileUtils() {
        // 取得sdcard文件路径
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            SDPATH = android.os.Environment.getExternalStorageDirectory() + "/";
        }
    }

    /**
     * The result of mkdirs is ignored, so the File is returned even when the directory could not
     * be made.
     */
    public File creatSDDir(String dirName) {
        File dir = new File(SDPATH + dirName);
        dir.mkdirs();
        return dir;
    }

    /**
     * An existing file is left as it is; createNewFile only creates a file that is absent.
     */
    public File creatSDFile(String fileName) throws IOException {
        File file = new File(SDPATH + fileName);
        file.createNewFile();
        return file;
    }

    public int downFile(String url) {
        // An empty path and name make the three-argument overload derive both from the URL.
        String path = "";
        String fname = "";
        return downFile(url, path, fname);
    }

    /**
     * Returns 0 on success and -1 if fetching, path checks or writing the file throw.
     */
    public int downFile(String url, String path, String fname) {
        int result = 0;
        InputStream input = null;
        try {
            if (path == "" || fname == "") {
                String clearurl = url.split("\\u003F")[0];
                clearurl = clearurl.split("#")[0];
                String[] arr = clearurl.split("/");
                String host = arr[2];
                fname = arr[arr.length - 1];
                path = "9133" + clearurl.replace(arr[0] + "//" + host, "").replace(fname, "");
                Log.i("downFile", path + "|" + fname);
                // A URL whose path holds .. segments that climb out of the 9133 directory fails
                // this check; the IOException is caught below and the method returns -1.
                if (!isInsideDir(new File(SDPATH + "9133"), new File(SDPATH + path + fname))) {
                    throw new IOException("Invalid download path: " + path + fname);
                }
            }

            input = getInputStreamFromUrl(url);
            Log.i("downFile", "finish download ,save file..." + path + "|" + fname);
            // A file named .html, .js or .css is saved as text with a BOM. Everything else is
            // copied byte for byte.
            if (fname.endsWith(".html") || fname.endsWith(".js") || fname.endsWith(".css")) {
                this.write2SDFromString(path, fname, input);
            } else {
                this.write2SDFromInput(path, fname, input);
            }
        } catch (Exception e) {
            result = -1;
            PoolSdkLog.logException(e);
        } finally {
            try {
                // input is still null when the fetch failed, and the exception from this call is
                // caught and logged here too.
                input.close();
            } catch (Exception e) {
                PoolSdkLog.logException(e);
            }
        }

        return result;
    }

    /**
     * Both sides are canonicalized, which resolves .. and symbolic links; the trailing separator
     * keeps a sibling such as /sd/9133x from passing as inside /sd/9133.
     */
    private static boolean isInsideDir(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    public InputStream getInputStreamFromUrl(String url) throws Exception {
        return getInputStreamFromUrl(url, "", null);
    }

    public InputStream getInputStreamFromUrl(String url, String postString) throws Exception {
        return getInputStreamFromUrl(url, postString, null);
    }

    /**
     * The fragment is stripped before connecting and the connect timeout is 5000 ms; headers from
     * the map are set after the defaults, so a key such as Accept replaces the default value.
     */
    public InputStream getInputStreamFromUrl(String url, String postBody, Map<String, String> header)
            throws Exception {
        InputStream inputStream;

        URL urlObj = new URL(url.split("#")[0]);
        HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
        conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Connection", "Keep-Alive");
        // This sets a JVM-wide system property, which affects every later connection in the
        // process.
        System.setProperty("http.keepAlive", "true");

        if (header != null) {
            for (String key : header.keySet()) {
                conn.setRequestProperty(key, header.get(key));
            }
        }
        // An empty body selects GET; any other body selects POST and is sent as bytes in the
        // platform's default charset.
        if (postBody.equals("")) {
            conn.setRequestMethod("GET");
        } else {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.getOutputStream().write(postBody.getBytes());
            conn.getOutputStream().flush();
            conn.getOutputStream().close();
        }

        try {
            conn.connect();
        } catch (SocketTimeoutException e) {
            // A connect timeout surfaces as an unchecked RuntimeException with no message.
            throw new RuntimeException();
        }

        inputStream = conn.getInputStream();
        // The header is matched case-insensitively on the substring gzip, and the response is then
        // read through GZIPInputStream.
        if (conn.getHeaderField("Content-Encoding") != null
                && conn.getHeaderField("Content-Encoding").toLowerCase().indexOf("gzip") > -1) {
            Log.d("getInputStreamFromUrl", "got gzip stream");

            inputStream = new java.util.zip.GZIPInputStream(conn.getInputStream());
        }
        return inputStream;
    }

    /**
     * Returns 0 for a missing file, otherwise the modification time in milliseconds since the
     * epoch.
     */
    public Long getLastTime(String fileName) {
        File file = new File(SDPATH + fileName);
        if (!file.exists()) {
            return (long) 0;
        }
        return file.lastModified();
    }

    public String getSDPATH() {
        return SDPATH;
    }

    public String getStringFromUrl(String url) throws Exception {
        return getStringFromUrl(url, "");
    }

    /**
     * The body is decoded as UTF-8 and every line gets a \n, so a non-empty result ends with one,
     * and \r\n endings become \n.
     */
    public String getStringFromUrl(String url, String postBody) throws Exception {
        InputStream inputStream;
        inputStream = getInputStreamFromUrl(url, postBody);
        BufferedReader br;
        br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
        } finally {
            br.close();
        }
        return sb.toString();
    }

    public boolean isFileExist(String fileName) {
        File file = new File(SDPATH + fileName);
        return file.exists();
    }

    /**
     * Each byte is cast straight to a char, so only single-byte text reads correctly; returns null
     * for a missing file, and whatever was read before an I/O error.
     */
    public String readSDFile(String fileName) {
        File file = new File(SDPATH + fileName);
        if (!file.exists()) {
            return null;
        }
        int c;
        StringBuffer sb = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                while ((c = fis.read()) != -1) {
                    sb.append((char) c);
                }
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {
            PoolSdkLog.logException(e);
        } catch (IOException e) {
            PoolSdkLog.logException(e);
        }
        return sb.toString();
    }

    /**
     * The result of delete is ignored, so a failed delete goes unnoticed.
     */
    public void removeSDFile(String fileName) {
        try {
            File file = new File(SDPATH + fileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            PoolSdkLog.logException(e);
        }
    }

    public void testDown(String url) {
        try {
            Map<String, String> header = new HashMap<String, String>();
            // Asks for the first and the last byte only. The stream is closed unread and every
            // error ignored.
            header.put("Range", "bytes=0-0,-1");
            this.getInputStreamFromUrl(url, "", header).close();
        } catch (Exception e) {
        }
    }

    /**
     * Copies in 4 KB chunks and leaves closing inputStream to the caller. A failed read or write
     * is logged and thrown.
     */
    public void write2SDFromInput(String path, String fname, InputStream inputStream) throws IOException {
        OutputStream output = null;
        try {
            // The directory is created first so that the file under it can be created.
            this.creatSDDir(path);
            /* 2.在内存卡创建要在内存卡创建的文件 */
            /* 3.使用输入及输出流操作文件 */
            File file = this.creatSDFile(path + fname);
            Log.i("writeFile", file.getAbsolutePath());
            output = new FileOutputStream(file);
            // read returns up to 4096 bytes per call, and only the count actually read is written.
            byte[] buffer = new byte[4 * 1024];
            int i = 0;
            while ((i = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, i);
            }
            output.flush();
        } catch (Exception e) {
            PoolSdkLog.logException(e);
            throw e;
        } finally {
            try {
                output.close();
            } catch (Exception e) {
                PoolSdkLog.logException(e);
            }
        }
    }

    /**
     * Writes str under SDPATH without creating directories; failures are logged and never thrown,
     * unlike the three-argument overload.
     */
    public void write2SDFromString(String fname, String str) {
        FileWriter fileWriter = null;
        try {
            try {
                /* 2. 创建要存放的文件 */
                fileWriter = new FileWriter(SDPATH + fname);
                /* 3. 文件输入流，存放文本内容 */
                fileWriter.write(str);
                fileWriter.flush();
            } catch (Exception e) {
                PoolSdkLog.logException(e);
            }
        } catch (Exception e) {
            PoolSdkLog.logException(e);
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                    PoolSdkLog.logException(e);
                }
            }
        }
    }

    /**
     * Text is written with FileWriter's default charset, and every line is re-terminated with
     * "\n". A failed read or write is logged and thrown.
     */
    public void write2SDFromString(String path, String fname, InputStream inputStream) throws IOException {
        FileWriter fileWriter = null;
        try {
            try {
                /* 2. 创建要存放的文件 */
                creatSDDir(path);
                // Writes to SDPATH plus path plus fname, the same location downFile checks when it
                // derives the path.
                fileWriter = new FileWriter(SDPATH + path + fname);
                /* 3. 文件输入流，存放文本内容 */
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line = "";
                try {
                    // 写入字节序标记
                    int bom = 65279; // U+FEFF
                    fileWriter.write(bom);
                    while ((line = br.readLine()) != null) {
                        fileWriter.write(line + "\n");
                    }

                } catch (Exception e) {
                    PoolSdkLog.logException(e);
                    // Each nested catch logs before rethrowing, so one failure is logged up to
                    // three times before it reaches the caller.
                    throw e;
                }
                fileWriter.flush();
            } catch (Exception e) {
                PoolSdkLog.logException(e);
                throw e;
            }
        } catch (Exception e) {
            PoolSdkLog.logException(e);
            throw e;
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                    PoolSdkLog.logException(e);
                }
            }
        }
    }
}

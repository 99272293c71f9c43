/*
 * Exercises FileUtils against the GameServer started for this class. It covers downloading a
 * server reply into external storage, reading it back, fetching text by GET, writing and removing
 * files, and the -1 failure cases. Storage is marked mounted and the pool config is loaded first,
 * so that "serveraddress" resolves. Each request to the report URL raises the count the server
 * returns, so successive replies carry count 2 and then count 3.
 */
package com.sybevio.app.sdk.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /**
     * The server is started once for the whole class.
     */
    @BeforeClass
    public static void server() throws Exception {
        GameServer.start();
    }

    @Test
    public void downloadsReadsWritesAndRemovesFilesInStorage() throws Exception {
        // Marks external storage as mounted under Robolectric before any file call.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PoolSdkConfig.readPoolSdkConfigData(RuntimeEnvironment.getApplication());
        String url = PoolSdkConfig.getConfigByKey("serveraddress") + "report?kind=download&type=t";
        FileUtils files = new FileUtils();

        // 0 means the download succeeded.
        assertEquals(0, files.downFile(url));
        // The file is saved under a path that follows the URL's path without its query string.
        String saved = files.readSDFile("9133/pool/report");
        assertTrue(saved, saved.startsWith("{\"code\":0,\"count\":"));
        // This second request gets count 2, and the reply's line comes back with a trailing
        // newline.
        assertEquals("{\"code\":0,\"count\":2}\n", files.getStringFromUrl(url));
        // The two-argument form sends the query separately, and the third request answers with
        // count 3.
        assertTrue(files.getStringFromUrl(url, "kind=download&type=t").contains("\"count\":3"));

        files.write2SDFromString("note.txt", "saved text");
        assertEquals("saved text", files.readSDFile("note.txt"));
        files.removeSDFile("note.txt");
        assertFalse(files.isFileExist("note.txt"));
        // Reading a file that is absent gives null rather than throwing.
        assertEquals(null, files.readSDFile("note.txt"));

        // a path that leaves the download folder, and a page the server does not have, fail with -1
        assertEquals(-1, files.downFile(PoolSdkConfig.getConfigByKey("serveraddress") + "../../x"));
        assertEquals(-1, files.downFile(PoolSdkConfig.getConfigByKey("serveraddress") + "nosuchpage/x"));
        // The failed download leaves no partial file behind.
        assertFalse(files.isFileExist("9133/pool/nosuchpage/x"));

        // a file that can't be written (a folder stands in its place) fails with -1
        files.removeSDFile("9133/pool/report");
        // A directory now holds the file's name, so the download cannot write there.
        files.creatSDDir("9133/pool/report");
        assertEquals(-1, files.downFile(url));

        // a json file whose name holds ".js" is saved byte for byte
        String json = PoolSdkConfig.getConfigByKey("serveraddress").replace("/pool/", "/sim/file/") + "areas.json?size=20";
        assertEquals(0, files.downFile(json));
        // The 20 bytes are "areas.json" (10), a newline (1) and "areas.jso" (9), kept exactly as
        // sent.
        assertEquals("areas.json\nareas.jso", files.readSDFile("9133/sim/file/areas.json"));
    }
}

/*
 * Checks how UploadTask treats files in SdkConfig.sessionDir while the LoopbackServer answers 200.
 * A single session file is left in place. Two session files are merged, reported and deleted, and
 * a file not named like a session is kept.
 */
package com.veltevio.sdkf.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privino.gongchengzhan.LoopbackServer;
import com.veltevio.sdkf.core.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {

    @Test
    public void leftoverSessionFilesAreMergedAndReported() throws Exception {
        try (LoopbackServer server = new LoopbackServer(200, "ok")) {
            SdkConfig.serverUrl = server.url("/stats");
            File dir = new File(SdkConfig.sessionDir);
            dir.mkdirs();
            // The expected merged count of 7 below equals 3 + 4, the trailing numbers in the two
            // session file names.
            File first = new File(dir, "session-a1-3");
            assertTrue(first.createNewFile());
            new UploadTask(RuntimeEnvironment.getApplication()).run();
            assertTrue("a single file is left", first.exists());

            File second = new File(dir, "session-b2-4");
            File other = new File(dir, "notes.txt");
            assertTrue(second.createNewFile() && other.createNewFile());
            new UploadTask(RuntimeEnvironment.getApplication()).run();
            assertFalse(first.exists() || second.exists());
            assertTrue(other.exists());
            assertEquals(7, SdkConfig.mergedSessionCount);
            // The report is expected to carry merged_count 7 as the last object, right before the
            // batch's closing ']'.
            assertNotNull(server.take("{\"merged_count\":7}]#"));
        }
    }
}

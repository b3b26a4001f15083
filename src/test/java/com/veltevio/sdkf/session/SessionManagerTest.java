/*
 * Runs one session lifecycle under Robolectric against a LoopbackServer whose address goes into
 * the static SdkConfig.serverUrl. It expects a relaunch record stored at startup, then a resume
 * record after MainActivity is paused and resumed past the idle gap, then one batched upload by
 * SyncTask. The steps must run in this order, because each count assumes the records that earlier
 * steps left in the store.
 */
package com.veltevio.sdkf.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.privino.gongchengzhan.LoopbackServer;
import com.privino.gongchengzhan.MainActivity;
import com.veltevio.sdkf.core.CommonParams;
import com.veltevio.sdkf.core.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void sessionsAreStoredThenUploadedAsOneBatchAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SessionStore store = new SessionStore();
        try (LoopbackServer server = new LoopbackServer(500, "down")) {
            SdkConfig.serverUrl = server.url("/stats");
            // One LAUNCH_RELAUNCH record is expected to exist before any activity is built.
            List<?> sessions = store.loadUnsentSessions(app);
            assertEquals(1, sessions.size());
            assertEquals(SessionManager.LAUNCH_RELAUNCH, ((SessionRecord) sessions.get(0)).getSessionType());

            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals("1", CommonParams.getInstance().getAll().get("foreground"));
            main.pause();
            assertEquals("2", CommonParams.getInstance().getAll().get("foreground"));
            // Moving pauseTime 31000 ms into the past makes the pause look 31 seconds long without
            // sleeping. After the resume, a second record of type LAUNCH_RESUME is expected.
            SessionManager.getInstance().pauseTime -= 31000;
            main.resume();
            sessions = store.loadUnsentSessions(app);
            assertEquals(2, sessions.size());
            assertEquals(SessionManager.LAUNCH_RESUME, ((SessionRecord) sessions.get(1)).getSessionType());

            new SyncTask(app).run();
            assertEquals("kept while the server fails", 2, store.countUnsent(app));
            // The captured text is the path, a space and then the body. The body is the API tag, a
            // JSON array of session objects that includes launch_type 2, and a trailer ending in
            // '}#'.
            String batch = server.take("");
            assertTrue(batch, batch.startsWith("/stats #{\"api_version\":2}#[{\"")
                    && batch.contains("\"launch_type\":2") && batch.endsWith("}#"));

            // With the server now answering 200, a second run is expected to remove every record
            // it sent.
            server.status = 200;
            new SyncTask(app).run();
            assertEquals(0, store.countUnsent(app));
        }
    }
}

package testsupport;

import org.junit.rules.ExternalResource;

import stub.server.StubServer;

/** Runs the stub server, seeded afresh, around each test, on the port the app's base_url names. */
public class StubServerRule extends ExternalResource {
    public StubServer server;
    private CannedServer canned;

    @Override
    protected void before() throws Throwable {
        // Another run on this machine may hold the port for a while: wait for it.
        for (int tries = 0; ; tries++) {
            try {
                server = StubServer.start(8080);
                return;
            } catch (java.net.BindException busy) {
                if (tries == 600) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Stops the stub server: until the test ends, every request gets this one reply, for the error paths the stub does not take. */
    public void answerEveryRequestWith(int status, String json) throws java.io.IOException {
        server.stop();
        canned = new CannedServer(status, json);
    }

    @Override
    protected void after() {
        if (canned != null) {
            canned.close();
        } else {
            server.stop();
        }
    }
}

package testsupport;

import org.junit.rules.ExternalResource;

import stub.server.StubServer;

/** Runs the stub server, seeded afresh, around each test, on the port the app's base_url names. */
public class StubServerRule extends ExternalResource {
    public StubServer server;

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

    @Override
    protected void after() {
        server.stop();
    }
}

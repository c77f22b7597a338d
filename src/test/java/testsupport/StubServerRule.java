package testsupport;

import org.junit.rules.ExternalResource;

import stub.server.StubServer;

/** Runs the stub server, seeded afresh, around each test, on the port the app's base_url names. */
public class StubServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(8080);
    }

    @Override
    protected void after() {
        server.stop();
    }
}

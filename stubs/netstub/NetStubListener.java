/*
 * Starts and stops the stand-in for the app's outside HTTP(S) hosts (NetStub, see NetStub.java) around a
 * test run: Surefire loads it as a JUnit listener; the start command calls start() and stop().
 * NetStub runs as its own process (java -cp <dir of netstub/NetStub.class> netstub.NetStub <data> <keystore>)
 * with the same java binary, and exits with this JVM. If 127.0.0.1:80 is already served by a NetStub
 * (another JVM's), that one is used.
 * System properties: netstub.data (default target/netstub-data), netstub.keystore (default
 * target/netstub/netstub.p12). NetStub's log: target/netstub/netstub.log.
 */
package netstub;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class NetStubListener extends RunListener {

    private static Process process;
    private static Thread hook;

    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    @Override
    public void testRunFinished(Result result) {
        stop();
    }

    public static synchronized void start() throws Exception {
        if (process != null) {
            return;
        }
        File data = new File(System.getProperty("netstub.data", "target/netstub-data")).getAbsoluteFile();
        File keystore = new File(System.getProperty("netstub.keystore", "target/netstub/netstub.p12")).getAbsoluteFile();
        data.mkdirs();
        if (accepts(80)) {
            String served = servedData();
            if (served == null) {
                throw new IllegalStateException("127.0.0.1:80 is served by something other than netstub");
            }
            if (!served.equals(data.toString())) {
                System.err.println("netstub: reusing the running netstub, whose data folder is " + served + ", not " + data);
            }
            return;
        }
        String java = ProcessHandle.current().info().command().orElse("java");
        String classes = new File(NetStub.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        File log = new File("target/netstub/netstub.log").getAbsoluteFile();
        log.getParentFile().mkdirs();
        Process p = new ProcessBuilder(java, "-Dnetstub.parent=" + ProcessHandle.current().pid(), "-cp", classes,
                "netstub.NetStub", data.getPath(), keystore.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
        process = p;
        hook = new Thread(NetStubListener::stop);
        Runtime.getRuntime().addShutdownHook(hook);
        long end = System.currentTimeMillis() + 30_000;
        while (!(accepts(443) && accepts(80))) {
            if (System.currentTimeMillis() > end || (!p.isAlive() && !accepts(80))) {
                stop();
                throw new IllegalStateException("netstub did not start; see " + log);
            }
            Thread.sleep(100);
        }
    }

    public static synchronized void stop() {
        if (process == null) {
            return;
        }
        process.destroy();
        try {
            if (!process.waitFor(5, java.util.concurrent.TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
        } catch (InterruptedException e) {
            process.destroyForcibly();
        }
        process = null;
        if (hook != null && Thread.currentThread() != hook) {
            Runtime.getRuntime().removeShutdownHook(hook);
        }
        hook = null;
    }

    private static boolean accepts(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The data folder of the NetStub on 127.0.0.1:80, or null if what answers there is not a NetStub. */
    private static String servedData() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            c.getResponseCode();
            String data = "netstub".equals(c.getHeaderField("Server")) ? c.getHeaderField("X-Netstub-Data") : null;
            c.disconnect();
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}

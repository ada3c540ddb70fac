// Stand-in for the servers the app reads from (theme assets, IPTV index): serves files shipped in stubs/.
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * GET /<path> answers the file root/<path> (stubs/standin/files by default): /themes/... and
 * /iptv/... . java standin.server.FileServer [root] [host:port] (default 127.0.0.1:8088).
 */
public class FileServer {
    public static final String DEFAULT_ROOT = "stubs/standin/files";
    public static final String DEFAULT_ADDRESS = "127.0.0.1:8088";
    private final HttpServer server;

    private FileServer(HttpServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : DEFAULT_ROOT, args.length > 1 ? args[1] : DEFAULT_ADDRESS);
        System.out.println("file server running; Ctrl-C stops it");
        Thread.currentThread().join();
    }

    public static FileServer start(String root, String address) throws Exception {
        File base = new File(root).getCanonicalFile();
        int colon = address.lastIndexOf(':');
        HttpServer s = HttpServer.create(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), 0);
        s.setExecutor(Executors.newCachedThreadPool());
        s.createContext("/", ex -> {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8.name());
            File f = new File(base, path).getCanonicalFile();
            boolean ok = f.isFile() && f.getPath().startsWith(base.getPath() + File.separator);
            byte[] body = ok ? Files.readAllBytes(f.toPath()) : new byte[0];
            log(ex.getRequestMethod() + " " + path + " -> " + (ok ? "200 " + body.length + " bytes" : "404"));
            ex.getResponseHeaders().set("Content-Type", ok ? type(f.getName()) : "text/plain");
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(ok ? 200 : 404, head ? -1 : ok ? body.length : -1);
            try (OutputStream out = ex.getResponseBody()) {
                if (!head) out.write(body);
            }
        });
        s.start();
        return new FileServer(s);
    }

    public void stop() {
        server.stop(0);
    }

    static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (n.endsWith(".m3u")) return "audio/x-mpegurl";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".ts")) return "video/mp2t";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    private static void log(String line) {
        System.out.println("[files] " + line);
    }
}

/*
 * Stand-in for the three remote servers the reader plug-in talks to: the content server (pre-read
 * zip, head, public resources, chapter files, catalog XML, pack and batch lists, whole book), the
 * billing server (fee template, purchased-pack info) and the licence server (DRM tokens, time
 * stamp). It serves one folder of book data (stubs/data/<bookId>/: book.properties, <bookId>.zyepub,
 * pubres/public-0.zyres, chap/c-<n>.zycp) on 127.0.0.1 and answers on the path of each URL the code
 * uses, whatever host the URL names (the setting reader.server points the host network stand-in
 * here). Every answer is computed from the folder and the request; URLs it hands out point at
 * itself. Billing answers unpaid unless a test calls setPaid(true); the licence server always
 * refuses.
 * Run: java -cp <classes> com.torbedor.stub.server.ReaderServer [dataDir [port]]
 */
package com.torbedor.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ReaderServer {

    /** Chapters per batch list answer. */
    private static final int BATCH_SIZE = 2;

    private static volatile boolean sPaid;

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final File mDataDir;
    private final String mBaseUrl;

    /** Only test code calls this: true makes every chapter bought. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static ReaderServer start(File dataDir) throws IOException {
        return start(dataDir, 0);
    }

    /** Port 0 takes a free ephemeral port. */
    public static ReaderServer start(File dataDir, int port) throws IOException {
        return new ReaderServer(dataDir, port);
    }

    private ReaderServer(File dataDir, int port) throws IOException {
        mDataDir = dataDir;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ReaderServer");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** http://127.0.0.1:<port> */
    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        ReaderServer server = start(dir, port);
        System.out.println("ReaderServer " + server.getBaseUrl() + " serving " + dir.getAbsolutePath());
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.contains("/drm/")) {
                // Licence server: no token and no time stamp for anyone.
                send(ex, 403, "application/json", json(error(403, "licence refused: " + name)));
                return;
            }
            Book book = book(p);
            if (book == null) {
                send(ex, 404, "application/json", json(error(404, "no such book")));
            } else if (path.endsWith("/trade/billing/template/single_book")) {
                fee(ex, book, p);
            } else if (path.endsWith("/trade/billing/order")) {
                int cp = num(p, "cp", 0);
                send(ex, 200, "text/html", ("<html><body>" + book.name + " " + book.title(cp) + "："
                        + book.price + " (unpaid)</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (name.equals("api.php") && "getChapterListVersion".equals(p.get("Act"))) {
                send(ex, 200, "text/xml", catalog(book));
            } else if (name.equals("api.php") && "batchDownloadChapteres".equals(p.get("Act"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bookId", book.id);
                m.put("fileName", book.id + ".zyepub");
                m.put("maxChapId", book.lastAllowed());
                m.put("downUrl", mBaseUrl + "/download/open/download/pack?bid=" + book.id);
                m.put("type", 0);
                send(ex, 200, "application/json", json(m));
            } else if (path.startsWith("/download/open/download/")) {
                content(ex, book, name, p);
            } else {
                send(ex, 404, "application/json", json(error(404, "unknown path " + path)));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json", json(error(500, String.valueOf(e))));
        }
    }

    private void content(HttpExchange ex, Book book, String name, Map<String, String> p) throws IOException {
        switch (name) {
            case "book_pre_url":
                send(ex, 200, "application/zip", zip(book, false));
                return;
            case "book":
                send(ex, 200, "application/zip", zip(book, true));
                return;
            case "head":
                send(ex, 200, "application/octet-stream", Files.readAllBytes(book.head()));
                return;
            case "book_pub_url":
                send(ex, 200, "application/octet-stream", Files.readAllBytes(book.pubRes()));
                return;
            case "chapter": {
                int c = num(p, "chapter_id", 0);
                if (book.chapFile(c) == null) {
                    send(ex, 404, "application/json", json(error(404, "no chapter " + c)));
                } else if (!book.allowed(c)) {
                    send(ex, 403, "application/json", json(error(403, "chapter " + c + " not paid")));
                } else {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(book.chapFile(c).toPath()));
                }
                return;
            }
            case "pack": {
                // One URL, two answers. With bookId (DownNodePackage.getPackDownUrl) it is the pack
                // in DownPackTask's format: records of (int id, int length, bytes), big-endian; id 0
                // the head, id n chapter n, for the allowed chapters of startChapID..endChapID.
                // Without it, it is the EPUB batch list: the allowed chapters among the next
                // BATCH_SIZE from startChapID (up to endChapID when given). Chapter ids are one-based.
                int start = Math.max(1, num(p, "startChapID", 1));
                int end = Math.min(book.count, num(p, "endChapID", book.count));
                if (p.containsKey("bookId")) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(bos);
                    byte[] head = Files.readAllBytes(book.head());
                    out.writeInt(0);
                    out.writeInt(head.length);
                    out.write(head);
                    for (int c = start; c <= end; c++) {
                        if (book.allowed(c)) {
                            byte[] data = Files.readAllBytes(book.chapFile(c).toPath());
                            out.writeInt(c);
                            out.writeInt(data.length);
                            out.write(data);
                        }
                    }
                    send(ex, 200, "application/octet-stream", bos.toByteArray());
                    return;
                }
                int last = Math.min(end, start + BATCH_SIZE - 1);
                List<Object> list = new ArrayList<>();
                for (int c = start; c <= last; c++) {
                    if (book.allowed(c)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("chapterId", c);
                        item.put("url", chapterUrl(book, c));
                        list.add(item);
                    }
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("bookId", book.id);
                body.put("end", last >= end);
                body.put("downInfo", list);
                Map<String, Object> m = error(0, "ok");
                m.put("body", body);
                send(ex, 200, "application/json", json(m));
                return;
            }
            default:
                send(ex, 404, "application/json", json(error(404, "unknown download " + name)));
        }
    }

    // ------------------------------------------------------------------ billing

    private void fee(HttpExchange ex, Book book, Map<String, String> p) throws IOException {
        // cp is one-based; chapter_id (body) is the zero-based index.
        int cp = p.containsKey("cp") ? num(p, "cp", 0) : num(p, "chapter_id", -1) + 1;
        if (book.chapFile(cp) == null) {
            send(ex, 404, "application/json", json(error(404, "no chapter " + cp)));
            return;
        }
        boolean allowed = book.allowed(cp);
        Map<String, Object> charging = new LinkedHashMap<>();
        charging.put("FeeType", 1);
        charging.put("price", book.free(cp) ? 0 : book.price);
        charging.put("order_url", mBaseUrl + "/trade/billing/order?bid=" + book.id + "&cp=" + cp);
        charging.put("is_vip_usr", "0");
        charging.put("is_vip_book", "0");
        charging.put("is_buy", sPaid ? "1" : "0");
        charging.put("is_can_buy", "0");
        charging.put("virtual_money_amount", "0");
        charging.put("voucher_amount", "0");
        charging.put("chapter_begin", book.firstPaid());
        charging.put("book_status", 0);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("chapter_id", cp);
        info.put("fee_unit", 1);
        info.put("type", 24);
        info.put("file_id", book.id);
        info.put("file_name", book.id + ".zyepub");
        info.put("book_name", book.name);
        info.put("FileSize", allowed ? book.chapFile(cp).length() : 0);
        info.put("DownloadUrl", allowed ? chapterUrl(book, cp) : "");
        info.put("Version", book.version);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Action", allowed ? "download" : "order");
        m.put("charging", charging);
        m.put("download_info", info);
        send(ex, 200, "application/json", json(m));
    }

    private String chapterUrl(Book book, int c) {
        return mBaseUrl + "/download/open/download/chapter?book_id=" + book.id + "&chapter_id=" + c;
    }

    // ------------------------------------------------------------------ content builders

    /** The element names are the ones module.down.EpubBookCatalog reads; ids are one-based. */
    private static byte[] catalog(Book book) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<catalog>\n");
        sb.append("<vs>").append(book.version).append("</vs><pvs>0</pvs><totalRecord>")
                .append(book.count).append("</totalRecord><bs>").append(book.complete).append("</bs>\n");
        for (int c = 1; c <= book.count; c++) {
            File f = book.chapFile(c);
            int words = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                    .replaceAll("(?s)<head>.*</head>|<[^>]*>", "").replaceAll("\\s", "").length();
            sb.append("<cp><id>").append(c).append("</id><cv>").append(book.version)
                    .append("</cv><lev>1</lev><cn>").append(xml(book.title(c))).append("</cn><wc>")
                    .append(words).append("</wc><cs>0</cs><cdu>").append(f.getName()).append("</cdu><csz>")
                    .append(f.length()).append("</csz><cwc>").append(words).append("</cwc></cp>\n");
        }
        return sb.append("</catalog>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The pre-read zip: <bid>.zyepub, <bid>.catalog, pubres/public-0.zyres; the whole book adds
     * c-<n>.zycp for each chapter the caller may have.
     */
    private static byte[] zip(Book book, boolean withChapters) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            put(zos, book.id + ".zyepub", Files.readAllBytes(book.head()));
            put(zos, book.id + ".catalog", catalog(book));
            put(zos, "pubres/public-0.zyres", Files.readAllBytes(book.pubRes()));
            for (int c = 1; withChapters && c <= book.count; c++) {
                if (book.allowed(c)) {
                    put(zos, book.chapFile(c).getName(), Files.readAllBytes(book.chapFile(c).toPath()));
                }
            }
        }
        return bos.toByteArray();
    }

    private static void put(ZipOutputStream zos, String name, byte[] data) throws IOException {
        zos.putNextEntry(new ZipEntry(name));
        zos.write(data);
        zos.closeEntry();
    }

    // ------------------------------------------------------------------ book data

    private Book book(Map<String, String> p) throws IOException {
        String id = p.containsKey("book_id") ? p.get("book_id") : p.containsKey("bid") ? p.get("bid") : p.get("bookId");
        if (id == null || !id.matches("\\d+")) {
            return null;
        }
        File dir = new File(mDataDir, id);
        File props = new File(dir, "book.properties");
        return props.isFile() ? new Book(Integer.parseInt(id), dir, props) : null;
    }

    private static final class Book {
        final int id;
        final File dir;
        final Properties props = new Properties();
        final String name;
        final String complete;
        final int version;
        final int price;
        final int count;

        Book(int id, File dir, File propsFile) throws IOException {
            this.id = id;
            this.dir = dir;
            try (InputStreamReader r = new InputStreamReader(new FileInputStream(propsFile), StandardCharsets.UTF_8)) {
                props.load(r);
            }
            name = props.getProperty("name", String.valueOf(id));
            complete = props.getProperty("complete", "N");
            version = Integer.parseInt(props.getProperty("catalogVersion", "1"));
            price = Integer.parseInt(props.getProperty("price", "0"));
            int n = 0;
            while (props.getProperty("chapter." + (n + 1)) != null) {
                n++;
            }
            count = n;
        }

        java.nio.file.Path head() {
            return new File(dir, id + ".zyepub").toPath();
        }

        java.nio.file.Path pubRes() {
            return new File(dir, "pubres/public-0.zyres").toPath();
        }

        /** Null for a chapter the book does not have. */
        File chapFile(int c) {
            return c >= 1 && c <= count ? new File(dir, "chap/c-" + c + ".zycp") : null;
        }

        boolean free(int c) {
            return props.getProperty("chapter." + c, "").startsWith("free ");
        }

        boolean allowed(int c) {
            return sPaid || free(c);
        }

        String title(int c) {
            String v = props.getProperty("chapter." + c, "");
            return v.substring(v.indexOf(' ') + 1);
        }

        /** One-based id of the first chapter marked paid; count + 1 when all are free. */
        int firstPaid() {
            int c = 1;
            while (c <= count && free(c)) {
                c++;
            }
            return c;
        }

        /** Highest one-based chapter id the caller may download (0 when none). */
        int lastAllowed() {
            int last = 0;
            for (int c = 1; c <= count; c++) {
                if (allowed(c)) {
                    last = c;
                }
            }
            return last;
        }
    }

    // ------------------------------------------------------------------ HTTP helpers

    /** Query parameters, then form parameters of the body (which win). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        parse(new String(body, StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        return v != null && v.matches("-?\\d+") ? Integer.parseInt(v) : def;
    }

    /** Honours "Range: bytes=N-" with 206, as a resumed download asks. */
    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (code == 200 && range != null && range.matches("bytes=\\d+-")) {
            from = Math.min(data.length, Integer.parseInt(range.substring(6, range.length() - 1)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            code = 206;
        }
        ex.getResponseHeaders().set("Content-Type", type.startsWith("application/o") || type.endsWith("zip") ? type : type + ";charset=utf-8");
        int len = data.length - from;
        ex.sendResponseHeaders(code, len == 0 ? -1 : len);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data, from, len);
        }
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static byte[] json(Map<String, Object> m) {
        StringBuilder sb = new StringBuilder();
        value(sb, m);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private static void value(StringBuilder sb, Object v) {
        if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                sb.append(sep);
                value(sb, e.getKey());
                sb.append(':');
                value(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object o : (List<Object>) v) {
                sb.append(sep);
                value(sb, o);
                sep = ",";
            }
            sb.append(']');
        } else if (v instanceof String) {
            sb.append('"').append(((String) v).replace("\\", "\\\\").replace("\"", "\\\"")
                    .replace("\n", "\\n")).append('"');
        } else {
            sb.append(v);
        }
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

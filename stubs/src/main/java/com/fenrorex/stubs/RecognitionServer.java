package com.fenrorex.stubs;

import com.fenrorex.universal.entity.iso.LanguageISO;
import com.fenrorex.universal.utils.ConfigUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the picture recognition web service that UploadPictureModel posts to: a small HTTP
 * server on 127.0.0.1. It takes the multipart upload (a "params" JSON part carrying the source
 * language id as "from", and a "file" part with the picture), hands the picture to Debian's
 * tesseract in the source language and answers in BaseReply form: code 8000 and a body with
 * multiples 1 and the recognised words with their boxes (none for a picture without text). An
 * upload it cannot read (no picture, or a language tesseract lacks) gets code ERROR_UNREADABLE.
 */
public class RecognitionServer {
    public static final String PATH = "/mono-biz-app/translation/imgTextTranslate.shtml";
    public static final int CODE_OK = 8000;
    public static final int ERROR_UNREADABLE = 8001;

    private static final Map<String, String> TESSERACT = new HashMap<>();

    static {
        TESSERACT.put("en", "eng");
        TESSERACT.put("es", "spa");
        TESSERACT.put("fr", "fra");
        TESSERACT.put("ca", "cat");
        TESSERACT.put("zh", "chi_sim");
    }

    private final HttpServer server;

    private RecognitionServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static RecognitionServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, RecognitionServer::handle);
        server.start();
        return new RecognitionServer(server);
    }

    /** The base URL to give UploadPictureModel, e.g. http://127.0.0.1:12345/webapi/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/webapi/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            reply = recognise(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        } catch (RuntimeException e) {
            reply = reply(ERROR_UNREADABLE, e.toString(), null);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject recognise(String contentType, byte[] body) throws IOException {
        Map<String, byte[]> parts = parts(contentType, body);
        byte[] params = parts.get("params");
        byte[] picture = parts.get("file");
        if (params == null || picture == null) return reply(ERROR_UNREADABLE, "params and file expected", null);

        JsonElement from = find(new JsonParser().parse(new String(params, StandardCharsets.UTF_8)), "from");
        LanguageISO iso = from == null ? null : ConfigUtils.INSTANCE.getTranslateISO(null, 0, from.getAsInt());
        String lang = iso == null ? null : TESSERACT.get(iso.getLanguage());
        if (lang == null) return reply(ERROR_UNREADABLE, "no recognition language", null);

        File file = File.createTempFile("recognition", ".img");
        try {
            Files.write(file.toPath(), picture);
            String tsv;
            try {
                tsv = Apertium.run(new String[]{"tesseract", file.getPath(), "stdout", "-l", lang, "tsv"}, "");
            } catch (IOException e) {
                return reply(ERROR_UNREADABLE, "tesseract cannot read the picture", null);
            }
            JsonArray words = words(tsv);
            JsonObject result = new JsonObject();
            result.addProperty("multiples", 1);
            result.add("words", words);
            return reply(CODE_OK, "success", result);
        } finally {
            file.delete();
        }
    }

    /** The words of tesseract's TSV (level 5 rows with text): left, top, width, height, conf, text. */
    private static JsonArray words(String tsv) {
        JsonArray words = new JsonArray();
        for (String line : tsv.split("\n")) {
            String[] c = line.split("\t");
            if (c.length < 12 || !"5".equals(c[0]) || c[11].trim().isEmpty()) continue;
            JsonObject box = new JsonObject();
            box.addProperty("x", Integer.parseInt(c[6]));
            box.addProperty("y", Integer.parseInt(c[7]));
            box.addProperty("width", Integer.parseInt(c[8]));
            box.addProperty("height", Integer.parseInt(c[9]));
            JsonObject word = new JsonObject();
            word.addProperty("text", c[11].trim());
            word.add("boundingBox", box);
            words.add(word);
        }
        return words;
    }

    private static JsonObject reply(int code, String msg, JsonObject body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (body != null) reply.add("body", body);
        return reply;
    }

    /** The first value named key anywhere in the JSON tree. */
    private static JsonElement find(JsonElement element, String key) {
        if (element == null || !element.isJsonObject()) return null;
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            if (e.getKey().equals(key)) return e.getValue();
            JsonElement inner = find(e.getValue(), key);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The parts of a multipart/form-data body by their form name. */
    private static Map<String, byte[]> parts(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so string indexes are byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headerStart = start + boundary.length() + 2;
            int headerEnd = text.indexOf("\r\n\r\n", headerStart);
            int next = text.indexOf("\r\n" + boundary, headerStart);
            if (headerEnd < 0 || next < 0 || headerEnd > next) break;
            String headers = text.substring(headerStart, headerEnd);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, headerEnd + 4, next - headerEnd - 4);
                parts.put(name, content.toByteArray());
            }
            start = next + 2;
        }
        return parts;
    }
}

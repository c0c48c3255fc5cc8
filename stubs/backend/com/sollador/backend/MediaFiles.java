// Part of the backend stand-in: serves the app's media and file addresses (BuildConfig.MEDIA_URL +
// "/data/content/<folder>/<id><ext>") from the plain sample files in stubs/backend/media (beside the
// seed), one file per kind, chosen by the path's extension. No token needed; other names answer 404.
package com.sollador.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MediaFiles {

    private static final Path DIR = BackendStore.findSeed(null).resolveSibling("media");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    /** extension -> {file, Content-Type} */
    private static final Map<String, String[]> BY_EXT = Map.ofEntries(
            Map.entry("pdf", new String[] {"sample.pdf", "application/pdf"}),
            Map.entry("png", new String[] {"sample.png", "image/png"}),
            Map.entry("jpg", new String[] {"sample.png", "image/png"}),
            Map.entry("jpeg", new String[] {"sample.png", "image/png"}),
            Map.entry("wav", new String[] {"sample.wav", "audio/wav"}),
            Map.entry("mp3", new String[] {"sample.wav", "audio/wav"}),
            Map.entry("mp4", new String[] {"sample.wav", "audio/wav"}),
            Map.entry("txt", new String[] {"sample.txt", "text/plain; charset=utf-8"}),
            Map.entry("doc", new String[] {"sample.txt", "text/plain; charset=utf-8"}),
            Map.entry("ppt", new String[] {"sample.txt", "text/plain; charset=utf-8"}),
            Map.entry("xls", new String[] {"sample.txt", "text/plain; charset=utf-8"}),
            Map.entry("csv", new String[] {"sample.txt", "text/plain; charset=utf-8"}),
            Map.entry("docx", new String[] {"sample.docx", DOCX}),
            Map.entry("xlsx", new String[] {"sample.docx", DOCX}),
            Map.entry("pptx", new String[] {"sample.docx", DOCX}));

    private MediaFiles() {
    }

    /** Answers GET or HEAD of a path under /data/content/ (true); any other path is left alone (false). */
    static boolean serve(HttpExchange ex, String method, String path) throws IOException {
        if (!path.startsWith("/data/content/")) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        String[] file = dot > path.lastIndexOf('/') ? BY_EXT.get(path.substring(dot + 1).toLowerCase(Locale.ROOT)) : null;
        if (file == null || !(method.equals("GET") || method.equals("HEAD"))) {
            ex.sendResponseHeaders(file == null ? 404 : 405, -1);
            ex.close();
            return true;
        }
        byte[] bytes = Files.readAllBytes(DIR.resolve(file[0]));
        int from = 0;
        int to = bytes.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches()) {
            from = Integer.parseInt(m.group(1));
            to = m.group(2).isEmpty() ? to : Math.min(to, Integer.parseInt(m.group(2)));
            status = from > to ? 416 : 206;
            ex.getResponseHeaders().set("Content-Range", status == 416 ? "bytes */" + bytes.length
                    : "bytes " + from + "-" + to + "/" + bytes.length);
        }
        ex.getResponseHeaders().set("Content-Type", file[1]);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = status == 416 ? 0 : to - from + 1;
        if (method.equals("HEAD") || length == 0) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes, from, length);
            }
        }
        ex.close();
        return true;
    }
}

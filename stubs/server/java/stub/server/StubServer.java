package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A small working replacement for the app's backend, for tests and local runs. It serves every
 * endpoint of app.network.ApiService on localhost: each call is a POST of the envelope
 * {"method": "GET"|"POST"|"PATCH"|"DELETE", "data": {...}} and is answered with
 * {"rc": "0000", "rc_message": ..., "data": ...} or an error rc with a message. State lives in memory,
 * seeded fresh from seed.json on every start; stored images are served over GET /images/NAME.
 *
 * Result codes: 0000 ok, 0081 the village has no such information, 1001 resident profile not
 * complete, 1002 wrong e-mail or password, 1003 e-mail already registered, 1004 account not found,
 * 1005 village not found, 1006 no village membership to change, 2001 letter request or document not
 * found, 2002 letter request cannot take that status, 9001 invalid request.
 *
 * Use: {@code StubServer server = StubServer.start(8080); ... server.stop();} or run main (port as
 * the first argument, 8080 by default).
 */
public final class StubServer {

    private interface Endpoint {
        JsonObject handle(String method, JsonObject data);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final JsonObject db;
    private int nextId;
    private String base;

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("stub server on http://localhost:" + port + "/");
    }

    private StubServer(int port) throws IOException {
        db = new JsonParser().parse(readSeed()).getAsJsonObject();
        nextId = db.get("next_id").getAsInt();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("images").entrySet()) {
            images.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** Acts as the village: accepts ("1") or refuses ("0") the account's pending membership. */
    public synchronized void decideMembership(String userWargaId, boolean accepted) {
        JsonObject user = find("accounts", "user_warga_id", userWargaId);
        user.addProperty("status", accepted ? "1" : "0");
        if (!accepted) user.add("desa_id", null);
    }

    /** A copy of the stored account with this e-mail (with its token and login state), or null. */
    public synchronized JsonObject account(String email) {
        JsonObject user = findEmail(email);
        return user == null ? null : user.deepCopy();
    }

    private static String readSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) return new String(Files.readAllBytes(Paths.get("stubs/server/data/seed.json")), StandardCharsets.UTF_8);
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- HTTP ----

    private synchronized void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (ex.getRequestMethod().equals("GET") && path.startsWith("images/")) {
                byte[] image = images.get(path.substring(7));
                if (image == null) send(ex, 404, "image/png", new byte[0]);
                else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, "application/json", GSON.toJson(error("9001", "Alamat tidak dikenal: " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            try {
                JsonObject body = new JsonParser().parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonElement data = body.get("data");
                reply = endpoint.handle(str(body, "method"), data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
            } catch (RuntimeException e) {
                reply = error("9001", "Permintaan tidak valid");
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- endpoints ----

    private void routes() {
        endpoints.put("api/berita", (m, d) -> page(m, d, "news"));
        endpoints.put("api/pengetahuan", (m, d) -> page(m, d, "knowledge"));
        endpoints.put("api/account-desa", this::membership);
        endpoints.put("api/desa/maps", (m, d) -> villageInfo(d, "maps_url"));
        endpoints.put("api/desa/whatsapp", (m, d) -> villageInfo(d, "whatsapp_number"));
        endpoints.put("api/desa/about", (m, d) -> villageInfo(d, "tentang_desa"));
        endpoints.put("api/desa/list", this::villages);
        endpoints.put("api/desa/register", this::proposeVillage);
        endpoints.put("api/desa/officials", this::officials);
        endpoints.put("api/kebijakan", (m, d) -> ok("Berhasil", db.get("policy")));
        endpoints.put("api/bantuan", (m, d) -> ok("Berhasil", db.get("help")));
        endpoints.put("api/login", this::login);
        endpoints.put("api/account", this::account);
        endpoints.put("api/logout", this::logout);
        endpoints.put("api/profile", this::profile);
        endpoints.put("api/verifikasi", this::completeProfile);
        endpoints.put("api/token", this::token);
        endpoints.put("api/region", this::regions);
        endpoints.put("api/layanan", this::services);
        endpoints.put("api/pengajuan", this::letterRequest);
        endpoints.put("api/riwayat", this::history);
        endpoints.put("api/riwayat/detail", this::historyItem);
        endpoints.put("api/dokumen", this::documents);
        endpoints.put("api/dokumen/jenis", (m, d) -> ok("Berhasil", db.get("document_types")));
        endpoints.put("api/inbox", this::inbox);
        endpoints.put("api/photo", this::photo);
    }

    /** News or knowledge: all ("00000") or one village's, newest first, by LIMIT and OFFSET. */
    private JsonObject page(String method, JsonObject d, String table) {
        String desaId = str(d, "desa_id");
        boolean all = desaId == null || desaId.equals("00000");
        JsonArray items = new JsonArray();
        for (JsonObject item : sorted(table, "created_at", i -> all || desaId.equals(str(i, "desa_id")))) {
            JsonObject copy = item.deepCopy();
            JsonObject village = find("villages", "desa_id", str(item, "desa_id"));
            copy.addProperty("desa_name", village != null ? str(village, "nama_desa") : str(db, "app_name"));
            copy.addProperty("link_images", link(str(item, "link_images")));
            items.add(copy);
        }
        return ok("Berhasil", paged(items, d));
    }

    /** The account's village membership: GET status, POST join ("3"), PATCH cancel or leave. */
    private JsonObject membership(String method, JsonObject d) {
        JsonObject user = find("accounts", "user_warga_id", str(d, "user_warga_id"));
        if (user == null) return error("1004", "Akun tidak ditemukan");
        switch (method) {
            case "GET":
                return ok("Berhasil", publicUser(user));
            case "POST":
                if (find("villages", "desa_id", str(d, "desa_id")) == null) return error("1005", "Desa tidak ditemukan");
                user.addProperty("desa_id", str(d, "desa_id"));
                user.addProperty("status", "3");
                return ok("Permohonan bergabung telah dikirim, menunggu persetujuan desa", publicUser(user));
            case "PATCH":
                String status = str(user, "status");
                if (!"3".equals(status) && !"1".equals(status)) return error("1006", "Anda belum terdaftar di desa manapun");
                user.addProperty("status", "0");
                user.add("desa_id", null);
                return ok("3".equals(status) ? "Permohonan bergabung dibatalkan" : "Anda telah keluar dari desa", publicUser(user));
            default:
                return unknownMethod();
        }
    }

    private JsonObject villageInfo(JsonObject d, String key) {
        JsonObject village = find("villages", "desa_id", str(d, "desa_id"));
        if (village == null) return error("1005", "Desa tidak ditemukan");
        String value = str(village, key);
        if (value == null || value.isEmpty()) return error("0081", "Data desa belum tersedia");
        JsonObject data = new JsonObject();
        data.addProperty("subject", str(village, "nama_desa"));
        data.addProperty(key, value);
        return ok("Berhasil", data);
    }

    private JsonObject villages(String method, JsonObject d) {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("villages")) {
            JsonObject v = e.getAsJsonObject(), item = new JsonObject();
            for (String key : new String[]{"desa_id", "nama_desa", "provinsi"}) item.addProperty(key, str(v, key));
            list.add(item);
        }
        return ok("Berhasil", paged(list, d));
    }

    private JsonObject proposeVillage(String method, JsonObject d) {
        if (!"POST".equals(method)) return unknownMethod();
        if (blank(str(d, "desa_name"))) return error("9001", "Nama desa wajib diisi");
        db.getAsJsonArray("proposals").add(d);
        return ok("Pendaftaran desa telah dikirim, kami akan menghubungi desa Anda", null);
    }

    private JsonObject officials(String method, JsonObject d) {
        JsonObject village = find("villages", "desa_id", str(d, "desa_id"));
        if (village == null) return error("1005", "Desa tidak ditemukan");
        JsonArray list = new JsonArray();
        for (JsonElement e : village.getAsJsonArray("officials")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("content_images", link(str(o, "content_images")));
            list.add(o);
        }
        return ok("Berhasil", list);
    }

    /** E-mail login checks the hash the app sends; Google login ("1") signs the e-mail up if new. */
    private JsonObject login(String method, JsonObject d) {
        String email = str(d, "email");
        if (blank(email)) return error("9001", "Email wajib diisi");
        JsonObject user = findEmail(email);
        boolean google = "1".equals(str(d, "status_login"));
        if (user == null && google) {
            user = newAccount(email, null);
            user.addProperty("photo", str(d, "photo"));
        }
        if (user == null || (!google && !str(d, "password", "").equals(str(user, "password")))) {
            return error("1002", "Email atau password salah");
        }
        user.addProperty("device_id", str(d, "device_id"));
        user.addProperty("status_login", str(d, "status_login"));
        if (!user.get("profile_complete").getAsBoolean()) return reply("1001", "Silahkan lengkapi profil Anda", publicUser(user));
        user.addProperty("logged_in", true);
        return ok("Login berhasil", publicUser(user));
    }

    /** GET registers an e-mail with its password hash; PATCH checks the old hash and sets a new one (p is the e-mail). */
    private JsonObject account(String method, JsonObject d) {
        if ("GET".equals(method)) {
            if (blank(str(d, "email")) || blank(str(d, "password"))) return error("9001", "Email dan password wajib diisi");
            if (findEmail(str(d, "email")) != null) return error("1003", "Email sudah terdaftar");
            JsonObject user = newAccount(str(d, "email"), str(d, "password"));
            user.addProperty("device_info", str(d, "device_info"));
            return ok("Pendaftaran berhasil, silahkan cek email Anda untuk verifikasi", publicUser(user));
        }
        if ("PATCH".equals(method)) {
            JsonObject user = findEmail(str(d, "p", ""));
            if (user == null) return error("1004", "Akun tidak ditemukan");
            if (!str(d, "password", "").equals(str(user, "password"))) return error("1002", "Password lama salah");
            if (blank(str(d, "dp"))) return error("9001", "Password baru wajib diisi");
            user.addProperty("password", str(d, "dp"));
            return ok("Password berhasil diubah", null);
        }
        return unknownMethod();
    }

    private JsonObject logout(String method, JsonObject d) {
        JsonObject user = findEmail(str(d, "email", ""));
        if (user == null) return error("1004", "Akun tidak ditemukan");
        user.addProperty("logged_in", false);
        user.add("token", null);
        return ok("Logout berhasil", null);
    }

    /** PATCH of the personal data. */
    private JsonObject profile(String method, JsonObject d) {
        JsonObject user = find("accounts", "user_warga_id", str(d, "user_warga_id"));
        if (user == null) return error("1004", "Akun tidak ditemukan");
        for (String key : new String[]{"nama", "jenis_kelamin", "no_hp", "nik", "tanggal_lahir", "provinsi", "kota", "kecamatan", "kelurahan", "alamat", "alamat2"}) {
            if (str(d, key) != null) user.addProperty(key, key.equals("no_hp") ? phone(str(d, key)) : str(d, key));
        }
        return ok("Data berhasil diubah", publicUser(user));
    }

    /** The resident profile of a new account (POST); afterwards login answers "0000". */
    private JsonObject completeProfile(String method, JsonObject d) {
        JsonObject user = findEmail(str(d, "email", ""));
        if (user == null) return error("1004", "Akun tidak ditemukan");
        String[][] keys = {{"display_name", "nama"}, {"gender", "jenis_kelamin"}, {"phone_number", "no_hp"}, {"ktp", "nik"},
                {"date_of_birth", "tanggal_lahir"}, {"provinsi", "provinsi"}, {"kota_kabupaten", "kota"}, {"kecamatan", "kecamatan"},
                {"kelurahan_desa", "kelurahan"}, {"account_address", "alamat"}, {"account_address_home", "alamat2"}, {"device", "device_info"}};
        for (String[] k : keys) user.addProperty(k[1], k[1].equals("no_hp") ? phone(str(d, k[0])) : str(d, k[0]));
        if (!blank(str(d, "pass"))) user.addProperty("password", str(d, "pass"));
        user.addProperty("profile_complete", true);
        JsonObject ref = new JsonObject();
        ref.addProperty("account_id", str(user, "user_warga_id"));
        return ok("Pendaftaran berhasil", ref);
    }

    private JsonObject token(String method, JsonObject d) {
        JsonObject user = find("accounts", "user_warga_id", str(d, "user_warga_id"));
        if (user == null) return error("1004", "Akun tidak ditemukan");
        user.addProperty("token", str(d, "token"));
        return ok("Token diperbarui", null);
    }

    /** Provinces, or the children of a parent given by its name or its id. */
    private JsonObject regions(String method, JsonObject d) {
        String type = str(d, "type", "");
        String parent = str(d, "parent");
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (!type.equals(str(r, "type"))) continue;
            if (!type.equals("PROVINSI")) {
                JsonObject up = find("regions", "id", str(r, "parent"));
                if (parent == null || up == null || !(parent.equals(str(up, "id")) || parent.equalsIgnoreCase(str(up, "name")))) continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", str(r, "id"));
            item.addProperty("name", str(r, "name"));
            list.add(item);
        }
        return ok("Berhasil", list);
    }

    private JsonObject services(String method, JsonObject d) {
        JsonObject village = find("villages", "desa_id", str(d, "desa_id"));
        if (village == null) return error("1005", "Desa tidak ditemukan");
        return ok("Berhasil", village.get("layanan"));
    }

    /** POST submits a letter request ("1"); PATCH cancels it ("9") or confirms its collection ("4"). */
    private JsonObject letterRequest(String method, JsonObject d) {
        if ("POST".equals(method)) {
            JsonObject village = find("villages", "desa_id", str(d, "desa_id"));
            if (village == null) return error("1005", "Desa tidak ditemukan");
            JsonObject service = null;
            for (JsonElement e : village.getAsJsonArray("layanan")) {
                if (e.getAsJsonObject().get("code").getAsString().equals(str(d, "layanan_surat_id"))) service = e.getAsJsonObject();
            }
            if (service == null) return error("9001", "Layanan surat tidak ditemukan");
            if (find("accounts", "user_warga_id", str(d, "user_warga_id")) == null) return error("1004", "Akun tidak ditemukan");
            JsonObject r = new JsonObject();
            String id = String.valueOf(nextId++);
            r.addProperty("pengajuan_id", id);
            r.addProperty("code", id);
            r.addProperty("user_warga_id", str(d, "user_warga_id"));
            r.addProperty("desa_id", str(d, "desa_id"));
            r.addProperty("jenis_pengajuan", str(service, "subject"));
            r.addProperty("status", "DIAJUKAN");
            r.addProperty("status_flag", "1");
            r.addProperty("tgl_pengajuan", now());
            db.getAsJsonArray("requests").add(r);
            return ok("Pengajuan " + str(service, "subject") + " berhasil dikirim", r);
        }
        if ("PATCH".equals(method)) {
            JsonObject r = find("requests", "pengajuan_id", str(d, "pengajuan_id"));
            if (r == null || (str(d, "user_warga_id") != null && !str(d, "user_warga_id").equals(str(r, "user_warga_id")))) {
                return error("2001", "Pengajuan tidak ditemukan");
            }
            int flag = Integer.parseInt(str(r, "status_flag"));
            String to = str(d, "status_flag", "");
            if (to.equals("9") && flag < 3) {
                r.addProperty("status", "DIBATALKAN");
                r.addProperty("tgl_failed", now());
                r.addProperty("comm_failed", str(d, "comment"));
            } else if (to.equals("4") && flag == 3) {
                r.addProperty("status", "DIAMBIL");
                r.addProperty("tgl_diambil", now());
                r.addProperty("comm_warga", str(d, "comment"));
                r.addProperty("comm_rating", str(d, "comment"));
                r.addProperty("rating", str(d, "rating"));
            } else {
                return error("2002", "Status pengajuan tidak dapat diubah");
            }
            r.addProperty("status_flag", to);
            return ok(to.equals("9") ? "Pengajuan dibatalkan" : "Terima kasih, surat telah diambil", r);
        }
        return unknownMethod();
    }

    private JsonObject history(String method, JsonObject d) {
        String user = str(d, "user_warga_id", "");
        JsonArray list = new JsonArray();
        for (JsonObject r : sorted("requests", "tgl_pengajuan", r -> user.equals(str(r, "user_warga_id")))) list.add(withVillage(r));
        return ok("Berhasil", paged(list, d));
    }

    private JsonObject historyItem(String method, JsonObject d) {
        JsonObject r = find("requests", "pengajuan_id", str(d, "pengajuan_id"));
        if (r == null || !str(r, "user_warga_id").equals(str(d, "user_warga_id"))) return error("2001", "Pengajuan tidak ditemukan");
        return ok("Berhasil", withVillage(r));
    }

    /**
     * GET lists a user's documents, POST uploads one, PATCH replaces one's image. The app reads all
     * three replies as a list of documents, so POST and PATCH answer without data.
     */
    private JsonObject documents(String method, JsonObject d) {
        switch (method) {
            case "GET":
                String user = str(d, "user_warga_id", "");
                JsonArray list = new JsonArray();
                for (JsonObject doc : sorted("documents", "created_at", x -> user.equals(str(x, "user_warga_id")))) list.add(doc);
                // a user with no documents yet gets no data, not an empty page
                return ok("Berhasil", list.size() == 0 ? null : paged(list, d));
            case "POST":
                if (find("accounts", "user_warga_id", str(d, "user_warga_id")) == null) return error("1004", "Akun tidak ditemukan");
                JsonObject type = find("document_types", "code", str(d, "list_dokumen_id"));
                if (type == null || blank(str(d, "images"))) return error("9001", "Jenis dokumen dan gambar wajib diisi");
                JsonObject doc = new JsonObject();
                doc.addProperty("code", String.valueOf(nextId++));
                doc.addProperty("user_warga_id", str(d, "user_warga_id"));
                doc.addProperty("jenis_dokumen", str(type, "subject"));
                doc.addProperty("images", str(d, "images"));
                doc.addProperty("created_at", now());
                db.getAsJsonArray("documents").add(doc);
                return ok("Dokumen berhasil disimpan", null);
            case "PATCH":
                JsonObject old = find("documents", "code", str(d, "dokumen_id"));
                if (old == null) return error("2001", "Dokumen tidak ditemukan");
                if (blank(str(d, "images"))) return error("9001", "Gambar wajib diisi");
                old.addProperty("images", str(d, "images"));
                return ok("Dokumen berhasil diubah", null);
            default:
                return unknownMethod();
        }
    }

    private JsonObject inbox(String method, JsonObject d) {
        String user = str(d, "user_warga_id", "");
        JsonArray list = new JsonArray();
        for (JsonObject m : sorted("inbox", "inbox_created_at", m -> user.equals(str(m, "user_warga_id")))) list.add(m);
        return ok("Berhasil", paged(list, d));
    }

    /** Stores the uploaded photo (POST or PATCH) and points the user's photo link at it. */
    private JsonObject photo(String method, JsonObject d) {
        JsonObject user = find("accounts", "user_warga_id", str(d, "user_warga_id"));
        if (user == null) return error("1004", "Akun tidak ditemukan");
        if (blank(str(d, "images"))) return error("9001", "Gambar wajib diisi");
        String name = "photo-" + str(user, "user_warga_id") + "-" + (nextId++) + "." + str(d, "images_type", "jpg");
        images.put(name, Base64.getMimeDecoder().decode(str(d, "images")));
        user.addProperty("photo", "/images/" + name);
        JsonObject data = new JsonObject();
        data.addProperty("images_link", link("/images/" + name));
        return ok("Foto berhasil disimpan", data);
    }

    // ---- helpers ----

    private JsonObject newAccount(String email, String passwordHash) {
        JsonObject user = new JsonObject();
        user.addProperty("user_warga_id", String.valueOf(nextId++));
        user.addProperty("email", email);
        user.addProperty("password", passwordHash);
        user.addProperty("status", "0");
        user.addProperty("profile_complete", false);
        db.getAsJsonArray("accounts").add(user);
        return user;
    }

    /** The user as the app sees it: no hash, p is the e-mail the app hashes a new password with. */
    private JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        for (String key : new String[]{"password", "token", "profile_complete", "logged_in"}) u.remove(key);
        u.addProperty("p", str(user, "email"));
        u.addProperty("photo", link(str(user, "photo")));
        u.addProperty("version_app", str(db, "version_app"));
        JsonObject village = find("villages", "desa_id", str(user, "desa_id"));
        u.addProperty("nama_desa", village != null ? str(village, "nama_desa") : null);
        u.addProperty("alamat_desa", village != null ? str(village, "alamat_desa") : null);
        u.addProperty("image_url", village != null ? link(str(village, "image_url")) : null);
        return u;
    }

    private JsonObject withVillage(JsonObject r) {
        JsonObject copy = r.deepCopy();
        JsonObject village = find("villages", "desa_id", str(r, "desa_id"));
        copy.addProperty("desa_name", village != null ? str(village, "nama_desa") : null);
        return copy;
    }

    private JsonObject findEmail(String email) {
        for (JsonElement e : db.getAsJsonArray("accounts")) {
            if (email.equalsIgnoreCase(str(e.getAsJsonObject(), "email"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The rows that match, newest first by the given date key ("yyyy-MM-dd HH:mm:ss.S" sorts as text). */
    private List<JsonObject> sorted(String table, String dateKey, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (filter.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, dateKey, "")).reversed());
        return rows;
    }

    private static JsonArray paged(JsonArray all, JsonObject d) {
        int offset = number(str(d, "OFFSET"), 0);
        int limit = number(str(d, "LIMIT"), all.size());
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < all.size() && i < offset + limit; i++) page.add(all.get(i));
        return page;
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Links stored as "/images/x" point at this server. */
    private String link(String s) {
        return s != null && s.startsWith("/") ? base + s.substring(1) : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date());
    }

    /** Phone numbers are stored in the international form the app reads: 0813... becomes 62813.... */
    private static String phone(String s) {
        return s != null && s.startsWith("0") ? "62" + s.substring(1) : s;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String str(JsonObject o, String key, String fallback) {
        String s = str(o, key);
        return s == null ? fallback : s;
    }

    private static JsonObject ok(String message, JsonElement data) {
        return reply("0000", message, data);
    }

    private static JsonObject error(String rc, String message) {
        return reply(rc, message, null);
    }

    private static JsonObject unknownMethod() {
        return error("9001", "Metode tidak dikenal");
    }

    private static JsonObject reply(String rc, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("rc", rc);
        o.addProperty("rc_message", message);
        o.add("data", data);
        return o;
    }
}

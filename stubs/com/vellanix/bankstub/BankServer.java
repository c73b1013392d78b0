/*
 * Stand-in for the bank's mobile banking server (outside code: the bank's side of the app's
 * protocol, which no one can reach from here). A small HTTPS server on 127.0.0.1 with the
 * certificate that the app's trust store res/raw/brkgbsslcert holds (stubs/bank/bank-server.p12).
 *
 * It reads each request as HttpConnect and HttpRequestThread make it, checks its HMAC, header and
 * signature, and hands it to Bank, which answers from its own state. stubs/bank/PROTOCOL.md
 * gives the request and reply layout.
 *
 *   BankServer server = BankServer.forApp();   // keys and headers from the app's settings
 *   int port = server.start(0);                // 0 = any free port
 *   ... point the app's server URL at "https://127.0.0.1:" + port ...
 *   server.lastOtp("9876543210");              // the OTP it "sent by SMS"
 *   server.log();                              // everything it logged
 *   server.stop();
 */
package com.vellanix.bankstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BankServer {

    /** The secrets and headers the bank shares with the app. */
    public static final class Keys {
        public final String appKey;
        public final String altKey;
        public final String hmacAlgorithm;
        public final String requestHeader;
        public final String altRequestHeader;

        public Keys(String appKey, String altKey, String hmacAlgorithm, String requestHeader, String altRequestHeader) {
            this.appKey = appKey;
            this.altKey = altKey;
            this.hmacAlgorithm = hmacAlgorithm;
            this.requestHeader = requestHeader;
            this.altRequestHeader = altRequestHeader;
        }
    }

    /** The only service codes that may come with the other header (HttpConnect: the OTP form). */
    private static final String[] ALT_HEADER_CODES = {"APOG", "APOV"};
    /** The modulus HttpConnect signs the app key under. */
    static final String SIGNATURE_MODULUS = "203577465141885203944391850079714410739";
    private static final String KEY_STORE_PASSWORD = "bankstandin";

    private final Keys keys;
    private final Bank bank;
    private final List<String> log = new ArrayList<String>();
    private HttpsServer server;
    private ExecutorService executor;

    public BankServer(Keys keys) {
        this.keys = keys;
        this.bank = new Bank(this);
    }

    /** A server that shares the app's keys: they are read from its settings (AppState). */
    public static BankServer forApp() {
        return new BankServer(new Keys(appSetting("appKey"), appSetting("altKey"), appSetting("hmacAlgorithm"),
                appSetting("requestHeader"), appSetting("altRequestHeader")));
    }

    private static String appSetting(String name) {
        try {
            java.lang.reflect.Field field = Class.forName("com.vellanix.banking.AppState").getDeclaredField(name);
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app has no setting AppState." + name, e);
        }
    }

    /** Starts listening on 127.0.0.1 at the port (0 = any free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            return port();
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "bank-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        https.setExecutor(executor);
        https.start();
        server = https;
        log("Bank stand-in listening on https://127.0.0.1:" + port());
        return port();
    }

    public synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The bank's state: customers, accounts, ledgers, OTPs … (for a runner or test to look at or add to). */
    public Bank bank() {
        return bank;
    }

    /** Every line the server logged so far: requests, replies and the OTP "SMS" messages. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    /** The last one-time password sent to the mobile number, or null if none was sent. */
    public String lastOtp(String mobile) {
        String prefix = "SMS to " + mobile + ": ";
        List<String> lines = log();
        for (int i = lines.size() - 1; i >= 0; i--) {
            String line = lines.get(i);
            if (line.startsWith(prefix) && line.contains("OTP ")) {
                String rest = line.substring(line.indexOf("OTP ") + 4);
                return rest.substring(0, rest.indexOf(' '));
            }
        }
        return null;
    }

    void log(String line) {
        synchronized (log) {
            log.add(line);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = answer(readRequest(exchange));
        } catch (RuntimeException e) {
            log("Failure while answering: " + e);
            reply = "200_Error";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The request text: the POST body, or else the "request" value of the query. */
    private static String readRequest(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            body.write(buffer, 0, count);
        }
        String text = new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("request=")) {
            text = text.substring(8);
        }
        if (text.isEmpty()) {
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("request=")) {
                        text = pair.substring(8);
                    }
                }
            }
        }
        return decode(text);
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** Checks the request as HttpConnect.buildEncodedRequest makes it, then lets the bank answer. */
    String answer(String text) {
        log("<- " + text);
        int macEnd = text.indexOf("*!");
        if (macEnd < 0) {
            return refuse("no MAC");
        }
        String mac = text.substring(0, macEnd);
        String rest = text.substring(macEnd + 2);
        String header = headerOf(rest);
        if (header == null) {
            return refuse("unknown header");
        }
        String body = rest.substring(header.length());
        int last = body.lastIndexOf(';');
        if (last < 0) {
            return refuse("no fields");
        }
        String params = body.substring(0, last + 1);
        String signature = body.substring(last + 1);
        String[] fields = params.substring(0, params.length() - 1).split(";", -1);
        String code = fields[0];
        // The other header is for the OTP codes on the OTP form (220); the login form sends APOG
        // with the usual one.
        if (header.equals(keys.altRequestHeader) && !header.equals(keys.requestHeader) && !isAltHeaderCode(code)) {
            return refuse("header " + header + " does not fit " + code);
        }
        if (!hmac(keys.appKey, header + params).equals(mac)) {
            return refuse("MAC does not match");
        }
        if (!signature.equals(Signature.of(keys.appKey, SIGNATURE_MODULUS))) {
            return refuse("signature does not match");
        }
        Bank.Reply reply = bank.answer(fields);
        String out = reply.text;
        if (reply.transactionId != null) {
            String payload = reply.text + "TXNID:" + reply.transactionId + ";BID:" + Bank.BANK_ID;
            out = hmac(keys.altKey, payload) + "*!" + payload;
        }
        log("-> " + out);
        return out;
    }

    private String refuse(String why) {
        log("Refused (" + why + ")");
        log("-> HMAC_ERROR");
        return "HMAC_ERROR";
    }

    /** The header the text starts with (the longer one first, should one start the other). */
    private String headerOf(String rest) {
        String first = keys.requestHeader;
        String second = keys.altRequestHeader;
        if (second.length() > first.length()) {
            first = keys.altRequestHeader;
            second = keys.requestHeader;
        }
        if (rest.startsWith(first)) {
            return first;
        }
        if (rest.startsWith(second)) {
            return second;
        }
        return null;
    }

    private static boolean isAltHeaderCode(String code) {
        for (String alt : ALT_HEADER_CODES) {
            if (alt.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Lowercase hex HMAC of the text's bytes under the key's bytes (as HttpConnect.computeHmac). */
    String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance(keys.hmacAlgorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), keys.hmacAlgorithm));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile())) {
                store.load(in, KEY_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(store, KEY_STORE_PASSWORD.toCharArray());
            // The first TLS provider: the JDK's, or the one a Robolectric run installs first
            // (Conscrypt), with which the JDK's own TLS classes cannot start.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("Cannot load the bank stand-in's key store", e);
        }
    }

    /** stubs/bank/bank-server.p12, looked for from the working folder upwards (or -Dbank.keystore). */
    private static File keyStoreFile() throws IOException {
        String given = System.getProperty("bank.keystore");
        if (given != null) {
            return new File(given);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/bank/bank-server.p12");
            if (file.isFile()) {
                return file;
            }
        }
        throw new IOException("stubs/bank/bank-server.p12 not found from " + System.getProperty("user.dir"));
    }
}

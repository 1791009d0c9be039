/*
 * Replacement for the app's own backend, which cannot be had: one endpoint (localhost/cashway/api,
 * the URL that the encoded R.string.host names) that reads each request the way app/network/codec
 * writes it (Gson JSON of api/ApiParams, XOR "CLIENT", Base64), answers its command from
 * BackendState, and encodes the answer the same way.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import server.ReplacementHosts;

public final class BackendServer implements ReplacementHosts.Handler {
    public static final String HOST = "localhost";
    public static final String PATH = "/cashway/";
    private static final byte[] KEY = "CLIENT".getBytes(StandardCharsets.UTF_8);

    public final BackendState state;

    private BackendServer(BackendState state) {
        this.state = state;
    }

    /** A fresh backend (config.json, texts.json, no users) answering at localhost/cashway/. */
    public static BackendServer start() {
        BackendServer backend = new BackendServer(BackendState.load());
        backend.up();
        return backend;
    }

    /** Routes the backend's URL to this backend again (after {@link #down()}). */
    public void up() {
        ReplacementHosts.start().route(HOST, PATH, this);
    }

    /** Takes the backend off the network: its URL answers 503 until {@link #up()}. */
    public void down() {
        ReplacementHosts.start().route(HOST, PATH, call -> ReplacementHosts.Reply.status(503));
    }

    @Override
    public ReplacementHosts.Reply handle(ReplacementHosts.Call call) {
        JsonObject request = JsonParser.parseString(new String(xor(Base64.getDecoder().decode(call.body.trim())),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement answer;
        synchronized (state) {
            answer = state.answer(request);
        }
        byte[] body = answer == null ? new byte[0]
                : Base64.getEncoder().encode(xor(new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8)));
        return new ReplacementHosts.Reply(200, "text/plain; charset=utf-8", body);
    }

    private static byte[] xor(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ KEY[i % KEY.length]);
        }
        return bytes;
    }
}

// Part of the stand-in for the app's backend server (which cannot be had): the platform data that a
// real platform would create elsewhere (agent, station, canteens, buildings, stores, first orders),
// read from orders.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file: system property {@code distributor.server.orders}, else the class path resource
 * /server/orders.json, else stubs/server/orders.json under the working directory.
 */
final class Data {

    static final class Agent {
        int agentId;
        String agentName, agentPhone;
    }

    static final class Station {
        int stationId;
        String stationName, stationAreaName, stationLoginNumber;
    }

    /** A canteen or a building: id and name. */
    static final class Place {
        int id;
        String name;
    }

    static final class Store {
        int id, canteen;
        String name, address, phone, contact;
    }

    final long startTime = System.currentTimeMillis();
    Agent agent;
    final List<Station> stations = new ArrayList<>();
    final Map<Integer, Place> canteens = new LinkedHashMap<>();
    final Map<Integer, Place> buildings = new LinkedHashMap<>();
    final Map<Integer, Store> stores = new LinkedHashMap<>();
    /** The orders of the file, as written there (Orders.create reads each). */
    final List<JsonObject> orders = new ArrayList<>();

    static Data load() {
        JsonObject root = JsonParser.parseString(readFile()).getAsJsonObject();
        Data data = new Data();
        data.agent = Http.GSON.fromJson(root.get("agent"), Agent.class);
        data.stations.addAll(List.of(Http.GSON.fromJson(root.get("stations"), Station[].class)));
        for (Place p : Http.GSON.fromJson(root.get("canteens"), Place[].class)) {
            data.canteens.put(p.id, p);
        }
        for (Place p : Http.GSON.fromJson(root.get("buildings"), Place[].class)) {
            data.buildings.put(p.id, p);
        }
        for (Store s : Http.GSON.fromJson(root.get("stores"), Store[].class)) {
            data.stores.put(s.id, s);
        }
        for (JsonElement e : root.getAsJsonArray("orders")) {
            data.orders.add(e.getAsJsonObject());
        }
        return data;
    }

    private static String readFile() {
        try {
            String property = System.getProperty("distributor.server.orders");
            if (property != null) {
                return Files.readString(Paths.get(property));
            }
            try (InputStream in = Data.class.getResourceAsStream("/server/orders.json")) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            Path path = Paths.get("stubs", "server", "orders.json");
            if (Files.exists(path)) {
                return Files.readString(path);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the order data: " + e, e);
        }
        throw new IllegalStateException("no order data: set -Ddistributor.server.orders=<path of orders.json>"
                + " or run from the project directory (stubs/server/orders.json)");
    }

    Station station(int stationId) {
        for (Station s : stations) {
            if (s.stationId == stationId) {
                return s;
            }
        }
        return null;
    }

    Station stationByPhone(String phone) {
        for (Station s : stations) {
            if (s.stationLoginNumber.equals(phone)) {
                return s;
            }
        }
        return null;
    }
}

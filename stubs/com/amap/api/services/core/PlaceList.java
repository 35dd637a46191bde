// Part of the map SDK stand-ins, which cannot reach the online services here: the place list
// (stubs/com/amap/places.json on the classpath) that search, geocoding, routes and the location
// device answer from.
package com.amap.api.services.core;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class PlaceList {
    private static final String RESOURCE = "/com/amap/places.json";
    private static final double EARTH_RADIUS = 6371008.8;
    private static List<Place> places;

    private PlaceList() {}

    public static final class Place {
        public String name;
        public String address;
        public String province;
        public String city;
        public String district;
        public String adcode;
        public String citycode;
        public String type;
        public double lat;
        public double lng;
        transient int index;

        /**
         * Place ids are built from the adcode and the place's 1-based position in places.json, so
         * reordering that list changes them. The search service gives out its own ids instead.
         */
        public String id() {
            return String.format(Locale.ROOT, "B0%s%04d", adcode, index);
        }

        /** Province, city (when it differs), district and street address, as a geocoder writes it. */
        public String fullAddress() {
            return province + (city.equals(province) ? "" : city) + district + address;
        }

        public String provinceCode() {
            return adcode.substring(0, 2) + "0000";
        }

        public double distanceTo(double latitude, double longitude) {
            return distance(lat, lng, latitude, longitude);
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            try (InputStream in = open()) {
                JsonObject root = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                List<Place> loaded = new Gson().fromJson(root.get("places"), new TypeToken<List<Place>>() {}.getType());
                for (int i = 0; i < loaded.size(); i++) loaded.get(i).index = i + 1;
                places = Collections.unmodifiableList(loaded);
            } catch (IOException e) {
                throw new IllegalStateException("place list " + RESOURCE + " cannot be read", e);
            }
        }
        return places;
    }

    private static InputStream open() throws IOException {
        InputStream in = PlaceList.class.getResourceAsStream(RESOURCE);
        if (in != null) return in;
        return new FileInputStream(new File(System.getProperty("user.dir"), "stubs" + RESOURCE));
    }

    /** Haversine distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** True when the place lies in the named city (name with or without 市, city code, adcode) or province. */
    public static boolean inCity(Place place, String city) {
        if (city == null || city.trim().isEmpty()) return true;
        String c = city.trim();
        if (c.equals(place.citycode) || c.equals(place.adcode)) return true;
        if (c.matches("\\d{6}")) return place.adcode.startsWith(c.endsWith("0000") ? c.substring(0, 2) : c.substring(0, 4));
        String bare = c.replaceAll("[市省]$", "");
        return place.city.startsWith(bare) || place.province.startsWith(bare);
    }

    /** Places whose name, address, district or type hold every word of the keywords, best name matches first. */
    public static List<Place> search(String keywords, String city) {
        String query = keywords == null ? "" : keywords.trim().toLowerCase(Locale.ROOT);
        String[] words = query.isEmpty() ? new String[0] : query.split("\\s+");
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (!inCity(place, city)) continue;
            String text = (place.name + " " + place.fullAddress() + " " + place.type).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) all &= text.contains(word);
            if (all) found.add(place);
        }
        found.sort(Comparator.comparingInt(p -> p.name.toLowerCase(Locale.ROOT).contains(query) ? 0 : 1));
        return found;
    }

    public static List<Place> sortByDistance(List<Place> list, double lat, double lng) {
        List<Place> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingDouble(p -> p.distanceTo(lat, lng)));
        return sorted;
    }

    /** Places within the radius (metres), nearest first. */
    public static List<Place> within(double lat, double lng, double radius) {
        List<Place> near = new ArrayList<>();
        for (Place place : all()) {
            if (place.distanceTo(lat, lng) <= radius) near.add(place);
        }
        return sortByDistance(near, lat, lng);
    }

    public static Place nearest(double lat, double lng) {
        return sortByDistance(all(), lat, lng).get(0);
    }
}

/*
 * Mutable container for a titled measurement: a duration, named numeric samples, and two separate
 * lists of string key-value pairs, keyValues and tags.
 */
package unnamed;

import java.util.ArrayList;

public class TaggedMetrics {
    public static class Sample {
        public String name;
        public double value;
        public Sample(String name, double value) {
            this.name = name;
            this.value = value;
        }
    }

    public static class KeyValue {
        public String key;
        public String value;
        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public String title;
    public ArrayList<KeyValue> keyValues;
    public ArrayList<Sample> samples;
    public ArrayList<KeyValue> tags;
    public long duration;
    /**
     * Starts with an empty title, zero duration and three empty lists, so no field is null until a
     * caller reassigns it.
     */
    public TaggedMetrics() {
        title = "";
        duration = 0;
        keyValues = new ArrayList<>();
        samples = new ArrayList<>();
        tags = new ArrayList<>();
    }
}

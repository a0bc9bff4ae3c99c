/*
 * Reads points, point lists, single floats and opaque colors from Lottie's streaming JsonReader,
 * multiplying coordinates by the given scale. readPoint peeks at the next token and hands off to
 * the array, object or bare-number reader, and readPoints calls it once per inner array. The
 * readers skip values they do not use, so the stream ends up past the value read, except
 * readPointNumbers, which leaves the enclosing array open for its caller to close.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PointParser {
    /**
     * selectName gives 0 for x, 1 for y and a negative value for any other key, which falls to the
     * default case.
     */
    public static final JsonReader.Options X_Y_KEYS = JsonReader.Options.of("x", "y");

    public static PointF readPointArray(JsonReader jsonReader, float scale) throws IOException {
        jsonReader.beginArray();
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        // Elements after x and y are skipped, so [1, 2, 3] with scale 2 yields (2, 4).
        while (jsonReader.peek() != JsonReader.Token.END_ARRAY) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return new PointF(x * scale, y * scale);
    }

    /**
     * Expects the reader already inside an array; it consumes the remaining values but does not
     * call endArray.
     */
    public static PointF readPointNumbers(JsonReader jsonReader, float scale) throws IOException {
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();

        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }

        return new PointF(x * scale, y * scale);
    }

    public static PointF readPointObject(JsonReader jsonReader, float scale) throws IOException {
        jsonReader.beginObject();
        // A missing key leaves its coordinate at 0.
        float x = 0f;
        float y = 0f;

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(X_Y_KEYS)) {
                case 0:
                    x = readFloatValue(jsonReader);
                    break;
                case 1:
                    y = readFloatValue(jsonReader);
                    break;
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new PointF(x * scale, y * scale);
    }

    public static int readColor(JsonReader jsonReader) throws IOException {
        jsonReader.beginArray();
        // Components are fractions scaled to 0..255 and truncated, so 0.5 becomes 127; a fourth
        // element is skipped and alpha is fixed at 255.
        int r = (int) (jsonReader.nextDouble() * 255);
        int g = (int) (jsonReader.nextDouble() * 255);
        int b = (int) (jsonReader.nextDouble() * 255);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static PointF readPoint(JsonReader jsonReader, float scale) throws IOException {
        switch ((jsonReader).peek()) {
            case BEGIN_ARRAY:
                return readPointArray(jsonReader, scale);
            case BEGIN_OBJECT:
                return readPointObject(jsonReader, scale);
            case NUMBER:
                return readPointNumbers(jsonReader, scale);
            default:
                Logger.log("Unknown point starts with ", String.valueOf(jsonReader.peek()));
                // Any other token is logged and yields null; readPoints adds that null to its
                // list.
                return null;
        }
    }

    public static List<PointF> readPoints(JsonReader jsonReader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();

        jsonReader.beginArray();
        // Stops at the first element that is not an array; [[1, 2], [3, 4]] gives two points, each
        // read through readPointNumbers, with the endArray below closing the inner array.
        while (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
            points.add(readPoint(jsonReader, scale));
            jsonReader.endArray();
        }
        jsonReader.endArray();
        return points;
    }

    public static float readFloatValue(JsonReader jsonReader) throws IOException {
        JsonReader.Token token = jsonReader.peek();
        switch (token) {
            case NUMBER:
                return (float) jsonReader.nextDouble();
            case BEGIN_ARRAY:
                // An array yields its first number and skips the rest, so [0.5, 1] gives 0.5.
                jsonReader.beginArray();
                float val = (float) jsonReader.nextDouble();
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                jsonReader.endArray();
                return val;
            default:
                InvalidTagReporter.report(
                        "Unknown value for token of type ", token);
        }

        // Reached only after reporting a token that is neither a number nor an array.
        return 0;
    }
}

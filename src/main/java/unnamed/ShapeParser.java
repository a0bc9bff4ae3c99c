/*
 * Reads one shape entry from a Lottie JSON reader and returns the content built for it. A first
 * loop stores a version int (default 2) and a type string, and it stops as soon as the type string
 * is stored. The string is mapped to a number, and the matching parser continues on the same
 * reader; the ellipse and star parsers also get the version. A final loop calls reader.r() for
 * each remaining entry before reader.e(). A missing type returns null at once, and an unknown one
 * logs a warning and yields null.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeParser {

    public static final JsonReader.a TYPE_NAMES = JsonReader.a.a("ty", "d");

    public static CompositionLayerFactory parseShape(
            JsonReader reader, LottieComposition composition)
            throws IOException {
        int shapeType;
        CompositionLayerFactory contentsContentFactory = null;
        reader.c();
        String elementIsContentsName = null;

        // The version stays 2 unless an int is read for it before the type string; the loop ends
        // at the type string, so later entries are not read here.
        int version = 2;
        search:
        while (reader.f()) {
            switch (reader.p(TYPE_NAMES)) {
                case 0:
                    elementIsContentsName = reader.l();
                    // The labelled break leaves the while loop, not just the switch, so this loop
                    // reads nothing after the type string.
                    break search;
                case 1:
                    version = reader.i();
                    break;
                default:
                    reader.q();
                    reader.r();
                    break;
            }
        }

        if (elementIsContentsName == null) {
            // Returns before the closing calls at the end of the method.
            return null;
        }
        // For example "rc" maps to 6, which selects RectParser; any other string maps to -1 and
        // reaches the default branch.
        shapeType = switch (elementIsContentsName) {
            case "gr" -> 3;
            case "st" -> 11;
            case "gs" -> 4;
            case "fl" -> 1;
            case "tr" -> 13;
            case "sh" -> 9;
            case "el" -> 0;
            case "rc" -> 6;
            case "tm" -> 12;
            case "sr" -> 10;
            case "mm" -> 5;
            case "rp" -> 8;
            case "rd" -> 7;
            case "gf" -> 2;
            default -> -1;
        };
        // Numbers here must match the table above, so a new shape type needs an entry in both.
        switch (shapeType) {
            case 0:
                contentsContentFactory = EllipseParser.parse(reader, composition, version);
                break;
            case 1:
                contentsContentFactory = FillParser.parse(reader, composition);
                break;
            case 2:
                contentsContentFactory = GradientFillContentParser.parse(reader, composition);
                break;
            case 3:
                // A group element
                contentsContentFactory = GroupParser.parse(reader, composition);
                break;
            case 4:
                contentsContentFactory = GradientStrokeContentParser.parse(reader, composition);
                break;
            case 5:
                contentsContentFactory = MergePathParser.parse(reader);
                // The composition gets this merge-path message each time such a shape is parsed.
                // Unlike the others, MergePathParser receives only the reader.
                composition.a("Animation contains merge paths. Merge paths are only " +
                        "supported on KitKat+ and must be manually enabled by calling " +
                        "enableMergePathsForKitKatAndAbove().");
                break;
            case 6:
                contentsContentFactory = RectParser.parse(reader, composition);
                break;
            case 7:
                contentsContentFactory = RoundCornersParser.parse(reader, composition);
                break;
            case 8:
                contentsContentFactory = RepeaterContentParser.parse(reader, composition);
                break;
            case 9:
                contentsContentFactory = PathShapeParser.parse(reader, composition);
                break;
            case 10:
                contentsContentFactory = StarShapeParser.parse(reader, composition, version);
                break;
            case 11:
                contentsContentFactory = StrokeParser.parse(reader, composition);
                break;
            case 12:
                contentsContentFactory = TrimParser.parse(reader, composition);
                break;
            case 13:
                contentsContentFactory = TransformParser.parseTransform(reader, composition);
                break;
            default:
                // The result stays null for the caller, but the closing loop and reader.e() below
                // still run.
                LogUtil.warning("Unknown shape type " + elementIsContentsName);
        }


        // Runs after every branch, including unknown types, so each remaining entry gets
        // reader.r() before reader.e() and the return.
        while (reader.f()) {
            reader.r();
        }
        reader.e();
        return contentsContentFactory;
    }
}

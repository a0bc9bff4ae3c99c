/*
 * Turns a keyframe JSON value into a typed animatable object. Each helper picks a value parser and
 * a multiplier, passes them with the reader and composition to KeyframesParser.parse, and wraps
 * the keyframe list in the matching value class. Doubles, positions, points and dp floats are
 * scaled by ScreenUtils.dpScale(); the other helpers use 1. Only the point variant passes true as
 * the last parse argument.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class AnimatableParsers {

  // Parses keyframes, scaling the parsed values by the multiplier.
  public static <T> List<Keyframe<T>> parseKeyframes(
      JsonReader reader, float multiplier, LottieComposition composition,
      ValueParser<T> valueParser) throws IOException {
    return KeyframesParser.parse(reader, composition, multiplier, valueParser, false);
  }

  /**
   * Same as the scaled overload with a multiplier of 1, so parsed values are kept as they are.
   */
  public static <T> List<Keyframe<T>> parseKeyframes(
      JsonReader reader, LottieComposition composition,
      ValueParser<T> valueParser) throws IOException {
    return KeyframesParser.parse(reader, composition, 1f, valueParser, false);
  }

  public static MediaLayout parseFloatAnimatable(JsonReader reader,
      LottieComposition composition) throws IOException {
    return new MediaLayout(parseKeyframes(reader, composition, MediaLayoutParser.INSTANCE));
  }

  public static DoubleAnimatableValue parseDoubleAnimatable(JsonReader reader,
      LottieComposition composition) throws IOException {
    return new DoubleAnimatableValue(parseKeyframes(reader, ScreenUtils.dpScale(), composition, DoubleValueParser.INSTANCE));
  }

  public static AnimatableFloatValue parseScalableAnimatable(
      JsonReader reader, LottieComposition composition)
      throws IOException {
    return parseAnimatableWithScale(reader, composition, true);
  }

  public static AnimatableFloatValue parseAnimatableWithScale(
      JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
    // isDp picks the multiplier: true gives the screen dp scale, false leaves the values
    // unchanged.
    return new AnimatableFloatValue(
        parseKeyframes(
            reader, isDp ? ScreenUtils.dpScale() : 1.0f, composition, FloatParser.INSTANCE));
  }

  public static ColorKeyframes parseIndexedAnimatable(
      JsonReader reader, LottieComposition composition, int length) throws IOException {
    // The color keyframe parser is built fresh on each call because it carries the given length.
    return new ColorKeyframes(parseKeyframes(reader, composition, new ColorKeyframeParser(length)));
  }

  public static IntegerKeyframes parseColorAnimatable(
      JsonReader reader, LottieComposition composition) throws IOException {
    return new IntegerKeyframes(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
  }

  public static PointKeyframes parseMultiDimensionalAnimatable(
      JsonReader reader, LottieComposition composition) throws IOException {
    // Calls KeyframesParser directly because both parseKeyframes overloads fix the last argument
    // to false.
    return new PointKeyframes(
        KeyframesParser.parse(reader, composition, ScreenUtils.dpScale(), PointParser.INSTANCE, true));
  }

  public static AnimatableScaleValue parseTextAnimatable(
      JsonReader reader, LottieComposition composition) throws IOException {
    return new AnimatableScaleValue(parseKeyframes(reader, composition, ScaleParser.INSTANCE));
  }

  public static PositionAnimatableValue parsePositionAnimatable(JsonReader reader,
      LottieComposition composition) throws IOException {
    return new PositionAnimatableValue(parseKeyframes(reader, ScreenUtils.dpScale(), composition, PositionParser.INSTANCE));
  }
}

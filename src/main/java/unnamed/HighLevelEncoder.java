/*
 * Turns a string into Data Matrix data codewords. encodeHighLevel runs one encoder object per mode
 * over a shared EncoderContext and switches mode whenever the running encoder signals a new one.
 * It then closes the last mode if needed and pads up to the chosen symbol's data capacity.
 * getEncodingMode is the look-ahead that picks the cheapest mode by adding up an estimated
 * codeword cost per character for all six modes. The static predicates classify characters for
 * those cost rules.
 */
package unnamed;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Arrays;

/**
 * Data Matrix 的高层编码器，负责选择编码模式并生成码字
 */
public final class HighLevelEncoder {

    /**
     * Special codeword values written into the output stream; they are chars so they can be
     * appended straight onto the codeword StringBuilder.
     */
    public static final char PAD = 129;
    public static final char LATCH_TO_C40 = 230;
    public static final char LATCH_TO_BASE256 = 231;
    public static final char LATCH_TO_X12 = 235;
    public static final char LATCH_TO_TEXT = 236;
    public static final char LATCH_TO_EDIFACT = 237;
    public static final char BINARY_SHIFT = 238;
    public static final char UPPER_SHIFT = 239;
    public static final char MACRO_PREFIX = 240;
    public static final char UNLATCH = 254;
    public static final char EOD_UNLATCH = 254;

    public static final String FIRST_PREFIX = "";
    public static final String SECOND_PREFIX = "";

    public static final String SUFFIX = "";
    /**
     * Mode numbers double as array indexes: the encoder array in encodeHighLevel and the cost
     * arrays in getEncodingMode use this same order, so renumbering breaks both.
     */
    public static final int ASCII_MODE = 0;
    public static final int C40_MODE = 1;
    public static final int TEXT_MODE = 2;
    public static final int X12_MODE = 3;
    public static final int EDIFACT_MODE = 4;
    public static final int BASE256_MODE = 5;

    public static String encodeDefault(String pMsg) {
        return encodeHighLevel(pMsg, SymbolShapeHint.FORCE_NONE, null, null);
    }

    /**
     * Counts consecutive ASCII digits starting at startPos, and returns 0 if startPos is at or
     * past the end. Example: for "12a3" from 0, '1' and '2' count and 'a' stops the loop, giving
     * 2.
     */
    public static int countLeadingDigits(CharSequence msg, int startPos) {
        int count = 0;
        int len = msg.length();
        if (startPos < len) {
            char c = msg.charAt(startPos);
            while (isDigit(c) && startPos < len) {
                count++;
                startPos++;
                // This guard keeps charAt in range; after the last character, c stays a digit and
                // the loop ends on the startPos < len test.
                if (startPos < len) {
                    c = msg.charAt(startPos);
                }
            }
        }
        return count;
    }

    public static String encodeHighLevel(String msg,
                                         SymbolShapeHint shape,
                                         SymbolInfoHint minSize,
                                         SymbolInfoHint maxSize)  {
        AsciiEncodation ascEnc = new AsciiEncodation();
        C40Encodation c40Enc = new C40Encodation();
        TextEncodation txtEnc = new TextEncodation();
        X12Encodation x12Enc = new X12Encodation();
        EdifactEncodation edfEnc = new EdifactEncodation();
        Base256Encodation bs256Enc = new Base256Encodation();

        Encodation[] encoding = {ascEnc,
                c40Enc, txtEnc, x12Enc, edfEnc, bs256Enc};

        EncoderContext context = new EncoderContext(msg);
        context.setSymbolShape(shape);
        context.setSizeConstraints(minSize, maxSize);

        // When the message matches the configured prefix and suffix, a latch codeword is written
        // first, the last two characters are marked to be skipped, and the read position moves
        // past seven leading characters. The second test runs only if the first fails.
        if (msg.startsWith(FIRST_PREFIX) &&
                msg.endsWith(SUFFIX)) {
            context.writeCodeword(LATCH_TO_TEXT);
            context.setSkipAtEnd(2);
            context.pos += 7;
        } else if (msg.startsWith( SECOND_PREFIX ) &&
                   msg.endsWith( SUFFIX ) ) {
            context.writeCodeword(LATCH_TO_EDIFACT);
            context.setSkipAtEnd(2);
            context.pos += 7;
        }

        // Encoding starts in ASCII. A switch request is cleared after it is taken, so the next
        // pass does not switch again.
        int encodingMode = ASCII_MODE;
        while (context.hasMoreCharacters()) {
            encoding[encodingMode].encode(context);
            if (context.getNewEncoding() >= 0) {
                encodingMode = context.getNewEncoding();
                context.resetEncoderSignal();
            }
        }

        // len is the codeword count before any closing unlatch; updateSymbolInfo picks a symbol
        // for the current data, and its capacity is the target length.
        int len = context.getCodewordCount();
        context.updateSymbolInfo();
        int lenRemain = context.getSymbolInfo().getDataCapacity();
        // An unlatch is added only when there is room and the final mode is C40, Text or X12.
        if (len < lenRemain &&
                encodingMode != ASCII_MODE &&
                encodingMode != BASE256_MODE &&
                encodingMode != EDIFACT_MODE) {
            context.writeCodeword(UNLATCH);
        }

        StringBuilder codeWord = context.getCodewords();
        // The first filler is the plain PAD codeword; each later one is scrambled by its 1-based
        // position, which is the current length plus 1.
        if (codeWord.length() < lenRemain) {
            codeWord.append(PAD);
        }
        while (codeWord.length() < lenRemain) {
            codeWord.append(randomizePadChar(codeWord.length() + 1));
        }
        return context.getCodewords().toString();
    }

    /**
     * Rounds each of the six costs up into mins and returns the lowest; sums ends with 1 for each
     * mode at that lowest and 0 elsewhere, because finding a new lower value clears earlier marks.
     * Example: costs {2.5,1.2,2.0,3.0,2.0,4.0} round to {3,2,2,3,2,4}, giving 2 and sums
     * {0,1,1,0,1,0}.
     */
    public static int fillMinimums(float[] minimums, int[] mins,
                                   int min, byte[] sums) {
        Arrays.fill(sums, (byte) 0);
        for (int i = 0; i < 6; i++) {
            int ceil = (int) Math.ceil((double) minimums[i]);
            mins[i] = ceil;
            if (min > ceil) {
                min = ceil;
                Arrays.fill(sums, (byte) 0);
            }
            if (min == ceil) {
                sums[i]++;
            }
        }
        return min;
    }

    public static int sumOfCounts(byte[] funcs) {
        int sum = 0;
        for (int i = 0; i < 6; i++) {
            sum += funcs[i];
        }
        return sum;
    }

    /**
     * Pads the char code to four hex digits; a char never exceeds 0xFFFF, so the substring bound
     * stays valid. It always throws.
     */
    public static void illegalCharacter(char c) {
        String hex = Integer.toHexString(c);
        String str = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("" + c + "" + str + "");
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isExtendedAscii(char ch) {
        return ch >= 128 && ch <= 255;
    }

    public static boolean isC40Char(char ch) {
        return ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z';
    }

    public static boolean isEdifactChar(char ch) {
        return ch >= ' ' && ch <= '^';
    }

    public static boolean isTextChar(char ch) {
        return ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'a' && ch <= 'z';
    }

    public static boolean isX12Char(char ch) {
        return isX12Separator(ch) || ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z';
    }

    public static boolean isNotEncodable(char c) {
        return false;
    }

    public static boolean isX12Separator(char ch) {
        return ch == '\r' || ch == '*' || ch == '>';
    }

    /**
     * Returns the mode that should encode the input from startPos. Each mode starts with a base
     * cost: 0 for the current mode, and more for the others, since switching costs a latch. Each
     * character then adds that mode's per-character cost. From the fourth character on, a clear
     * winner returns at once; otherwise the end-of-input rules decide.
     */
    public static int getEncodingMode(CharSequence msg,
                                      int startPos,
                                      int curMode) {
        if (startPos >= msg.length()) {
            return curMode;
        }
        float[] charCounts;
        if (curMode == ASCII_MODE) {
            charCounts = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.25F};
        } else {
            charCounts = new float[]{1.0F, 2.0F, 2.0F, 2.0F, 2.0F, 2.25F};
            charCounts[curMode] = 0.0F;
        }
        int charsProcessed = 0;

        while (true) {
            // At the end of input, ASCII wins any tie for the minimum, and another mode wins only
            // if it alone holds the minimum; otherwise C40. Example: "AB" from ASCII rounds to
            // {2,3,4,3,3,4}, so ASCII is chosen.
            if (startPos + charsProcessed == msg.length()) {
                byte[] modeSequence = new byte[6];
                int[] mins = new int[6];
                int minCount = fillMinimums(charCounts, mins, Integer.MAX_VALUE, modeSequence);
                int minCount2 = sumOfCounts(modeSequence);

                if (mins[ASCII_MODE] == minCount) {
                    return ASCII_MODE;
                }
                if (minCount2 == 1 && modeSequence[BASE256_MODE] > 0) {
                    return BASE256_MODE;
                }
                if (minCount2 == 1 && modeSequence[EDIFACT_MODE] > 0) {
                    return EDIFACT_MODE;
                }
                if (minCount2 == 1 && modeSequence[TEXT_MODE] > 0) {
                    return TEXT_MODE;
                }
                if (minCount2 == 1 && modeSequence[X12_MODE] > 0) {
                    return X12_MODE;
                }
                return C40_MODE;
            }

            char c = msg.charAt(startPos + charsProcessed);
            charsProcessed++;

            // Two digits share one ASCII codeword, so each costs half. Any other character first
            // rounds a pending half up, then adds 1, or 2 for extended ASCII. Example: "12a" gives
            // 0.5, 1.0, then 2.0.
            if (isDigit(c)) {
                charCounts[ASCII_MODE] += 0.5F;
            } else if (isExtendedAscii(c)) {
                charCounts[ASCII_MODE] = (float) Math.ceil((double) charCounts[ASCII_MODE]);
                charCounts[ASCII_MODE] += 2.0F;
            } else {
                charCounts[ASCII_MODE] = (float) Math.ceil((double) charCounts[ASCII_MODE]);
                charCounts[ASCII_MODE]++;
            }

            // C40, Text and X12 pack three values into two codewords, so an in-set character costs
            // 2/3; EDIFACT packs four into three, so it costs 3/4.
            if (isC40Char(c)) {
                charCounts[C40_MODE] += 2.0F / 3.0F;
            } else if (isExtendedAscii(c)) {
                charCounts[C40_MODE] += 8.0F / 3.0F;
            } else {
                charCounts[C40_MODE] += 4.0F / 3.0F;
            }

            if (isTextChar(c)) {
                charCounts[TEXT_MODE] += 2.0F / 3.0F;
            } else if (isExtendedAscii(c)) {
                charCounts[TEXT_MODE] += 8.0F / 3.0F;
            } else {
                charCounts[TEXT_MODE] += 4.0F / 3.0F;
            }

            if (isX12Char(c)) {
                charCounts[X12_MODE] += 2.0F / 3.0F;
            } else if (isExtendedAscii(c)) {
                charCounts[X12_MODE] += 13.0F / 3.0F;
            } else {
                charCounts[X12_MODE] += 10.0F / 3.0F;
            }

            if (isEdifactChar(c)) {
                charCounts[EDIFACT_MODE] += 3.0F / 4.0F;
            } else if (isExtendedAscii(c)) {
                charCounts[EDIFACT_MODE] += 17.0F / 4.0F;
            } else {
                charCounts[EDIFACT_MODE] += 13.0F / 4.0F;
            }

            if (isNotEncodable(c)) {
                charCounts[BASE256_MODE] += 4.0F;
            } else {
                charCounts[BASE256_MODE]++;
            }

            // After each character the checks run in this order. ASCII is returned if strictly
            // cheaper than every other mode. EDIFACT, Text or X12 is returned if it alone holds
            // the minimum. C40 needs to beat ASCII, Base256, EDIFACT and Text by more than one
            // codeword. If no rule fires, scanning continues.
            if (charsProcessed >= 4) {
                int[] mins = new int[6];
                byte[] modeSequence = new byte[6];
                fillMinimums(charCounts, mins, Integer.MAX_VALUE, modeSequence);
                int minCount = sumOfCounts(modeSequence);
                // Here minCount2 holds ASCII's rounded cost, not a tie count as in the
                // end-of-input branch.
                int minCount2 = mins[ASCII_MODE];

                if (minCount2 < mins[BASE256_MODE] &&
                        minCount2 < mins[C40_MODE] &&
                        minCount2 < mins[TEXT_MODE] &&
                        minCount2 < mins[X12_MODE] &&
                        minCount2 < mins[EDIFACT_MODE]) {
                    return ASCII_MODE;
                }
                // Base256 wins when it is cheaper than ASCII or no text-like mode reaches the minimum
                if (mins[BASE256_MODE] < minCount2 ||
                        modeSequence[C40_MODE] + modeSequence[TEXT_MODE]
                                + modeSequence[X12_MODE] + modeSequence[EDIFACT_MODE] == 0) {
                    return BASE256_MODE;
                }
                if (minCount == 1 && modeSequence[EDIFACT_MODE] > 0) {
                    return EDIFACT_MODE;
                }
                if (minCount == 1 && modeSequence[TEXT_MODE] > 0) {
                    return TEXT_MODE;
                }
                if (minCount == 1 && modeSequence[X12_MODE] > 0) {
                    return X12_MODE;
                }
                if (mins[C40_MODE] + 1 < minCount2 &&
                        mins[C40_MODE] + 1 < mins[BASE256_MODE] &&
                        mins[C40_MODE] + 1 < mins[EDIFACT_MODE] &&
                        mins[C40_MODE] + 1 < mins[TEXT_MODE]) {
                    if (mins[C40_MODE] < mins[X12_MODE]) {
                        return C40_MODE;
                    }
                    // When C40 and X12 tie, the rest of the input is scanned: a separator met
                    // before any non-X12 character selects X12, otherwise C40.
                    if (mins[C40_MODE] == mins[X12_MODE]) {
                        for (int i = startPos + charsProcessed + 1; i < msg.length(); i++) {
                            char c2 = msg.charAt(i);
                            if (isX12Separator(c2)) {
                                return X12_MODE;
                            }
                            if (!isX12Char(c2)) {
                                break;
                            }
                        }
                        return C40_MODE;
                    }
                }
            }
        }
    }

    /**
     * Adds 149*pos mod 253 plus 1 to PAD and wraps past 254. Example: pos 1 gives 150 and 279,
     * which wraps to 25; pos 2 gives 46, so 175.
     */
    public static char randomizePadChar(int pos) {
        int pseudoRandom = 149 * pos % 253 + 1;
        int tempVariable = PAD + pseudoRandom;
        return (char) (tempVariable <= 254 ? tempVariable : tempVariable - 254);
    }
}

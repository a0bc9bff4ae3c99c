package unnamed;

/**
 * 문자열을 64비트 정수로 매우 빠르게 해시(hash) 하기 위한 유틸리티 클래스
 * FNV-1a 알고리즘을 기반으로 한다.
 */
public final class Fnv1aHash {
    /**
     * 초기 시드 값
     */
    public static final long offsetBasis = 0xcbf29ce484222325L;

    /**
     * 해시의 퍼짐 정도를 결정한다.
     * 충분한 난수 분포를 위해 소수(prime number) 를 정한다.
     */
    public static final long prime = 0x100000001b3L;

    /**
     * 문자열의 모든 문자를 해시할 때 FNV-1a 기법으로 빠르게 해싱하는 메소드
     *
     * @param str 해시할 문자열
     * @return 64비트 해시값
     */
    static public long hash(String str) {
        int i, n;
        int length = str.length();
        // 전체 문자가 8개 이하인 경우
        if (length <= 8) {
            // 전체 문자 중에 빠르게 해시를 구해도 되는지 아닌지 확인
            for (i = 0; i < length; i++) {
                char ch = str.charAt(i);
                // 255를 넘는다는 것은 해시 충돌 가능성이므로 빠르게 해시를 구하면 안됨
                if (ch > 255 || (i == 0 && ch == 0x00)) {
                    break;
                }
            }
            // 빠르게 해시를 구해도 이전 루프에서 빠져나오지 않았을 경우!
            if (i == length) {
                long result = 0;
                // Chars are packed last to first, so the first char ends in the low byte: "ab"
                // gives 0x62 << 8 + 0x61 = 0x6261.
                for (i = length - 1; i >= 0; i--) {
                    char ch = str.charAt(i);
                    if (i == str.length() - 1) {
                        // The byte cast sign-extends chars 128 to 255, filling the upper bits with
                        // ones.
                        result = (byte) ch;
                    } else {
                        result <<= 8;
                        result += ch;
                    }
                }
                // A zero result, as for the empty string, falls through to the FNV loop.
                if (result != 0) return result;
            }
        }
        // 8개를 넘거나, 빠르게 해시를 구하면 해시 충돌이 가능한 문자를 포함할 경우
        long result = offsetBasis;
        for (i = 0, n = length; i < n; i++) {
            // Each full 16-bit char is xored in, then multiplied; overflow wraps modulo 2^64.
            result = (result ^ str.charAt(i)) * prime;
        }
        return result;
    }

    /**
     * [ _, -, 공백 ] 문자를 해싱결과에 포함하지 않고
     * 대소문자 구분 없이 64비트 정수로 해시하는 메소드
     *
     * @param str 해시할 문자열
     * @return 64비트 해시값
     */
    static public long hashIgnoreSeparators(String str) {
        int i, n;
        int length = str.length();
        int skipCount = 0;

        // 빠르게 해시를 구해도 되는지 확인하면서 건너뛸 문자를 센다.
        for (i = 0; i < length; i++) {
            char ch = str.charAt(i);
            // 255를 넘는다는 것은 해시 충돌 가능성이므로 빠르게 해시를 구하면 안됨
            if (ch > 255 || (i == 0 && ch == 0x00)) {
                break;
            }
            // 건너 뛸 문자가 있으면 카운팅해준다.
            if (ch == '-' || ch == '_' || ch == ' ') {
                skipCount++;
            }
        }

        // 빠르게 해시를 구해도 이전 루프에서 빠져나오지 않았을 경우!
        if (i == length && length - skipCount <= 8) {
            long result = 0;
            int resultIdx = 0;
            for (i = length - 1; i >= 0; i--) {
                // 빠르게 해시를 구할 때는 건너 뛰어야 한다.
                int ch = str.charAt(i);
                if (ch == '-' || ch == '_' || ch == ' ') continue;
                // Only ASCII letters are lowered, so for input with no separators and no uppercase
                // this matches hash().
                if (ch >= 'A' && ch <= 'Z') ch += 32;  // 대소문자 통일

                if (resultIdx == 0) {
                    result = (byte) ch;
                } else {
                    result <<= 8;
                    result += ch;
                }
                resultIdx++;
            }
            if (result != 0) return result;
        }
        // 8개를 넘거나, 빠르게 해시를 구하면 해시 충돌이 가능한 문자를 포함할 경우
        long result = offsetBasis;
        for (i = 0, n = length; i < n; i++) {
            // 해시를 구할 때 skip한다.
            int ch = str.charAt(i);
            if (ch == '-' || ch == '_' || ch == ' ') continue;
            if (ch >= 'A' && ch <= 'Z') ch += 32;  // 대소문자 통일
            result = (result ^ ch) * prime;
        }
        return result;
    }
}

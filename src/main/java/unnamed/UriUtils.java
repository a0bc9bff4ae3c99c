/*
 * String-level URI helpers. splitUriIndices locates the scheme colon, path start, query start and
 * fragment start. resolveUriString uses those offsets to join a reference onto a base: it copies
 * the right prefix of the base, appends the reference, then collapses '.' and '..' segments in
 * place with removeDotSegments. The offsets passed to removeDotSegments are computed for the
 * joined builder and end at the query start, so query and fragment text are never rewritten.
 * removeQueryParameter and resolveUri work on android.net.Uri objects instead.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public final class UriUtils {
    /**
     * Slots of the array returned by splitUriIndices; PART_COUNT is its length.
     */
    public static final int SCHEME_INDEX = 0;
    public static final int AUTHORITY_INDEX = 1;
    public static final int QUERY_INDEX = 2;
    public static final int FRAGMENT_INDEX = 3;
    public static final int PART_COUNT = 4;

    public static int[] splitUriIndices(String uriString) {
        int[] uriIndex = new int[PART_COUNT];
        if (TextUtils.isEmpty(uriString)) {
            uriIndex[SCHEME_INDEX] = -1;
            return uriIndex;
        }

        int end = uriString.length();
        int fragmentIndex = uriString.indexOf('#');
        if (fragmentIndex != -1) {
            end = fragmentIndex;
        }

        int queryIndex = uriString.indexOf('?');
        if (queryIndex == -1 || queryIndex > end) {
            queryIndex = end;
        }

        int schemePathSeparator = uriString.indexOf('/');
        if (schemePathSeparator == -1 || schemePathSeparator > queryIndex) {
            schemePathSeparator = queryIndex;
        }

        int colonIndex = uriString.indexOf(':');
        // A colon after the first slash or inside the query is no scheme separator, so "a/b:c" has
        // no scheme.
        if (colonIndex > schemePathSeparator) {
            colonIndex = -1;
        }

        int authorityStart = colonIndex + 2;
        int pathStartIndex;
        // A "//" right after the colon, or at the start when there is no scheme, marks an
        // authority that runs to the next '/' or to the query; otherwise the path starts just
        // after the colon, or at 0.
        if (authorityStart < queryIndex
                && uriString.charAt(colonIndex + 1) == '/'
                && uriString.charAt(authorityStart) == '/') {
            pathStartIndex = uriString.indexOf('/', colonIndex + 3);
            if (pathStartIndex == -1 || pathStartIndex > queryIndex) {
                pathStartIndex = queryIndex;
            }
        } else {
            pathStartIndex = colonIndex + 1;
        }

        uriIndex[SCHEME_INDEX] = colonIndex;
        uriIndex[AUTHORITY_INDEX] = pathStartIndex;
        uriIndex[QUERY_INDEX] = queryIndex;
        uriIndex[FRAGMENT_INDEX] = end;
        return uriIndex;
    }

    /**
     * Edits uri in place between pathStartIndex and fragmentIndex, shrinking fragmentIndex with
     * each deletion; inputBufferPointer marks the start of the segment under test. A '.' segment
     * is deleted along with its slash. A '..' segment is deleted together with the preceding
     * segment, but never cuts before the path start. Tracing "/a/b/../c" from 0: the leading slash
     * is skipped, "a" and "b" are kept, ".." removes "b/../", and the result is "/a/c".
     */
    public static String removeDotSegments(StringBuilder uri, int pathStartIndex, int fragmentIndex) {
        if (pathStartIndex >= fragmentIndex) {
            return uri.toString();
        }

        if (uri.charAt(pathStartIndex) == '/') {
            pathStartIndex++;
        }

        int segmentEnd = pathStartIndex;
        int inputBufferPointer = segmentEnd;
        while (segmentEnd <= fragmentIndex) {
            int nextSegmentStart;
            if (segmentEnd == fragmentIndex) {
                nextSegmentStart = segmentEnd;
            } else if (uri.charAt(segmentEnd) == '/') {
                nextSegmentStart = segmentEnd + 1;
            } else {
                segmentEnd++;
                continue;
            }

            if (segmentEnd == inputBufferPointer + 1
                    && uri.charAt(inputBufferPointer) == '.') {
                // "." segment
                uri.delete(inputBufferPointer, nextSegmentStart);
                fragmentIndex -= nextSegmentStart - inputBufferPointer;
            } else {
                if (segmentEnd == inputBufferPointer + 2
                        && uri.charAt(inputBufferPointer) == '.'
                        && uri.charAt(inputBufferPointer + 1) == '.') {
                    // ".." segment: also drop the previous segment
                    segmentEnd = uri.lastIndexOf("/", inputBufferPointer - 2) + 1;
                    int outputBufferPointer;
                    if (segmentEnd > pathStartIndex) {
                        outputBufferPointer = segmentEnd;
                    } else {
                        outputBufferPointer = pathStartIndex;
                    }
                    uri.delete(outputBufferPointer, nextSegmentStart);
                    fragmentIndex -= nextSegmentStart - outputBufferPointer;
                } else {
                    segmentEnd++;
                }
                inputBufferPointer = segmentEnd;
            }
            segmentEnd = inputBufferPointer;
        }

        return uri.toString();
    }

    /**
     * Rebuilds the query from scratch, re-adding every value of each name other than key, so
     * repeated parameters keep all their values.
     */
    public static Uri removeQueryParameter(Uri uri, String key) {
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();

        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build();
    }

    /**
     * Null inputs act as empty strings. An empty reference yields the base without its fragment,
     * since its split reports a fragment start of 0.
     */
    public static String resolveUriString(String baseUri, String referenceUri) {
        StringBuilder targetUri = new StringBuilder();

        if (baseUri == null) {
            baseUri = "";
        }

        if (referenceUri == null) {
            referenceUri = "";
        }

        int[] referenceUriIndex = splitUriIndices(referenceUri);

        // A reference with its own scheme needs nothing from the base.
        if (referenceUriIndex[SCHEME_INDEX] != -1) {
            targetUri.append(referenceUri);
            return removeDotSegments(targetUri, referenceUriIndex[AUTHORITY_INDEX], referenceUriIndex[QUERY_INDEX]);
        }

        int[] baseUriIndex = splitUriIndices(baseUri);

        // A reference that is only a fragment, or below only a query, replaces the base from that
        // point on.
        if (referenceUriIndex[FRAGMENT_INDEX] == 0) {
            return targetUri
                    .append(baseUri, 0, baseUriIndex[FRAGMENT_INDEX])
                    .append(referenceUri)
                    .toString();
        }

        if (referenceUriIndex[QUERY_INDEX] == 0) {
            return targetUri
                    .append(baseUri, 0, baseUriIndex[QUERY_INDEX])
                    .append(referenceUri)
                    .toString();
        }

        // A nonzero path start with no scheme means the reference begins with "//", so only the
        // base scheme and colon are kept; with no base scheme the offset is 0.
        if (referenceUriIndex[AUTHORITY_INDEX] != 0) {
            int baseSchemeIndex = baseUriIndex[SCHEME_INDEX] + 1;
            return removeDotSegments(
                    targetUri
                            .append(baseUri, 0, baseSchemeIndex)
                            .append(referenceUri),
                    baseSchemeIndex + referenceUriIndex[AUTHORITY_INDEX],
                    baseSchemeIndex + referenceUriIndex[QUERY_INDEX]
            );
        }

        // An absolute path replaces everything after the base authority; the reference is
        // non-empty here because an empty one returned above.
        if (referenceUri.charAt(referenceUriIndex[AUTHORITY_INDEX]) == '/') {
            return removeDotSegments(
                    targetUri
                            .append(baseUri, 0, baseUriIndex[AUTHORITY_INDEX])
                            .append(referenceUri),
                    baseUriIndex[AUTHORITY_INDEX],
                    baseUriIndex[AUTHORITY_INDEX] + referenceUriIndex[QUERY_INDEX]
            );
        }

        if (baseUriIndex[SCHEME_INDEX] + 2 < baseUriIndex[AUTHORITY_INDEX]
                && baseUriIndex[AUTHORITY_INDEX] == baseUriIndex[QUERY_INDEX]) {
            return removeDotSegments(
                    targetUri
                            .append(baseUri, 0, baseUriIndex[AUTHORITY_INDEX])
                            .append('/')
                            .append(referenceUri),
                    baseUriIndex[AUTHORITY_INDEX],
                    baseUriIndex[AUTHORITY_INDEX] + referenceUriIndex[QUERY_INDEX] + 1
            );
        }

        int lastSlashIndex = baseUri.lastIndexOf('/', baseUriIndex[QUERY_INDEX] - 1);
        int basePrefixLength;
        if (lastSlashIndex == -1) {
            basePrefixLength = baseUriIndex[AUTHORITY_INDEX];
        } else {
            basePrefixLength = lastSlashIndex + 1;
        }

        return removeDotSegments(
                targetUri
                        .append(baseUri, 0, basePrefixLength)
                        .append(referenceUri),
                baseUriIndex[AUTHORITY_INDEX],
                basePrefixLength + referenceUriIndex[QUERY_INDEX]
        );
    }

    /**
     * Parses the resolved string into an android.net.Uri.
     */
    public static Uri resolveUri(String baseUri, String referenceUri) {
        return Uri.parse(resolveUriString(baseUri, referenceUri));
    }
}

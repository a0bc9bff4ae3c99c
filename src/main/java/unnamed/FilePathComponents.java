/*
 * Holds a path split into a root file and a list of segment files, as a value type whose equality,
 * hash and text cover both parts. copy and copy$default make changed copies, and copy$default's
 * bit mask picks which fields keep their current value. subPath joins a slice of the segments back
 * into one relative File and leaves the root out.
 */
package unnamed;

import java.io.File;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilePathComponents {
    public final File root;
    public final List<File> segments;

    public static FilePathComponents copy$default(FilePathComponents filePathComponents, File file, List list, int i, Object obj) {
        // Bit 1 keeps the current root and bit 2 the current segments; for example mask 3 ignores
        // both passed values and yields a copy equal to this one.
        if ((i & 1) != 0) {
            file = filePathComponents.root;
        }
        if ((i & 2) != 0) {
            list = filePathComponents.segments;
        }
        return filePathComponents.copy(file, list);
    }

    public final File component1() {
        return this.root;
    }

    public final List<File> component2() {
        return this.segments;
    }

    public final FilePathComponents copy(File root, List<? extends File> segments) {
        return new FilePathComponents(root, segments);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilePathComponents)) {
            return false;
        }
        FilePathComponents filePathComponents = (FilePathComponents) other;
        return Intrinsics.areEqual(this.root, filePathComponents.root) && Intrinsics.areEqual(this.segments, filePathComponents.segments);
    }

    @Override
    public int hashCode() {
        return (this.root.hashCode() * 31) + this.segments.hashCode();
    }

    @Override
    public String toString() {
        return "FilePathComponents(root=" + this.root + ", segments=" + this.segments + ')';
    }

    public FilePathComponents(File root, List<? extends File> segments) {
        this.root = root;
        // The list is stored as passed, not copied, so later changes by its owner show through
        // here.
        this.segments = (List<File>) segments;
    }

    public final File getRoot() {
        return this.root;
    }

    public final List<File> getSegments() {
        return this.segments;
    }

    public final String getPathString() {
        return this.root.getPath();
    }

    /**
     * True when the root's path has at least one character.
     */
    public final boolean hasPath() {
        CharSequence path = this.root.getPath();
        return path.length() > 0;
    }

    public final int getSegmentCount() {
        return this.segments.size();
    }

    public final File subPath(int startIndex, int endIndex) {
        // Valid only when 0 <= startIndex <= endIndex <= segment count; for example segments [a,
        // b, c] with 1 and 3 give b joined to c with the platform separator.
        if (startIndex >= 0 && startIndex <= endIndex && endIndex <= getSegmentCount()) {
            // A limit of -1 means no truncation, so the "..." marker never appears; each segment's
            // toString is joined with File.separator and no prefix or suffix.
            return new File(CollectionsKt.joinToString(this.segments.subList(startIndex, endIndex), File.separator, "", "", -1, "...", null));
        }
        // Out-of-range indices throw IllegalArgumentException.
        throw new IllegalArgumentException();
    }
}

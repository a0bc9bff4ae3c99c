/*
 * Checks ImageUrlResolver's resize suffix: it is added only to remote URLs with a measured size,
 * joined with & after an existing query, and not added a second time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Rules of the sized picture URLs that the lists and avatars load. */
public class ImageUrlResolverTest {

    @Test
    public void onlyRemotePicturesGetTheResizeSuffix() {
        assertEquals("https://cdn.example/a.jpg?imageMogr2/thumbnail/120x80",
                ImageUrlResolver.INSTANCE.urlForSize("https://cdn.example/a.jpg", 120, 80));
        assertEquals("/sdcard/a.jpg", ImageUrlResolver.INSTANCE.urlForSize("/sdcard/a.jpg", 120, 80));
    }

    @Test
    public void aUrlWithAQueryOrASuffixAlreadyIsJoinedOrLeftAlone() {
        // thumbnailUrl asks for a 300x300 box; "?v=2" already opens a query, so the suffix follows
        // an &.
        assertEquals("https://cdn.example/a.jpg?v=2&imageMogr2/thumbnail/300x300",
                ImageUrlResolver.thumbnailUrl("https://cdn.example/a.jpg?v=2"));
        String sized = "https://cdn.example/a.jpg?imageMogr2/thumbnail/50x50";
        assertEquals(sized, ImageUrlResolver.previewUrl(sized));
    }

    @Test
    public void anUnmeasuredSizeKeepsTheUrl() {
        // A width of 0 counts as unmeasured, so the URL comes back unchanged.
        assertEquals("https://cdn.example/a.jpg", ImageUrlResolver.INSTANCE.urlForSize("https://cdn.example/a.jpg", 0, 80));
    }
}

/*
 * Source-only annotation holding three integer channel mode constants: none, high and silent.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChannelMode {
    int MODE_NONE = 0;

    int MODE_HIGH = 1;

    int MODE_SILENT  = 2;
}

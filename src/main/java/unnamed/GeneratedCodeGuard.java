package unnamed;

import kotlin.DeprecationLevel;

/**
 * 该API用于配合代码生成器进行代码生成，应避免手动引用该API
 */
@kotlin.Deprecated(
        message = "Inserted into generated code and should not be used directly",
        level = DeprecationLevel.HIDDEN
)
public final class GeneratedCodeGuard {
}

package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法标记注解，为方法附加一个标签字符串，运行时可通过反射读取。
 */
@Retention(RetentionPolicy.RUNTIME)      // 保留策略为运行时，在运行时可以通过反射获取注解信息
@Target({ElementType.METHOD})            // 只能应用于方法
public @interface MethodLabel {
    /**
     * 获取标签值
     *
     * @return 标签字符串
     */
    String value();
}

/*
 * Boolean column whose checked value is computed by a predicate rather than read from a field.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * 布尔类型的列，取值由谓词计算得出。
 */
public final class PredicateColumn extends BaseColumn {
    public final ValuePredicate2 predicate;
    public PredicateColumn(String columnName, int sqlType, long scale, String name, String tableName,
                           Method getter, ValuePredicate2 predicate) {
        super(columnName, sqlType, scale, name, tableName, Boolean.class, Boolean.class, null, getter);
        this.predicate = predicate;
    }

    @Override
    public Object check(Object out) {
        // The result is whatever the predicate's test gives for the passed object.
        return predicate.test(out);
    }
}

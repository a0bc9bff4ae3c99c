/*
 * Column whose value is read by invoking a reflected getter on each instance, with all mapping
 * metadata handed to ShortFieldWriter.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodGetterColumn<T> extends ShortFieldWriter<T> {
	public MethodGetterColumn(String columnName,int sqlType,long scale,String name,String tableName,
			Field columnField,Method getterOrSetter,Class typeHandler){
		// The superclass takes the type handler before the field and getter, unlike this
		// constructor's parameter order.
		super(columnName, sqlType,scale, name, tableName, typeHandler,columnField, getterOrSetter);
	}
	
	@Override
	public Object getValue(T instance) {
        try {
            return method.invoke(instance);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are logged with the column name and give null, so callers cannot
            // tell a failure from a getter that returned null.
            ErrorLog.log("invoke getter method error, ",this.name,e);
            return null;
        }
    }
}

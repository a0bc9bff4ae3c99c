/*
 * Serializes a List-valued property into a fastjson2 JSONWriter; the value is read through its
 * getter by reflection and passed through Conversions.toList. writeField uses the merged field and
 * writer features to decide whether a null or empty list is written at all. It writes a type name
 * when the writer supplies one. Otherwise it picks the string-specialized or the general list
 * writer inherited from CollectionFieldWriter.
 */
package unnamed;

import com.alibaba.fastjson2.JSONException;
import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

public final class ListFieldWriter<T>
        extends CollectionFieldWriter<T> {
    /**
     * The superclass takes the arguments in a different order: itemType comes before fieldClass,
     * and field comes before method.
     */
    public ListFieldWriter(String name, Type fieldType, int ordinal, long features, String format, String label, Field field, Method method, Type itemType, Class fieldClass, Class<?> fieldClassList) {
        super(name, fieldType, ordinal, features, format, label, itemType, fieldClass, field, method, fieldClassList);
    }

    @Override
    public void writeValue(JSONWriter jsonWriter, T object) {
        Object propertyValue = getValue(object);
        List<?> list = Conversions.toList(propertyValue);
        // When conversion yields null, only c2 is called.
        if (list == null) {
            jsonWriter.c2();
            return;
        }
        // Passes false here, where writeField passes true.
        writeList(jsonWriter, false, list);
    }

    /**
     * Getter failures are logged and rethrown as JSONException, so callers can skip or propagate
     * them.
     */
    @Override
    public Object getValue(Object object) {
        try {
            return method.invoke(object);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ex) {
            ErrorLog.log("invoke getter method error, ", name, ex);
            throw new JSONException("invoke getter method error, " + name, ex);
        }
    }

    @Override
    public boolean writeField(JSONWriter jsonWriter, T object) {
        List<?> list;
        try {
            Object listObject = getValue(object);
            list = Conversions.toList(listObject);
        } catch (FormatException ex) {
            if (jsonWriter.C()) {
                return false;
            }
            throw ex;
        }
        // Per-field features are OR-ed with the writer's, so a flag set on either side applies.
        long features = this.features | jsonWriter.o();
        if (list == null) {
            // Example: with WriteNullListAsEmpty set and a null list, the name is written, E0
            // receives the merged features and true is returned. With none of the three flags set,
            // the field is omitted.
            if ((features & (JSONWriter.Feature.WriteNulls.mask | JSONWriter.Feature.NullAsDefaultValue.mask
                    | JSONWriter.Feature.WriteNullListAsEmpty.mask)) != 0L) {
                writeFieldName(jsonWriter);
                jsonWriter.E0(features);
                return true;
            }

            return false;
        }

        // An empty list is omitted only under NotWriteEmptyArray; otherwise empty lists are
        // written like any other.
        if (((features & JSONWriter.Feature.NotWriteEmptyArray.mask) != 0L) && list.isEmpty()) {
            return false;
        }

        // A non-null type name from p0 makes this branch write the name, then call m2 and m0, and
        // return before either element writer runs.
        String typeName = jsonWriter.p0(this, list);
        if (typeName != null) {
            writeFieldName(jsonWriter);
            jsonWriter.m2(typeName);
            jsonWriter.m0(list);
            return true;
        }

        // Lists whose element class is String go through the string-specialized writer; all others
        // go through the general one.
        if (valueClass == String.class) {
            writeListStrValue(jsonWriter, true, list);
        } else {
            writeList(jsonWriter, true, list);
        }

        // Under ReferenceDetection, m0 runs after the list has been written.
        if ((features & JSONWriter.Feature.ReferenceDetection.mask) != 0L) {
            jsonWriter.m0(list);
        }
        return true;
    }
}

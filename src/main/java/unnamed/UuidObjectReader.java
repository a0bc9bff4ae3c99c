package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Type;
import java.util.UUID;

public class UuidObjectReader
        extends ObjectDeserializer
{
    public static final UuidObjectReader INSTANCE = new UuidObjectReader();
    
    public UuidObjectReader() {
        super(UUID.class);
    }

    @Override
    public Object readObject(JSONReader parser, Type fieldType, Object fieldName, long features) {
        // Text and binary reads both delegate to readUUID, so a UUID parses the same in either
        // format.
        return parser.readUUID();
    }
    
    @Override
    public Object readJSONBObject(JSONReader parser, Type fieldType, Object fieldName, long features) {
        return parser.readUUID();
    }
}

/*
 * Object reader for types with eight properties. The constructor copies the first eight property
 * readers and their hash and altHash values into fields, so each lookup compares a long against
 * fixed fields instead of searching an array. The full reader array is still passed to
 * BaseObjectReader.
 */
package unnamed;

public class MultiFieldObjectReader<T> extends BaseObjectReader<T> {
    /**
     * reader0 to reader7 are not set by the constructor and start as null.
     */
    public ValueReader reader0;
    public ValueReader reader1;
    public ValueReader reader2;
    public ValueReader reader3;
    public ValueReader reader4;
    public ValueReader reader5;
    public ValueReader reader6;
    public ValueReader reader7;
    public final PropertyReader field0;
    public final PropertyReader field1;
    public final PropertyReader field2;
    public final PropertyReader field3;
    public final PropertyReader field4;
    public final PropertyReader field5;
    public final PropertyReader field6;
    public final PropertyReader field7;
    public final long hash0;
    public final long hash1;
    public final long hash2;
    public final long hash3;
    public final long hash4;
    public final long hash5;
    public final long hash6;
    public final long hash7;
    public final long altHash0;
    public final long altHash1;
    public final long altHash2;
    public final long altHash3;
    public final long altHash4;
    public final long altHash5;
    public final long altHash6;
    public final long altHash7;

    public MultiFieldObjectReader(Class cls, String typeKey, String typeName, long features, InstanceCreator<T> creator, Mapper mapper, PropertyReader... fieldReaders) {
        super(cls, typeKey, typeName, features, creator, mapper, null, null, null, fieldReaders);
        // fieldReaders must hold at least eight readers, or this line throws
        // ArrayIndexOutOfBoundsException; readers past the eighth are seen only by the base class.
        this.field0 = fieldReaders[0];
        this.field1 = fieldReaders[1];
        this.field2 = fieldReaders[2];
        this.field3 = fieldReaders[3];
        this.field4 = fieldReaders[4];
        this.field5 = fieldReaders[5];
        this.field6 = fieldReaders[6];
        this.field7 = fieldReaders[7];
        // The hashes are read once here, so lookups compare plain longs without touching the
        // PropertyReader objects.
        this.hash0 = this.field0.hash;
        this.hash1 = this.field1.hash;
        this.hash2 = this.field2.hash;
        this.hash3 = this.field3.hash;
        this.hash4 = this.field4.hash;
        this.hash5 = this.field5.hash;
        this.hash6 = this.field6.hash;
        this.hash7 = this.field7.hash;
        this.altHash0 = this.field0.altHash;
        this.altHash1 = this.field1.altHash;
        this.altHash2 = this.field2.altHash;
        this.altHash3 = this.field3.altHash;
        this.altHash4 = this.field4.altHash;
        this.altHash5 = this.field5.altHash;
        this.altHash6 = this.field6.altHash;
        this.altHash7 = this.field7.altHash;
    }

    @Override
    public PropertyReader findFieldByAltHash(long hash) {
        // Fields are checked in order and the first match wins, so if altHash2 equals altHash5 the
        // result is field2.
        if (hash == this.altHash0) {
            return this.field0;
        }
        if (hash == this.altHash1) {
            return this.field1;
        }
        if (hash == this.altHash2) {
            return this.field2;
        }
        if (hash == this.altHash3) {
            return this.field3;
        }
        if (hash == this.altHash4) {
            return this.field4;
        }
        if (hash == this.altHash5) {
            return this.field5;
        }
        if (hash == this.altHash6) {
            return this.field6;
        }
        if (hash == this.altHash7) {
            return this.field7;
        }
        // null when the hash matches none of the eight altHash values.
        return null;
    }

    @Override
    public PropertyReader findFieldByHash(long hash) {
        // Uses the same order and first-match rule as findFieldByAltHash, but against the primary
        // hashes.
        if (hash == this.hash0) {
            return this.field0;
        }
        if (hash == this.hash1) {
            return this.field1;
        }
        if (hash == this.hash2) {
            return this.field2;
        }
        if (hash == this.hash3) {
            return this.field3;
        }
        if (hash == this.hash4) {
            return this.field4;
        }
        if (hash == this.hash5) {
            return this.field5;
        }
        if (hash == this.hash6) {
            return this.field6;
        }
        if (hash == this.hash7) {
            return this.field7;
        }
        // null when no primary hash matches; this method never looks at the altHash values.
        return null;
    }
}

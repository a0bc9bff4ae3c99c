/*
 * FieldBasedReader specialized for seven fields. The constructor copies fields[0] through
 * fields[6], and the n and o values of each, into final fields. The two lookups then compare a key
 * against those seven cached values in order. It needs at least seven readers, since with fewer
 * the constructor indexes past the array; readers beyond the seventh go to the superclass but are
 * never returned by these lookups. The seven codec references start null and are not final.
 */
package unnamed;

public class OffsetFieldCodec<T> extends FieldBasedReader<T> {
    public final FieldReader firstField;
    public final FieldReader secondField;
    public final FieldReader thirdField;
    public final FieldReader fourthField;
    public final FieldReader fifthField;
    public final FieldReader sixthField;
    public final FieldReader seventhField;
    public final long firstOffset;
    public final long secondOffset;
    public final long thirdOffset;
    public final long fourthOffset;
    public final long fifthOffset;
    public final long sixthOffset;
    public final long seventhOffset;
    public final long firstSortOffset;
    public final long secondSortOffset;
    public final long thirdSortOffset;
    public final long fourthSortOffset;
    public final long fifthSortOffset;
    public final long sixthSortOffset;
    public final long seventhSortOffset;
    public ObjectReader arrayCodec;
    public ObjectReader enumCodec;
    public ObjectReader objectCodec;
    public ObjectReader listCodec;
    public ObjectReader mapCodec;
    public ObjectReader setCodec;
    public ObjectReader dateCodec;

    /**
     * Every reader is passed to the superclass; the three null arguments fill its other
     * constructor parameters.
     */
    public OffsetFieldCodec(final Class objectClass, final String typeName, final String typeKey, final long features, final InstanceCreator<T> creatorFunc, final Mapper typeReferenceMapper, FieldReader... fields) {
        super(objectClass, typeName, typeKey, features, creatorFunc, typeReferenceMapper, null, null, null, fields);
        this.firstField = fields[0];
        this.secondField = fields[1];
        this.thirdField = fields[2];
        this.fourthField = fields[3];
        this.fifthField = fields[4];
        this.sixthField = fields[5];
        this.seventhField = fields[6];
        // With n cached here, findFieldByOffset compares plain longs without going back to the
        // readers.
        this.firstOffset = this.firstField.n;
        this.secondOffset = this.secondField.n;
        this.thirdOffset = this.thirdField.n;
        this.fourthOffset = this.fourthField.n;
        this.fifthOffset = this.fifthField.n;
        this.sixthOffset = this.sixthField.n;
        this.seventhOffset = this.seventhField.n;
        // The o values are cached the same way for findFieldBySortOffset.
        this.firstSortOffset = this.firstField.o;
        this.secondSortOffset = this.secondField.o;
        this.thirdSortOffset = this.thirdField.o;
        this.fourthSortOffset = this.fourthField.o;
        this.fifthSortOffset = this.fifthField.o;
        this.sixthSortOffset = this.sixthField.o;
        this.seventhSortOffset = this.seventhField.o;
    }

    @Override
    public FieldReader findFieldByOffset(final long offset) {
        // Checks run from first to seventh and the first match wins, so if the second and fifth
        // readers share an offset the second is returned; no match gives null.
        if (offset == this.firstOffset) {
            return this.firstField;
        }
        if (offset == this.secondOffset) {
            return this.secondField;
        }
        if (offset == this.thirdOffset) {
            return this.thirdField;
        }
        if (offset == this.fourthOffset) {
            return this.fourthField;
        }
        if (offset == this.fifthOffset) {
            return this.fifthField;
        }
        if (offset == this.sixthOffset) {
            return this.sixthField;
        }
        if (offset == this.seventhOffset) {
            return this.seventhField;
        }
        return null;
    }

    @Override
    public FieldReader findFieldBySortOffset(final long sortOffset) {
        // Same first-to-seventh order and the same null on no match as findFieldByOffset, but
        // against the cached o values.
        if (sortOffset == this.firstSortOffset) {
            return this.firstField;
        }
        if (sortOffset == this.secondSortOffset) {
            return this.secondField;
        }
        if (sortOffset == this.thirdSortOffset) {
            return this.thirdField;
        }
        if (sortOffset == this.fourthSortOffset) {
            return this.fourthField;
        }
        if (sortOffset == this.fifthSortOffset) {
            return this.fifthField;
        }
        if (sortOffset == this.sixthSortOffset) {
            return this.sixthField;
        }
        if (sortOffset == this.seventhSortOffset) {
            return this.seventhField;
        }
        return null;
    }
}

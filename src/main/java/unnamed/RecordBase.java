package unnamed;

/** The base of TimestampRecord: built with the number TimestampRecord passes it. */
public abstract class RecordBase {
    protected RecordBase(int value) {
    }
}

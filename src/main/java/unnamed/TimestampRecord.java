/*
 * Record with a single timestamp that passes the fixed value 1 to RecordBase.
 */
package unnamed;

public class TimestampRecord extends RecordBase {
    public long timestamp;

    public TimestampRecord() {
        super(1);
    }
}

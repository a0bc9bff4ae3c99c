/*
 * Serializes HttpError subtypes into a tagged layout: a four-byte tag from 1 to 5 for Cancelled,
 * Request, Status, Timeout and Io, followed by the variant's payload. Request and Io carry a
 * string and Status carries a two-byte status code. allocationSize, write and read must agree on
 * the tag numbers and payload order, because read decodes strictly by the tag it finds. Buffer
 * lift and lower go through the shared FfiConverter helpers.
 */
package uniffi.livekit_net;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;
import unnamed.Sizes;
import unnamed.UnsignedLong;

public final class FfiConverterHttpError implements FfiConverter {
    public static final FfiConverterHttpError INSTANCE = new FfiConverterHttpError();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((HttpError) o);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        write((HttpError) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((HttpError) o);
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer.ByValue) o);
    }

    public Object liftBuffer(RustBuffer.ByValue byValue) {
        return lift(byValue);
    }

    /**
     * Size is the four-byte tag plus the payload: a Status error takes 4 + 2 = 6 bytes, while
     * Cancelled or Timeout take just 4.
     */
    public long allocationSize(HttpError httpError) {
        if (httpError instanceof HttpError.Cancelled) return 4L;
        if (httpError instanceof HttpError.Request) {
            return Sizes.checked(
                4L + StringConverter.INSTANCE.allocationSize(((HttpError.Request) httpError).getMessage())
            );
        }
        if (httpError instanceof HttpError.Status) {
            return Sizes.checked(4L + FfiConverterUShort.INSTANCE.allocationSize(
                ((HttpError.Status) httpError).getStatus()
            ));
        }
        if (httpError instanceof HttpError.Timeout) return 4L;
        if (httpError instanceof HttpError.Io) {
            return Sizes.checked(
                4L + StringConverter.INSTANCE.allocationSize(((HttpError.Io) httpError).getMessage())
            );
        }
        // Reached only for an HttpError subtype not tested above; the return that follows only
        // satisfies the compiler.
        NoWhenBranchThrower.throwNoBranch();
        return 0L;
    }

    public HttpError lift(RustBuffer.ByValue byValue) {
        return FfiConverter.HELPERS.lift(this, byValue);
    }

    @Override
    public HttpError liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return FfiConverter.HELPERS.liftWithChecks(this, byValue);
    }

    public RustBuffer.ByValue lower(HttpError httpError) {
        return FfiConverter.HELPERS.lower(this, httpError);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(HttpError httpError) {
        return FfiConverter.HELPERS.lowerWithChecks(this, httpError);
    }

    @Override
    public HttpError read(ByteBuffer byteBuffer) {
        // Tags must match the numbers used in write; an unknown tag fails instead of yielding an
        // error value.
        switch (byteBuffer.getInt()) {
            case 1:
                return new HttpError.Cancelled();
            case 2:
                return new HttpError.Request(StringConverter.INSTANCE.read(byteBuffer));
            case 3:
                // Only the status code travels on the wire, so a decoded Status always gets null
                // as its second constructor argument.
                return new HttpError.Status(FfiConverterUShort.INSTANCE.readWire(byteBuffer), null);
            case 4:
                return new HttpError.Timeout();
            case 5:
                return new HttpError.Io(StringConverter.INSTANCE.read(byteBuffer));
            default:
                ErrorUtil.fail("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    public void write(HttpError httpError, ByteBuffer byteBuffer) {
        // Each branch writes its tag before its payload, so read can dispatch on the tag first and
        // then consume exactly that variant's fields.
        if (httpError instanceof HttpError.Cancelled) {
            byteBuffer.putInt(1);
        } else if (httpError instanceof HttpError.Request) {
            byteBuffer.putInt(2);
            StringConverter.INSTANCE.write(((HttpError.Request) httpError).getMessage(), byteBuffer);
        } else if (httpError instanceof HttpError.Status) {
            byteBuffer.putInt(3);
            FfiConverterUShort.INSTANCE.writeWire(((HttpError.Status) httpError).getStatus(), byteBuffer);
        } else if (httpError instanceof HttpError.Timeout) {
            byteBuffer.putInt(4);
        } else if (httpError instanceof HttpError.Io) {
            byteBuffer.putInt(5);
            StringConverter.INSTANCE.write(((HttpError.Io) httpError).getMessage(), byteBuffer);
        } else {
            NoWhenBranchThrower.throwNoBranch();
            return;
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((HttpError) o);
    }
}

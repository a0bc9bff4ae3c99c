package unnamed;

import java.io.IOException;

/** A session: its descriptor and index, opening, writing, checks and change listeners (Channel). */
public interface Session {
    Descriptor getDescriptor();

    int getIndex();

    void open() throws AppException;

    void close();

    boolean isReady();

    void validate() throws BaseException;

    void write(Packet packet) throws IOException;

    boolean accept(Packet packet);

    void addChangeListener(ChangeListener changeListener);

    void onChange(ChangeListener changeListener, Settings2 settings);

    void setEnabled(boolean enabled);

    void setState(int state);
}

package unnamed;

/** A picker that can be closed. */
public interface PickerDismissable {
    void dismiss();
}
